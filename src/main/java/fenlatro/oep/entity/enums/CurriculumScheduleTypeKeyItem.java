/*
 * Holds the one schedule type key used here, "Campaign"; Campaign.value().equals(field) is the
 * null-safe way to test a schedule.
 */
package fenlatro.oep.entity.enums;

/**
 * Key item of a curriculum schedule's type (EduCurriculumScheduleVirtual.CurriculumScheduleTypeKeyItem).
 */
public enum CurriculumScheduleTypeKeyItem {
    Campaign("Campaign");

    private final String value;

    CurriculumScheduleTypeKeyItem(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
