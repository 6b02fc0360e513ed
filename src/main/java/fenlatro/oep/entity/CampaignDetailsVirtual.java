/*
 * Extends campaign details with the loaded campaign and with flat lists of its items, attachments,
 * schedule settings, teacher course resources and question paper settings, then regroups those
 * lists per item. The lists must be set before building, because the grouping reads them at that
 * moment, and later changes show only after a rebuild with renew true. The built list is cached
 * and handed back until a rebuild is requested. Building also writes resource lists into the
 * schedule objects.
 */
package fenlatro.oep.entity;

import java.util.ArrayList;

public class CampaignDetailsVirtual extends CampaignDetails{
	private CampaignVirtual Campaign=null;
	public CampaignVirtual getCampaign() {
		return Campaign;
	}
	public void setCampaign(CampaignVirtual campaign) {
		Campaign = campaign;
	}
	private ArrayList<CamAttachments> CamAttachments=null;
	public ArrayList<CamAttachments> getCamAttachments() {
		return CamAttachments;
	}
	public void setCamAttachments(ArrayList<CamAttachments> camAttachments) {
		CamAttachments = camAttachments;
	}
	private ArrayList<CamItemsInCampaign> CamItemsInCampaign=null;
	public ArrayList<CamItemsInCampaign> getCamItemsInCampaign() {
		return CamItemsInCampaign;
	}
	public void setCamItemsInCampaign(ArrayList<CamItemsInCampaign> camItemsInCampaign) {
		CamItemsInCampaign = camItemsInCampaign;
	}
	private ArrayList<CamItemsScheduleSettingsInCampaign> CamItemsScheduleSettingsInCampaign=null; 
	public ArrayList<CamItemsScheduleSettingsInCampaign> getCamItemsScheduleSettingsInCampaign() {
		return CamItemsScheduleSettingsInCampaign;
	}
	public void setCamItemsScheduleSettingsInCampaign(
			ArrayList<CamItemsScheduleSettingsInCampaign> camItemsScheduleSettingsInCampaign) {
		CamItemsScheduleSettingsInCampaign = camItemsScheduleSettingsInCampaign;
	}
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
	
