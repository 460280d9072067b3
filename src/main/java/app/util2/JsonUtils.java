/*
 * Wraps CryptoUtil's JSON parse and serialise calls so that any exception becomes a null result,
 * or an empty string when serialising. The short-named aliases at the end delegate to the main
 * methods with no extra handling.
 */
package app.util2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import app.core.main.util.crypto.CryptoUtil;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

public final class JsonUtils {
    /**
     * json数组转List
     */
    public static <T> List<T> parseArray(String json, Class<T> cls) {

        // Any parse exception yields null rather than an empty list, so callers must check for
        // null.
        try {
            return CryptoUtil.parseArray(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONObject parseObject(String text) {
        // Null or empty text returns null without calling the parser.
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        JSONObject obj = null;
        try {
            obj = CryptoUtil.parseObject(text);
        } catch (Exception e) {
            // Failures go to LogTool.logMessage, which returns at once while logging is disabled.
            LogTool.logMessage(e.getMessage());
            obj = null;
        }
        return obj;
    }

    /**
     * TypeReference carries a full generic type, such as a List of a model class, which a plain
     * Class cannot express; errors give null.
     */
    public static <T> T parseTypedObject(String json, TypeReference<T> type) {
        T result = null;
        try {
            result = CryptoUtil.parseObject(json, type);
        } catch (Exception e) {
            String msg = "http-json解析错误：" + e.getMessage();
            result = null;
        }
        return result;
    }

    public static <T> T parseObject(String json, Class<T> cls) {
        T t = null;
        try {
            t = CryptoUtil.parseObject(json, cls);
        } catch (Exception e) {
            t = null;
        }
        return t;
    }

    /**
     * Returns an empty string when serialisation throws.
     */
    public static String toJsonString(Object object) {
        String json = "";
        try {
            json = CryptoUtil.toJSONString(object);
        } catch (Exception e) {
            json = "";
        }
        return json;
    }

    /** Same as parseObject(json, cls). */
    public static <T> T fromJson(String json, Class<T> cls) {
        return parseObject(json, cls);
    }

    /** Same as parseObject(text): the JSON object, or null. */
    public static JSONObject parseJson(String text) {
        return parseObject(text);
    }

    /** Same as toJsonString. */
    public static String toJSONString(Object object) {
        return toJsonString(object);
    }
}
