package app.api.upload.client;

import com.syrovio.commonmodule.data.IApiResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * 文件服务器的上传接口（multipart），返回上传后文件的地址列表。
 */
public interface UploadService {

    /**
     * Each entry of params is sent as a named form part, in the same request as the file part.
     */
    @Multipart
    @POST("/nft-file/upload/image")
    Observable<IApiResponse<List<String>>> uploadImage(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);
}
