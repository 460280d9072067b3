/*
 * Holds the server addresses and ports as mutable static fields that start at built-in defaults.
 * applyServerJson overrides them from a JSON string and then persists the result with saveToCache;
 * a null or empty string instead restores them with loadFromCache. Each URL and its port change
 * together and only when the URL is non-empty, while the web, image and download URLs have no
 * port. All reads and writes go through the same set of storage keys declared below.
 */
package app.main.ui.home.config;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;

import app.main.App;
import app.storage.LocalStorage;
import app.util2.LogTool;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;

/**
 * 服务器地址配置
 * 支持从 SDS 动态加载服务器地址
 */
public final class ServerConfig {

    // 主服务器地址
    public static String apiBaseUrl = "https://api-app.service.example";
    
    // 主服务器端口
    public static int apiPort = 443;
    
    // TGW 服务器地址
    public static String apiTgwUrl = "https://api-app.service.example";
    
    // TGW 服务器端口
    public static int apiTgwPort = 443;
    
    // 公共 API 服务器地址
    public static String publicApiUrl = "https://api-public.service.example";
    
    // 公共 API 服务器端口
    public static int publicApiPort = 443;
    
    // 文件服务器地址
    public static String fileServerUrl = "https://file.service.example";
    
    // 文件服务器端口
    public static int fileServerPort = 443;
    
    // Web 地址
    public static String webUrl = "https://m.service.example";
    
    // 图片服务器地址
    public static String imageUrl = "https://file.service.example";
    
    // 下载服务器地址
    public static String downloadUrl = "https://file.service.example";

    // SDS 环境后缀
    public static String sdsEnvSuffix = "";
    
    // 构建渠道
    public static String flavor = "product";
    
    // 构建时间
    public static String buildTime = "2023-02-20 13:41:32";

    // SDS 存储 Key
    public static final String sdsUrlKey = "URL_SDS_" + sdsEnvSuffix;
    /**
     * These keys are computed once during class initialization from sdsEnvSuffix, which is
     * declared above them and so already set; reassigning sdsEnvSuffix later does not change them.
     * Each key pairs with exactly one field in loadFromCache and saveToCache.
     */
    public static final String sdsPortKey = "PORT_SDS_" + sdsEnvSuffix;
    public static final String sdsTgwUrlKey = "URL_SDS_TGW_" + sdsEnvSuffix;
    public static final String sdsTgwPortKey = "PORT_SDS_TGW_" + sdsEnvSuffix;
    public static final String publicSdsUrlKey = "PUBLIC_URL_SDS_" + sdsEnvSuffix;
    public static final String publicSdsPortKey = "PUBLIC_PORT_SDS_" + sdsEnvSuffix;
    public static final String fileSdsUrlKey = "FILE_URL_SDS_" + sdsEnvSuffix;
    public static final String fileSdsPortKey = "FILE_PORT_SDS_" + sdsEnvSuffix;
    public static final String webSdsUrlKey = "WEB_URL_SDS_" + sdsEnvSuffix;
    public static final String imageSdsUrlKey = "IMAGE_URL_SDS_" + sdsEnvSuffix;
    public static final String downloadSdsUrlKey = "DOWNF_URL_SDS_" + sdsEnvSuffix;

    /**
     * 从缓存加载服务器地址
     */
    public static void loadFromCache(Context context) {
        // The current in-memory value is passed as the fallback argument, and the casts require
        // the stored value to be a String or an Integer; any other type throws ClassCastException.
        String cachedApiUrl = (String) LocalStorage.getInstance().getValue(sdsUrlKey, apiBaseUrl);
        int cachedApiPort = (Integer) LocalStorage.getInstance().getValue(sdsPortKey, apiPort);
        // The cached port is applied only together with a non-empty cached URL, so a stored port
        // alone never replaces the current one.
        if (cachedApiUrl != null && !cachedApiUrl.isEmpty()) {
            apiBaseUrl = cachedApiUrl;
            apiPort = cachedApiPort;
        }

        String cachedTgwUrl = (String) LocalStorage.getInstance().getValue(sdsTgwUrlKey, apiTgwUrl);
        int cachedTgwPort = (Integer) LocalStorage.getInstance().getValue(sdsTgwPortKey, apiTgwPort);
        if (cachedTgwUrl != null && !cachedTgwUrl.isEmpty()) {
            apiTgwUrl = cachedTgwUrl;
            apiTgwPort = cachedTgwPort;
        }

        String cachedPublicUrl = (String) LocalStorage.getInstance().getValue(publicSdsUrlKey, publicApiUrl);
        int cachedPublicPort = (Integer) LocalStorage.getInstance().getValue(publicSdsPortKey, publicApiPort);
        if (cachedPublicUrl != null && !cachedPublicUrl.isEmpty()) {
            publicApiUrl = cachedPublicUrl;
            publicApiPort = cachedPublicPort;
        }

        String cachedFileUrl = (String) LocalStorage.getInstance().getValue(fileSdsUrlKey, fileServerUrl);
        int cachedFilePort = (Integer) LocalStorage.getInstance().getValue(fileSdsPortKey, fileServerPort);
        if (cachedFileUrl != null && !cachedFileUrl.isEmpty()) {
            fileServerUrl = cachedFileUrl;
            fileServerPort = cachedFilePort;
        }
        // These three addresses carry no port; TextUtils.isEmpty rejects both null and "".
        String cachedWebUrl = (String) LocalStorage.getInstance().getValue(webSdsUrlKey, webUrl);
        if (!TextUtils.isEmpty(cachedWebUrl)) {
            webUrl = cachedWebUrl;
        }

        String cachedImageUrl = (String) LocalStorage.getInstance().getValue(imageSdsUrlKey, imageUrl);
        if (!TextUtils.isEmpty(cachedImageUrl)) {
            imageUrl = cachedImageUrl;
        }

        String cachedDownloadUrl = (String) LocalStorage.getInstance().getValue(downloadSdsUrlKey, downloadUrl);
        if (!TextUtils.isEmpty(cachedDownloadUrl)) {
            downloadUrl = cachedDownloadUrl;
        }
    }

