/*
 * Carries one scheduled lesson as a flat record: its times, teacher and place, online and
 * open-mall flags, and, for a campaign schedule, the campaign and item fields. Every member is a
 * nullable wrapper or reference with a plain getter and setter, so nothing here checks or derives
 * a value. The CurriculumScheduleTypeKeyItem string tells a campaign schedule apart from a plain
 * lesson, and DateAndSchedule groups these records per day.
 */
package fenlatro.oep.entity;

import java.util.Date;

/**
 * One lesson of a curriculum schedule, or a campaign schedule built from a campaign item
 * (CurriculumScheduleTypeKeyItem "Campaign"). Every field starts null.
 */
public class EduCurriculumScheduleVirtual extends EntityBase {

    private Integer SysID = null;

    public Integer getSysID() {
        return SysID;
    }

    public void setSysID(Integer sysID) {
        SysID = sysID;
    }

    /**
     * Test it with
     * CurriculumScheduleTypeKeyItem.Campaign.value().equals(getCurriculumScheduleTypeKeyItem()),
     * so that a null key gives false instead of throwing.
     */
    private String CurriculumScheduleTypeKeyItem = null;

    public String getCurriculumScheduleTypeKeyItem() {
        return CurriculumScheduleTypeKeyItem;
    }

    public void setCurriculumScheduleTypeKeyItem(String curriculumScheduleTypeKeyItem) {
        CurriculumScheduleTypeKeyItem = curriculumScheduleTypeKeyItem;
    }

    /**
     * The getters return the stored Date objects, not copies, so changing a returned SchoolDate,
     * ClassStart or ClassEnd also changes this lesson.
     */
    private Date SchoolDate = null;

    public Date getSchoolDate() {
        return SchoolDate;
    }

    public void setSchoolDate(Date schoolDate) {
        SchoolDate = schoolDate;
    }

    private Date ClassStart = null;

    public Date getClassStart() {
        return ClassStart;
    }

    public void setClassStart(Date classStart) {
        ClassStart = classStart;
    }

    private Date ClassEnd = null;

    public Date getClassEnd() {
        return ClassEnd;
    }

    public void setClassEnd(Date classEnd) {
        ClassEnd = classEnd;
    }

    private String CourseName = null;

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    /**
     * TeacherID, TeacherCode and TeacherName are set one by one, and no code here keeps them in
     * step, so a caller that fills one should fill all three.
     */
    private Integer TeacherID = null;

    public Integer getTeacherID() {
        return TeacherID;
    }

    public void setTeacherID(Integer teacherID) {
        TeacherID = teacherID;
    }

    private String TeacherCode = null;

    public String getTeacherCode() {
        return TeacherCode;
    }

    public void setTeacherCode(String teacherCode) {
        TeacherCode = teacherCode;
    }

    private String TeacherName = null;

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    /**
     * IsOnline and IsOffline are two separate flags, not one value and its negation: both, either
     * or neither may be true, and each may be null. Because unboxing a null Boolean throws
     * NullPointerException, use Boolean.TRUE.equals(...) rather than a plain if.
     */
    private Boolean IsOnline = null;

    public Boolean getIsOnline() {
        return IsOnline;
    }

    public void setIsOnline(Boolean isOnline) {
        IsOnline = isOnline;
    }

    private Boolean IsOffline = null;

    public Boolean getIsOffline() {
        return IsOffline;
    }

    public void setIsOffline(Boolean isOffline) {
        IsOffline = isOffline;
    }

    private String LocationName = null;

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    private String Address = null;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Live room of an open-mall course.
     */
    private Integer OMOnlineClassID = null;

    public Integer getOMOnlineClassID() {
        return OMOnlineClassID;
    }

    public void setOMOnlineClassID(Integer oMOnlineClassID) {
        OMOnlineClassID = oMOnlineClassID;
    }

    /**
     * IsOpenMall may be null, like the other flags. OMOnlineClassID is set on its own and is not
     * cleared when IsOpenMall is false.
     */
    private Boolean IsOpenMall = null;

    public Boolean getIsOpenMall() {
        return IsOpenMall;
    }

