/*
 * Extends the campaign record with display text: category key item and name, role-in-campaign
 * name, and owner code and name. It also adds five Boolean role flags. The fields are public, so
 * they can be read or written directly as well as through the getters.
 */
package fenlatro.oep.entity;

public class CampaignVirtual extends Campaign {
	public String getCampaignCategoryKeyItem() {
		return CampaignCategoryKeyItem;
	}
	public void setCampaignCategoryKeyItem(String campaignCategoryKeyItem) {
		CampaignCategoryKeyItem = campaignCategoryKeyItem;
	}
	public String getCampaignCategoryName() {
		return CampaignCategoryName;
	}
	public void setCampaignCategoryName(String campaignCategoryName) {
		CampaignCategoryName = campaignCategoryName;
	}
	/**
	 * Getter names drop the Is prefix of their fields, so getAssistant reads IsAssistant. Each
	 * flag is a Boolean wrapper and may be null.
	 */
	public Boolean getAssistant() {
		return IsAssistant;
	}
	public void setAssistant(Boolean isAssistant) {
		IsAssistant = isAssistant;
	}
	public Boolean getManager() {
		return IsManager;
	}
	public void setManager(Boolean isManager) {
		IsManager = isManager;
	}
	public Boolean getOwner() {
		return IsOwner;
	}
	public void setOwner(Boolean isOwner) {
		IsOwner = isOwner;
	}
	public Boolean getTrainee() {
		return IsTrainee;
	}
	public void setTrainee(Boolean isTrainee) {
		IsTrainee = isTrainee;
	}
	public Boolean getTrainer() {
		return IsTrainer;
	}
	public void setTrainer(Boolean isTrainer) {
		IsTrainer = isTrainer;
	}
	public String getRuleInCampaignName() {
		return RuleInCampaignName;
	}
	public void setRuleInCampaignName(String ruleInCampaignName) {
		RuleInCampaignName = ruleInCampaignName;
	}
	public String getUndertakeOwnerCode() {
		return UndertakeOwnerCode;
	}
	public void setUndertakeOwnerCode(String undertakeOwnerCode) {
		UndertakeOwnerCode = undertakeOwnerCode;
	}
	public String getUndertakeOwnerName() {
		return UndertakeOwnerName;
	}
	public void setUndertakeOwnerName(String undertakeOwnerName) {
		UndertakeOwnerName = undertakeOwnerName;
	}
	/**
	 * These fields are public and start null. Writing a field directly and calling its setter
	 * change the same value.
	 */
	public String CampaignCategoryKeyItem=null;
	public String CampaignCategoryName=null;
	public Boolean IsAssistant = null;
	public Boolean IsManager = null;
	public Boolean IsOwner = null;
	public Boolean IsTrainee = null;
	public Boolean IsTrainer = null;
	public String  RuleInCampaignName = null;
	public String  UndertakeOwnerCode = null;
	public String  UndertakeOwnerName = null;
	

}
