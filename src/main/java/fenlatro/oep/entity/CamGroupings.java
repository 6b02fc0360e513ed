/*
 * Data holder for one grouping record, with boxed fields for its campaign and schedule-setting
 * IDs, online flag, name, sequence, object category, manager details, audit values and sign-in and
 * total counts, each with a getter and setter. Every field is set to null explicitly, which
 * matches Java's default, so an unset value and a stored null look the same. Nothing is computed
 * or checked, and CamGroupingsVirtual inherits all of it.
 */
package fenlatro.oep.entity;

import java.util.Date;

public class CamGroupings extends EntityBase {
    private Integer sysID = null;
    private Integer CamItemsScheduleSettingsInCampaignID = null;
    /**
     * Stored as IsOnline but read and written through getOnline and setOnline; there is no
     * isOnline accessor.
     */
    private Boolean IsOnline = null;
    private Integer CampaignID = null;
    private String GroupName = null;
    private Integer Seq = null;
    /**
     * ObjectCategory holds a numeric code, while ObjectCategoryKeyItem and ObjectCategoryName are
     * separate strings; setting one does not update the others.
     */
    private Integer ObjectCategory = null;
    private Integer Manager = null;
    private Integer CreatedBy = null;
    private Date CreatedTime = null;
    private Integer UpdatedBy = null;
    private Date UpdatedTime = null;
    /**
     * A plain Boolean with no link to setGroupName; changing the name does not set this mark.
     */
    private Boolean GroupNameChangedMark = null;
    private String ObjectCategoryKeyItem = null;
    private String ObjectCategoryName = null;
    private String ManagerCode = null;
    private String ManagerName = null;
    /**
     * SignInCount and TotalCount are stored separately, and nothing here checks one against the
     * other, so a sign-in count above the total is accepted.
     */
    private Integer SignInCount = null;
    private Integer TotalCount = null;

    public Integer getSysID() {
        return sysID;
    }

    public void setSysID(Integer sysID) {
        this.sysID = sysID;
    }

    public Integer getCamItemsScheduleSettingsInCampaignID() {
        return CamItemsScheduleSettingsInCampaignID;
    }

    public void setCamItemsScheduleSettingsInCampaignID(Integer camItemsScheduleSettingsInCampaignID) {
        CamItemsScheduleSettingsInCampaignID = camItemsScheduleSettingsInCampaignID;
    }

    /**
     * Returns a Boolean that may be null; testing it directly in a condition unboxes it and throws
     * NullPointerException when unset.
     */
    public Boolean getOnline() {
        return IsOnline;
    }

    public void setOnline(Boolean online) {
        IsOnline = online;
    }

    public Integer getCampaignID() {
        return CampaignID;
    }

    public void setCampaignID(Integer campaignID) {
        CampaignID = campaignID;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public Integer getSeq() {
        return Seq;
    }

    public void setSeq(Integer seq) {
        Seq = seq;
    }

    public Integer getObjectCategory() {
        return ObjectCategory;
    }

    public void setObjectCategory(Integer objectCategory) {
        ObjectCategory = objectCategory;
    }

    public Integer getManager() {
        return Manager;
    }

    public void setManager(Integer manager) {
        Manager = manager;
    }

    public Integer getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(Integer createdBy) {
        CreatedBy = createdBy;
    }

    public Date getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(Date createdTime) {
        CreatedTime = createdTime;
    }

    public Integer getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(Integer updatedBy) {
        UpdatedBy = updatedBy;
    }

    public Date getUpdatedTime() {
        return UpdatedTime;
    }

    public void setUpdatedTime(Date updatedTime) {
        UpdatedTime = updatedTime;
    }

    public Boolean getGroupNameChangedMark() {
        return GroupNameChangedMark;
    }

    public void setGroupNameChangedMark(Boolean groupNameChangedMark) {
        GroupNameChangedMark = groupNameChangedMark;
    }

    public String getObjectCategoryKeyItem() {
        return ObjectCategoryKeyItem;
    }

    public void setObjectCategoryKeyItem(String objectCategoryKeyItem) {
        ObjectCategoryKeyItem = objectCategoryKeyItem;
    }

    public String getObjectCategoryName() {
        return ObjectCategoryName;
    }

    public void setObjectCategoryName(String objectCategoryName) {
        ObjectCategoryName = objectCategoryName;
    }

    public String getManagerCode() {
        return ManagerCode;
    }

    public void setManagerCode(String managerCode) {
        ManagerCode = managerCode;
    }

    public String getManagerName() {
        return ManagerName;
    }

    public void setManagerName(String managerName) {
        ManagerName = managerName;
    }

    public Integer getSignInCount() {
        return SignInCount;
    }

    public void setSignInCount(Integer signInCount) {
        SignInCount = signInCount;
    }

    public Integer getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(Integer totalCount) {
        TotalCount = totalCount;
    }
}
