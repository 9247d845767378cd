package com.common.util;

import android.text.TextUtils;

import com.common.util.log.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON conversions with one shared Gson. Text that does not parse gives null (beans) or an empty
 * list / object, never an exception.
 */
public class GsonUtil {
    private static final String TAG = "GsonUtil";
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T toBean(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "toBean " + cls.getName(), e);
            return null;
        }
    }

    /**
     * A copy of object as cls, made through its JSON form (null when object is null).
     */
    public static <T> T toBean(Object object, Class<T> cls) {
        return object == null ? null : toBean(gson.toJson(object), cls);
    }

    public static <T> T toBean(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "toBean " + type, e);
            return null;
        }
    }

    /**
     * A JSON array of cls items.
     */
    public static <T> List<T> toList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JsonElement root = JsonParser.parseString(json);
            if (root.isJsonArray()) {
                for (JsonElement e : root.getAsJsonArray()) {
                    list.add(gson.fromJson(e, cls));
                }
            }
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "toList " + cls.getName(), e);
        }
        return list;
    }

    /**
     * A JSON array of strings.
     */
    public static List<String> toList(String json) {
        List<String> list = toBean(json, new TypeToken<List<String>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Whether the text is a JSON object or array.
     */
    public static boolean isJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonObject() || e.isJsonArray();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * A String is taken as JSON text; anything else is serialised first.
     */
    public static JSONObject toJSONObject(Object object) {
        String json = object instanceof String ? (String) object : gson.toJson(object);
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    public static JSONArray toJSONArray(Object object) {
        String json = object instanceof String ? (String) object : gson.toJson(object);
        try {
            return new JSONArray(json);
        } catch (JSONException | NullPointerException e) {
            return new JSONArray();
        }
    }
}
