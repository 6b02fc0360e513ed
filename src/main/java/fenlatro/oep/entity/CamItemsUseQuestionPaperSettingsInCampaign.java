/*
 * Records which question paper settings an item within a campaign uses, together with an exam
 * name, a score and audit fields. CampaignDetailsVirtual attaches each record to the item whose
 * sysID equals its ItemsInCampaignID. Records with a null ItemsInCampaignID are left out.
 */
package fenlatro.oep.entity;

import java.util.Date;

public class CamItemsUseQuestionPaperSettingsInCampaign extends EntityBase {

	public String getExamName() {
		return ExamName;
	}

	public void setExamName(String examName) {
		ExamName = examName;
	}

	private String ExamName;

	public Number getScore() {
		return Score;
	}

	public void setScore(Number score) {
		Score = score;
	}

	/**
	 * Because this is declared as Number, it may hold an Integer, a Double, a BigDecimal or
	 * another subclass. Callers should read it through doubleValue() or a similar method rather
	 * than cast it to one type.
	 */
	private Number Score;

	public Integer getSysID() {
		return this.sysID;
	}

	public void setSysID(Integer _sysID) {
		this.sysID = _sysID;
	}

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

	private Integer ItemsInCampaignID;

	public Integer getExQuestionPaperSettingsID() {
		return this.ExQuestionPaperSettingsID;
	}

	public void setExQuestionPaperSettingsID(Integer _ExQuestionPaperSettingsID) {
		this.ExQuestionPaperSettingsID = _ExQuestionPaperSettingsID;
	}

	/**
	 * Only the ID of the settings is kept here, and the settings themselves are not loaded into
	 * this object.
	 */
	private Integer ExQuestionPaperSettingsID;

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
}
