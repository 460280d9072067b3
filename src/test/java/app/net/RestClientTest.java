package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brimetor.api.base.bean.VersionInfo;
import com.sun.net.httpserver.Headers;
import com.syrovio.commonmodule.data.IApiResponse;

import app.api.ApiClient;
import app.api.service.AppService;
import host.LocalBackend;
import host.NetSupport.Answer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The headers RestClient puts on every request: a fresh transaction id each time, the token only once logged in. */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

    @Test
    public void eachRequestCarriesTheCommonHeadersAndNoTokenBeforeLogin() {
        Headers first = versionRequestHeaders();
        Headers second = versionRequestHeaders();

        assertTrue(first.getFirst("TRANS-ID").endsWith("_android"));
        assertNotEquals(first.getFirst("TRANS-ID"), second.getFirst("TRANS-ID"));
        assertEquals("android", first.getFirst("PLATFORM-TYPE"));
        assertEquals("wkart_app", first.getFirst("User-Agent"));
        assertEquals("zh-CN", first.getFirst("language"));
        assertEquals("127.0.0.1", first.getFirst("HOST"));
        assertNull(first.getFirst("USER-TOKEN"));
    }

    @Test
    public void aServiceAskedForBeforeItsBaseUrlIsKnownIsStillMade() {
        assertNotNull(RestClient.createService("", AppService.class));
    }

    private static Headers versionRequestHeaders() {
        Answer<IApiResponse<VersionInfo>> answer = new Answer<>();
        ApiClient.getService().getVersionInfo("1.0.0", answer);
        answer.get();
        return LocalBackend.server().lastRequest("/nft-web/nft/app/version").headers;
    }
}
