package app.api.upload.client;

import app.api.upload.client.body.UploadProgressListener;
import app.net.CallbackObserver;
import app.net.ConfigHolder;
import app.storage2.RequestParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传入口：走文件服务器地址（AppConfig.init 的第三个地址，ConfigHolder.secondary()）。
 */
public final class UploadApiClient extends ConfigHolder<UploadService> {

    public static UploadApiClient instance;

    public static UploadApiClient getInstance() {
        if (instance == null) {
            synchronized (UploadApiClient.class) {
                if (instance == null) {
                    instance = new UploadApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * The type is UploadService, but uploads go through secondary(), the file server address, not
     * the primary API address.
     */
    @Override
    public Class<UploadService> primary() {
        return UploadService.class;
    }

    /**
     * 上传头像：token 为登录 token，path 为存放目录/文件名，body 为带进度的文件内容；data 为文件地址列表。
     */
    public void uploadAvatar(String token, String path, UploadProgressListener body, CallbackObserver callback) {
        MediaType textType = MediaType.get("text/plain");
        Map<String, RequestBody> params = RequestParams.createBodyParts(false);
        // token and path go as text/plain parts. null becomes "", so neither part is ever missing.
        params.put("token", RequestBody.create(textType, token == null ? "" : token));
        params.put("path", RequestBody.create(textType, path == null ? "" : path));
        // The part name is "file" with the local file name. body must hold a file, since
        // getFile().getName() is read here.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", body.getFile().getName(), body);
        // The upload runs on io and the result arrives on the main thread, as in
        // ApiClient.subscribe.
        secondary().uploadImage(params, file)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }
}
