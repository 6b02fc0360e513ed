/*
 * Base data for one campaign: code, name, category, contact and reception text, host, planned
 * start and end dates, owner, active and deleted flags, and audit fields. CampaignVirtual extends
 * it with display names and role flags, and CampaignDetailsVirtual links one CampaignVirtual to
 * each of its item details. Fields start null and are stored exactly as given.
 */
package fenlatro.oep.entity;

import java.util.Date;

public class Campaign extends EntityBase {

	public Integer getSysID() {
		return this.sysID;
	}

	public void setSysID(Integer _SysID) {
		this.sysID = _SysID;
	}

	private Integer sysID = null;

	public Boolean getActive() {
		return this.Active;
	}

	public void setActive(Boolean _Active) {
		this.Active = _Active;
	}

	/**
	 * Active and Deleted are separate Boolean wrappers, each of which can be true, false or null.
	 * Nothing here relates the two.
	 */
	private Boolean Active = null;

	public Integer getCampaignCategory() {
		return this.CampaignCategory;
	}

	public void setCampaignCategory(Integer _CampaignCategory) {
		this.CampaignCategory = _CampaignCategory;
	}

	/**
	 * The category is stored as an integer code. CampaignVirtual adds CampaignCategoryName and
	 * CampaignCategoryKeyItem strings beside it, and no code here keeps them in step.
	 */
	private Integer CampaignCategory = null;

	public String getCampaignCode() {
		return this.CampaignCode;
	}

	public void setCampaignCode(String _CampaignCode) {
		this.CampaignCode = _CampaignCode;
	}

	private String CampaignCode = null;

	public String getCampaignContact() {
		return this.CampaignContact;
	}

	public void setCampaignContact(String _CampaignContact) {
		this.CampaignContact = _CampaignContact;
	}

	private String CampaignContact = null;

	public String getCampaignName() {
		return this.CampaignName;
	}

	public void setCampaignName(String _CampaignName) {
		this.CampaignName = _CampaignName;
	}

	private String CampaignName = null;

	public String getCampaignReception() {
		return this.CampaignReception;
	}

	public void setCampaignReception(String _CampaignReception) {
		this.CampaignReception = _CampaignReception;
	}

	private String CampaignReception = null;

	public Integer getCreatedBy() {
		return this.CreatedBy;
	}

	public void setCreatedBy(Integer _CreatedBy) {
		this.CreatedBy = _CreatedBy;
	}

	private Integer CreatedBy = null;

	public Date getCreatedTime() {
		return this.CreatedTime;
	}

	public void setCreatedTime(Date _CreatedTime) {
		this.CreatedTime = _CreatedTime;
	}

	private Date CreatedTime = null;

	public Boolean getDeleted() {
		return this.Deleted;
	}

	public void setDeleted(Boolean _Deleted) {
		this.Deleted = _Deleted;
	}

	private Boolean Deleted = null;

	public String getDescription() {
		return this.Description;
	}

	public void setDescription(String _Description) {
		this.Description = _Description;
	}

	private String Description = null;

	public String getHostName() {
		return this.HostName;
	}

	public void setHostName(String _HostName) {
		this.HostName = _HostName;
	}

	private String HostName = null;

	public Date getPlanEndDate() {
		return this.PlanEndDate;
	}

	public void setPlanEndDate(Date _PlanEndDate) {
		this.PlanEndDate = _PlanEndDate;
	}

	private Date PlanEndDate = null;

	public Date getPlanStartDate() {
		return this.PlanStartDate;
	}

	public void setPlanStartDate(Date _PlanStartDate) {
		this.PlanStartDate = _PlanStartDate;
	}

	/**
	 * PlanStartDate and PlanEndDate are independent, and no check here keeps the start on or
	 * before the end.
	 */
	private Date PlanStartDate = null;

	public Integer getUndertakeOwner() {
		return this.UndertakeOwner;
	}

	public void setUndertakeOwner(Integer _UndertakeOwner) {
		this.UndertakeOwner = _UndertakeOwner;
	}

	/**
	 * The owner is stored as an integer. CampaignVirtual adds UndertakeOwnerCode and
	 * UndertakeOwnerName as text beside it.
	 */
	private Integer UndertakeOwner = null;

	public String getUpdatedBy() {
		return this.UpdatedBy;
	}

	public void setUpdatedBy(String _UpdatedBy) {
		this.UpdatedBy = _UpdatedBy;
	}

	/**
	 * Unlike CreatedBy (Integer) and CreatedTime (Date), UpdatedBy and UpdatedTime are Strings.
	 * Callers must convert them when comparing or copying between the created and updated fields.
	 */
	private String UpdatedBy = null;

	public String getUpdatedTime() {
		return this.UpdatedTime;
	}

	public void setUpdatedTime(String _UpdatedTime) {
		this.UpdatedTime = _UpdatedTime;
	}

	private String UpdatedTime = null;
}
