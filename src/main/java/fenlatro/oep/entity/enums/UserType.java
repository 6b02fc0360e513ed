/*
 * Maps user kinds to the stored numbers 1, 2 and 3, and back again.
 */
package fenlatro.oep.entity.enums;

/**
 * Kind of the signed-in user; value() is the number stored as UserSettingInfo.UserType.
 */
public enum UserType {
    Student(1),
    Teacher(2),
    CampaignTrainee(3);

    private final int value;

    UserType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * The type stored as the given number, or null when no type has it (e.g. 0, no user).
     */
    public static UserType valueOf(int value) {
        // Scans values() in order: 2 returns Teacher, while 0 or 4 match nothing and return null,
        // so check the result before switching on it.
        for (UserType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
