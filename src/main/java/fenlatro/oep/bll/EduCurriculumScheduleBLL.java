/*
 * Builds the condition maps for course-schedule lookups (student, teacher, class, trainee, detail
 * and the Campaign parent and teacher variants) and hands each map to one shared
 * EduCurriculumScheduleDAL instance. Typed convenience overloads turn their arguments into string
 * keys such as StudentID, SemesterID or SchoolDateBegin, and format each Date they store as
 * yyyy-MM-dd HH:mm:ss text. Each overload then either calls a DAL method directly or delegates to
 * the map-taking overload of the same name, which passes the map through. Paged convenience
 * overloads unwrap the PagingInfo returned by the map-based paged methods and give back only its
 * content list, or null when there was no PagingInfo. Apart from the DAL reference no state is
 * kept, so calls need no particular order.
 */
package fenlatro.oep.bll;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang3.math.NumberUtils;

import fenlatro.android.commonutilities.utilities.CommonConvertor;
import fenlatro.oep.dal.EduCurriculumScheduleDAL;
import fenlatro.oep.entity.EduCurriculumScheduleVirtual;
import fenlatro.oep.entity.OpenMallOrganizationCurriculumScheduleInfo;
import fenlatro.oep.entity.PagingInfo;
import fenlatro.oep.utils.NotNullValueMap;

/**
 * EduCurriculumScheduleBLL
 * 排课管理
 */
public class EduCurriculumScheduleBLL extends BLLBase {

    /**
     * The only field: one DAL created with the object and shared by every method. All queries
     * reach the data layer through it, and nothing else is stored, so each call builds its
     * conditions from scratch.
     */
    private final EduCurriculumScheduleDAL dal = new EduCurriculumScheduleDAL();

