/*
 * Holds a student's id and make-up flag, each null until set.
 */
package fenlatro.oep.entity;

/**
 * Student record. IsRepairsRequest is true for a student who must take 补修 (make-up) courses; the
 * learning page then also shows their credits.
 */
public class StdStudents extends EntityBase {

    private Integer SysID = null;

    public Integer getSysID() {
        return SysID;
    }

    public void setSysID(Integer sysID) {
        SysID = sysID;
    }

    /**
     * This Boolean may be null, so use Boolean.TRUE.equals(getIsRepairsRequest()); a missing flag
     * then counts as false instead of throwing on unboxing.
     */
    private Boolean IsRepairsRequest = null;

    public Boolean getIsRepairsRequest() {
        return IsRepairsRequest;
    }

    public void setIsRepairsRequest(Boolean isRepairsRequest) {
        IsRepairsRequest = isRepairsRequest;
    }
}
