/*
 * Holds the parts of one campaign item side by side: the campaign it belongs to, the item itself,
 * and lists of attachments, schedule settings, teacher course resources and question paper
 * settings. CampaignDetailsVirtual.GetCamItemsInCampaignDetails creates one instance per item and
 * fills it through the setters, and this class does no filtering or checking of its own.
 */
package fenlatro.oep.entity;

import java.util.ArrayList;

public class CamItemsInCampaignDetail extends EntityBase{
	/**
	 * Each detail built by CampaignDetailsVirtual is given that object's one CampaignVirtual, so a
	 * change made through one detail shows in all of them.
	 */
	private CampaignVirtual Campaign=null;
	public CampaignVirtual getCampaign() {
		return Campaign;
	}
	public void setCampaign(CampaignVirtual campaign) {
		Campaign = campaign;
	}
	
	private CamItemsInCampaign CamItemsInCampaign=null;
	public CamItemsInCampaign getCamItemsInCampaign() {
		return CamItemsInCampaign;
	}
	public void setCamItemsInCampaign(CamItemsInCampaign camItemsInCampaign) {
		CamItemsInCampaign = camItemsInCampaign;
	}
	/**
	 * When built by CampaignDetailsVirtual, this stays null if the campaign has no attachments at
	 * all. It is an empty list if the campaign has attachments but none carry this item's ID.
	 */
	private ArrayList<CamAttachments> CamAttachments=null;
	public ArrayList<CamAttachments> getCamAttachments() {
		return CamAttachments;
	}
	public void setCamAttachments(ArrayList<CamAttachments> camAttachments) {
		CamAttachments = camAttachments;
	}
	private ArrayList<CamItemsScheduleSettingsInCampaign> CamItemsScheduleSettingsInCampaign=null; 
	public ArrayList<CamItemsScheduleSettingsInCampaign> getCamItemsScheduleSettingsInCampaign() {
		return CamItemsScheduleSettingsInCampaign;
	}
	public void setCamItemsScheduleSettingsInCampaign(
			ArrayList<CamItemsScheduleSettingsInCampaign> camItemsScheduleSettingsInCampaign) {
		CamItemsScheduleSettingsInCampaign = camItemsScheduleSettingsInCampaign;
	}
	/**
	 * The builder sets this only when at least one of this item's schedules has resources, so
	 * callers must check for null rather than for an empty list.
	 */
	private ArrayList<EduTeacherCourseResourcesVirtual> EduTeacherCourseResources=null;
	public ArrayList<EduTeacherCourseResourcesVirtual> getEduTeacherCourseResources() {
		return EduTeacherCourseResources;
	}
	public void setEduTeacherCourseResources(
			ArrayList<EduTeacherCourseResourcesVirtual> eduTeacherCourseResources) {
		EduTeacherCourseResources = eduTeacherCourseResources;
	}
	private ArrayList<CamItemsUseQuestionPaperSettingsInCampaign> CamItemsUseQuestionPaperSettingsInCampaign=null;
	public ArrayList<CamItemsUseQuestionPaperSettingsInCampaign> getCamItemsUseQuestionPaperSettingsInCampaign() {
		return CamItemsUseQuestionPaperSettingsInCampaign;
	}
	public void setCamItemsUseQuestionPaperSettingsInCampaign(
			ArrayList<CamItemsUseQuestionPaperSettingsInCampaign> camItemsUseQuestionPaperSettingsInCampaign) {
		CamItemsUseQuestionPaperSettingsInCampaign = camItemsUseQuestionPaperSettingsInCampaign;
	}
}