    public void setIsOpenMall(Boolean isOpenMall) {
        IsOpenMall = isOpenMall;
    }

    /**
     * EduTeacherCourseResourcesVirtual carries the same field, which ties a resource file to a
     * campaign schedule. Both values are Integer objects, so compare them with equals: == only
     * holds for the small values that the Integer cache shares, so 100 == 100 holds while 1000 ==
     * 1000 may not.
     */
    private Integer CamItemsScheduleSettingsInCampaignID = null;

    public Integer getCamItemsScheduleSettingsInCampaignID() {
        return CamItemsScheduleSettingsInCampaignID;
    }

    public void setCamItemsScheduleSettingsInCampaignID(Integer camItemsScheduleSettingsInCampaignID) {
        CamItemsScheduleSettingsInCampaignID = camItemsScheduleSettingsInCampaignID;
    }

    private String CampaignCode = null;

    public String getCampaignCode() {
        return CampaignCode;
    }

    public void setCampaignCode(String campaignCode) {
        CampaignCode = campaignCode;
    }

    /**
     * The campaign category appears in three forms side by side (a number, a key-item string and a
     * display name), and each is set separately.
     */
    private Integer CampaignCategory = null;

    public Integer getCampaignCategory() {
        return CampaignCategory;
    }

    public void setCampaignCategory(Integer campaignCategory) {
        CampaignCategory = campaignCategory;
    }

    private String CampaignCategoryKeyItem = null;

    public String getCampaignCategoryKeyItem() {
        return CampaignCategoryKeyItem;
    }

    public void setCampaignCategoryKeyItem(String campaignCategoryKeyItem) {
        CampaignCategoryKeyItem = campaignCategoryKeyItem;
    }

    private String CampaignCategoryName = null;

    public String getCampaignCategoryName() {
        return CampaignCategoryName;
    }

    public void setCampaignCategoryName(String campaignCategoryName) {
        CampaignCategoryName = campaignCategoryName;
    }

    private String HostName = null;

    public String getHostName() {
        return HostName;
    }

    public void setHostName(String hostName) {
        HostName = hostName;
    }

    private String CampaignContact = null;

    public String getCampaignContact() {
        return CampaignContact;
    }

    public void setCampaignContact(String campaignContact) {
        CampaignContact = campaignContact;
    }

    private Integer UndertakeOwner = null;

    public Integer getUndertakeOwner() {
        return UndertakeOwner;
    }

    public void setUndertakeOwner(Integer undertakeOwner) {
        UndertakeOwner = undertakeOwner;
    }

    private String CampaignName = null;

    public String getCampaignName() {
        return CampaignName;
    }

    public void setCampaignName(String campaignName) {
        CampaignName = campaignName;
    }

    private String CampaignReception = null;

    public String getCampaignReception() {
        return CampaignReception;
    }

    public void setCampaignReception(String campaignReception) {
        CampaignReception = campaignReception;
    }

    private String ItemName = null;

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    /**
     * The two assistants are separate Integer fields, each null when not supplied, so code that
     * lists them must check both.
     */
    private Integer TrainingAssistant1 = null;

    public Integer getTrainingAssistant1() {
        return TrainingAssistant1;
    }

    public void setTrainingAssistant1(Integer trainingAssistant1) {
        TrainingAssistant1 = trainingAssistant1;
    }

    private Integer TrainingAssistant2 = null;

    public Integer getTrainingAssistant2() {
        return TrainingAssistant2;
    }

    public void setTrainingAssistant2(Integer trainingAssistant2) {
        TrainingAssistant2 = trainingAssistant2;
    }

    /**
     * 1 when the user is a trainee of the campaign item, else 0.
     */
    private Integer IsTrainee = null;

    /**
     * Returns an Integer, not a Boolean: test it with Integer.valueOf(1).equals(getIsTrainee()) so
     * that null counts as not a trainee instead of throwing.
     */
    public Integer getIsTrainee() {
        return IsTrainee;
    }

    public void setIsTrainee(Integer isTrainee) {
        IsTrainee = isTrainee;
    }
}
