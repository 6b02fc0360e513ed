/*
 * Reads and updates Course rows in the local greenDAO database: insertData adds a row, queryForId
 * looks one up by its key, and updateAddCourseFileSizeForCourseID uses that lookup to grow a
 * course's FileSize in place.
 */
package fenlatro.oep.db;

import android.content.Context;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import fenlatro.oep.entity.table.Course;
import fenlatro.oep.greendao.CourseDao;

/**
 * Static helpers over the CourseDao, which each call fetches from the DbManager singleton's
 * session. Every method runs on the calling thread.
 */
public class CourseDaoDB {
    /**
     * Returns the course's row ID. CourseID is the primary key, so inserting a course that is
     * already stored fails.
     */
    public static long insertData(Context context, Course data){
        CourseDao dao = DbManager.getInstance().getDaoSession().getCourseDao();
        return dao.insert(data);
    }

    /**
     * 根据课程ID查询课程
     * Returns an empty list, not null, when the course is not stored.
     */
    public static List<Course> queryForId(Context context, long courseID){
        CourseDao dao = DbManager.getInstance().getDaoSession().getCourseDao();
        QueryBuilder<Course> qb = dao.queryBuilder();
        // CourseID is the key, so the list holds at most one row.
        qb.where(CourseDao.Properties.CourseID.eq(courseID));
        return qb.list();
    }

    /**
     * 将文件大小累加到课程的文件大小
     * A course that is not stored is left alone; a course with no size yet starts from 0.
     */
    public static void updateAddCourseFileSizeForCourseID(Context context, long courseID, long fileSize){
        List<Course> db_course = queryForId(context, courseID);
        if(db_course.size()>0){
            Course course = db_course.get(0);
            // A FileSize of null counts as 0, so null plus 2048 stores 2048, and 1000 plus 2048
            // stores 3048.
            long size = course.getFileSize() != null ? course.getFileSize() : 0;
            course.setFileSize(size + fileSize);
            CourseDao dao = DbManager.getInstance().getDaoSession().getCourseDao();
            // update writes the row back by its key, so the other columns keep the values just
            // read.
            dao.update(course);
        }
    }
}
