package app.storage2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import k.a0;
import k.w;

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

    public static Map<String, a0> createBaseBodyParts() {
        return createBodyParts(false);
    }

    public static Map<String, a0> createBodyParts(boolean needTimeStamp) {
        return buildBodyParts("_android", needTimeStamp);
    }

    public static Map<String, Object> buildParams(String platform, boolean needTimeStamp) {
        Map<String, Object> baseParams = new HashMap<>();
        // Without needTimeStamp the map is empty, so the default base params carry nothing.
        if (needTimeStamp) {
            // 唯一标识当前请求
            baseParams.put("transId", UUID.randomUUID() + platform);
        }
        return baseParams;
    }

    public static Map<String, a0> buildBodyParts(String platform, boolean needTimeStamp) {
        Map<String, a0> baseParams = new HashMap<>();
        if (needTimeStamp) {
            // 唯一标识当前请求
            baseParams.put("transId", a0.c(w.g("text/plain"), UUID.randomUUID() + platform));
        }
        return baseParams;
    }
}
