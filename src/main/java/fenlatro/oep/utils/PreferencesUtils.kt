/*
 * Exposes the logged-in user's IDs and type from the saved settings. Every accessor goes through
 * getUserSettingInfo and SharedPreferencesHelper. When no record is stored, each accessor gives
 * null or 0, as its own comment states.
 */
package fenlatro.oep.utils

import fenlatro.android.commonutilities.utilities.json.JSONTypeToken
import fenlatro.oep.entity.StdStudents
import fenlatro.oep.entity.StudentDetailsVirtual
import fenlatro.oep.entity.UserSettingInfo
import fenlatro.oep.entity.enums.UserType

/**
 * 登录用户信息。每次都从本地保存的用户信息读取，重新登录后即可取到新值。
 */
object PreferencesUtils {

    /**
     * The anonymous JSONTypeToken subclass carries the full generic type, so the nested
     * StudentDetailsVirtual survives parsing.
     */
    private fun getUserSettingInfo(): UserSettingInfo<StudentDetailsVirtual>? =
        SharedPreferencesHelper.GetSharedPreferences<UserSettingInfo<StudentDetailsVirtual>>(
            object : JSONTypeToken<UserSettingInfo<StudentDetailsVirtual>>() {}.type)

    /**
     * 同getUserID()。JVM中的getter改名为userIDValue，以免与getUserID()冲突。
     */
    @get:JvmName("userIDValue")
    val userID: Int?
        get() = getUserID()

    @JvmStatic
    fun getUserID(): Int? = getUserSettingInfo()?.userID

    /**
     * 同getStudentID()。JVM中的getter改名为studentIDValue，以免与getStudentID()冲突。
     */
    @get:JvmName("studentIDValue")
    val studentID: Int
        get() = getStudentID()

    /**
     * 学生SysID，没有时为0
     */
    @JvmStatic
    fun getStudentID(): Int = getStudent()?.sysID ?: 0

    fun getStudent(): StdStudents? = getUserSettingInfo()?.userInfo?.stdStudents

    /**
     * 用户类型(UserType.value())，没有时为0
     */
    @JvmStatic
    fun getUserType(): Int = getUserSettingInfo()?.userType ?: 0

    fun getUserRefSysID(): Int? = getUserSettingInfo()?.userRefSysID

    /**
     * 教师ID，非教师用户为0
     */
    @JvmStatic
    fun getTeacherID(): Int = getRefSysIDOf(UserType.Teacher) ?: 0

    /**
     * 集训考生ID，非集训考生用户为null
     */
    @JvmStatic
    val camTraineesID: Int?
        get() = getRefSysIDOf(UserType.CampaignTrainee)

    private fun getRefSysIDOf(type: UserType): Int? {
        val info = getUserSettingInfo()
        // The reference ID is returned only when the stored type matches. A student's RefSysID
        // therefore never reads as a teacher ID, and that mismatch makes getTeacherID return 0.
        return if (info != null && info.userType == type.value()) info.userRefSysID else null
    }
}
