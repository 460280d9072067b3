package app.net;

import android.text.TextUtils;

import app.config.AppConfig;
import app.logging.Logger;
import app.net.gson.GsonConverterFactory;
import app.net.json.JsonConverterFactory;
import app.net.retry.RetryInterceptor;
import app.util.DeviceInfo;
import app.util2.AppInfoUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import k.r_2;
import k.y;
import k.z;

import okhttp3.logging.HttpLoggingInterceptor;

import p.s;

public class RestClient {
    public static y httpClient;
    public static Map<String, s> serviceCache = new HashMap<>();
    public static Map<String, s> altServiceCache = new HashMap<>();

    public static z.a addCommonHeaders(z.a builder) {

        // Each request gets a fresh random transaction id with an "_android" suffix.
        String transId = UUID.randomUUID() + "_android";
        String deviceId = DeviceInfo.getDeviceId();
        String appVersion = AppInfoUtils.getVersionName(false);
        builder.a("Content-Type", "application/json; charset=UTF-8")
                .a("Accept-Language", "zh-CN")
                .a("User-Agent", "wkart_app")
                .a("TRANS-ID", transId)
                .a("DEVICE-ID", deviceId)
                .a("PLATFORM-TYPE", "android")
                .a("APP-VERSION", appVersion);
        // The test environment header is added only when AppConfig reports it is not enabled.
        if (!AppConfig.isEnabled()) {
            builder.a("ENV-1", "test");
        }

        // Both callbacks add to this builder, so headers only land if AppConfig calls back before
        // the builder is used. A token is added only when it is non-empty.
        AppConfig.fetchFlavor(flavor -> {
            if (!TextUtils.isEmpty(flavor)) {
                builder.a("USER-TOKEN", flavor);
            }
        });

        AppConfig.fetchChannel(channel -> {
            builder.a("x-cloudbase-phone", channel);
        });

        return builder;
    }

    public static z.a addHeaders(z.a builder, Map<String, String> headerMap) {
        addCommonHeaders(builder);
        if (headerMap != null && !headerMap.isEmpty()) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Entries with an empty key or value are skipped. Common headers come first, so
                // caller headers with the same name are added alongside them.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    builder.a(key, value);
                }
            }
        }
        return builder;
    }

    public static y buildHttpClient(String baseUrl, Map<String, String> headerMap) {
        // One client is shared by every base URL. The headerMap and baseUrl from the first call
        // are captured for good, and later arguments are ignored.
        if (httpClient == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Logger.info("## restapi http_message: " + message));
            interceptor.d(HttpLoggingInterceptor.Level.BODY);
            if (!TextUtils.isEmpty(baseUrl) && !baseUrl.endsWith("/")) {
                baseUrl = baseUrl + "/";
            }

            y.a builder = new y.a()
                    .c(5L, TimeUnit.SECONDS)
                    .I(10L, TimeUnit.SECONDS)
                    .K(2L, TimeUnit.MINUTES)
                    .d(new r_2.c_2() {
                        @Override
                        public r_2 a(k.e_2 call) {
                            return new HttpEventLogger();
                        }
                    })
                    .J(false)
                    .a(new RetryInterceptor())
                    .a(chain -> {
                        z original = chain.request();
                        z.a builder1 = original.h();

                        if (headerMap != null && !headerMap.isEmpty()) {
                            builder1 = addHeaders(builder1, headerMap);
                        } else {
                            builder1 = addCommonHeaders(builder1);
                        }

                        // HOST is set from the request URL's host on every request.
                        builder1.a("HOST", original.j().i());

                        z request = builder1
                                .b();
                        return chain.a(request);
                    })
                    .a(interceptor);

            httpClient = builder.b();
        }

        return httpClient;
    }

    public static <T> T createService(String baseUrl, Class<T> serviceClass) {
        return createServiceWithParams(baseUrl, serviceClass, null);
    }

    public static <T> T createServiceWithParams(String baseUrl, Class<T> serviceClass, Map<String,
            String> headerMap) {
        return getRetrofit(baseUrl, headerMap).b(serviceClass);
    }

    public static <T> T createAltService(String baseUrl, Class<T> serviceClass) {
        return getAltRetrofit(baseUrl, null).b(serviceClass);
    }

    public static s getRetrofit(String baseUrl, Map<String, String> headerMap) {
        // An empty base URL is logged and replaced with a placeholder key, so one cached instance
        // serves all empty URLs.
        if (TextUtils.isEmpty(baseUrl)) {
            Logger.logStackTrace(new NullPointerException("[RestApi] baseUrl is null!"));
            baseUrl = "base_url_is_null";
        }
        s retrofit = null;
        if (serviceCache.containsKey(baseUrl)) {
            retrofit = serviceCache.get(baseUrl);
        }

        if (retrofit == null) {
            synchronized (serviceCache) {
                // The local variable is always null here, so the map is not checked again under
                // the lock. Two threads can both build an instance, and the last put wins.
                if (retrofit == null) {
                    if (headerMap == null) {
                        headerMap = new HashMap<>();
                    }
                    // The headerMap is mutated. A caller's map gains "language", but only the
                    // first map ever reaches the shared client.
                    headerMap.put("language", "zh-CN");

                    retrofit = new s.b_2()
                            .c(baseUrl)
                            .g(buildHttpClient(baseUrl, headerMap))
                            .b(p.y.a.k_2.f())
                            .b(JsonConverterFactory.create())
                            .a(p.x.a.g_2.d())
                            .e();

                    serviceCache.put(baseUrl, retrofit);
                }
            }
        }

        return retrofit;
    }

    public static s getAltRetrofit(String baseUrl, Map<String, String> headerMap) {
        s retrofit = null;
        // Unlike getRetrofit, an empty baseUrl is not replaced here before it is used.
        if (altServiceCache.containsKey(baseUrl)) {
            retrofit = altServiceCache.get(baseUrl);
        }

        if (retrofit == null) {
            synchronized (altServiceCache) {
                if (retrofit == null) {
                    if (headerMap == null) {
                        headerMap = new HashMap<>();
                    }
                    headerMap.put("language", "zh-CN");

                    retrofit = new s.b_2()
                            .c(baseUrl)
                            .g(buildHttpClient(baseUrl, headerMap))
                            .b(GsonConverterFactory.Companion.create())
                            .e();

                    altServiceCache.put(baseUrl, retrofit);
                }
            }
        }

        return retrofit;
    }

    /**
     * This clears only the cached instances. The shared httpClient stays, along with the headers
     * it captured.
     */
    public static void clearCache() {
        serviceCache.clear();
        altServiceCache.clear();
    }
}
