/*
 * Static helpers for the CoursePlayBack table. Each gets the CoursePlayBackDao from the DbManager
 * singleton's DaoSession on every call and runs one greenDAO insert, update, delete, query or
 * count. insertDataWhenDataNoExit combines queryAll, CourseDaoDB and insertData: it adds a
 * playback only for a ResourceID not yet stored, and creates the course row first if it is
 * missing. updatePlaybackFileSizeByTaskID writes the playback's size through updateData, then
 * passes the same size to CourseDaoDB. queryAllScheduleForCourseID runs raw SQL and builds partly
 * filled entities that it creates itself, and no state is kept between calls.
 */
package fenlatro.oep.db;

import android.content.Context;
import android.database.Cursor;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import fenlatro.oep.entity.table.Course;
import fenlatro.oep.entity.table.CoursePlayBack;
import fenlatro.oep.greendao.CoursePlayBackDao;

public class CoursePlayBackDaoDB {
    /**
     * Returns the row ID greenDAO reports for the new row; a key that is already taken makes the
     * SQLite insert throw a constraint error rather than overwrite, while saveData inserts or
     * updates.
     */
    public static long insertData(Context context, CoursePlayBack data){
        CoursePlayBackDao dao = DbManager.getInstance().getDaoSession().getCoursePlayBackDao();
        return dao.insert(data);
    }

    public static void insertData(Context context, List<CoursePlayBack> data){
        // Null or empty lists return without touching the database; otherwise insertInTx writes
        // every element inside one transaction.
        if(data!=null && data.size()>0){
            CoursePlayBackDao dao = DbManager.getInstance().getDaoSession().getCoursePlayBackDao();
            dao.insertInTx(data);
        }
    }

    public static void saveData(Context context, CoursePlayBack data){
        CoursePlayBackDao dao = DbManager.getInstance().getDaoSession().getCoursePlayBackDao();
        // greenDAO save inserts when the entity's key is null and updates the row with that key
        // otherwise.
        dao.save(data);
    }

    public static void deleteData(Context context, CoursePlayBack data){
        CoursePlayBackDao dao = DbManager.getInstance().getDaoSession().getCoursePlayBackDao();
        dao.delete(data);
    }

    public static void deleteByKeyData(Context context, long key){
        CoursePlayBackDao dao = DbManager.getInstance().getDaoSession().getCoursePlayBackDao();
        dao.deleteByKey(key);
    }

    public static void deleteByKeyInTxData(Context context, Iterable<Long> keys){
        CoursePlayBackDao dao = DbManager.getInstance().getDaoSession().getCoursePlayBackDao();
        dao.deleteByKeyInTx(keys);
    }

    public static void deleteAllData(Context context){
        CoursePlayBackDao dao = DbManager.getInstance().getDaoSession().getCoursePlayBackDao();
        dao.deleteAll();
    }

    /**
     * 写 修改 操作，更新 单个实体
     */
    public static void updateData(Context context, CoursePlayBack updateData){
        CoursePlayBackDao dao = DbManager.getInstance().getDaoSession().getCoursePlayBackDao();
        // Writes every mapped column of the row matching the entity's key, so fields left null on
        // the entity are stored as null.
        dao.update(updateData);
    }

    /**
     * 从数据库查询所有数据
     */
    public static List<CoursePlayBack> queryAll(Context context){
        CoursePlayBackDao dao = DbManager.getInstance().getDaoSession().getCoursePlayBackDao();
        QueryBuilder<CoursePlayBack> qb = dao.queryBuilder();
        // No where clause is added, so the list holds every row in the table with no ordering
        // applied.
        Query<CoursePlayBack> query = qb.build();
        return query.list();
    }

    public static List<CoursePlayBack> queryForCourseID(Context context, long courseID){
        CoursePlayBackDao dao = DbManager.getInstance().getDaoSession().getCoursePlayBackDao();
        QueryBuilder<CoursePlayBack> qb = dao.queryBuilder();
        qb.where(CoursePlayBackDao.Properties.CourseID.eq(courseID));
        return qb.list();
    }

    /**
     * 根据文件MD5查询录播回放
     * @param context
     * @param md5
     * @return
     */
    public static List<CoursePlayBack> queryForMD5(Context context, String md5){
        CoursePlayBackDao dao = DbManager.getInstance().getDaoSession().getCoursePlayBackDao();
        QueryBuilder<CoursePlayBack> qb = dao.queryBuilder();
        // Exact string match on FileMD5; several rows may match, so a list is returned, empty when
        // none do.
        qb.where(CoursePlayBackDao.Properties.FileMD5.eq(md5));
        return qb.list();
    }

