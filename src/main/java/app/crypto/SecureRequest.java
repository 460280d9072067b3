/*
 * Builds request bodies for encrypted calls and turns raw Retrofit string responses into typed
 * IApiResponse objects, decrypting them first when needed. buildEncryptedMap produces the
 * encryptKey/data envelope for outgoing JSON, and toJsonBody serializes a parameter map.
 * wrapCallback adapts a caller's observer so that each successful Response passes through
 * parseResponse before it is forwarded. Failures and subscriptions pass straight through.
 */
package app.crypto;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syrovio.commonmodule.data.IApiResponse;
import com.syrovio.netmodule.bean.EncryptDataBean;

import com.alibaba.fastjson.TypeReference;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.util2.JsonUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * 封装与 Retrofit 请求层配合使用的通用加解密流程。
 */
public class SecureRequest extends DataCipher {

    public String toJsonBody(Map<String, Object> map) {
        // A null or empty map is not serialized as an object; a string literal is handed to the
        // JSON writer instead.
        if (map == null || map.isEmpty()) {
            return JsonUtils.toJsonString("");
        }
        return JsonUtils.toJsonString(map);
    }

    /**
     * These two keys match the ones parseResponse looks for in an encrypted response envelope.
     */
    public Map<String, Object> buildEncryptedMap(String encryptKey, String data) {
        Map<String, Object> loginParams = new HashMap<>();
        loginParams.put("encryptKey", encryptKey);
        loginParams.put("data", data);
        return loginParams;
    }

    public Map<String, String> getHeaders(String jsonBody) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        return headers;
    }

    /**
     * callback is raw-typed, so the parsed IApiResponse reaches it unchecked. A null callback is
     * allowed and simply drops every event.
     */
    public <T> CallbackObserver<Response<String>> wrapCallback(CallbackObserver callback,
                                                          TypeReference<IApiResponse<T>> typeRef) {
        return new CallbackObserver<Response<String>>() {
            @Override
            public void onFailure(Throwable e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onSubscribed(Disposable disposable) {
                if (callback != null) {
                    callback.onSubscribed(disposable);
                }
            }

            @Override
            public void onSuccess(Response<String> value) {
                if (value == null) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                    return;
                }
                // A parse failure also comes back as null here, and it is delivered through
                // onSuccess, not onFailure.
                IApiResponse<T> response = parseResponse(value, typeRef);
                if (response != null) {
                    response.getData();
                }
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            // Parses the body a second time, separately from onSuccess, and lets ResponseChecker
            // decide emptiness. A null Response counts as not empty.
            @Override
            public boolean isEmptyResult(Response<String> value) {
                if (value == null) {
                    return false;
                }
                IApiResponse<T> response = parseResponse(value, typeRef);
                return ResponseChecker.checkResponse(response);
            }
        };
    }

    /**
     * Returns null for a null Response, and also when any step throws, such as on a body that is
     * not valid JSON.
     */
    public <T> IApiResponse<T> parseResponse(Response<String> value,
                                             TypeReference<IApiResponse<T>> typeRef) {
        if (value == null) {
            return null;
        }
        try {
            String encryptKey = "";
            String encryptData = value.body();
            JSONObject jsonObject = JsonUtils.parseObject(encryptData, JSONObject.class);
            // A body is treated as encrypted only when it is a JSON object with an encryptKey
            // field. For example, a body holding encryptKey "k" and data "d" is decrypted, while a
            // plain API response keeps its raw body for typed parsing.
            if (jsonObject != null && jsonObject.containsKey("encryptKey")) {
                encryptKey = jsonObject.getString("encryptKey");
                encryptData = jsonObject.getString("data");
            }
            // If encryptKey is present but empty, decryption is skipped. The data field has
            // already replaced the body by then, so the inner data string is parsed as it is.
            if (!TextUtils.isEmpty(encryptKey)) {
                EncryptDataBean bean = decrypt(encryptKey, encryptData);
                bean.getEncryptKey();
                encryptData = bean.getEncryptData();
            }
            return JsonUtils.parseTypedObject(encryptData, typeRef);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
