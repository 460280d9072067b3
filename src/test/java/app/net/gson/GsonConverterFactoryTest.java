package app.net.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;

import com.brimetor.api.base.bean.VersionInfo;
import com.google.gson.reflect.TypeToken;
import com.syrovio.commonmodule.data.IApiResponse;

import app.config.AppEnv;
import app.net.RestClient;
import host.LocalBackend;
import stubserver.LocalServer;
import stubserver.Req;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The coroutine services' converters with the mock flag on: the body goes out in the encrypted form the server
 * reads, and the server's encrypted answer comes back as the bean. (The converters run where the call runs: here,
 * on the test's thread, where the flag is switched.) An answer that comes plain is read as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class GsonConverterFactoryTest {

    @Test
    @SuppressWarnings("unchecked")
    public void withTheMockFlagOnTheBodyGoesOutEncryptedAndTheAnswerIsDecrypted() throws Exception {
        LocalServer server = LocalBackend.server();
        Retrofit retrofit = RestClient.getAltRetrofit(server.url(), null);
        Annotation[] none = new Annotation[0];
        String mobile = "13700000401";
        try (MockedStatic<AppEnv> env = mockStatic(AppEnv.class, CALLS_REAL_METHODS)) {
            env.when(AppEnv::isMockEnabled).thenReturn(true);
            Converter<Object, RequestBody> out = retrofit.requestBodyConverter(new TypeToken<Map<String, String>>() {}.getType(), none, none);
            Request request = new Request.Builder().url(server.url() + "/nft-web/nft/user/sendSmsCode")
                    .post(out.convert(Collections.singletonMap("mobile", mobile))).build();
            try (Response response = RestClient.httpClient.newCall(request).execute()) {
                Req sent = server.lastRequest("/nft-web/nft/user/sendSmsCode");
                assertTrue(sent.encrypted);
                assertFalse(sent.bodyText().contains(mobile));
                assertEquals(mobile, sent.body.getString("mobile"));

                Converter<ResponseBody, Object> in =
                        retrofit.responseBodyConverter(new TypeToken<IApiResponse<String>>() {}.getType(), none);
                IApiResponse<String> answer = (IApiResponse<String>) in.convert(response.body());
                assertEquals(1, answer.getCode());
                assertTrue(server.lastSmsCode(mobile) != null);
            }

            // an answer the server sends plain (a GET's) is read as it is
            Request get = new Request.Builder().url(server.url() + "/nft-web/nft/app/version?version=1.0.0&platform=android").build();
            try (Response response = RestClient.httpClient.newCall(get).execute()) {
                Converter<ResponseBody, Object> in =
                        retrofit.responseBodyConverter(new TypeToken<IApiResponse<VersionInfo>>() {}.getType(), none);
                assertEquals("1.0.0", ((IApiResponse<VersionInfo>) in.convert(response.body())).getData().getVerCode());
            }
        }
    }
}
