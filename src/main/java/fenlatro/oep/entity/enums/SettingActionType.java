/*
 * Gives the Integer action code, 1 for SignIn, that goes into the SettingActionType field of a
 * Setting*Info.
 */
package fenlatro.oep.entity.enums;

/**
 * Action a Setting*Info asks the server to apply to a sign-in record.
 */
public enum SettingActionType {
    SignIn(1);

    private final Integer value;

    SettingActionType(Integer value) {
        this.value = value;
    }

    public Integer value() {
        return value;
    }
}
