/*
 * Describes one schedule entry for an item within a campaign: dates and times, delivery and
 * certificate flags, location, audit fields, and links to online and offline curriculum schedules.
 * CampaignDetailsVirtual groups these entries under an item by comparing ItemsInCampaignID with
 * the item's sysID. It fills EduTeacherCourseResources by matching each resource's
 * CamItemsScheduleSettingsInCampaignID against this entry's sysID. Every value is a plain field
 * with no checks, so any of them may be null.
 */
package fenlatro.oep.entity;

import java.util.ArrayList;
import java.util.Date;

public class CamItemsScheduleSettingsInCampaign extends EntityBase {

	public Integer getSysID() {
		return this.sysID;
	}

	public void setSysID(Integer _sysID) {
		this.sysID = _sysID;
	}

	/**
	 * Course resources point at this key. A null sysID matches no resource, because the builder
	 * calls equals on the resource's non-null ID, and equals(null) is false.
	 */
	private Integer sysID;

	public Integer getCampaignID() {
		return this.CampaignID;
	}

	public void setCampaignID(Integer _CampaignID) {
		this.CampaignID = _CampaignID;
	}

	private Integer CampaignID;

	public Integer getItemsInCampaignID() {
		return this.ItemsInCampaignID;
	}

	public void setItemsInCampaignID(Integer _ItemsInCampaignID) {
		this.ItemsInCampaignID = _ItemsInCampaignID;
	}

	/**
	 * Links the entry to its owning item. The builder never places an entry whose value here is
	 * null under any item.
	 */
	private Integer ItemsInCampaignID;

	public Date getTraningDate() {
		return this.TraningDate;
	}

	public void setTraningDate(Date _TraningDate) {
		this.TraningDate = _TraningDate;
	}

	/**
	 * The date, start time and end time are three separate Date values. Nothing here ties them
	 * together or checks that the end comes after the start.
	 */
	private Date TraningDate;

	public Date getStartTime() {
		return this.StartTime;
	}

	public void setStartTime(Date _StartTime) {
		this.StartTime = _StartTime;
	}

	private Date StartTime;

	public Date getEndTime() {
		return this.EndTime;
	}

	public void setEndTime(Date _EndTime) {
		this.EndTime = _EndTime;
	}

	private Date EndTime;

	/**
	 * This returns the Boolean wrapper, so the result can be null, and unboxing a null in an if
	 * test throws NullPointerException.
	 */
	public Boolean isUseWebLiveWay() {
		return this.UseWebLiveWay;
	}

	public void setUseWebLiveWay(Boolean _UseWebLiveWay) {
		this.UseWebLiveWay = _UseWebLiveWay;
	}

	private Boolean UseWebLiveWay;

	public Boolean isUseOfflineWay() {
		return this.UseOfflineWay;
	}

	public void setUseOfflineWay(Boolean _UseOfflineWay) {
		this.UseOfflineWay = _UseOfflineWay;
	}

	private Boolean UseOfflineWay;

	public Boolean isUseLiveCertificate() {
		return this.UseLiveCertificate;
	}

	public void setUseLiveCertificate(Boolean _UseLiveCertificate) {
		this.UseLiveCertificate = _UseLiveCertificate;
	}

	private Boolean UseLiveCertificate;

	public Boolean isUseReviewCertificate() {
		return this.UseReviewCertificate;
	}

	public void setUseReviewCertificate(Boolean _UseReviewCertificate) {
		this.UseReviewCertificate = _UseReviewCertificate;
	}

	private Boolean UseReviewCertificate;

	public Integer getCreatedBy() {
		return this.CreatedBy;
	}

	public void setCreatedBy(Integer _CreatedBy) {
		this.CreatedBy = _CreatedBy;
	}

	private Integer CreatedBy;

	public Date getCreatedTime() {
		return this.CreatedTime;
	}

	public void setCreatedTime(Date _CreatedTime) {
		this.CreatedTime = _CreatedTime;
	}

	private Date CreatedTime;

	public Integer getUpdatedBy() {
		return this.UpdatedBy;
	}

	public void setUpdatedBy(Integer _UpdatedBy) {
		this.UpdatedBy = _UpdatedBy;
	}

	private Integer UpdatedBy;

	public Date getUpdatedTime() {
		return this.UpdatedTime;
	}

	public void setUpdatedTime(Date _UpdatedTime) {
		this.UpdatedTime = _UpdatedTime;
	}

	private Date UpdatedTime;

	/**
	 * CampaignDetailsVirtual replaces this with a fresh list of matching resources each time it
	 * rebuilds details for a campaign that has resources. A value set here by other code does not
	 * survive that rebuild.
	 */
	private ArrayList<EduTeacherCourseResourcesVirtual> EduTeacherCourseResources = null;

	public ArrayList<EduTeacherCourseResourcesVirtual> getEduTeacherCourseResources() {
		return EduTeacherCourseResources;
	}

	public void setEduTeacherCourseResources(
			ArrayList<EduTeacherCourseResourcesVirtual> eduTeacherCourseResources) {
		EduTeacherCourseResources = eduTeacherCourseResources;
	}

	public Boolean getOffline() {
		return IsOffline;
	}

	public void setOffline(Boolean isOffline) {
		IsOffline = isOffline;
	}

	public Boolean getOnline() {
		return IsOnline;
	}

	public void setOnline(Boolean isOnline) {
		IsOnline = isOnline;
	}

	/**
	 * These two flags are stored apart from UseWebLiveWay and UseOfflineWay, and nothing in this
	 * class keeps the pairs in step.
	 */
	private Boolean IsOffline;
	private Boolean IsOnline;
	/**
	 * Each curriculum schedule ID is independent of the matching IsOnline or IsOffline flag, so
	 * either can be set without the other.
	 */
	private Integer OnlineCurriculumScheduleID;
	private Integer OfflineCurriculumScheduleID;

	public Integer getOnlineCurriculumScheduleID() {
		return OnlineCurriculumScheduleID;
	}

	public void setOnlineCurriculumScheduleID(Integer onlineCurriculumScheduleID) {
		OnlineCurriculumScheduleID = onlineCurriculumScheduleID;
	}

	public Integer getOfflineCurriculumScheduleID() {
		return OfflineCurriculumScheduleID;
	}

	public void setOfflineCurriculumScheduleID(
			Integer offlineCurriculumScheduleID) {
		OfflineCurriculumScheduleID = offlineCurriculumScheduleID;
	}
	
	private String LocationName;
	public String getLocationName() {
		return LocationName;
	}

	public void setLocationName(String locationName) {
		LocationName = locationName;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	private String Address;

}
