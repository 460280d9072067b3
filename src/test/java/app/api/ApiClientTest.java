package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;

import com.brimetor.api.base.bean.VersionInfo;
import com.brimetor.api.product.beans.PayChannelInfoBean;
import com.brimetor.api.uc.bean.LoginInfoBean;
import com.brimetor.api.uc.bean.UserInfoBean;
import com.brimetor.art.app.activity.AppMainActivity;
import com.syrovio.commonmodule.data.IApiResponse;

import app.art.module.base.config.ShareConfig;
import app.art.module.base.manager.AppRuntimeConfig;
import app.config.AppEnv;
import app.main.account.user.session.UserSession;
import app.main.module.common.cache.ChannelCache;
import app.user.api.UserApiClient;
import host.LocalBackend;
import host.NetSupport;
import host.UcSupport;
import host.NetSupport.Answer;
import stubserver.LocalServer;
import stubserver.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The app's requests reach the local server through RestClient and come back as the app's beans. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final LocalServer server = LocalBackend.server();

    @Test
    public void theMainScreensStartupRequestsComeBackAsTheAppsBeans() {
        UcSupport.login("13700000101");
        Answer<IApiResponse<Object>> rename = new Answer<>();
        ApiClient.getInstance().updateUserInfo(null, "星河旅人", null, null, rename);
        assertEquals(1, rename.get().getCode());

        Robolectric.buildActivity(AppMainActivity.class).setup();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        UcSupport.waitFor(() -> AppRuntimeConfig.getInstance().getVersionInfo() != null
                && ShareConfig.getInstance().getAppConfig() != null && "星河旅人".equals(UserSession.getInstance().getUserName()));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        UcSupport.waitFor(() -> !ChannelCache.getInstance().getPayChannels(false).isEmpty());

        assertEquals("1.0.0", AppRuntimeConfig.getInstance().getVerCode());
        assertEquals(server.url() + "/h5/agreement/share", ShareConfig.getInstance().getShareUrl());
        List<Integer> channels = new ArrayList<>();
        for (PayChannelInfoBean channel : ChannelCache.getInstance().getPayChannels(false)) {
            channels.add(channel.getPayChannel());
        }
        assertEquals(Arrays.asList(22, 24, 23, 5), channels);
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheRightOneGivesTheSessionItsToken() {
        String mobile = "13700000102";
        Answer<IApiResponse<String>> sms = new Answer<>();
        ApiClient.getInstance().sendVerifyCode(mobile, null, sms);
        assertEquals(1, sms.get().getCode());
        String code = server.lastSmsCode(mobile);

        Answer<IApiResponse<LoginInfoBean>> refused = new Answer<>();
        ApiClient.getInstance().login(mobile, code.equals("000000") ? "111111" : "000000", "", refused);
        assertNotEquals(1, refused.get().getCode());
        assertNull(refused.get().getData());

        Answer<IApiResponse<LoginInfoBean>> accepted = new Answer<>();
        ApiClient.getInstance().login(mobile, code, "", accepted);
        LoginInfoBean info = accepted.get().getData();
        UserSession.getInstance().saveLoginState(info.getToken(), info.isHasMobile(), info.isHasWallet(), info.getUserInfo());
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertEquals(info.getToken(), UserSession.getInstance().getToken());

        // from now on the layer sends the token, and the server answers for this user
        Answer<IApiResponse<UserInfoBean>> me = new Answer<>();
        UserApiClient.getInstance().getUserInfo(me);
        assertEquals(mobile, me.get().getData().getMobile());
        assertEquals(info.getToken(), server.lastRequest("/nft-web/v1.1/nft/user/getUserInfo").headers.getFirst("USER-TOKEN"));
    }

    @Test
    public void withTheMockFlagOnTheRequestGoesOutEncryptedAndItsAnswerIsDecrypted() {
        String mobile = "13700000103";
        try (MockedStatic<AppEnv> env = mockStatic(AppEnv.class, CALLS_REAL_METHODS)) {
            env.when(AppEnv::isMockEnabled).thenReturn(true);
            LoginInfoBean info = UcSupport.login(mobile);
            Req sent = server.lastRequest("/nft-web/nft/user/login");
            assertTrue(sent.encrypted);
            assertFalse(sent.bodyText().contains(mobile));
            assertEquals(mobile, info.getUserInfo().getMobile());

            // a GET carries no body: the server answers plain (which the app reads as it is), or encrypted when told to
            Answer<IApiResponse<VersionInfo>> plain = new Answer<>();
            ApiClient.getService().getVersionInfo("1.0.0", plain);
            assertEquals("1.0.0", plain.get().getData().getVerCode());
            server.setEncryptResponses(true);
            try {
                Answer<IApiResponse<VersionInfo>> version = new Answer<>();
                ApiClient.getService().getVersionInfo("1.0.0", version);
                assertEquals("1.0.0", version.get().getData().getVerCode());
            } finally {
                server.setEncryptResponses(false);
            }
        }
    }
}