    /**
     * 学生课程表
     * (不分页)
     * @param semesterId 学期学年ID
     * @param studentId 学生ID
     * @param beginDate 上课日期筛选_开始日期
     * @param endDate 上课日期筛选_结束日期
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetStudentCurriculumScheduleAllListWhere(String semesterId, String studentId, Date beginDate, Date endDate) {
        // A raw HashMap lets String, Integer and Boolean values share one map, and it is accepted
        // by this class's HashMap<String, Object> overloads with an unchecked warning. Both
        // semesterId and studentId go in exactly as given, with no check on their form.
        HashMap searchMap = new HashMap();
        searchMap.put("SemesterID", semesterId);
        searchMap.put("StudentID", studentId);
        // Dates travel as text in yyyy-MM-dd HH:mm:ss form. HH is the 24-hour field, so two in the
        // afternoon is written 14:00:00 and the strings sort in time order.
        searchMap.put("SchoolDateBegin", CommonConvertor.DateTimeToString(beginDate, "yyyy-MM-dd HH:mm:ss"));
        searchMap.put("SchoolDateEnd", CommonConvertor.DateTimeToString(endDate, "yyyy-MM-dd HH:mm:ss"));
        // The list comes straight from the DAL, with no filtering or sorting in this layer.
        return dal.GetStudentCurriculumScheduleAllListWhere(searchMap);
    }

    /**
     * 学生课程表
     * (不分页)
     * @param semesterSchoolDateTime 学期学年筛选_上课日期
     * @param studentId 学生ID
     * @param beginDate 上课日期筛选_开始日期
     * @param endDate 上课日期筛选_结束日期
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetStudentCurriculumScheduleAllListWhere(String studentId, Date semesterSchoolDateTime, Date beginDate, Date endDate) {
        // Instead of a semester ID, this overload stores a date under SemesterSchoolDateTime as
        // the semester filter. The four-argument overloads of this name differ only by parameter
        // type, so a literal null as the second argument fits both this one and the (String,
        // String, Date, Date) form and will not compile without a cast.
        HashMap searchMap = new HashMap();
        searchMap.put("SemesterSchoolDateTime", CommonConvertor.DateTimeToString(semesterSchoolDateTime, "yyyy-MM-dd HH:mm:ss"));
        searchMap.put("StudentID", studentId);
        searchMap.put("SchoolDateBegin", CommonConvertor.DateTimeToString(beginDate, "yyyy-MM-dd HH:mm:ss"));
        searchMap.put("SchoolDateEnd", CommonConvertor.DateTimeToString(endDate, "yyyy-MM-dd HH:mm:ss"));
        return dal.GetStudentCurriculumScheduleAllListWhere(searchMap);
    }

    /**
     * 学生课程表查询（创视通在线课堂）
     * (不分页)
     * @param onlineCourse 是否创视通在线课堂
     * @param studentId 学生ID
     * @param beginDate 上课日期筛选_开始日期
     * @param endDate 上课日期筛选_结束日期
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetStudentCurriculumScheduleAllListWhere(String studentId, Date beginDate, Date endDate, Boolean onlineCourse) {
        // No semester key is set at all here, so only the student, the date range and the optional
        // online flag constrain the query.
        HashMap searchMap = new HashMap();
        searchMap.put("StudentID", studentId);
        searchMap.put("SchoolDateBegin", CommonConvertor.DateTimeToString(beginDate, "yyyy-MM-dd HH:mm:ss"));
        searchMap.put("SchoolDateEnd", CommonConvertor.DateTimeToString(endDate, "yyyy-MM-dd HH:mm:ss"));
        // OnlineCourse is added only when the flag is non-null. A null leaves the key out of the
        // map rather than storing null, so callers can skip this filter.
        if (onlineCourse != null) {
            searchMap.put("OnlineCourse", onlineCourse);
        }
        return dal.GetStudentCurriculumScheduleAllListWhere(searchMap);
    }

    /**
     * 学生课程表查询（创视通在线课堂）
     * (不分页)
     * @param semesterId 学期学年ID
     * @param studentId 学生ID
     * @param beginDate 上课日期筛选_开始日期
     * @param endDate 上课日期筛选_结束日期
     * @param onlineCourse 是否创视通在线课堂
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetStudentCurriculumScheduleAllListWhere(String semesterId, String studentId, Date beginDate, Date endDate, Boolean onlineCourse) {
        HashMap searchMap = new HashMap();
        // semesterId is kept only when it is numeric and greater than zero: "12" stays "12", while
        // "0", "-3", "abc" and null all fall to the else branch. NumberUtils.isCreatable returns
        // false for null, so the && short-circuits before Integer.parseInt is reached.
        if (NumberUtils.isCreatable(semesterId) && Integer.parseInt(semesterId) > 0) {
            searchMap.put("SemesterID", semesterId);
        } else {
            // A non-positive or non-numeric ID is stored as an empty string, not left out, so the
            // SemesterID key is present in the map on every path of this overload.
            searchMap.put("SemesterID", "");

        }
        searchMap.put("StudentID", studentId);
        searchMap.put("SchoolDateBegin", CommonConvertor.DateTimeToString(beginDate, "yyyy-MM-dd HH:mm:ss"));
        searchMap.put("SchoolDateEnd", CommonConvertor.DateTimeToString(endDate, "yyyy-MM-dd HH:mm:ss"));
        if (onlineCourse != null) {
            searchMap.put("OnlineCourse", onlineCourse);
        }
        return dal.GetStudentCurriculumScheduleAllListWhere(searchMap);
    }

    /**
     * 老师课程表查询
     * (不分页)
     * @param searchMapWhere 自定义筛选条件
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetTeacherCurriculumScheduleAllListWhere(HashMap<String, Object> searchMapWhere) {
        // Pure pass-through: the caller's map goes to the DAL unchanged and is the only source of
        // conditions.
        return dal.GetTeacherCurriculumScheduleAllListWhere(searchMapWhere);
    }

    /**
     * 老师课程表查询
     * (不分页)
     * @param searchMapWhere 自定义筛选条件
     * @param teacherId 老师ID
     * @param semesterSchoolDateTime 学期学年筛选_上课日期
     * @param beginDate 上课日期筛选_开始日期
     * @param endDate 上课日期筛选_结束日期
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetTeacherCurriculumScheduleAllListWhere(HashMap<String, Object> searchMapWhere, String teacherId, Date semesterSchoolDateTime, Date beginDate, Date endDate) {
        // This overload never null-checks searchMapWhere, and HashMap.putAll on a null map throws
        // NullPointerException, so callers must pass at least an empty map.
        HashMap searchMap = new HashMap();
        searchMap.put("SemesterSchoolDateTime", CommonConvertor.DateTimeToString(semesterSchoolDateTime, "yyyy-MM-dd HH:mm:ss"));
        searchMap.put("TeacherID", teacherId);
        searchMap.put("SchoolDateBegin", CommonConvertor.DateTimeToString(beginDate, "yyyy-MM-dd HH:mm:ss"));
        searchMap.put("SchoolDateEnd", CommonConvertor.DateTimeToString(endDate, "yyyy-MM-dd HH:mm:ss"));
        // Merged last, so any key the caller supplies replaces the value set above. For example, a
        // caller map holding SchoolDateBegin overrides the beginDate argument.
        searchMap.putAll(searchMapWhere);
        return dal.GetTeacherCurriculumScheduleAllListWhere(searchMap);
    }

    /**
     * 老师课程表查询（创视通在线课堂）
     * (不分页)
     * @param onlineCourse 是否创视通在线课堂
     * @param searchMapWhere 自定义筛选条件
     * @param teacherId 老师ID
     * @param beginDate 上课日期筛选_开始日期
     * @param endDate 上课日期筛选_结束日期
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetTeacherCurriculumScheduleAllListWhere(HashMap<String, Object> searchMapWhere, Integer teacherId, Date beginDate, Date endDate, Boolean onlineCourse) {

        // 编译自定义条件
        HashMap searchMap = new HashMap();
        // TeacherID is added only for a non-null id and is stored as text, so 42 becomes "42", the
        // same String form the other teacher overloads store.
        if (teacherId != null) {
            searchMap.put("TeacherID", teacherId + "");
        }
        searchMap.put("SchoolDateBegin", CommonConvertor.DateTimeToString(beginDate, "yyyy-MM-dd HH:mm:ss"));
        searchMap.put("SchoolDateEnd", CommonConvertor.DateTimeToString(endDate, "yyyy-MM-dd HH:mm:ss"));
        if (onlineCourse != null) {
            searchMap.put("OnlineCourse", onlineCourse);
        }
        // Caller conditions are optional here. When present they are merged after the built keys,
        // so they take precedence over teacherId, the dates and onlineCourse.
        if (searchMapWhere != null) {
            searchMap.putAll(searchMapWhere);
        }
        return dal.GetTeacherCurriculumScheduleAllListWhere(searchMap);
    }

    /**
     * 老师课程表查询（创视通在线课堂）
     * (不分页)
     * @param searchMapWhere 自定义筛选条件
     * @param semesterId 学期学年ID
     * @param beginDate 上课日期筛选_开始日期
     * @param endDate 上课日期筛选_结束日期
     * @param onlineCourse 是否创视通在线课堂
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetTeacherCurriculumScheduleAllListWhere(HashMap<String, Object> searchMapWhere, String semesterId, Date beginDate, Date endDate, Boolean onlineCourse) {
        HashMap searchMap = new HashMap();
        // Same semester rule as the student overloads: a positive numeric ID is kept, and anything
        // else becomes an empty string. Because the five-argument teacher overloads take Integer
        // or String in the second position, a literal null there is ambiguous at compile time.
        if (NumberUtils.isCreatable(semesterId) && Integer.parseInt(semesterId) > 0) {
            searchMap.put("SemesterID", semesterId);
        } else {
            searchMap.put("SemesterID", "");

        }
        searchMap.put("SchoolDateBegin", CommonConvertor.DateTimeToString(beginDate, "yyyy-MM-dd HH:mm:ss"));
        searchMap.put("SchoolDateEnd", CommonConvertor.DateTimeToString(endDate, "yyyy-MM-dd HH:mm:ss"));
        if (onlineCourse != null) {
            searchMap.put("OnlineCourse", onlineCourse);
        }
        if (searchMapWhere != null) {
            searchMap.putAll(searchMapWhere);
        }
        return dal.GetTeacherCurriculumScheduleAllListWhere(searchMap);
    }

    /**
     * 班级课程表
     * (不分页)
     * @param semesterId 学期学年ID
     * @param classId 班级ID
     * @param beginDate 上课日期筛选_开始日期
     * @param endDate 上课日期筛选_结束日期
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetClassCurriculumScheduleAllListWhere(String semesterId, String classId, Date beginDate, Date endDate) {
        // Class schedules are fetched through the DAL's student method, with ClassID in the map in
        // place of StudentID.
        HashMap searchMap = new HashMap();
        searchMap.put("SemesterID", semesterId);
        searchMap.put("ClassID", classId);
        searchMap.put("SchoolDateBegin", CommonConvertor.DateTimeToString(beginDate, "yyyy-MM-dd HH:mm:ss"));
        searchMap.put("SchoolDateEnd", CommonConvertor.DateTimeToString(endDate, "yyyy-MM-dd HH:mm:ss"));
        return dal.GetStudentCurriculumScheduleAllListWhere(searchMap);
    }

    /**
     * 班级课程表
     * (不分页)
     * @param classId  班级ID
     * @param semesterSchoolDateTime 学期学年筛选_上课日期
     * @param beginDate 上课日期筛选_开始日期
     * @param endDate 上课日期筛选_结束日期
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetClassCurriculumScheduleAllListWhere(String classId, Date semesterSchoolDateTime, Date beginDate, Date endDate) {
        // As in the overload above, but the semester is filtered by SemesterSchoolDateTime; the
        // result still comes from the student schedule query.
        HashMap searchMap = new HashMap();
        searchMap.put("SemesterSchoolDateTime", CommonConvertor.DateTimeToString(semesterSchoolDateTime, "yyyy-MM-dd HH:mm:ss"));
        searchMap.put("ClassID", classId);
        searchMap.put("SchoolDateBegin", CommonConvertor.DateTimeToString(beginDate, "yyyy-MM-dd HH:mm:ss"));
        searchMap.put("SchoolDateEnd", CommonConvertor.DateTimeToString(endDate, "yyyy-MM-dd HH:mm:ss"));
        return dal.GetStudentCurriculumScheduleAllListWhere(searchMap);
    }

    /**
     * 班级课程表（创视通在线课程）
     * @param classId  班级ID
     * @param semesterSchoolDateTime 学期学年筛选_上课日期
     * @param classStartBegin 开始上课日期筛选_开始日期
     * @param pageIndex 页码
     * @param pageSize 每页记录数
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetClassCurriculumSchedulePageListWhere(String classId, Date semesterSchoolDateTime, Date classStartBegin, int pageIndex, int pageSize) {
        // Builds conditions for one class from a semester date and a ClassStartBegin bound. No end
        // bound or online flag is set.
        HashMap searchMapWhere = new HashMap();
        searchMapWhere.put("SemesterSchoolDateTime", CommonConvertor.DateTimeToString(semesterSchoolDateTime, "yyyy-MM-dd HH:mm:ss"));
        searchMapWhere.put("ClassID", classId);
        searchMapWhere.put("ClassStartBegin", CommonConvertor.DateTimeToString(classStartBegin, "yyyy-MM-dd HH:mm:ss"));
        // Routed through the student paged overload, since class schedules share the student
        // query.
        PagingInfo<ArrayList<EduCurriculumScheduleVirtual>> result = GetStudentCurriculumSchedulePageListWhere(searchMapWhere, pageIndex, pageSize);
        // Only the page content is returned and the PagingInfo itself is dropped. A null
        // PagingInfo yields null rather than an empty list, so callers must check for null.
        return result != null ? result.getContent() : null;
    }

    /**
     * (学生课程 | 班级课程) 分页列表（创视通在线课程）
     * @param studentId  学生ID
     * @param semesterSchoolDateTime 学期学年筛选_上课日期
     * @param classStartBegin 开始上课日期筛选_开始日期
     * @param pageIndex 页码
     * @param pageSize 每页记录数
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetStudentCurriculumSchedulePageListWhere(String studentId, Date semesterSchoolDateTime, Date classStartBegin, int pageIndex, int pageSize) {
        // Same shape as the class variant above, keyed by StudentID instead of ClassID.
        HashMap searchMapWhere = new HashMap();
        searchMapWhere.put("SemesterSchoolDateTime", CommonConvertor.DateTimeToString(semesterSchoolDateTime, "yyyy-MM-dd HH:mm:ss"));
        searchMapWhere.put("StudentID", studentId);
        searchMapWhere.put("ClassStartBegin", CommonConvertor.DateTimeToString(classStartBegin, "yyyy-MM-dd HH:mm:ss"));
        PagingInfo<ArrayList<EduCurriculumScheduleVirtual>> result = GetStudentCurriculumSchedulePageListWhere(searchMapWhere, pageIndex, pageSize);
        return result != null ? result.getContent() : null;
    }

    /**
     * (学生课程 | 班级课程) 分页列表（创视通在线课程）
     * @param studentId 学生ID
     * @param pageIndex 页码
     * @param pageSize 每页记录数
     * @param onlineCourse  创视通在线课程
     * @param classStartEnd 开始上课日期筛选_结束日期
     * @param classEndBegin 结束上课日期筛选_开始日期
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetStudentCurriculumSchedulePageListWhere(String studentId, int pageIndex, int pageSize, Boolean onlineCourse, Date classStartEnd, Date classEndBegin) {
        // No semester key is set here. The two date keys and the optional OnlineCourse flag are
        // the only constraints besides StudentID.
        HashMap searchMapWhere = new HashMap();
        searchMapWhere.put("StudentID", studentId);
        searchMapWhere.put("ClassStartEnd", CommonConvertor.DateTimeToString(classStartEnd, "yyyy-MM-dd HH:mm:ss"));
        searchMapWhere.put("ClassEndBegin", CommonConvertor.DateTimeToString(classEndBegin, "yyyy-MM-dd HH:mm:ss"));
        if (onlineCourse != null) {
            searchMapWhere.put("OnlineCourse", onlineCourse);
        }
        PagingInfo<ArrayList<EduCurriculumScheduleVirtual>> result = GetStudentCurriculumSchedulePageListWhere(searchMapWhere, pageIndex, pageSize);
        return result != null ? result.getContent() : null;
    }

    /**
     * (老师课程 | 班级课程) 分页列表（创视通在线课程）
     * @param teacherId  老师ID
     * @param semesterSchoolDateTime 学期学年筛选_上课日期
     * @param classStartBegin 开始上课日期筛选_开始日期
     * @param pageIndex 页码
     * @param pageSize 每页记录数
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetTeacherCurriculumSchedulePageListWhere(String teacherId, Date semesterSchoolDateTime, Date classStartBegin, int pageIndex, int pageSize) {
        HashMap searchMapWhere = new HashMap();
        searchMapWhere.put("SemesterSchoolDateTime", CommonConvertor.DateTimeToString(semesterSchoolDateTime, "yyyy-MM-dd HH:mm:ss"));
        searchMapWhere.put("TeacherID", teacherId);
        // Both teacher keys get the same teacherId. Changing one without the other would hand the
        // DAL two different teacher filters.
        searchMapWhere.put("InstructionTeacherID", teacherId);
        searchMapWhere.put("ClassStartBegin", CommonConvertor.DateTimeToString(classStartBegin, "yyyy-MM-dd HH:mm:ss"));
        PagingInfo<ArrayList<EduCurriculumScheduleVirtual>> result = GetTeacherCurriculumSchedulePageListWhere(searchMapWhere, pageIndex, pageSize);
        return result != null ? result.getContent() : null;
    }

    /**
     * (老师课程 | 班级课程) 分页列表（创视通在线课程）
     * @param teacherId 老师ID
     * @param pageIndex 页码
     * @param pageSize 每页记录数
     * @param onlineCourse  创视通在线课程
     * @param classStartEnd 开始上课日期筛选_结束日期
     * @param classEndBegin 结束上课日期筛选_开始日期
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetTeacherCurriculumSchedulePageListWhere(String teacherId, int pageIndex, int pageSize, Boolean onlineCourse, Date classStartEnd, Date classEndBegin) {
        HashMap searchMapWhere = new HashMap();
        searchMapWhere.put("TeacherID", teacherId);
        // As in the overload above, TeacherID and InstructionTeacherID both receive teacherId; the
        // two date bounds take the place of the semester and class-start filters.
        searchMapWhere.put("InstructionTeacherID", teacherId);
        searchMapWhere.put("ClassStartEnd", CommonConvertor.DateTimeToString(classStartEnd, "yyyy-MM-dd HH:mm:ss"));
        searchMapWhere.put("ClassEndBegin", CommonConvertor.DateTimeToString(classEndBegin, "yyyy-MM-dd HH:mm:ss"));
        if (onlineCourse != null) {
            searchMapWhere.put("OnlineCourse", onlineCourse);
        }
        PagingInfo<ArrayList<EduCurriculumScheduleVirtual>> result = GetTeacherCurriculumSchedulePageListWhere(searchMapWhere, pageIndex, pageSize);
        return result != null ? result.getContent() : null;
    }

    /**
     * 老师课程表查询（创视通在线课堂）
     * (分页)
     * @param searchMap 自定义筛选条件
     * @param pageIndex 页码
     * @param pageSize 每页记录数
     * @return
     */
    public PagingInfo<ArrayList<EduCurriculumScheduleVirtual>> GetTeacherCurriculumSchedulePageListWhere(HashMap<String, Object> searchMap, int pageIndex, int pageSize) {
        // Map-based paged teacher query. The two typed paged teacher overloads above funnel into
        // this method and unwrap its PagingInfo.
        return dal.GetTeacherCurriculumSchedulePageListWhere(searchMap, pageIndex, pageSize);
    }

