package com.brimetor.art.product.activity;

import static host.ProductSupport.*;
import static host.UcSupport.waitFor;
import static host.UcSupport.findText;
import static host.UcSupport.lastToast;
import static host.UcSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.product.api.ProductRequests;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brimetor.art.app.activity.WebViewActivity;
import com.brimetor.art.app.flutter.eventhandler.IFlutterPushEventHandlerImpl;
import com.brimetor.art.base.jsbridge.JsBridge;
import com.syrovio.commonmodule.data.IApiResponse;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Buying a blind box from its detail page (the Flutter page's 1010 event): confirm, pay at the cashier, order detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmPelnoVelActivityTest {

    /** What the box's detail page hands to the app: the box detail from the server plus the count picked. */
    private static Map<String, Object> boxDetail(String boxId, int count) {
        AtomicReference<Object> answer = new AtomicReference<>();
        ProductRequests.getInstance().getPelnoVelDetail(boxId, "", observer(answer));
        waitFor(() -> answer.get() != null);
        JSONObject detail = (JSONObject) JSON.toJSON(((IApiResponse<?>) answer.get()).getData());
        detail.put("buyBlindCount", count);
        return detail;
    }

    private static void tapBuy(String boxId, int count) {
        Activity detailPage = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        idle(800);  // the app lets one tap through per 700 ms of uptime
        new IFlutterPushEventHandlerImpl().onMessage(detailPage, "1010", 0, "", false, boxDetail(boxId, count));
        idle(100);
    }

    @Test
    public void buyingABoxPaysAtTheCashierAndShowsTheOrder() {
        login(BUYER);
        tapBuy("9001", 1);
        OrderConfirmPelnoVelActivity confirm = follow();
        waitFor(() -> confirm.operatePanel.operateButton.isEnabled());
        assertEquals(15.0, Double.parseDouble(confirm.priceText), 0.001);

        click(confirm.operatePanel.operateButton);
        waitFor(() -> nextScreen() != null);
        WebViewActivity cashier = follow();
        String url = cashier.getIntent().getStringExtra("url");
        assertTrue(url, url.contains("/h5/cashier?orderId="));
        String orderId = url.substring(url.indexOf("orderId=") + 8);

        JSONObject paid = payAtCashier(orderId);
        assertEquals(1, paid.getIntValue("code"));
        WebView web = find(cashier.getWindow().getDecorView(), WebView.class);
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge");
        bridge.jsEvent("{\"action\":\"10000002\",\"data\":{\"data\":{\"num\":1,\"orderIds\":\"" + orderId + "\"}}}");
        idle(100);
        OrderDetailActivity detail = follow();
        assertEquals(orderId, detail.getIntent().getStringExtra("orderId"));
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void aUserWithoutRealNameIsAskedToCertifyFirst() {
        login(NEW_USER);
        tapBuy("9001", 1);
        assertEquals(null, nextScreen());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertNotNull(findText(dialog.getWindow().getDecorView(), "立即认证"));
    }

    @Test
    public void aBoxNotOnSaleYetIsRefused() {
        login(BUYER);
        tapBuy("9002", 1);
        OrderConfirmPelnoVelActivity confirm = follow();
        waitFor(() -> confirm.operatePanel.operateButton.isEnabled());
        click(confirm.operatePanel.operateButton);
        waitFor(() -> lastToast() != null);
        assertEquals("尚未开售", lastToast());
        assertFalse(confirm.isFinishing());
        assertEquals(null, nextScreen());
    }
}
