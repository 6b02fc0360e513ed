/*
 * Builds the campaign name label for a list row. It appends a status derived by comparing the plan
 * dates with the server time the caller supplies.
 */
package fenlatro.oep.utils;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Calendar;
import java.util.Date;

import fenlatro.oep.R;
import fenlatro.oep.entity.CampaignVirtual;

/**
 * 创播活动界面辅助
 */
public class CamUtils {

    /**
     * 活动名称加状态，状态按计划起止日期与服务器时间判断，如：某某培训（进行中）
     */
    public static void setUICamName(BaseViewHolder helper, CampaignVirtual item, Date serverTime) {
        // A null item still clears the text, so a reused row shows no stale name.
        if (item == null) {
            helper.setText(R.id.tvCampaignName, "");
            return;
        }
        String name = item.getCampaignName() == null ? "" : item.getCampaignName();
        String status = getCamStatus(item.getPlanStartDate(), item.getPlanEndDate(), serverTime);
        helper.setText(R.id.tvCampaignName, status == null ? name : name + "（" + status + "）");
    }

    /**
     * 计划结束日期当天仍算进行中；没有计划日期时返回null
     */
    private static String getCamStatus(Date planStart, Date planEnd, Date serverTime) {
        if (planStart == null && planEnd == null) {
            return null;
        }
        // Only the bounds that exist are checked, so a campaign with only an end date counts as
        // started.
        if (planStart != null && serverTime.before(planStart)) {
            return "未开始";
        }
        if (planEnd != null) {
            Calendar end = Calendar.getInstance();
            end.setTime(planEnd);
            end.set(Calendar.HOUR_OF_DAY, 0);
            end.set(Calendar.MINUTE, 0);
            end.set(Calendar.SECOND, 0);
            end.set(Calendar.MILLISECOND, 0);
            // The cutoff is the midnight after planEnd. A campaign ending at 15:00 on its last day
            // therefore still reads as in progress until that day is over.
            end.add(Calendar.DATE, 1);
            if (!serverTime.before(end.getTime())) {
                return "已结束";
            }
        }
        return "进行中";
    }
}
