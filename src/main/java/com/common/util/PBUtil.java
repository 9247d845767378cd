/*
 * Converts between hex strings and byte arrays, and turns an object into JSON that keeps only its
 * underscore-suffixed fields. formatPbToJson serializes the object with a shared Gson and reparses
 * the text with org.json. The two getAllKey overloads then recurse through objects and arrays,
 * each calling the other for nested values. Gson serializes the filtered maps and lists again. The
 * Gson is created only by the private constructor, so formatPbToJson must be reached through
 * getInstance.
 */
package com.common.util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PBUtil {
    private static PBUtil instance;
    /**
     * Shared by every call; stays null until the first getInstance runs the constructor.
     */
    private static Gson gson;

    private PBUtil() {
        if (gson == null) {
            gson = new Gson();
        }
    }

    public static PBUtil getInstance() {
        if (instance == null) {
            instance = new PBUtil();
        }
        return instance;
    }

    public static byte hexToByte(String hexString) {
        // The cast keeps the low 8 bits: "ff" parses to 255 and becomes -1.
        return (byte) Integer.parseInt(hexString, 16);
    }

    public static byte[] hexToByteArray(String hex) {
        int hexlen = hex.length();
        byte[] result;
        // An odd length gets a leading zero so the pairs line up: "abc" becomes "0abc" and yields
        // {0x0a, 0xbc}.
        if (hexlen % 2 == 1) {
            hexlen++;
            result = new byte[(hexlen / 2)];
            hex = "0" + hex;
        } else {
            result = new byte[(hexlen / 2)];
        }
        int j = 0;
        for (int i = 0; i < hexlen; i += 2) {
            result[j] = hexToByte(hex.substring(i, i + 2));
            j++;
        }
        return result;
    }

    public byte[] hexStringToByteArray(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // High digit shifted left 4 plus low digit: "1f" gives 16 + 15 = 31. Expects an even
            // length.
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }

    public String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input returns null, not an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }
        for (byte b : src) {
            // Masking stops sign extension, so byte -1 prints as "ff"; a single digit gets a
            // leading zero, so 10 becomes "0a".
            int v = b & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    public String formatPbToJson(Object pb) {
        try {
            String jsonStr = gson.toJson(pb);
            String resultStr = "";
            // Only an object or array at the top level is filtered; any other JSON leaves the
            // empty string, as does any exception.
            if (jsonStr.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                HashMap<String, Object> map = getAllKey(jsonObject);
                resultStr = gson.toJson(map);
            } else if (jsonStr.startsWith("[")) {
                JSONArray jsonObject = new JSONArray(jsonStr);
                List<Object> list = getAllKey(jsonObject);
                resultStr = gson.toJson(list);
            }
            return resultStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public HashMap<String, Object> getAllKey(JSONObject data) throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> jsonKeys = data.keys();
        while (jsonKeys.hasNext()) {
            String key = jsonKeys.next();
            // Keys without a trailing underscore are dropped with all their contents, and kept
            // keys lose the underscore. Example: {"id_":5,"name":"x"} becomes {"id":5}.
            if (key.endsWith("_")) {
                Object o = data.get(key);
                if (o instanceof JSONObject) {
                    JSONObject json = (JSONObject) data.get(key);
                    HashMap<String, Object> map2 = getAllKey(json);
                    map.put(key.substring(0, key.length() - 1), map2);
                } else if (o instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) data.get(key);
                    List<Object> list = getAllKey(jsonArray);
                    map.put(key.substring(0, key.length() - 1), list);
                } else {
                    map.put(key.substring(0, key.length() - 1), o);
                }
            }
        }
        return map;
    }

    public List<Object> getAllKey(JSONArray jsonArray) throws Exception {
        List<Object> list = new ArrayList<>();
        if (jsonArray != null) {
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                // Array elements are all kept; only the objects inside them are filtered.
                Object json = jsonArray.get(i);
                if (json instanceof JSONObject) {
                    JSONObject json2 = (JSONObject) json;
                    HashMap<String, Object> map2 = getAllKey(json2);
                    list.add(map2);
                } else if (json instanceof JSONArray) {
                    JSONArray jsonArray2 = (JSONArray) json;
                    List<Object> list2 = getAllKey(jsonArray2);
                    list.add(list2);
                } else {
                    list.add(json);
                }
            }
        }
        return list;
    }
}
