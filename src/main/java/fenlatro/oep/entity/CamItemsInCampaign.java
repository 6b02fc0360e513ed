/*
 * Data holder for one item within a campaign, with boxed fields for trainer and assistant IDs,
 * live and review settings, scale and boundary values, audit values, role flags, trainer names and
 * four scores, each reached through getters and setters. Nothing is computed; the scores are
 * stored as given, not derived from the scales or boundary values. Each of the four role flags can
 * be written through two setters that share one field. setTrainer is overloaded between the
 * trainer ID and the trainer flag, so the argument type decides which field changes.
 */
package fenlatro.oep.entity;

import java.util.Date;

public class CamItemsInCampaign extends EntityBase {
    private Integer sysID;
    private Integer CampaignID;
    private String ItemName;
    /**
     * Trainer is an ID, separate from the IsTrainer flag and from TrainerTeacherID;
     * setTrainer(Integer) writes this field.
     */
    private Integer Trainer;
    private Integer TrainingAssistant1;
    private Integer TrainingAssistant2;
    private Integer LivePlatform;
    private Integer LessonLocation;
    private Integer LiveCertificateType;
    private Integer LiveVerificationType;
    private Integer LiveVerificationInterval;
    private Integer ReviewCertificateType;
    private Integer ReviewVerificationType;
    private Integer ReviewVerificationInterval;
    /**
     * CheckInScale, ViewDurationScale and ExamResultScale are stored as given; nothing here checks
     * their range or how they relate to each other.
     */
    private Integer CheckInScale;
    private Integer ViewDurationScale;
    private Integer ExamResultScale;
    /**
     * The boundary values are plain integers, and no score is compared against them in this class.
     */
    private Integer ViewDurationBoundaryValue;
    private Integer ExamResultBoundaryValue;
    private Integer CreatedBy;
    private Date CreatedTime;
    private Integer UpdatedBy;
    private Date UpdatedTime;
    /**
     * BroadcastAddress is a free string whose format is not checked.
     */
    private String BroadcastAddress;
    private Integer SortCode;
    /**
     * The isIs getters return these Boolean fields unboxed-free, so they give null when unset, and
     * testing that directly in a condition throws NullPointerException.
     */
    private Boolean IsTrainee;
    private Boolean IsTrainer;
    private Boolean IsManager;
    private Boolean IsAssistant;
    private String TrainerCode;
    private String TrainerName;
    /**
     * Number lets each score hold an Integer, Double or any other subclass; callers read them
     * through intValue or doubleValue and must allow for null.
     */
    private Number SignInScore;
    private Number WatchVideoScore;
    private Number ExamScore;
    private Number OverallScore;
    /**
     * RuleNames is held as one string, with no splitting done here.
     */
    private String RuleNames;
    /**
     * TrainerTeacherID is distinct from Trainer; setting one leaves the other unchanged.
     */
    private Integer TrainerTeacherID;

    /**
     * Returns the same field as getTrainee; setIsTrainee and setTrainee both write it.
     */
    public Boolean isIsTrainee() {
        return IsTrainee;
    }

    public void setIsTrainee(Boolean isTrainee) {
        IsTrainee = isTrainee;
    }

    /**
     * This is the only getter for IsTrainer, because getTrainer already returns the Integer
     * trainer ID and Java cannot have two no-argument getTrainer methods.
     */
    public Boolean isIsTrainer() {
        return IsTrainer;
    }

    public void setIsTrainer(Boolean isTrainer) {
        IsTrainer = isTrainer;
    }

    /**
     * Shares IsManager with getManager and setManager.
     */
    public Boolean isIsManager() {
        return IsManager;
    }

    public void setIsManager(Boolean isManager) {
        IsManager = isManager;
    }

    /**
     * Shares IsAssistant with getAssistant and setAssistant; the TrainingAssistant1 and
     * TrainingAssistant2 IDs are separate fields.
     */
    public Boolean isIsAssistant() {
        return IsAssistant;
    }

    public void setIsAssistant(Boolean isAssistant) {
        IsAssistant = isAssistant;
    }

    public String getRuleNames() {
        return RuleNames;
    }

    public void setRuleNames(String ruleNames) {
        RuleNames = ruleNames;
    }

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

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public Integer getTrainer() {
        return Trainer;
    }

    /**
     * This Integer overload sets the trainer ID, while the Boolean overload further down sets
     * IsTrainer; a bare null argument matches both and fails to compile, so callers must cast it.
     */
    public void setTrainer(Integer trainer) {
        Trainer = trainer;
    }

    public Integer getTrainingAssistant1() {
        return TrainingAssistant1;
    }

    public void setTrainingAssistant1(Integer trainingAssistant1) {
        TrainingAssistant1 = trainingAssistant1;
    }

    public Integer getTrainingAssistant2() {
        return TrainingAssistant2;
    }

    public void setTrainingAssistant2(Integer trainingAssistant2) {
        TrainingAssistant2 = trainingAssistant2;
    }