    /**
     * 学生课程表查询（创视通在线课堂）
     * (分页)
     * @param searchMap 自定义筛选条件
     * @param pageIndex 页码
     * @param pageSize 每页记录数
     * @return
     */
    public PagingInfo<ArrayList<EduCurriculumScheduleVirtual>> GetStudentCurriculumSchedulePageListWhere(HashMap<String, Object> searchMap, int pageIndex, int pageSize) {
        // Shared paged entry for student and class queries; the class and student convenience
        // overloads above call it and keep only getContent().
        return dal.GetStudentCurriculumSchedulePageListWhere(searchMap, pageIndex, pageSize);
    }

    /**
     * 学生课程表查询（创视通在线课堂）
     * (不分页)
     * @param searchMapWhere 查询条件
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetStudentCurriculumScheduleAllListWhere(HashMap<String, Object> searchMapWhere) {
        // Map-based counterpart of the typed student overloads. It calls the DAL directly with
        // whatever keys the caller supplies.
        return dal.GetStudentCurriculumScheduleAllListWhere(searchMapWhere);
    }

    /**
     * 获取 课程表详细信息 - (排课管理 | 个性化排课)
     * @param curriculumScheduleId 课程表ID
     * @return
     */
    public EduCurriculumScheduleVirtual GetCurriculumScheduleDetail(String curriculumScheduleId) {
        HashMap searchMapWhere = new HashMap();
        // Looks up one schedule by the ID as given; no check is made here on its form or on null.
        searchMapWhere.put("CurriculumScheduleID", curriculumScheduleId);
        return dal.GetCurriculumScheduleDetail(searchMapWhere);
    }

