/*
 * Names the campaign-group object category whose stored key item is "All"; value() gives that
 * string for comparing with the record's field.
 */
package fenlatro.oep.entity.enums;

/**
 * Key item of the object category of a campaign group (CamGroupings.ObjectCategoryKeyItem).
 */
public enum CampaignObjectCategoryKeyItem {
    All("All");

    private final String value;

    CampaignObjectCategoryKeyItem(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
