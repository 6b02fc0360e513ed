/*
 * Holds the one HTTP path every DAL uses. Post builds the url from the configured server, the
 * controller and the method, sends the filter as JSON, and parses the reply with a shared Gson.
 * PostPage adds paging keys and then calls Post. Subclasses fix their controller name in the
 * constructor.
 */
package fenlatro.oep.dal;

import android.content.Context;
import android.util.Log;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.xutils.x;

import fenlatro.oep.R;

/**
 * DALBase
 * 数据访问基类
 * A call is a POST of the filter, as JSON, to "<server url><Controller>/<Method>"; the JSON reply
 * is read into the declared type. Dates go both ways as "yyyy-MM-dd HH:mm:ss".
 * Any failure (no server, HTTP status other than 200, bad JSON) gives null, never an exception.
 * A filter is sent as built: a key put with null goes out as null (NotNullValueMap leaves such keys out).
 */
public class DALBase {

    /**
     * Gson is thread-safe, so one static instance serves every DAL and thread at once.
     */
    private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls().create();

    /** Controller name: the BLL class name without "BLL", e.g. "EduCurriculumSchedule". */
    private final String controller;

    protected DALBase(String controller) {
        this.controller = controller;
    }

    /**
     * Server url: the "ServerUrl" setting in SharedPreferences "Settings", else the string
     * resource server_url. It ends with "/", and the controller name follows it directly.
     */
    private static String GetServerUrl() {
        // x.app() needs x.Ext.init from OepApplication.onCreate to have run first. The setting is
        // read again on every call, so a changed ServerUrl applies to the next request.
        Context context = x.app();
        return context.getSharedPreferences("Settings", Context.MODE_PRIVATE)
                .getString("ServerUrl", context.getString(R.string.server_url));
    }

    /**
     * POSTs search as JSON to this controller's method and reads the reply as type.
     * @param method 方法名 (same as the BLL method)
     * @param search 筛选条件 (a map, a list or an entity)
     * @param type reply type
     * @return the reply, or null on any failure
     */
    protected <T> T Post(String method, Object search, Type type) {
        HttpURLConnection conn = null;
        try {
            // This is blocking network I/O: on the main thread Android throws
            // NetworkOnMainThreadException, which the catch below turns into null.
            conn = (HttpURLConnection) new URL(GetServerUrl() + controller + "/" + method).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(15000);
            // Each 15 s limit applies on its own, one to connecting and one to each wait for reply
            // data.
            conn.setReadTimeout(15000);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // Closing the output stream finishes the request body before getResponseCode waits for
            // the reply.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(gson.toJson(search).getBytes(StandardCharsets.UTF_8));
            }
            // Any other status, even another 2xx, returns null without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (Reader reader = new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8)) {
                return gson.fromJson(reader, type);
            }
        } catch (Exception e) {
            Log.w("DALBase", controller + "/" + method + " failed", e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Paged call: a copy of the filter with PageIndex and PageSize added. The reply is a PagingInfo.
     * @param pageIndex 页码
     * @param pageSize 每页记录数
     */
    protected <T> T PostPage(String method, HashMap<String, Object> searchMap, int pageIndex, int pageSize, Type type) {
        HashMap<String, Object> pageMap = new HashMap<>();
        if (searchMap != null) {
            // Copying leaves the caller's map unchanged, so the same map can be reused for the
            // next page.
            pageMap.putAll(searchMap);
        }
        pageMap.put("PageIndex", pageIndex);
        // E.g. {StudentID: 7} with page 2 of size 20 sends {StudentID: 7, PageIndex: 2, PageSize:
        // 20}; same-named keys from the filter are overwritten.
        pageMap.put("PageSize", pageSize);
        return Post(method, pageMap, type);
    }
}