    /**
     * 获取 课程表详细信息 - (排课管理 | 个性化排课)
     * @param onlineClassId 直播间ID
     * @return
     */
    public EduCurriculumScheduleVirtual GetCurriculumScheduleDetail(Integer onlineClassId) {
        HashMap searchMapWhere = new HashMap();
        // A null onlineClassId leaves the map empty, so the detail query runs with no condition. A
        // non-null id is stored as text under OMOnlineClassID, so 7 becomes "7".
        if (onlineClassId != null) {
            searchMapWhere.put("OMOnlineClassID", onlineClassId + "");
        }
        // Delegates to the map overload below rather than calling the DAL itself.
        return GetCurriculumScheduleDetail(searchMapWhere);
    }

    /**
     * 获取 课程表详细信息 - (排课管理 | 个性化排课)
     * @param searchMapWhere 筛选条件
     * @return
     */
    public EduCurriculumScheduleVirtual GetCurriculumScheduleDetail(HashMap<String, Object> searchMapWhere) {
        // Pass-through used by the onlineClassId overload; the curriculumScheduleId overload calls
        // the DAL method directly.
        return dal.GetCurriculumScheduleDetail(searchMapWhere);
    }

    /**
     * 批量获取老师课程表信息 - (开放商城)
     * (不分页)
     * @param searchMapWhere 筛选条件
     * @return
     */
    public ArrayList<OpenMallOrganizationCurriculumScheduleInfo> GetOpenMallTeacherCurriculumScheduleAllListWhere(HashMap<String, Object> searchMapWhere) {
        // Returns OpenMallOrganizationCurriculumScheduleInfo items rather than
        // EduCurriculumScheduleVirtual and has no typed overload; the caller's map goes to the DAL
        // untouched.
        return dal.GetOpenMallTeacherCurriculumScheduleAllListWhere(searchMapWhere);
    }

