/*
 * Turns typed arguments for campaign queries into filter maps, whose keys are the server's field
 * names, and passes them to one CampaignDAL. Each method is a single blocking request. Any failure
 * comes back from the DAL as null rather than as an exception.
 */
package fenlatro.oep.bll;

import java.util.ArrayList;
import java.util.HashMap;

import fenlatro.oep.dal.CampaignDAL;
import fenlatro.oep.entity.CamGroupingsVirtual;
import fenlatro.oep.entity.CampaignDetailsVirtual;
import fenlatro.oep.entity.CampaignVirtual;
import fenlatro.oep.entity.EduClassesVirtual;
import fenlatro.oep.entity.EduStudentLearnToSignInLogsVirtual;

/**
 * CampaignBLL
 * 创播活动
 */
public class CampaignBLL extends BLLBase {

    /**
     * Each CampaignBLL owns its own DAL, which keeps only its controller name, so instances are
     * independent of one another.
     */
    private final CampaignDAL dal = new CampaignDAL();

    /**
     * 活动分组列表 (with SignInCount/TotalCount; TotalCount -1 marks the "all" group)
     * (不分页)
     * @param camItemsScheduleSettingsInCampaignID 活动日程设置ID
     * @param online 线上(直播)
     * @param offline 线下(面授)
     * @return
     */
    public ArrayList<CamGroupingsVirtual> GetCampaignGroupingsAllListWhere(int camItemsScheduleSettingsInCampaignID, Boolean online, Boolean offline) {
        HashMap<String, Object> searchMap = new HashMap<>();
        searchMap.put("CamItemsScheduleSettingsInCampaignID", camItemsScheduleSettingsInCampaignID);
        // As with OnlineCourse in EduCurriculumScheduleBLL, a null flag is left out.
        if (online != null) {
            searchMap.put("IsOnline", online);
        }
        if (offline != null) {
            searchMap.put("IsOffline", offline);
        }
        return dal.GetCampaignGroupingsAllListWhere(searchMap);
    }

    /**
     * 活动列表
     * (不分页)
     * @param searchMapWhere 筛选条件
     * @return
     */
    public ArrayList<CampaignVirtual> GetCampaignAllListWhere(HashMap<String, Object> searchMapWhere) {
        // The caller's map is sent as it is, with no keys added or checked.
        return dal.GetCampaignAllListWhere(searchMapWhere);
    }

    /**
     * 活动详情 (包含附件、内容、日程；内容带该用户的角色和学员成绩)
     * @param campaignID 活动ID
     * @param userID 用户ID
     * @return
     */
    public CampaignDetailsVirtual GetCampaignDetails(Integer campaignID, Integer userID) {
        HashMap<String, Object> searchMap = new HashMap<>();
        // Both ids are put even when null, so a null id goes out as a JSON null rather than being
        // left out.
        searchMap.put("CampaignID", campaignID);
        searchMap.put("UserID", userID);
        return dal.GetCampaignDetails(searchMap);
    }

    /**
     * 小组成员签到列表
     * (不分页)
     * @param curriculumScheduleID 课程表ID
     * @param camGroupingID 活动分组ID
     * @return the members, each with its sign-in (SignInBy null when not signed in)
     */
    public ArrayList<EduStudentLearnToSignInLogsVirtual> GetCampaignGroupMembersSignInList(Integer curriculumScheduleID, Integer camGroupingID) {
        HashMap<String, Object> searchMap = new HashMap<>();
        // These are the same two keys as in the class list below; the two calls differ only in the
        // server method and the reply type.
        searchMap.put("CurriculumScheduleID", curriculumScheduleID);
        searchMap.put("CamGroupingID", camGroupingID);
        return dal.GetCampaignGroupMembersSignInList(searchMap);
    }

    /**
     * 小组所含班级列表 (小组由班级组成时)
     * (不分页)
     * @param curriculumScheduleID 课程表ID
     * @param camGroupingID 活动分组ID
     * @return
     */
    public ArrayList<EduClassesVirtual> GetCampaignGroupClassesAllListWhere(Integer curriculumScheduleID, Integer camGroupingID) {
        HashMap<String, Object> searchMap = new HashMap<>();
        searchMap.put("CurriculumScheduleID", curriculumScheduleID);
        searchMap.put("CamGroupingID", camGroupingID);
        return dal.GetCampaignGroupClassesAllListWhere(searchMap);
    }
}
