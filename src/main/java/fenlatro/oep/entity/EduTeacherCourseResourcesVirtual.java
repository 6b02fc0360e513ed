/*
 * Describes one resource file by its name, extension and path. It is tied to a campaign schedule
 * through CamItemsScheduleSettingsInCampaignID, the same field that EduCurriculumScheduleVirtual
 * carries.
 */
package fenlatro.oep.entity;

/**
 * A course resource file of a teacher, attached to a campaign schedule.
 */
public class EduTeacherCourseResourcesVirtual extends EntityBase {

    private Integer CamItemsScheduleSettingsInCampaignID = null;

    public Integer getCamItemsScheduleSettingsInCampaignID() {
        return CamItemsScheduleSettingsInCampaignID;
    }

    public void setCamItemsScheduleSettingsInCampaignID(Integer camItemsScheduleSettingsInCampaignID) {
        CamItemsScheduleSettingsInCampaignID = camItemsScheduleSettingsInCampaignID;
    }

    private String FileName = null;

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    /**
     * The extension is stored apart from FileName, so code that needs a file type reads this
     * field, and nothing here checks whether FileName already ends with it.
     */
    private String FileExtensionName = null;

    public String getFileExtensionName() {
        return FileExtensionName;
    }

    public void setFileExtensionName(String fileExtensionName) {
        FileExtensionName = fileExtensionName;
    }

    private String FilePath = null;

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }
}