    /*以下为创播管理Campaign-EduCurriculumSchedule相关家长版接口*/
    /**
     * 批量获取学生课程表信息
     * (不分页)
     * @param searchMap 筛选条件
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetStudentCampaignScheduleAllListWhere(HashMap<String, Object> searchMap) {
        // Common sink for the three typed Campaign student list overloads below, each of which
        // builds a map and calls this method.
        return dal.GetStudentCampaignScheduleAllListWhere(searchMap);
    }

    /**
     * 批量获取学生课程表信息
     * (不分页)
     * @param semesterId 学期学年ID
     * @param studentId 学生ID
     * @param beginDate 上课日期筛选_开始日期
     * @param endDate 上课日期筛选_结束日期
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetStudentCampaignScheduleAllListWhere(String semesterId, String studentId, Date beginDate, Date endDate) {
        HashMap searchMapHash = new HashMap();
        if (NumberUtils.isCreatable(semesterId) && Integer.parseInt(semesterId) > 0) {
            searchMapHash.put("SemesterID", semesterId);
        } else {
            searchMapHash.put("SemesterID", "");

        }
        searchMapHash.put("StudentID", studentId);
        searchMapHash.put("SchoolDateBegin", CommonConvertor.DateTimeToString(beginDate, "yyyy-MM-dd HH:mm:ss"));
        searchMapHash.put("SchoolDateEnd", CommonConvertor.DateTimeToString(endDate, "yyyy-MM-dd HH:mm:ss"));
        // Goes through the map overload rather than the DAL, so that method is the single point
        // where Campaign student list queries reach the data layer.
        return this.GetStudentCampaignScheduleAllListWhere(searchMapHash);
    }

    /**
     * 批量获取学生课程表信息
     * (不分页)
     * @param semesterId 学期学年ID
     * @param traineeId 学员ID
     * @param beginDate 上课日期筛选_开始日期
     * @param endDate 上课日期筛选_结束日期
     * @param onlineCourse 是否创视通在线课堂
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetStudentCampaignScheduleAllListWhere(String semesterId, Integer traineeId, Date beginDate, Date endDate, Boolean onlineCourse) {
        HashMap searchMapHash = new HashMap();
        if (NumberUtils.isCreatable(semesterId) && Integer.parseInt(semesterId) > 0) {
            searchMapHash.put("SemesterID", semesterId);
        } else {
            searchMapHash.put("SemesterID", "");

        }
        if (onlineCourse != null) {
            searchMapHash.put("OnlineCourse", onlineCourse);
        }
        // Keyed by TraineeID rather than StudentID. traineeId is stored as the Integer it arrives
        // as, null included, since nothing guards it.
        searchMapHash.put("TraineeID", traineeId);
        // Unlike most overloads in this class, each date is added only when non-null, so a missing
        // bound leaves its key out of the map instead of storing whatever the converter returns
        // for null.
        if (beginDate != null) {
            searchMapHash.put("SchoolDateBegin", CommonConvertor.DateTimeToString(beginDate, "yyyy-MM-dd HH:mm:ss"));
        }
        if (endDate != null) {
            searchMapHash.put("SchoolDateEnd", CommonConvertor.DateTimeToString(endDate, "yyyy-MM-dd HH:mm:ss"));
        }

        return this.GetStudentCampaignScheduleAllListWhere(searchMapHash);
    }

    /**
     * 批量获取学生课程表信息
     * (不分页)
     * @param studentId 学生ID
     * @param userId 登录用户ID
     * @param classStartEnd 开始上课日期筛选_结束日期
     * @param classEndBegin 结束上课日期筛选_开始日期
     * @param onlineCourse 是否创视通在线课堂
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetStudentCampaignScheduleAllListWhere(int studentId, int userId, Date classStartEnd, Date classEndBegin, Boolean onlineCourse) {

        // 编译自定义条件
        HashMap searchMapWhere = new HashMap();
        // StudentID is set only for a positive id. With studentId 0 the key is left out, and the
        // query is constrained by UserID and the date bounds alone.
        if (studentId > 0) {
            searchMapWhere.put("StudentID", studentId);
        }
        // UserID is always added, even when zero; as an int it cannot be null.
        searchMapWhere.put("UserID", userId);
        searchMapWhere.put("ClassStartEnd", CommonConvertor.DateTimeToString(classStartEnd, "yyyy-MM-dd HH:mm:ss"));
        searchMapWhere.put("ClassEndBegin", CommonConvertor.DateTimeToString(classEndBegin, "yyyy-MM-dd HH:mm:ss"));
        if (onlineCourse != null) {
            searchMapWhere.put("OnlineCourse", onlineCourse);
        }
        return this.GetStudentCampaignScheduleAllListWhere(searchMapWhere);
    }

    /**
     * 学生课程表分页列表
     * @param studentId 学生ID
     * @param semesterSchoolDateTime 学期学年筛选_上课日期
     * @param classStartBegin 开始上课日期筛选_开始日期
     * @param pageIndex 页码
     * @param pageSize 每页记录数
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetStudentCampaignSchedulePageListWhere(String studentId, Date semesterSchoolDateTime, Date classStartBegin, int pageIndex, int pageSize) {
        // Student Campaign page built from a semester date and a ClassStartBegin bound. Only the
        // page content is returned, or null when the DAL returned no PagingInfo.
        HashMap searchMapWhere = new HashMap();
        searchMapWhere.put("SemesterSchoolDateTime", CommonConvertor.DateTimeToString(semesterSchoolDateTime, "yyyy-MM-dd HH:mm:ss"));
        searchMapWhere.put("StudentID", studentId);
        searchMapWhere.put("ClassStartBegin", CommonConvertor.DateTimeToString(classStartBegin, "yyyy-MM-dd HH:mm:ss"));
        PagingInfo<ArrayList<EduCurriculumScheduleVirtual>> result = GetStudentCampaignSchedulePageListWhere(searchMapWhere, pageIndex, pageSize);
        return result != null ? result.getContent() : null;
    }

    /**
     * 学员课程表分页列表
     * @param traineeId 学员ID
     * @param semesterSchoolDateTime 学期学年筛选_上课日期
     * @param classStartBegin 开始上课日期筛选_开始日期
     * @param pageIndex 页码
     * @param pageSize 每页记录数
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetStudentCampaignSchedulePageListWhere(int traineeId, Date semesterSchoolDateTime, Date classStartBegin, int pageIndex, int pageSize) {
        HashMap searchMapWhere = new HashMap();
        searchMapWhere.put("SemesterSchoolDateTime", CommonConvertor.DateTimeToString(semesterSchoolDateTime, "yyyy-MM-dd HH:mm:ss"));
        // Differs from the overload above only in storing an int traineeId, autoboxed to Integer,
        // under TraineeID instead of a String StudentID.
        searchMapWhere.put("TraineeID", traineeId);
        searchMapWhere.put("ClassStartBegin", CommonConvertor.DateTimeToString(classStartBegin, "yyyy-MM-dd HH:mm:ss"));
        PagingInfo<ArrayList<EduCurriculumScheduleVirtual>> result = GetStudentCampaignSchedulePageListWhere(searchMapWhere, pageIndex, pageSize);
        return result != null ? result.getContent() : null;
    }

    /**
     * 学员课程表分页列表
     * @param semesterId 学期学年ID
     * @param traineeId 学员ID
     * @param beginDate 上课日期筛选_开始日期
     * @param endDate 上课日期筛选_结束日期
     * @param onlineCourse 是否创视通在线课堂
     * @param pageSize 每页记录数
     * @param pageIndex 页码
     * @return
     */
    public PagingInfo<ArrayList<EduCurriculumScheduleVirtual>> GetStudentCampaignSchedulePageListWhere(String semesterId, Integer traineeId, Date beginDate, Date endDate, Boolean onlineCourse, int pageIndex, int pageSize) {

        // 编译自定义条件
        HashMap searchMapHash = new HashMap();
        if (NumberUtils.isCreatable(semesterId) && Integer.parseInt(semesterId) > 0) {
            searchMapHash.put("SemesterID", semesterId);
        } else {
            searchMapHash.put("SemesterID", "");

        }
        if (onlineCourse != null) {
            searchMapHash.put("OnlineCourse", onlineCourse);
        }
        searchMapHash.put("TraineeID", traineeId);
        // Unlike the non-paged trainee overload, both dates are always formatted and stored here,
        // with no null check.
        searchMapHash.put("SchoolDateBegin", CommonConvertor.DateTimeToString(beginDate, "yyyy-MM-dd HH:mm:ss"));
        searchMapHash.put("SchoolDateEnd", CommonConvertor.DateTimeToString(endDate, "yyyy-MM-dd HH:mm:ss"));

        // Returns the PagingInfo itself, unlike the other typed Campaign paged overloads, so
        // callers keep the paging data along with the list.
        return this.GetStudentCampaignSchedulePageListWhere(searchMapHash, pageIndex, pageSize);
    }

