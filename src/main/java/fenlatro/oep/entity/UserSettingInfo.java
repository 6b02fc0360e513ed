/*
 * Holds who is signed in: the user id, the type number with its reference id, and a typed detail
 * object T, e.g. StudentDetailsVirtual for a student.
 */
package fenlatro.oep.entity;

/**
 * The signed-in user, stored as JSON in SharedPreferences "UserSettings" under "UserSettingInfo".
 * UserType holds an enums.UserType value; UserRefSysID is the student, teacher or campaign-trainee
 * id that goes with it. UserInfo carries the type's details.
 */
public class UserSettingInfo<T> {

    private Integer UserID = null;

    public Integer getUserID() {
        return UserID;
    }

    public void setUserID(Integer userID) {
        UserID = userID;
    }

    /**
     * Read this with UserType.valueOf(getUserType()) only after a null check, because unboxing a
     * null Integer throws, and an unknown number gives null.
     */
    private Integer UserType = null;

    public Integer getUserType() {
        return UserType;
    }

    public void setUserType(Integer userType) {
        UserType = userType;
    }

    private Integer UserRefSysID = null;

    public Integer getUserRefSysID() {
        return UserRefSysID;
    }

    public void setUserRefSysID(Integer userRefSysID) {
        UserRefSysID = userRefSysID;
    }

    private T UserInfo = null;

    public T getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(T userInfo) {
        UserInfo = userInfo;
    }
}
