package app.flutter;

import static host.UcSupport.findText;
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
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.agreement.AgreementUrls;
import app.main.account.user.session.UserSession;
import app.util.file.DirectoryUtils;
import com.brimetor.api.uc.bean.UserInfoBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import host.LocalBackend;
import host.ProductSupport;
import host.UcSupport;
import host.WeChatApp;
import lib.core.base.util.tools.FileNameUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The events the Flutter side sends through FlutterBridge.dispatch, to the handlers registered at start. */
@RunWith(RobolectricTestRunner.class)
public class FlutterBridgeTest {
    private final Activity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /** What the Flutter side does: one event with its parameters; returns the screen the app asked for. */
    private Intent dispatch(String event, Object... params) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) map.put((String) params[i], params[i + 1]);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ProductSupport.idle(800);                       // the handlers' one-tap-per-interval throttle
        FlutterBridge.getInstance().dispatch(from, event, 0, "", false, map);
        UcSupport.settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void buyingAsksForLoginThenRealName() {
        assertEquals("LoginActivity", screen(dispatch("1006", "albumId", "1001", "gId", "2")));
        UcSupport.login(ProductSupport.NEW_USER);
        assertNull(dispatch("1006", "albumId", "1001", "gId", "2"));
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即认证"));
    }

    @Test
    public void eventsOpenTheirPages() {
        UcSupport.login(ProductSupport.BUYER);
        assertTrue(dispatch("1001", "contractAddress", "0xc0ffee").getStringExtra("url").contains("0xc0ffee"));
        assertEquals("UserArtFragment", screen(dispatch("1002", "uid", "10002")));
        assertEquals("BrandFragment", screen(dispatch("1003", "brandId", "3")));
        assertEquals("/chain/transaction/?hash=0xabc", dispatch("1005", "transactionHash", "0xabc").getStringExtra("url").replaceAll("^http://[^/]*", ""));
        Intent buy = dispatch("1006", "albumId", "1001", "gId", "2", "buyCount", 1);
        assertEquals("OrderConfirmProductActivity", screen(buy));
        assertEquals("2", buy.getStringExtra("goodsId"));
        assertEquals("ResellProductActivity", screen(dispatch("1007", "albumId", "1001", "gId", "2")));
        assertEquals(1, dispatch("1009").getIntExtra("currentPageIndex", 0));
        assertEquals("OrderConfirmPelnoVelActivity", screen(dispatch("1010", "id", "1", "buyBlindCount", 1)));
        assertEquals(1, dispatch("1011", "id", "1").getIntExtra("pelnoVelType", 0));
        assertEquals("ResellPelnoVelActivity", screen(dispatch("1013", "id", "1")));
        assertEquals("o1", dispatch("1015", "orderId", "o1").getStringExtra("orderId"));
        assertEquals("o2", dispatch("1008", "orderId", "o2").getStringExtra("orderId"));
        Intent merge = dispatch("1016", "activityId", "7", "albumId", "1001");
        assertEquals(4097, shadowOf(from).getNextStartedActivityForResult().requestCode);
        assertEquals("藏品合成", merge.getStringExtra("title"));
        Intent route = dispatch("1019", "routerPath", "i8art://product/resell?id=1", "blind", "1", "gId", 2);
        assertEquals("ResellPelnoVelActivity", screen(route));
        assertEquals("2", route.getStringExtra("gId"));
        assertEquals("ResellPelnoVelActivity", screen(dispatch("1019", "routerPath", "i8art://product/resell?id=1", "blind", "1", "note", null)));
    }

    @Test
    public void accountEventsRefreshAndLogOut() {
        UcSupport.login(ProductSupport.BUYER);
        UserInfoBean user = UserSession.getInstance().getUserInfo();
        user.setUserName("old");
        UserSession.getInstance().updateUserInfo(user);
        assertNull(dispatch("1017"));
        waitFor(() -> "藏家小王".equals(UserSession.getInstance().getUserInfo().getUserName()));
        assertEquals("LoginActivity", screen(dispatch("1014")));
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    /** Event 1004: the product's picture is fetched and kept under the share title; the link goes to a WeChat chat. */
    @Test
    public void productShareSendsItsLinkToAWeChatChat() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        WeChatApp weChat = WeChatApp.install();
        dispatch("1004", "gName", "赛博猫", "gNum", "3", "authorName", "阿木", "priceCny", "30",
                "thumbPic2", LocalBackend.server().url() + "/img/album_1001_thumb.png", "albumId", "1001", "gId", "2");
        File card = new File(DirectoryUtils.getExternalPath("/share"), FileNameUtils.toFileName("青禾藏品 | 赛博猫 #3") + ".jpg");
        SendMessageToWX.Req req = weChat.share();
        assertTrue(card.length() > 0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("青禾藏品 | 赛博猫 #3", req.message.title);
        assertEquals("阿木的数字藏品，价格30元。头部数字藏品电商平台", req.message.description);
        assertEquals(AgreementUrls.getProductShareUrl("1001", "2", "0"), ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertNotNull(req.message.thumbData);
    }
}