    /**
     * 学员课程表分页列表
     * @param searchMapWhere 筛选条件
     * @param pageIndex 页码
     * @param pageSize 每页记录数
     * @return
     */
    public PagingInfo<ArrayList<EduCurriculumScheduleVirtual>> GetStudentCampaignSchedulePageListWhere(HashMap<String, Object> searchMapWhere, int pageIndex, int pageSize) {
        // Pass-through to the DAL. The argument order is pageIndex then pageSize, as in the
        // non-Campaign paged methods.
        return dal.GetStudentCampaignSchedulePageListWhere(searchMapWhere, pageIndex, pageSize);
    }

    /**
     * 获取详情
     * @param CurriculumScheduleId 课程表ID
     * @return
     */
    public EduCurriculumScheduleVirtual GetCampaignCurriculumScheduleDetail(Integer CurriculumScheduleId) {
        NotNullValueMap SearchJson = new NotNullValueMap();
        // NotNullValueMap is passed to the HashMap-taking overload below, so it is a HashMap
        // subtype. The Integer id goes in unconverted, not as text as in
        // GetCurriculumScheduleDetail.
        SearchJson.put("CurriculumScheduleID", CurriculumScheduleId);
        return this.GetCampaignCurriculumScheduleDetail(SearchJson);
    }

