/*
 * Builds and caches Retrofit instances per base URL over a single shared OkHttpClient.
 * createService and createServiceWithParams go through getRetrofit, whose instances use scalar and
 * JSON converters with the RxJava 2 call adapter. createAltService goes through getAltRetrofit,
 * which keeps a separate cache and uses the Gson converter only. Every request passes through the
 * client's interceptors, which add common headers and log bodies. clearCache drops the Retrofit
 * instances but keeps the client.
 */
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

import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RestClient {
    /**
     * Built once on the first buildHttpClient call and reused by every Retrofit instance in both
     * caches; clearCache does not reset it.
     */
    public static OkHttpClient httpClient;
    public static Map<String, Retrofit> serviceCache = new HashMap<>();
    public static Map<String, Retrofit> altServiceCache = new HashMap<>();

    public static Request.Builder addCommonHeaders(Request.Builder builder) {

        // Called for each request by the client's header interceptor, so TRANS-ID gets a new
        // random UUID followed by _android every time.
        String transId = UUID.randomUUID() + "_android";
        String deviceId = DeviceInfo.getDeviceId();
        String appVersion = AppInfoUtils.getVersionName(false);
        builder.addHeader("Content-Type", "application/json; charset=UTF-8")
                .addHeader("Accept-Language", "zh-CN")
                .addHeader("User-Agent", "wkart_app")
                .addHeader("TRANS-ID", transId)
                .addHeader("DEVICE-ID", deviceId)
                .addHeader("PLATFORM-TYPE", "android")
                .addHeader("APP-VERSION", appVersion);
        // The ENV-1 test header goes out only while AppConfig.isEnabled() is false.
        if (!AppConfig.isEnabled()) {
            builder.addHeader("ENV-1", "test");
        }

        // USER-TOKEN is added only if the fetchFlavor callback hands back a non-empty value before
        // the request is built from this builder. The fetchChannel header below is added with no
        // emptiness check.
        AppConfig.fetchFlavor(flavor -> {
            if (!TextUtils.isEmpty(flavor)) {
                builder.addHeader("USER-TOKEN", flavor);
            }
        });

        AppConfig.fetchChannel(channel -> {
            builder.addHeader("x-cloudbase-phone", channel);
        });

        return builder;
    }

    /**
     * Common headers go first. After them, each map entry with a non-empty key and value is added,
     * so entries with an empty part are dropped. Since addHeader appends, a repeated name becomes
     * a second header rather than a replacement.
     */
    public static Request.Builder addHeaders(Request.Builder builder, Map<String, String> headerMap) {
        addCommonHeaders(builder);
        if (headerMap != null && !headerMap.isEmpty()) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    builder.addHeader(key, value);
                }
            }
        }
        return builder;
    }

    /**
     * Only the first call builds the client, and its header interceptor keeps that call's
     * headerMap; later calls return the same client whatever their arguments.
     */
    public static OkHttpClient buildHttpClient(String baseUrl, Map<String, String> headerMap) {
        if (httpClient == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Logger.info("## restapi http_message: " + message));
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            if (!TextUtils.isEmpty(baseUrl) && !baseUrl.endsWith("/")) {
                baseUrl = baseUrl + "/";
            }

            // Timeouts are 5 s to connect, 10 s to read and 2 min to write, and OkHttp's own
            // connection retry is off. Application interceptors run in the order added, so
            // RetryInterceptor wraps the header step and the logger sees the final headers.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(5L, TimeUnit.SECONDS)
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .writeTimeout(2L, TimeUnit.MINUTES)
                    .eventListenerFactory(new EventListener.Factory() {
                        @Override
                        public EventListener create(okhttp3.Call call) {
                            return new HttpEventLogger();
                        }
                    })
                    .retryOnConnectionFailure(false)
                    .addInterceptor(new RetryInterceptor())
                    .addInterceptor(chain -> {
                        Request original = chain.request();
                        Request.Builder builder1 = original.newBuilder();

                        // getRetrofit and getAltRetrofit always put language into the map they
                        // pass, so a client built through them takes the addHeaders path.
                        if (headerMap != null && !headerMap.isEmpty()) {
                            builder1 = addHeaders(builder1, headerMap);
                        } else {
                            builder1 = addCommonHeaders(builder1);
                        }

                        builder1.addHeader("HOST", original.url().host());

                        Request request = builder1
                                .build();
                        return chain.proceed(request);
                    })
                    .addInterceptor(interceptor);

            httpClient = builder.build();
        }

        return httpClient;
    }

    public static <T> T createService(String baseUrl, Class<T> serviceClass) {
        return createServiceWithParams(baseUrl, serviceClass, null);
    }

    public static <T> T createServiceWithParams(String baseUrl, Class<T> serviceClass, Map<String,
            String> headerMap) {
        return getRetrofit(baseUrl, headerMap).create(serviceClass);
    }

    public static <T> T createAltService(String baseUrl, Class<T> serviceClass) {
        return getAltRetrofit(baseUrl, null).create(serviceClass);
    }

    /**
     * The service with the encrypting Gson converters (plain JSON while AppEnv.isMockEnabled() is
     * off), the same instance createAltService gives.
     */
    public static <T> T getOpenRestApiEncrypt(String baseUrl, Class<T> serviceClass) {
        return createAltService(baseUrl, serviceClass);
    }

    public static Retrofit getRetrofit(String baseUrl, Map<String, String> headerMap) {
        // An empty base URL is logged and replaced with a placeholder URL, so one cached instance
        // serves all empty URLs.
        if (TextUtils.isEmpty(baseUrl)) {
            Logger.logStackTrace(new NullPointerException("[RestApi] baseUrl is null!"));
            baseUrl = "http://base_url_is_null/";
        }
        Retrofit retrofit = null;
        if (serviceCache.containsKey(baseUrl)) {
            retrofit = serviceCache.get(baseUrl);
        }

        if (retrofit == null) {
            synchronized (serviceCache) {
                if (retrofit == null) {
                    if (headerMap == null) {
                        headerMap = new HashMap<>();
                    }
                    // When the caller passes a map, this writes language=zh-CN into that same map.
                    headerMap.put("language", "zh-CN");

                    retrofit = new Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .client(buildHttpClient(baseUrl, headerMap))
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(JsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();

                    serviceCache.put(baseUrl, retrofit);
                }
            }
        }

        return retrofit;
    }

    /**
     * Uses the same caching as getRetrofit with its own map, but has no empty-URL guard, so the
     * URL goes to Retrofit.Builder.baseUrl as given.
     */
    public static Retrofit getAltRetrofit(String baseUrl, Map<String, String> headerMap) {
        Retrofit retrofit = null;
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

                    retrofit = new Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .client(buildHttpClient(baseUrl, headerMap))
                            .addConverterFactory(GsonConverterFactory.Companion.create())
                            .build();

                    altServiceCache.put(baseUrl, retrofit);
                }
            }
        }

        return retrofit;
    }

    /**
     * Makes the next getRetrofit or getAltRetrofit call for each URL build a new Retrofit, still
     * over the existing httpClient.
     */
    public static void clearCache() {
        serviceCache.clear();
        altServiceCache.clear();
    }
}