    /**
     * 只有当ResourceID在数据库中不存在的时候才插入该数据
     */
    public static void insertDataWhenDataNoExit(Context context, CoursePlayBack data){
        boolean isNeedInsert = true;
        // Loads the whole table and compares ResourceIDs in Java. Example: stored IDs 5 and 7 with
        // data holding 7 clears isNeedInsert and nothing is written; data holding 9 goes on to the
        // course check and the insert.
        List<CoursePlayBack> dbData = queryAll(context);
        if(dbData!=null && dbData.size()>0){
            for (CoursePlayBack coursePlayBack : dbData) {
                // equals is called on data's ResourceID, so a null ResourceID on data throws
                // NullPointerException once the table has any row; stored rows with null IDs never
                // match.
                if(data.getResourceID().equals(coursePlayBack.getResourceID())){
                    isNeedInsert = false;
                    break;
                }
            }
        }
        if(isNeedInsert){
            //如果在课程表中找不到这个课程,就顺便新增了这个课程
            List<Course> db_course = CourseDaoDB.queryForId(context, (long) data.getCourseID());
            // The course row is created before the playback is inserted, filled from the
            // playback's course ID, code and name with a count of 0; the list returned by
            // queryForId is used without a null check.
            if(db_course.size()<=0){
                Course course = new Course();
                course.setCourseID((long) data.getCourseID());
                course.setCourseCode(data.getCourseCode());
                course.setCourseName(data.getCourseName());
                course.setCount(0);
                CourseDaoDB.insertData(context, course);
            }
            insertData(context, data);
        }
    }

