/*
 * Checks that GetCamItemsInCampaignDetails splits a campaign's flat lists of attachments,
 * schedules, resources and question-paper settings into one detail per item. Rows are matched to
 * items by their item ID, and each schedule's resources are nested under that schedule. The static
 * builders set only the link fields the grouping reads. The list helper wraps rows in a growable
 * ArrayList rather than the fixed-size view Arrays.asList returns.
 */
package fenlatro.oep.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** GetCamItemsInCampaignDetails groups the campaign's rows by item. */
public class CampaignDetailsVirtualTest {

    private static CamItemsInCampaign item(int sysID) {
        CamItemsInCampaign item = new CamItemsInCampaign();
        item.setSysID(sysID);
        return item;
    }

    /**
     * itemID is an Integer so a null can stand for an attachment tied to no item, which must land
     * in no detail.
     */
    private static CamAttachments attachment(Integer itemID) {
        CamAttachments attachment = new CamAttachments();
        attachment.setItemsInCampaignID(itemID);
        return attachment;
    }

    /**
     * sysID is what resources point at, and itemID is what ties the schedule to an item.
     */
    private static CamItemsScheduleSettingsInCampaign schedule(int sysID, int itemID) {
        CamItemsScheduleSettingsInCampaign schedule = new CamItemsScheduleSettingsInCampaign();
        schedule.setSysID(sysID);
        schedule.setItemsInCampaignID(itemID);
        return schedule;
    }

    private static EduTeacherCourseResourcesVirtual resource(int scheduleID) {
        EduTeacherCourseResourcesVirtual resource = new EduTeacherCourseResourcesVirtual();
        resource.setCamItemsScheduleSettingsInCampaignID(scheduleID);
        return resource;
    }

    private static CamItemsUseQuestionPaperSettingsInCampaign paper(int itemID) {
        CamItemsUseQuestionPaperSettingsInCampaign paper = new CamItemsUseQuestionPaperSettingsInCampaign();
        paper.setItemsInCampaignID(itemID);
        return paper;
    }

    /**
     * The copy gives each setter its own growable list instead of the fixed-size view backed by
     * the varargs array.
     */
    private static <T> ArrayList<T> list(T... rows) {
        return new ArrayList<>(Arrays.asList(rows));
    }

    @Test
    public void groupsRowsByItem() {
        CampaignDetailsVirtual details = new CampaignDetailsVirtual();
        details.setCampaign(new CampaignVirtual());
        details.setCamItemsInCampaign(list(item(1), item(2)));
        // Item 1 should get two attachments and item 2 one; the null-linked row matches neither.
        details.setCamAttachments(list(attachment(1), attachment(2), attachment(1), attachment(null)));
        details.setCamItemsScheduleSettingsInCampaign(list(schedule(5, 1), schedule(6, 1)));
        // Both schedules belong to item 1. Resources 5, 6 and 5 split as two under schedule 5 and
        // one under 6, making three for item 1; resource 9 has no schedule and is dropped.
        details.setEduTeacherCourseResources(list(resource(5), resource(6), resource(5), resource(9)));
        details.setCamItemsUseQuestionPaperSettingsInCampaign(list(paper(2)));

        List<CamItemsInCampaignDetail> detailList = details.GetCamItemsInCampaignDetails();
        CamItemsInCampaignDetail first = detailList.get(0);
        CamItemsInCampaignDetail second = detailList.get(1);

        assertEquals(2, detailList.size());
        assertEquals(2, first.getCamAttachments().size());
        assertEquals(1, second.getCamAttachments().size());
        // each schedule carries its own resources; the item gathers those of its schedules
        assertEquals(2, first.getCamItemsScheduleSettingsInCampaign().get(0).getEduTeacherCourseResources().size());
        assertEquals(1, first.getCamItemsScheduleSettingsInCampaign().get(1).getEduTeacherCourseResources().size());
        assertEquals(3, first.getEduTeacherCourseResources().size());
        // Item 2 has no schedules, so its schedule list comes back empty while its resource list
        // is left null rather than empty.
        assertEquals(0, second.getCamItemsScheduleSettingsInCampaign().size());
        assertNull(second.getEduTeacherCourseResources());
        assertEquals(0, first.getCamItemsUseQuestionPaperSettingsInCampaign().size());
        assertEquals(1, second.getCamItemsUseQuestionPaperSettingsInCampaign().size());

        // With no items at all, the overload called with true returns null instead of an empty
        // list.
        details.setCamItemsInCampaign(new ArrayList<>());
        assertNull(details.GetCamItemsInCampaignDetails(true));
    }
}