    /**
     * 获取详情
     * @param SearchJson 筛选条件
     * @return
     */
    public EduCurriculumScheduleVirtual GetCampaignCurriculumScheduleDetail(HashMap<String, Object> SearchJson) {
        // Map-based Campaign detail lookup; within this class, the Integer overload above is its
        // only caller.
        return dal.GetCampaignCurriculumScheduleDetail(SearchJson);
    }

    //以下为创播管理Campaign-EduCurriculumSchedule相关老师版接口
    /***
     * 批量查询老师排课
     * @param Search 筛选条件
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetTeacherCampaignScheduleAllListWhere(HashMap<String, Object> Search) {
        // Sink for the two typed Campaign teacher list overloads at the end of this class; the map
        // is forwarded unchanged.
        return dal.GetTeacherCampaignScheduleAllListWhere(Search);
    }

    /***
     * 分页查询老师排课
     * @param TeacherID 老师ID
     * @param UserID 登录用户ID
     * @param semesterSchoolDateTime 学期学年筛选_上课日期
     * @param classStartBegin 开始上课日期筛选_开始日期
     * @param pageSize 每页记录数
     * @param pageIndex 页码
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetTeacherCampaignSchedulePageListWhere(String TeacherID, int UserID, Date semesterSchoolDateTime, Date classStartBegin, int pageSize, int pageIndex) {
        // Parameter order matters here: pageSize comes before pageIndex, the reverse of the other
        // paged methods, and both are forwarded in that order. Swapping them at a call site asks
        // for a different page with no error.
        HashMap searchMapWhere = new HashMap();
        searchMapWhere.put("SemesterSchoolDateTime", CommonConvertor.DateTimeToString(semesterSchoolDateTime, "yyyy-MM-dd HH:mm:ss"));
        searchMapWhere.put("TeacherID", TeacherID);
        searchMapWhere.put("InstructionTeacherID", TeacherID);
        // TeacherID and InstructionTeacherID share one ID, and UserID is added as an int, so even
        // 0 is sent.
        searchMapWhere.put("UserID", UserID);
        searchMapWhere.put("ClassStartBegin", CommonConvertor.DateTimeToString(classStartBegin, "yyyy-MM-dd HH:mm:ss"));
        PagingInfo<ArrayList<EduCurriculumScheduleVirtual>> result = GetTeacherCampaignSchedulePageListWhere(searchMapWhere, pageSize, pageIndex);
        return result != null ? result.getContent() : null;
    }

    /***
     * 分页查询老师排课
     * @param searchMapWhere 筛选条件
     * @param pageSize 每页记录数
     * @param pageIndex 页码
     * @return
     */
    public PagingInfo<ArrayList<EduCurriculumScheduleVirtual>> GetTeacherCampaignSchedulePageListWhere(HashMap<String, Object> searchMapWhere, int pageSize, int pageIndex) {
        // Passes pageSize before pageIndex to the DAL method, keeping the reversed order used by
        // this Campaign teacher pair.
        return dal.GetTeacherCampaignSchedulePageListWhere(searchMapWhere, pageSize, pageIndex);
    }

