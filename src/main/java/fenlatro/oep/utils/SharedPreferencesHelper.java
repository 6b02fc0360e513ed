/*
 * Loads the stored user-settings JSON from the app's private preferences and parses it with Gson
 * into the caller's type. Dates are read in yyyy-MM-dd HH:mm:ss form.
 */
package fenlatro.oep.utils;

import android.content.Context;

import com.google.gson.GsonBuilder;

import org.xutils.x;

import java.lang.reflect.Type;

/**
 * 读取本地保存的登录用户信息
 */
public class SharedPreferencesHelper {

    private static final String FILE_NAME = "UserSettings";
    private static final String KEY_USER_SETTING_INFO = "UserSettingInfo";

    /**
     * 按type反序列化保存的用户信息JSON，没有时返回null
     */
    public static <T> T GetSharedPreferences(Type type) {
        String json = x.app().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .getString(KEY_USER_SETTING_INFO, null);
        // Empty text counts as absent.
        if (json == null || json.isEmpty()) {
            return null;
        }
        return new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(json, type);
    }
}
