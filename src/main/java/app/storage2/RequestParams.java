/*
 * Builds starter parameter maps for requests, either as plain values or as multipart RequestBody
 * parts. The convenience methods fix the platform suffix to "_android". transId is the only entry
 * ever added, and only when needTimeStamp is true, so the default maps start empty.
 */
package app.storage2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 公共请求参数工具。
 */
public final class RequestParams {

    public static Map<String, Object> createBaseParams() {
        return createParams(false);
    }

    public static Map<String, Object> createParams(boolean needTimeStamp) {
        return buildParams("_android", needTimeStamp);
    }

    public static Map<String, RequestBody> createBaseBodyParts() {
        return createBodyParts(false);
    }

    public static Map<String, RequestBody> createBodyParts(boolean needTimeStamp) {
        return buildBodyParts("_android", needTimeStamp);
    }

    public static Map<String, Object> buildParams(String platform, boolean needTimeStamp) {
        Map<String, Object> baseParams = new HashMap<>();
        if (needTimeStamp) {
            // 唯一标识当前请求
            baseParams.put("transId", UUID.randomUUID() + platform);
        }
        return baseParams;
    }

    public static Map<String, RequestBody> buildBodyParts(String platform, boolean needTimeStamp) {
        Map<String, RequestBody> baseParams = new HashMap<>();
        if (needTimeStamp) {
            // 唯一标识当前请求
            baseParams.put("transId", RequestBody.create(MediaType.get("text/plain"), UUID.randomUUID() + platform));
        }
        return baseParams;
    }
}
