/*
 * Data holder for one attachment record, with boxed fields for its IDs, file name, path, size,
 * extension, audit values and category and sort codes, each with a getter and setter. It
 * implements MultiItemEntity from the chad adapter library, so a multi-type list adapter reads
 * getItemType to choose a row layout. A separate last-in-category flag is changed only through
 * setLastInCategory, and nothing is computed from the stored values.
 */
package fenlatro.oep.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Date;

public class CamAttachments extends EntityBase implements MultiItemEntity {
    /**
     * Boxed types leave every record field null until it is set, so callers that unbox them must
     * check for null first.
     */
    private Integer sysID;
    private Integer CampaignID;
    private Integer ItemsInCampaignID;
    private String FileName;
    private String AttachmentPath;
    /**
     * FileSize is an Integer, so sizes above Integer.MAX_VALUE cannot be held.
     */
    private Integer FileSize;
    private String ExtensionName;
    private Integer CreatedBy;
    private Date CreatedTime;
    private Integer UpdatedBy;
    private Date UpdatedTime;
    private String Item1;
    private String Item2;
    private String CategoryName;
    private String CategorySortCode;
    private Integer SortCode;

    //是否该类别的最后一个的标识
    private boolean isLastInCategory = false;

    /**
     * Returns whatever setItemType stored, or 0 when it was never called, since itemType is a
     * plain int.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Not derived from CategoryName or any other field; only setItemType assigns it.
     */
    private int itemType;

    public Integer getSysID() {
        return sysID;
    }

    public void setSysID(Integer sysID) {
        this.sysID = sysID;
    }

    public Integer getCampaignID() {
        return CampaignID;
    }

    public void setCampaignID(Integer campaignID) {
        CampaignID = campaignID;
    }

    public Integer getItemsInCampaignID() {
        return ItemsInCampaignID;
    }

    public void setItemsInCampaignID(Integer itemsInCampaignID) {
        ItemsInCampaignID = itemsInCampaignID;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getAttachmentPath() {
        return AttachmentPath;
    }

    public void setAttachmentPath(String attachmentPath) {
        AttachmentPath = attachmentPath;
    }

    public Integer getFileSize() {
        return FileSize;
    }

    public void setFileSize(Integer fileSize) {
        FileSize = fileSize;
    }

    public String getExtensionName() {
        return ExtensionName;
    }

    public void setExtensionName(String extensionName) {
        ExtensionName = extensionName;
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

    public String getItem1() {
        return Item1;
    }

    public void setItem1(String item1) {
        Item1 = item1;
    }

    public String getItem2() {
        return Item2;
    }

    public void setItem2(String item2) {
        Item2 = item2;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCategorySortCode() {
        return CategorySortCode;
    }

    public void setCategorySortCode(String categorySortCode) {
        CategorySortCode = categorySortCode;
    }

    public Integer getSortCode() {
        return SortCode;
    }

    public void setSortCode(Integer sortCode) {
        SortCode = sortCode;
    }

    /**
     * Reads a flag that defaults to false; nothing here derives it from the sort codes, so it
     * stays false until setLastInCategory runs.
     */
    public boolean isLastInCategory() {
        return isLastInCategory;
    }

    // Same flag as isLastInCategory(); with setLastInCategory it forms the Kotlin property lastInCategory.
    public boolean getLastInCategory() {
        return isLastInCategory;
    }

    /**
     * Writes the one flag that both isLastInCategory and getLastInCategory return.
     */
    public void setLastInCategory(boolean lastInCategory) {
        isLastInCategory = lastInCategory;
    }
}
