/*
 * Stand-in for the platform's web service (not the real service): the tables of rows it answers
 * from, loaded from a JSON data file, and the filters that pick rows by a request's keys.
 */
package standin;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Tables of rows (table name -> rows, each a JsonObject keyed by the app's entity field names).
 * Rows are kept as given; stored sign-ins are added to them.
 */
class Tables {

    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final Map<String, List<JsonObject>> tables = new HashMap<>();

    /** @param data one JSON object: table name -> array of rows */
    Tables(JsonObject data) {
        for (Map.Entry<String, JsonElement> table : data.entrySet()) {
            List<JsonObject> rows = rows(table.getKey());
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
        }
    }

    /** The rows of a table, the live list (new and empty when the data has no such table). */
    List<JsonObject> rows(String table) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(table, rows);
        }
        return rows;
    }

    /** Rows of the table whose key equals value (loosely, see same). */
    List<JsonObject> where(String table, String key, JsonElement value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (same(row.get(key), value)) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row of the table whose key equals value, or null. */
    JsonObject first(String table, String key, JsonElement value) {
        List<JsonObject> found = where(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** One more than the largest key value in the table (1 for an empty table). */
    int nextId(String table, String key) {
        int max = 0;
        for (JsonObject row : rows(table)) {
            BigDecimal id = number(row.get(key));
            if (id != null && id.intValue() > max) {
                max = id.intValue();
            }
        }
        return max + 1;
    }

    /**
     * The rows that pass every key of the request naming a field of the rows (of any of them): the
     * value equals the field (or is in it, when the field is a list), or, for a key ending in Begin
     * or End, the date in the field named by the rest of the key is on or after / on or before it.
     * Keys in skip, empty values and keys that name no field of the rows are the caller's business.
     */
    static List<JsonObject> filter(List<JsonObject> rows, JsonObject request, Collection<String> skip) {
        Set<String> fields = new HashSet<>();
        for (JsonObject row : rows) {
            fields.addAll(row.keySet());
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            if (matches(row, request, skip, fields)) {
                found.add(row);
            }
        }
        return found;
    }

    private static boolean matches(JsonObject row, JsonObject request, Collection<String> skip, Set<String> fields) {
        for (Map.Entry<String, JsonElement> entry : request.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (skip.contains(key) || isEmpty(value)) {
                continue;
            }
            if (fields.contains(key)) {
                if (!fieldMatches(row.get(key), value)) {
                    return false;
                }
            } else if (key.endsWith("Begin") && fields.contains(key.substring(0, key.length() - 5)) && date(value) != null) {
                Date field = date(row.get(key.substring(0, key.length() - 5)));
                if (field == null || field.before(date(value))) {
                    return false;
                }
            } else if (key.endsWith("End") && fields.contains(key.substring(0, key.length() - 3)) && date(value) != null) {
                Date field = date(row.get(key.substring(0, key.length() - 3)));
                if (field == null || field.after(date(value))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean fieldMatches(JsonElement field, JsonElement value) {
        if (field != null && field.isJsonArray()) {
            for (JsonElement item : field.getAsJsonArray()) {
                if (same(item, value)) {
                    return true;
                }
            }
            return false;
        }
        return same(field, value);
    }

    /**
     * Loose equality of two values: numbers by value ("12" equals 12 and 12.0), anything else by
     * text (true equals "true"). An empty value equals nothing.
     */
    static boolean same(JsonElement a, JsonElement b) {
        if (isEmpty(a) || isEmpty(b) || !a.isJsonPrimitive() || !b.isJsonPrimitive()) {
            return false;
        }
        BigDecimal x = number(a);
        BigDecimal y = number(b);
        if (x != null && y != null) {
            return x.compareTo(y) == 0;
        }
        return a.getAsString().equals(b.getAsString());
    }

    /**
     * No value: absent, JSON null, "" or "null" (the app sends Kotlin's text of a null id as "null").
     */
    static boolean isEmpty(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return true;
        }
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
            String text = value.getAsString();
            return text.isEmpty() || "null".equals(text);
        }
        return false;
    }

    /** The value as a number (from a number or numeric text), else null. */
    static BigDecimal number(JsonElement value) {
        if (isEmpty(value) || !value.isJsonPrimitive() || value.getAsJsonPrimitive().isBoolean()) {
            return null;
        }
        try {
            return new BigDecimal(value.getAsString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A number above zero (an id that names something). */
    static boolean positive(JsonElement value) {
        BigDecimal n = number(value);
        return n != null && n.signum() > 0;
    }

    /** true, "true" or a non-zero number. */
    static boolean isTrue(JsonElement value) {
        if (isEmpty(value) || !value.isJsonPrimitive()) {
            return false;
        }
        BigDecimal n = number(value);
        return n != null ? n.signum() != 0 : "true".equalsIgnoreCase(value.getAsString());
    }

    /** The value as a date ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"), else null. */
    static Date date(JsonElement value) {
        if (isEmpty(value) || !value.isJsonPrimitive()) {
            return null;
        }
        String text = value.getAsString().trim();
        try {
            return new SimpleDateFormat(text.length() > 10 ? DATE_FORMAT : "yyyy-MM-dd").parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    static String format(Date date) {
        return new SimpleDateFormat(DATE_FORMAT).format(date);
    }

    /** The rows as a JSON array. */
    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    /**
     * One page of rows: PageIndex is 1-based, PageSize the rows per page (all rows when absent).
     * Replies {"PageIndex","PageSize","TotalCount","Content":[...]}.
     */
    static JsonObject page(List<JsonObject> rows, JsonObject request) {
        BigDecimal index = number(request.get("PageIndex"));
        BigDecimal size = number(request.get("PageSize"));
        int pageIndex = index == null || index.intValue() < 1 ? 1 : index.intValue();
        int pageSize = size == null || size.intValue() < 1 ? Math.max(rows.size(), 1) : size.intValue();
        int from = Math.min((pageIndex - 1) * pageSize, rows.size());
        int to = Math.min(from + pageSize, rows.size());
        JsonObject page = new JsonObject();
        page.add("PageIndex", new JsonPrimitive(pageIndex));
        page.add("PageSize", new JsonPrimitive(pageSize));
        page.add("TotalCount", new JsonPrimitive(rows.size()));
        page.add("Content", array(rows.subList(from, to)));
        return page;
    }
}