    /**
     * 应用服务器JSON配置
     */
    public static void applyServerJson(String jsonStr) {
        // Nothing is parsed or saved in this branch; the method restores the cached values and
        // returns before saveToCache.
        if(jsonStr == null || jsonStr.isEmpty()){
            //空字符串，使用缓存
            loadFromCache(App.appContext);
            return;
        }
        try {
            // Each get below is cast to the expected type, and a port is unboxed to int, so a
            // missing port (null) or a value of another type throws; the catches then stop parsing
            // at that point, keeping the fields already set and skipping the rest.
            HashMap<String,Object> json = JSON.parseObject(jsonStr, HashMap.class);

            String url = (String) json.get("APP_BASE_SERVER_URL");
            int port = (Integer) json.get("APP_BASE_SERVER_PORT");
            LogTool.logWithTag("AliFileMgr","url:" + url + "     port:" + port);
            // Example: URL "a" with port -1 leaves both the old URL and the old port in place;
            // port 0 is accepted.
            if (url != null && !url.isEmpty() && port >= 0) {
                apiBaseUrl = url;
                apiPort = port;
            }

            String tgwUrl = (String) json.get("APP_BASE_SERVER_URL_TGW");
            int tgwPort = (Integer) json.get("APP_BASE_SERVER_PORT_TGW");
            LogTool.logWithTag("AliFileMgr","tgwUrl:" + tgwUrl + "     tgwPort:" + tgwPort);
            if (tgwUrl != null && !tgwUrl.isEmpty() && tgwPort >= 0) {
                apiTgwUrl = tgwUrl;
                apiTgwPort = tgwPort;
            }

            String publicUrl = (String) json.get("APP_BASE_PUBLIC_URL");
            int publicPort = (Integer) json.get("APP_BASE_PUBLIC_PORT");
            LogTool.logWithTag("AliFileMgr","publicUrl:" + publicUrl + "     publiPort:" + publicPort);
            if (publicUrl != null && !publicUrl.isEmpty() && publicPort >= 0) {
                publicApiUrl = publicUrl;
                publicApiPort = publicPort;
            }

            String fileUrl = (String) json.get("APP_BASE_FILE_SERVER_URL");
            int filePort = (Integer) json.get("APP_BASE_FILE_SERVER_PORT");
            LogTool.logWithTag("AliFileMgr","fileUrl:" + fileUrl + "     filePort:" + filePort);
            if (fileUrl != null && !fileUrl.isEmpty() && filePort >= 0) {
                fileServerUrl = fileUrl;
                fileServerPort = filePort;
            }
            String urlValue = (String)json.get("APP_BASE_WEB_URL");
            if (!TextUtils.isEmpty(urlValue)) {
                webUrl = urlValue;
            }

            urlValue = (String)json.get("APP_BASE_IMAGE_URL");
            if (!TextUtils.isEmpty(urlValue)) {
                imageUrl = urlValue;
            }

            urlValue = (String)json.get("APP_BASE_DOWNF_URL");
            if (!TextUtils.isEmpty(urlValue)) {
                downloadUrl = urlValue;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Saves whatever is in memory at this point, including defaults and any partly applied
        // values, so the next loadFromCache reads exactly that state back.
        saveToCache(App.appContext);
    }

    /**
     * 保存到缓存
     */
    public static void saveToCache(Context context) {
        // Writes every key that loadFromCache reads; ports are passed as int values, which
        // loadFromCache reads back through Integer casts.
        LocalStorage.getInstance().saveValue(sdsUrlKey, apiBaseUrl);
        LocalStorage.getInstance().saveValue(sdsPortKey, apiPort);
        LocalStorage.getInstance().saveValue(sdsTgwUrlKey, apiTgwUrl);
        LocalStorage.getInstance().saveValue(sdsTgwPortKey, apiTgwPort);
        LocalStorage.getInstance().saveValue(publicSdsUrlKey, publicApiUrl);
        LocalStorage.getInstance().saveValue(publicSdsPortKey, publicApiPort);
        LocalStorage.getInstance().saveValue(fileSdsUrlKey, fileServerUrl);
        LocalStorage.getInstance().saveValue(fileSdsPortKey, fileServerPort);
        LocalStorage.getInstance().saveValue(webSdsUrlKey, webUrl);
        LocalStorage.getInstance().saveValue(imageSdsUrlKey, imageUrl);
        LocalStorage.getInstance().saveValue(downloadSdsUrlKey, downloadUrl);
    }
}