    public static void deleteByPlaybackResourceID(Context context, int resourceID){
        CoursePlayBackDao dao = DbManager.getInstance().getDaoSession().getCoursePlayBackDao();
        QueryBuilder<CoursePlayBack> qb = dao.queryBuilder();
        // Deletes matching rows with one SQL DELETE; entity objects already cached in the
        // session's identity scope are not detached, so a later load by key can still return the
        // cached instance.
        qb.where(CoursePlayBackDao.Properties.ResourceID.eq(resourceID)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static List<CoursePlayBack> queryForPlaybackResourceID(Context context, int resourceID){
        CoursePlayBackDao dao = DbManager.getInstance().getDaoSession().getCoursePlayBackDao();
        QueryBuilder<CoursePlayBack> qb = dao.queryBuilder();
        qb.where(CoursePlayBackDao.Properties.ResourceID.eq(resourceID));
        return qb.list();
    }

    /**
     * 查询这门课程的所有排课,按排课ID分组,每个排课只返回一条记录
     * @param context
     * @param courseID
     * @return
     */
    public static List<CoursePlayBack> queryAllScheduleForCourseID(Context context, long courseID){
        // Column names come from the generated Properties but the table name is written out here.
        // The query groups by schedule ID with no aggregates, so SQLite takes the other eight
        // columns from some row of each group. Example: rows with schedule IDs 3, 3 and 4 give two
        // entities, the one for 3 carrying values from either row.
        String sql = "SELECT " +
                " " + CoursePlayBackDao.Properties.OneOfStudentCurriculumScheduleID.columnName + "," +
                CoursePlayBackDao.Properties.SchoolYear.columnName + "," +
                CoursePlayBackDao.Properties.SchoolMonth.columnName + "," +
                CoursePlayBackDao.Properties.SchoolMonthName.columnName + "," +
                CoursePlayBackDao.Properties.TeacherID.columnName + "," +
                CoursePlayBackDao.Properties.TeacherName.columnName + "," +
                CoursePlayBackDao.Properties.ServerPath.columnName + "," +
                CoursePlayBackDao.Properties.ResourceName.columnName + "," +
                CoursePlayBackDao.Properties.SchoolDate.columnName + " FROM COURSE_PLAY_BACK WHERE " + CoursePlayBackDao.Properties.CourseID.columnName + " = " + courseID + " GROUP BY " + CoursePlayBackDao.Properties.OneOfStudentCurriculumScheduleID.columnName;
        Cursor cursor = DbManager.getInstance().getDaoSession().getDatabase().rawQuery(sql, null);
        ArrayList<CoursePlayBack> list = new ArrayList<>();
        if(cursor!=null){
            try{
                if(cursor.moveToFirst()){
                    do{
                        // Each entity is newly constructed and gets only the nine selected
                        // columns; its key and all other fields keep their defaults.
                        CoursePlayBack coursePlayBack = new CoursePlayBack();
                        coursePlayBack.setOneOfStudentCurriculumScheduleID(cursor.getInt(cursor.getColumnIndex(CoursePlayBackDao.Properties.OneOfStudentCurriculumScheduleID.columnName)));
                        coursePlayBack.setSchoolYear(cursor.getInt(cursor.getColumnIndex(CoursePlayBackDao.Properties.SchoolYear.columnName)));
                        coursePlayBack.setSchoolMonth(cursor.getInt(cursor.getColumnIndex(CoursePlayBackDao.Properties.SchoolMonth.columnName)));
                        coursePlayBack.setSchoolMonthName(cursor.getString(cursor.getColumnIndex(CoursePlayBackDao.Properties.SchoolMonthName.columnName)));
                        coursePlayBack.setTeacherID(cursor.getInt(cursor.getColumnIndex(CoursePlayBackDao.Properties.TeacherID.columnName)));
                        coursePlayBack.setTeacherName(cursor.getString(cursor.getColumnIndex(CoursePlayBackDao.Properties.TeacherName.columnName)));
                        coursePlayBack.setServerPath(cursor.getString(cursor.getColumnIndex(CoursePlayBackDao.Properties.ServerPath.columnName)));
                        coursePlayBack.setResourceName(cursor.getString(cursor.getColumnIndex(CoursePlayBackDao.Properties.ResourceName.columnName)));
                        coursePlayBack.setSchoolDate(cursor.getString(cursor.getColumnIndex(CoursePlayBackDao.Properties.SchoolDate.columnName)));
                        list.add(coursePlayBack);
                    }while (cursor.moveToNext());
                }
            }finally {
                // Closing in finally releases the cursor even if a getter throws; the list comes
                // back empty when the cursor is null or has no rows.
                cursor.close();
            }
        }
        return list;
    }


    /**
     * 根据courseID查找对应的录播回放数量
     * @param courseID
     * @return
     */
    public static long queryCountByCourseID(long courseID){
        CoursePlayBackDao dao = DbManager.getInstance().getDaoSession().getCoursePlayBackDao();
        QueryBuilder<CoursePlayBack> qb = dao.queryBuilder();
        qb.where(CoursePlayBackDao.Properties.CourseID.eq(courseID));
        // Runs a SQL count instead of loading rows, giving 0 for a course with no playbacks;
        // unlike most methods here it takes no Context.
        return qb.count();
    }

    /**
     * 根据下载任务ID找到对应的录播,更新其文件大小,
     * 并将该大小累加到所属课程的文件大小
     * @param context
     * @param fileSize
     * @param downloadTaskId
     */
    public static void updatePlaybackFileSizeByTaskID(Context context, long fileSize, int downloadTaskId){
        //根据下载任务ID查询到对应的录播信息
        CoursePlayBackDao playBackDao = DbManager.getInstance().getDaoSession().getCoursePlayBackDao();
        // When several playbacks share the task ID, only the first returned is changed; when none
        // match, nothing is written, including the course size.
        ArrayList<CoursePlayBack> db_paybacks = (ArrayList<CoursePlayBack>) playBackDao.queryBuilder().where(CoursePlayBackDao.Properties.DownloadTaskId.eq(downloadTaskId)).list();
        if(db_paybacks!=null && db_paybacks.size()>0){
            //找到对应的回放视频记录
            CoursePlayBack coursePlayBack = db_paybacks.get(0);
            // The playback's ResourceSize is overwritten rather than added to, and only after that
            // update is the full fileSize passed to CourseDaoDB for the course.
            coursePlayBack.setResourceSize(fileSize);
            updateData(context, coursePlayBack);
            //将资源文件大小累加到课程表课程文件大小这一栏
            CourseDaoDB.updateAddCourseFileSizeForCourseID(context, coursePlayBack.getCourseID(), fileSize);
        }
    }

    /**
     * 根据sysID查询录播回放
     * @param context
     * @param sysID
     * @return
     */
    public static List<CoursePlayBack> queryForPlaybackSysID(Context context, long sysID){
        CoursePlayBackDao dao = DbManager.getInstance().getDaoSession().getCoursePlayBackDao();
        QueryBuilder<CoursePlayBack> qb = dao.queryBuilder();
        qb.where(CoursePlayBackDao.Properties.Id.eq(sysID));
        return qb.list();
    }
}
