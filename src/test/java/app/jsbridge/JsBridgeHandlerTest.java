package app.jsbridge;

import static host.ProductSupport.find;
import static host.UcSupport.waitFor;
import static host.ProductSupport.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import app.main.account.user.session.UserSession;
import com.brimetor.art.app.activity.AppMainActivity;
import com.brimetor.art.base.jsbridge.JsBridge;
import com.igexin.sdk.PushManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import host.LocalBackend;
import host.ProductSupport;
import host.UcSupport;
import host.WeChatApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** Each H5-to-native action a page sends through its bridge (WebViewJavascriptBridge.jsEvent). */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeHandlerTest {
    private Activity web;
    private ShadowWebView page;

    /** Opens a web page and sends the action as its script does; returns the screen the app asked for next. */
    private Intent send(String json) {
        Bundle extras = new Bundle();
        extras.putString("url", LocalBackend.server().url() + "/h5/agreement/notice");
        Activity opened = UcSupport.open("/module_app/activity/commonWebActivity", extras);
        web = opened;
        waitFor(() -> find(opened.getWindow().getDecorView(), WebView.class) != null);
        page = shadowOf(find(opened.getWindow().getDecorView(), WebView.class));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((JsBridge) page.getJavascriptInterface("WebViewJavascriptBridge")).jsEvent(json);
        UcSupport.settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void resultPagesOpenTheOrders() {
        Intent i = send("{\"action\":\"10000001\",\"data\":{\"data\":{\"orderId\":\"o1\"}}}");
        assertEquals("OrderDetailActivity", screen(i));
        assertEquals("o1", i.getStringExtra("orderId"));
        assertTrue(web.isFinishing());
        assertEquals("o2", send("{\"action\":\"10000002\",\"data\":{\"data\":{\"num\":1,\"orderIds\":\"o2\"}}}").getStringExtra("orderId"));
        assertEquals("OrderListMainActivity", screen(send("{\"action\":\"10000002\",\"data\":{\"data\":{\"num\":2}}}")));
        i = send("{\"action\":\"10000024\",\"data\":{\"orderId\":\"o3\"}}");
        assertEquals("OrderDetailActivity", screen(i));
        assertEquals("o3", i.getStringExtra("orderId"));
    }

    @Test
    public void loginRealNameAndUserPages() {
        assertEquals("LoginActivity", screen(send("{\"action\":\"10000004\"}")));
        UcSupport.login(ProductSupport.BUYER);
        assertEquals("RealNameCertActivity", screen(send("{\"action\":\"10000010\"}")));
        Intent i = send("{\"action\":\"10000006\"}");
        assertEquals("UserArtFragment", screen(i));
        assertEquals(UserSession.getInstance().getUserIdHash(), i.getSerializableExtra("userId"));
        assertEquals("5", send("{\"action\":\"10000011\",\"data\":{\"uid\":\"5\"}}").getSerializableExtra("userId"));
        i = send("{\"action\":\"10000012\",\"data\":{\"brandId\":\"3\"}}");
        assertEquals("BrandFragment", screen(i));
        assertEquals("3", i.getStringExtra("brandId"));
        i = send("{\"action\":\"10000013\"}");
        assertEquals("MyAddressFragment", screen(i));
        assertEquals(UserSession.getInstance().getUserInfo().getReceiveName(), i.getStringExtra("name"));
        assertEquals("MyPointsFragment", screen(send("{\"action\":\"10000023\"}")));
    }

    @Test
    public void productPages() {
        Intent i = send("{\"action\":\"10000007\",\"data\":{\"aid\":\"1001\",\"gid\":\"2\"}}");
        assertEquals("AlbumDetailActivity", screen(i));
        assertTrue(i.getBooleanExtra("isSecondMarket", false));
        assertEquals("PelnoVelDetailActivity", screen(send("{\"action\":\"10000007\",\"data\":{\"aid\":\"1\",\"type\":1}}")));
        assertEquals("1001", send("{\"action\":\"10000018\",\"data\":{\"aid\":\"1001\"}}").getStringExtra("aid"));
        assertEquals("PhysicalAlbumDetailFragment", screen(send("{\"action\":\"10000022\",\"data\":{\"id\":\"1\",\"type\":\"1\"}}")));
        assertEquals("DiffAlbumFragment", screen(send("{\"action\":\"10000022\",\"data\":{\"id\":\"1\",\"type\":\"2\"}}")));
        assertEquals(2, send("{\"action\":\"10000022\",\"data\":{\"id\":\"1\",\"type\":\"3\"}}").getIntExtra("pageType", 0));
        i = send("{\"action\":\"10000021\"}");
        assertEquals(AppMainActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("currentPageIndex", 0));
    }

    @Test
    public void faceVerificationOpensTheFacePage() {
        UcSupport.login(ProductSupport.BUYER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE);
        String face = LocalBackend.server().url() + "/h5/agreement/face";
        Intent i = send("{\"action\":\"10000009\",\"data\":{\"certifyId\":\"c1\",\"gatherFaceUrl\":\"" + face + "\"}}");
        assertEquals(face, i.getStringExtra("url"));
    }

    @Test
    public void statusBarHeightAndStyle() {
        assertNull(send("{\"action\":\"10000014\",\"callback\":\"bar\"}"));
        assertTrue(page.getLastEvaluatedJavascript().contains("\\\"statusBarHeight\\\":24"));
        assertTrue(page.getLastEvaluatedJavascript().contains("bar"));
        send("{\"action\":\"10000015\",\"data\":{\"statusBarStyle\":0}}");
        assertTrue((web.getWindow().getDecorView().getSystemUiVisibility() & 0x2000) != 0);   // light bar: dark text
    }

    @Test
    public void savesTheSharedImage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        send("{\"action\":\"10000016\",\"data\":{\"type\":2,\"base64Img\":\"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==\"}}");
        assertEquals("图片已保存到相册", UcSupport.lastToast());
    }

    /** 10000016 type 0 with a link: to a WeChat chat (with no WeChat app, the code's message); type 1 with a picture: to Moments. */
    @Test
    public void sharesALinkToAWeChatChatAndAPictureToMoments() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        String url = LocalBackend.server().url() + "/h5/agreement/activity";
        String link = "{\"action\":\"10000016\",\"data\":{\"type\":0,\"title\":\"幸运星\",\"content\":\"开盒有礼\",\"url\":\"" + url + "\"}}";
        send(link);
        assertEquals("请先安装微信客户端", UcSupport.lastToast());
        WeChatApp weChat = WeChatApp.install();
        send(link);
        SendMessageToWX.Req req = weChat.share();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("幸运星", req.message.title);
        assertEquals("开盒有礼", req.message.description);
        assertEquals(url, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        send("{\"action\":\"10000016\",\"data\":{\"type\":1,\"base64Img\":\"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==\"}}");
        req = weChat.share();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(new File(((WXImageObject) req.message.mediaObject).imagePath).length() > 0);  // the kept picture
    }

    @Test
    public void logoutClearsTheSessionUnbindsTheAliasAndOpensLogin() {
        UcSupport.login(ProductSupport.BUYER);
        String uid = UserSession.getInstance().getUserIdHash();
        List<String> push = new ArrayList<>();
        PushManager.getInstance().setDebugLogger(RuntimeEnvironment.getApplication(), push::add);
        ProductSupport.start(AppMainActivity.class, null);
        waitFor(() -> push.contains("bindAlias " + uid + " sn=" + uid));     // the main screen binds it after 2 s
        assertEquals("LoginActivity", screen(send("{\"action\":\"10000017\"}")));
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertTrue(web.isFinishing());
        assertTrue(push.contains("unBindAlias " + uid + " sn=" + uid + " removed=true"));
    }

    @Test
    public void popUpPageCaptchaResultAndUnknownAction() {
        String pop = LocalBackend.server().url() + "/h5/agreement/pop";
        assertNull(send("{\"action\":\"20000001\",\"data\":{\"url\":\"" + pop + "\"}}"));
        Dialog layer = ShadowDialog.getLatestDialog();
        assertTrue(layer.isShowing());
        assertEquals(pop, shadowOf(find(layer.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        assertNull(send("{\"action\":\"99999999\"}"));
        assertFalse(web.isFinishing());
        send("{\"action\":\"10000026\",\"data\":\"{\\\"sessionId\\\":\\\"s\\\",\\\"sig\\\":\\\"g\\\",\\\"token\\\":\\\"t\\\"}\"}");
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertEquals("g", shadowOf(web).getResultIntent().getStringExtra("sig"));
        assertTrue(web.isFinishing());
    }
}
