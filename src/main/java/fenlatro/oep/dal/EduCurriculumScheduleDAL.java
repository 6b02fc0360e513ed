/*
 * Sends schedule queries to the EduCurriculumSchedule controller. Unpaged list calls post the
 * filter as given. Paged calls go through PostPage, which adds PageIndex and PageSize to a copy
 * and reads a PagingInfo wrapping the list. Detail calls read a single schedule entry. Student and
 * teacher variants differ only in the server method they name.
 */
package fenlatro.oep.dal;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import fenlatro.android.commonutilities.utilities.json.JSONTypeToken;
import fenlatro.oep.entity.EduCurriculumScheduleVirtual;
import fenlatro.oep.entity.OpenMallOrganizationCurriculumScheduleInfo;
import fenlatro.oep.entity.PagingInfo;

/**
 * EduCurriculumScheduleDAL
 * 排课管理 (controller EduCurriculumSchedule)
 */
public class EduCurriculumScheduleDAL extends DALBase {

    /**
     * Shared by every unpaged list method except the open-mall call, since all of them reply with
     * the same list type.
     */
    private static final Type LIST = new JSONTypeToken<ArrayList<EduCurriculumScheduleVirtual>>() {}.getType();
    /**
     * The reply type for every paged method: a PagingInfo whose payload is the list, so Gson can
     * fill both layers.
     */
    private static final Type PAGE = new JSONTypeToken<PagingInfo<ArrayList<EduCurriculumScheduleVirtual>>>() {}.getType();

    public EduCurriculumScheduleDAL() {
        super("EduCurriculumSchedule");
    }

    /** 学生课程表 (不分页) */
    public ArrayList<EduCurriculumScheduleVirtual> GetStudentCurriculumScheduleAllListWhere(HashMap<String, Object> searchMap) {
        return Post("GetStudentCurriculumScheduleAllListWhere", searchMap, LIST);
    }

    /** 老师课程表 (不分页) */
    public ArrayList<EduCurriculumScheduleVirtual> GetTeacherCurriculumScheduleAllListWhere(HashMap<String, Object> searchMap) {
        // Teacher counterpart of the call above: the same list type, but a different server
        // method.
        return Post("GetTeacherCurriculumScheduleAllListWhere", searchMap, LIST);
    }

    /** 学生课程表 (分页) */
    public PagingInfo<ArrayList<EduCurriculumScheduleVirtual>> GetStudentCurriculumSchedulePageListWhere(HashMap<String, Object> searchMap, int pageIndex, int pageSize) {
        // E.g. (filter, 1, 20) posts the filter plus PageIndex 1 and PageSize 20.
        return PostPage("GetStudentCurriculumSchedulePageListWhere", searchMap, pageIndex, pageSize, PAGE);
    }

    /** 老师课程表 (分页) */
    public PagingInfo<ArrayList<EduCurriculumScheduleVirtual>> GetTeacherCurriculumSchedulePageListWhere(HashMap<String, Object> searchMap, int pageIndex, int pageSize) {
        return PostPage("GetTeacherCurriculumSchedulePageListWhere", searchMap, pageIndex, pageSize, PAGE);
    }

    /** 课程表详细信息 */
    public EduCurriculumScheduleVirtual GetCurriculumScheduleDetail(HashMap<String, Object> searchMap) {
        // The reply is a single entry, so the plain class is the reply type; a failed call gives
        // null.
        return Post("GetCurriculumScheduleDetail", searchMap, EduCurriculumScheduleVirtual.class);
    }

    /** 老师课程表 - 开放商城 (不分页) */
    public ArrayList<OpenMallOrganizationCurriculumScheduleInfo> GetOpenMallTeacherCurriculumScheduleAllListWhere(HashMap<String, Object> searchMap) {
        // The only method here with its own element type, so its token is built on each call
        // rather than shared.
        return Post("GetOpenMallTeacherCurriculumScheduleAllListWhere", searchMap,
                new JSONTypeToken<ArrayList<OpenMallOrganizationCurriculumScheduleInfo>>() {}.getType());
    }

    /** 学生(学员)活动课程表 (不分页) */
    public ArrayList<EduCurriculumScheduleVirtual> GetStudentCampaignScheduleAllListWhere(HashMap<String, Object> searchMap) {
        return Post("GetStudentCampaignScheduleAllListWhere", searchMap, LIST);
    }

    /** 学生(学员)活动课程表 (分页) */
    public PagingInfo<ArrayList<EduCurriculumScheduleVirtual>> GetStudentCampaignSchedulePageListWhere(HashMap<String, Object> searchMap, int pageIndex, int pageSize) {
        return PostPage("GetStudentCampaignSchedulePageListWhere", searchMap, pageIndex, pageSize, PAGE);
    }

    /** 活动课程表详情 */
    public EduCurriculumScheduleVirtual GetCampaignCurriculumScheduleDetail(HashMap<String, Object> searchMap) {
        return Post("GetCampaignCurriculumScheduleDetail", searchMap, EduCurriculumScheduleVirtual.class);
    }

    /** 老师活动排课 (不分页) */
    public ArrayList<EduCurriculumScheduleVirtual> GetTeacherCampaignScheduleAllListWhere(HashMap<String, Object> searchMap) {
        return Post("GetTeacherCampaignScheduleAllListWhere", searchMap, LIST);
    }

    /**
     * 老师活动排课 (分页)
     * pageSize comes before pageIndex here, as in the BLL; both still go out as PageIndex/PageSize.
     */
    public PagingInfo<ArrayList<EduCurriculumScheduleVirtual>> GetTeacherCampaignSchedulePageListWhere(HashMap<String, Object> searchMap, int pageSize, int pageIndex) {
        // E.g. (filter, 20, 3) sends PageIndex 3 and PageSize 20, because the arguments are
        // reordered when passed to PostPage.
        return PostPage("GetTeacherCampaignSchedulePageListWhere", searchMap, pageIndex, pageSize, PAGE);
    }
}