    /***
     * 批量查询老师排课
     * @param teacherId 老师ID
     * @param userId 登录用户ID
     * @param classStartEnd 开始上课日期筛选_结束日期
     * @param classEndBegin 结束上课日期筛选_开始日期
     * @param onlineCourse 是否创视通在线课堂
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetTeacherCampaignScheduleAllListWhere(int teacherId, int userId, Date classStartEnd, Date classEndBegin, Boolean onlineCourse) {
        HashMap SearchJson = new HashMap();
        // The int teacherId is autoboxed and stored under both teacher keys. UserID and both date
        // bounds are always present, and OnlineCourse only when non-null.
        SearchJson.put("TeacherID", teacherId);
        SearchJson.put("InstructionTeacherID", teacherId);
        SearchJson.put("UserID", userId);
        SearchJson.put("ClassStartEnd", CommonConvertor.DateTimeToString(classStartEnd, "yyyy-MM-dd HH:mm:ss"));
        SearchJson.put("ClassEndBegin", CommonConvertor.DateTimeToString(classEndBegin, "yyyy-MM-dd HH:mm:ss"));
        if (onlineCourse != null) {
            SearchJson.put("OnlineCourse", onlineCourse);
        }
        return this.GetTeacherCampaignScheduleAllListWhere(SearchJson);
    }

    /***
     * 批量查询老师排课
     * @param searchMapWhere 筛选条件
     * @param semesterId 学期学年ID
     * @param userId 登录用户ID
     * @param beginDate 上课日期筛选_开始日期
     * @param endDate 上课日期筛选_结束日期
     * @param onlineCourse 是否创视通在线课堂
     * @return
     */
    public ArrayList<EduCurriculumScheduleVirtual> GetTeacherCampaignScheduleAllListWhere(HashMap<String, Object> searchMapWhere, String semesterId, String userId, Date beginDate, Date endDate, Boolean onlineCourse) {
        // 编译自定义条件
        HashMap searchMap = new HashMap();
        // Semester rule written inline: a positive numeric semesterId is kept, otherwise an empty
        // string. userId is a String here, unlike the int in the other Campaign teacher overloads.
        searchMap.put("SemesterID", NumberUtils.isCreatable(semesterId) && Integer.parseInt(semesterId) > 0 ? semesterId : "");
        searchMap.put("UserID", userId);
        searchMap.put("SchoolDateBegin", CommonConvertor.DateTimeToString(beginDate, "yyyy-MM-dd HH:mm:ss"));
        searchMap.put("SchoolDateEnd", CommonConvertor.DateTimeToString(endDate, "yyyy-MM-dd HH:mm:ss"));
        if (onlineCourse != null) {
            searchMap.put("OnlineCourse", onlineCourse);
        }
        if (searchMapWhere != null) {
            // Caller conditions are merged last and may be null. Any overlapping key, such as
            // UserID or SemesterID, replaces the value built above.
            searchMap.putAll(searchMapWhere);
        }
        return this.GetTeacherCampaignScheduleAllListWhere(searchMap);
    }

}
