/*
 * put ignores null values: it returns null and leaves any earlier value for that key in place.
 */
package fenlatro.oep.utils;

import java.util.HashMap;

/**
 * 不保存null值的筛选条件Map
 */
public class NotNullValueMap extends HashMap<String, Object> {

    @Override
    public Object put(String key, Object value) {
        if (value == null) {
            return null;
        }
        return super.put(key, value);
    }
}
