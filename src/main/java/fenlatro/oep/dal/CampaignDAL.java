/*
 * Maps each campaign query to a POST on the Campaign controller, naming the server method after
 * the Java method and giving DALBase the reply type to parse. All calls go through DALBase.Post,
 * so each one blocks and returns null on failure.
 */
package fenlatro.oep.dal;

import java.util.ArrayList;
import java.util.HashMap;

import fenlatro.android.commonutilities.utilities.json.JSONTypeToken;
import fenlatro.oep.entity.CamGroupingsVirtual;
import fenlatro.oep.entity.CampaignDetailsVirtual;
import fenlatro.oep.entity.CampaignVirtual;
import fenlatro.oep.entity.EduClassesVirtual;
import fenlatro.oep.entity.EduStudentLearnToSignInLogsVirtual;

/**
 * CampaignDAL
 * 创播活动 (controller Campaign)
 */
public class CampaignDAL extends DALBase {

    public CampaignDAL() {
        // E.g. GetCampaignDetails posts to <server url>Campaign/GetCampaignDetails.
        super("Campaign");
    }

    /** 活动分组 (不分页) */
    public ArrayList<CamGroupingsVirtual> GetCampaignGroupingsAllListWhere(HashMap<String, Object> searchMap) {
        // Gson needs the full generic type here; passing ArrayList.class would give a list of maps
        // instead of CamGroupingsVirtual objects.
        return Post("GetCampaignGroupingsAllListWhere", searchMap, new JSONTypeToken<ArrayList<CamGroupingsVirtual>>() {}.getType());
    }

    /** 活动列表 (不分页) */
    public ArrayList<CampaignVirtual> GetCampaignAllListWhere(HashMap<String, Object> searchMap) {
        return Post("GetCampaignAllListWhere", searchMap, new JSONTypeToken<ArrayList<CampaignVirtual>>() {}.getType());
    }

    /** 活动详情 */
    public CampaignDetailsVirtual GetCampaignDetails(HashMap<String, Object> searchMap) {
        // The reply is a single object, so a plain class is enough as the type.
        return Post("GetCampaignDetails", searchMap, CampaignDetailsVirtual.class);
    }

    /** 小组成员签到列表 (不分页) */
    public ArrayList<EduStudentLearnToSignInLogsVirtual> GetCampaignGroupMembersSignInList(HashMap<String, Object> searchMap) {
        return Post("GetCampaignGroupMembersSignInList", searchMap, new JSONTypeToken<ArrayList<EduStudentLearnToSignInLogsVirtual>>() {}.getType());
    }

    /** 小组所含班级 (不分页) */
    public ArrayList<EduClassesVirtual> GetCampaignGroupClassesAllListWhere(HashMap<String, Object> searchMap) {
        return Post("GetCampaignGroupClassesAllListWhere", searchMap, new JSONTypeToken<ArrayList<EduClassesVirtual>>() {}.getType());
    }
}