	/**
	 * Cache of the last build. Being transient, it is left out of Java serialization, so a
	 * deserialized object starts with null here and rebuilds on its next call.
	 */
	private transient ArrayList<CamItemsInCampaignDetail> _CamItemsInCampaignDetail=null;
	public ArrayList<CamItemsInCampaignDetail> GetCamItemsInCampaignDetails(){
		return GetCamItemsInCampaignDetails(false);
	}
	// Builds one detail per campaign item, grouping attachments, schedules, resources and question papers by item ID
	public ArrayList<CamItemsInCampaignDetail> GetCamItemsInCampaignDetails(boolean renew){
		// An empty cache counts as a miss, so a campaign whose build produced nothing is rebuilt
		// on every call.
		if(!renew){
			if(this._CamItemsInCampaignDetail!=null&&this._CamItemsInCampaignDetail.size()>0){
				return this._CamItemsInCampaignDetail;
			}
		}
		if(this._CamItemsInCampaignDetail==null){
			this._CamItemsInCampaignDetail=new ArrayList<CamItemsInCampaignDetail>();
		}
		// Clearing reuses the same list object, so a list returned by an earlier call changes in
		// place when a rebuild happens.
		this._CamItemsInCampaignDetail.clear();
		
		ArrayList<CamItemsInCampaign> camItemsInCampaigns=this.getCamItemsInCampaign();
		// Returns null rather than an empty list when there are no items, and leaves the cache
		// empty.
		if(camItemsInCampaigns==null||camItemsInCampaigns.size()==0)
			return null;
		CamItemsInCampaignDetail camItemsInCampaignDetail;
		for(CamItemsInCampaign camItemsInCampaign : camItemsInCampaigns){
			camItemsInCampaignDetail=new CamItemsInCampaignDetail();
			
			camItemsInCampaignDetail.setCampaign(getCampaign());
			camItemsInCampaignDetail.setCamItemsInCampaign(camItemsInCampaign);
			
			ArrayList<CamAttachments> camAttachments=this.getCamAttachments();
			if(camAttachments!=null&&camAttachments.size()>0){
				ArrayList<CamAttachments> _camAttachments=new ArrayList<CamAttachments>();
				for(CamAttachments camAttachment:camAttachments){
					// Integer.equals compares values. Using == on Integer objects would miss
					// matches for IDs outside the -128 to 127 cache.
					if(camAttachment!=null&&camAttachment.getItemsInCampaignID()!=null
							&&camAttachment.getItemsInCampaignID().equals(camItemsInCampaign.getSysID())){
						_camAttachments.add(camAttachment);
					}
				}
				// This is set even when no attachment matched, giving an empty list. Only a
				// missing or empty campaign-wide list leaves the detail's attachments null.
				camItemsInCampaignDetail.setCamAttachments(_camAttachments);
			}
			
			ArrayList<CamItemsScheduleSettingsInCampaign> camItemsScheduleSettingsInCampaigns=this.getCamItemsScheduleSettingsInCampaign();
			if(camItemsScheduleSettingsInCampaigns!=null&&camItemsScheduleSettingsInCampaigns.size()>0){
				ArrayList<CamItemsScheduleSettingsInCampaign> _camItemsScheduleSettingsInCampaigns=new ArrayList<CamItemsScheduleSettingsInCampaign>();
				ArrayList<EduTeacherCourseResourcesVirtual> _eduTeacherCourseResources=new ArrayList<EduTeacherCourseResourcesVirtual>();
				// Every schedule is visited for every item, and resources are matched per schedule
				// inside that loop, so the work grows as items times schedules times resources.
				for(CamItemsScheduleSettingsInCampaign camItemsScheduleSettingsInCampaign:camItemsScheduleSettingsInCampaigns){
					
					ArrayList<EduTeacherCourseResourcesVirtual> eduTeacherCourseResources=this.getEduTeacherCourseResources();
					if(eduTeacherCourseResources!=null&&eduTeacherCourseResources.size()>0){
						ArrayList<EduTeacherCourseResourcesVirtual> __eduTeacherCourseResources=new ArrayList<EduTeacherCourseResourcesVirtual>();
						for(EduTeacherCourseResourcesVirtual eduTeacherCourseResource:eduTeacherCourseResources){
							if(eduTeacherCourseResource!=null&&eduTeacherCourseResource.getCamItemsScheduleSettingsInCampaignID()!=null
									&&eduTeacherCourseResource.getCamItemsScheduleSettingsInCampaignID().equals(camItemsScheduleSettingsInCampaign.getSysID())){
								__eduTeacherCourseResources.add(eduTeacherCourseResource);
							}
						}
						// Writes into the schedule object that all items share, replacing whatever
						// it held. The same schedule receives the same matching list again on each
						// item's pass.
						camItemsScheduleSettingsInCampaign.setEduTeacherCourseResources(__eduTeacherCourseResources);
						// Example: items 1 and 2, schedule A (sysID 10, item 1), schedule B (sysID
						// 11, item 2), resource r1 for schedule 10 and r2 for schedule 11. On item
						// 1's pass, A gets [r1] and B gets [r2], but only A matches item 1. So
						// item 1's resources become [r1] and its schedules [A], and item 2 ends
						// with [r2] and [B].
						if(camItemsScheduleSettingsInCampaign.getItemsInCampaignID()!=null
								&&camItemsScheduleSettingsInCampaign.getItemsInCampaignID().equals(camItemsInCampaign.getSysID())){
							if(camItemsScheduleSettingsInCampaign.getEduTeacherCourseResources()!=null)
								_eduTeacherCourseResources.addAll(camItemsScheduleSettingsInCampaign.getEduTeacherCourseResources());
						}
						
					}
					
					// Schedules are grouped separately from resources, so a schedule is still
					// listed under its item when the campaign has no resources.
					if(camItemsScheduleSettingsInCampaign!=null&&camItemsScheduleSettingsInCampaign.getItemsInCampaignID()!=null
							&&camItemsScheduleSettingsInCampaign.getItemsInCampaignID().equals(camItemsInCampaign.getSysID())){
						_camItemsScheduleSettingsInCampaigns.add(camItemsScheduleSettingsInCampaign);
					}
				}
				// An item whose schedules have no resources keeps a null resource list, while its
				// schedule list is set even when it is empty.
				if(_eduTeacherCourseResources.size()>0){
					camItemsInCampaignDetail.setEduTeacherCourseResources(_eduTeacherCourseResources);
				}
				camItemsInCampaignDetail.setCamItemsScheduleSettingsInCampaign(_camItemsScheduleSettingsInCampaigns);
			}
			
			ArrayList<CamItemsUseQuestionPaperSettingsInCampaign> camItemsUseQuestionPaperSettingsInCampaigns=this.getCamItemsUseQuestionPaperSettingsInCampaign();
			// Question papers are filtered the same way, and records with a null ItemsInCampaignID
			// are left out of every item.
			if(camItemsUseQuestionPaperSettingsInCampaigns!=null&&camItemsUseQuestionPaperSettingsInCampaigns.size()>0){
				ArrayList<CamItemsUseQuestionPaperSettingsInCampaign> _camItemsUseQuestionPaperSettingsInCampaigns=new ArrayList<CamItemsUseQuestionPaperSettingsInCampaign>();
				for(CamItemsUseQuestionPaperSettingsInCampaign camItemsUseQuestionPaperSettingsInCampaign:camItemsUseQuestionPaperSettingsInCampaigns){
					if(camItemsUseQuestionPaperSettingsInCampaign!=null&&camItemsUseQuestionPaperSettingsInCampaign.getItemsInCampaignID()!=null
							&&camItemsUseQuestionPaperSettingsInCampaign.getItemsInCampaignID().equals(camItemsInCampaign.getSysID())){
						_camItemsUseQuestionPaperSettingsInCampaigns.add(camItemsUseQuestionPaperSettingsInCampaign);
					}
				}
				camItemsInCampaignDetail.setCamItemsUseQuestionPaperSettingsInCampaign(_camItemsUseQuestionPaperSettingsInCampaigns);
			}
			// A detail is added for every item, even an item with no matching records.
			this._CamItemsInCampaignDetail.add(camItemsInCampaignDetail);
		}
		
		// Returns the cache itself, so a caller that changes this list changes what later calls
		// return.
		return this._CamItemsInCampaignDetail;
	}
}