    public Integer getLivePlatform() {
        return LivePlatform;
    }

    public void setLivePlatform(Integer livePlatform) {
        LivePlatform = livePlatform;
    }

    public Integer getLessonLocation() {
        return LessonLocation;
    }

    public void setLessonLocation(Integer lessonLocation) {
        LessonLocation = lessonLocation;
    }

    public Integer getLiveCertificateType() {
        return LiveCertificateType;
    }

    public void setLiveCertificateType(Integer liveCertificateType) {
        LiveCertificateType = liveCertificateType;
    }

    public Integer getLiveVerificationType() {
        return LiveVerificationType;
    }

    public void setLiveVerificationType(Integer liveVerificationType) {
        LiveVerificationType = liveVerificationType;
    }

    public Integer getLiveVerificationInterval() {
        return LiveVerificationInterval;
    }

    public void setLiveVerificationInterval(Integer liveVerificationInterval) {
        LiveVerificationInterval = liveVerificationInterval;
    }

    public Integer getReviewCertificateType() {
        return ReviewCertificateType;
    }

    public void setReviewCertificateType(Integer reviewCertificateType) {
        ReviewCertificateType = reviewCertificateType;
    }

    public Integer getReviewVerificationType() {
        return ReviewVerificationType;
    }

    public void setReviewVerificationType(Integer reviewVerificationType) {
        ReviewVerificationType = reviewVerificationType;
    }

    public Integer getReviewVerificationInterval() {
        return ReviewVerificationInterval;
    }

    public void setReviewVerificationInterval(Integer reviewVerificationInterval) {
        ReviewVerificationInterval = reviewVerificationInterval;
    }

    public Integer getCheckInScale() {
        return CheckInScale;
    }

    public void setCheckInScale(Integer checkInScale) {
        CheckInScale = checkInScale;
    }

    public Integer getViewDurationScale() {
        return ViewDurationScale;
    }

    public void setViewDurationScale(Integer viewDurationScale) {
        ViewDurationScale = viewDurationScale;
    }

    public Integer getExamResultScale() {
        return ExamResultScale;
    }

    public void setExamResultScale(Integer examResultScale) {
        ExamResultScale = examResultScale;
    }

    public Integer getViewDurationBoundaryValue() {
        return ViewDurationBoundaryValue;
    }

    public void setViewDurationBoundaryValue(Integer viewDurationBoundaryValue) {
        ViewDurationBoundaryValue = viewDurationBoundaryValue;
    }

    public Integer getExamResultBoundaryValue() {
        return ExamResultBoundaryValue;
    }

    public void setExamResultBoundaryValue(Integer examResultBoundaryValue) {
        ExamResultBoundaryValue = examResultBoundaryValue;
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

    public String getBroadcastAddress() {
        return BroadcastAddress;
    }

    public void setBroadcastAddress(String broadcastAddress) {
        BroadcastAddress = broadcastAddress;
    }

    public Integer getSortCode() {
        return SortCode;
    }

    public void setSortCode(Integer sortCode) {
        SortCode = sortCode;
    }

    public Boolean getTrainee() {
        return IsTrainee;
    }

    public void setTrainee(Boolean trainee) {
        IsTrainee = trainee;
    }

    /**
     * Same name as setTrainer(Integer) but writes the IsTrainer flag, the same field that
     * setIsTrainer writes.
     */
    public void setTrainer(Boolean trainer) {
        IsTrainer = trainer;
    }

    public Boolean getManager() {
        return IsManager;
    }

    public void setManager(Boolean manager) {
        IsManager = manager;
    }

    public Boolean getAssistant() {
        return IsAssistant;
    }

    public void setAssistant(Boolean assistant) {
        IsAssistant = assistant;
    }

    public String getTrainerCode() {
        return TrainerCode;
    }

    public void setTrainerCode(String trainerCode) {
        TrainerCode = trainerCode;
    }

    public String getTrainerName() {
        return TrainerName;
    }

    public void setTrainerName(String trainerName) {
        TrainerName = trainerName;
    }

    public Number getSignInScore() {
        return SignInScore;
    }

    public void setSignInScore(Number signInScore) {
        SignInScore = signInScore;
    }

    public Number getWatchVideoScore() {
        return WatchVideoScore;
    }

    public void setWatchVideoScore(Number watchVideoScore) {
        WatchVideoScore = watchVideoScore;
    }

    public Number getExamScore() {
        return ExamScore;
    }

    public void setExamScore(Number examScore) {
        ExamScore = examScore;
    }

    /**
     * OverallScore is stored directly, not computed from the sign-in, video and exam scores.
     */
    public Number getOverallScore() {
        return OverallScore;
    }

    public void setOverallScore(Number overallScore) {
        OverallScore = overallScore;
    }

    public Integer getTrainerTeacherID() {
        return TrainerTeacherID;
    }

    public void setTrainerTeacherID(Integer trainerTeacherID) {
        TrainerTeacherID = trainerTeacherID;
    }
}
