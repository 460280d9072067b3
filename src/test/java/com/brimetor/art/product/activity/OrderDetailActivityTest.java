package com.brimetor.art.product.activity;

import static host.ProductSupport.*;
import static host.UcSupport.findText;
import static host.UcSupport.lastToast;
import static host.UcSupport.login;
import static host.UcSupport.open;
import static host.UcSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import app.pelnovel.order.OrderDetailPresenter;
import app.product.api.ProductRequests;
import com.brimetor.api.product.beans.ArtProductDetailBean;
import com.brimetor.api.product.beans.OrderDetailInfoBean;
import com.brimetor.api.product.beans.OrderPrePayResp;
import com.brimetor.art.app.activity.WebViewActivity;
import com.brimetor.art.base.jsbridge.JsBridge;
import com.syrovio.commonmodule.data.IApiResponse;
import com.tencent.mm.opensdk.modelpay.PayResp;

import host.LocalBackend;
import host.WeChatApp;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A waiting order's detail: continue paying it, then the paid order; a waiting order whose time runs out; one WeChat calls paid that the server does not. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    private static IApiResponse<?> answer(java.util.function.Consumer<AtomicReference<Object>> request) {
        AtomicReference<Object> out = new AtomicReference<>();
        request.accept(out);
        waitFor(() -> out.get() != null);
        return (IApiResponse<?>) out.get();
    }

    /** A waiting order for one goods of album 1003 (pay channel 22: bank card, 5: WeChat), and its detail page. */
    private static OrderDetailActivity waitingOrder(String payChannel) {
        OrderPrePayResp<?> made = (OrderPrePayResp<?>) answer(out -> ProductRequests.getInstance()
                .createAlbumPayment("1003", "", "", 1, payChannel, new HashMap<>(), observer(out))).getData();
        Bundle order = new Bundle();
        order.putString("orderId", made.getOrderId());
        OrderDetailActivity detail = (OrderDetailActivity) open("/module_product/activity/artOrderDetailActivity", order);
        waitFor(() -> "等待付款".contentEquals(detail.statusText.getText()));
        return detail;
    }

    @Test
    public void aWaitingOrderIsPaidByContinuingAndShowsItsNumber() {
        Object seed = LocalBackend.server().snapshot();
        try {
            login(BUYER);
            OrderDetailActivity detail = waitingOrder("22");
            String orderId = detail.orderId;
            assertEquals("", detail.quantityText.getText().toString());  // one goods, no count
            assertEquals("编号随机", detail.itemTypeText.getText().toString());
            assertTrue(detail.tipText.getText().toString(), detail.tipText.getText().toString().startsWith("藏品"));
            waitFor(() -> findText(detail.infoList, orderId) != null);  // the rows laid out
            click(findText(detail.infoList, orderId));
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(orderId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            click(detail.buyButton);  // 继续购买
            waitFor(() -> nextScreen() != null);
            WebViewActivity cashier = follow();
            assertTrue(cashier.getIntent().getStringExtra("url").endsWith("orderId=" + orderId));
            assertEquals(1, payAtCashier(orderId).getIntValue("code"));
            JsBridge bridge = (JsBridge) shadowOf(find(cashier.getWindow().getDecorView(), WebView.class))
                    .getJavascriptInterface("WebViewJavascriptBridge");
            bridge.jsEvent("{\"action\":\"10000001\",\"data\":{\"data\":{\"orderId\":\"" + orderId + "\"}}}");
            OrderDetailActivity paid = follow();
            waitFor(() -> "转入成功".contentEquals(paid.statusText.getText()));

            OrderDetailInfoBean order = (OrderDetailInfoBean) answer(out -> ProductRequests.getInstance().getOrderDetail(orderId, observer(out))).getData();
            assertEquals("# " + order.getGoodsNum() + "/200", paid.itemTypeText.getText().toString());
            ArtProductDetailBean goods = (ArtProductDetailBean) answer(out -> ProductRequests.getInstance()
                    .getProductDetailByGoods("1003", order.getGoodsId(), observer(out))).getData();
            assertEquals("10001", goods.getOwnerId());  // the buyer's now
        } finally {
            LocalBackend.server().restore(seed);
        }
    }

    @Test
    public void aWaitingOrderShowsCancelledWhenItsTimeRunsOut() {
        Object seed = LocalBackend.server().snapshot();
        try {
            login(BUYER);
            OrderDetailActivity detail = waitingOrder("22");
            idle(detail.orderDetail.getRemainTime() + 1000);
            assertEquals("订单已取消", detail.statusText.getText().toString());
        } finally {
            LocalBackend.server().restore(seed);
        }
    }

    @Test
    public void weChatsSuccessWithTheOrderStillUnpaidLeavesItWaiting() {
        Object seed = LocalBackend.server().snapshot();
        try {
            login(BUYER);
            OrderDetailActivity detail = waitingOrder("5");
            click(detail.buyButton);  // 继续购买, by WeChat
            waitFor(() -> "请先安装微信客户端".equals(lastToast()));
            PayResp resp = new PayResp();  // WeChat answers success, but the server was never paid
            resp.errCode = 0;
            WeChatApp.answer(resp);
            OrderDetailPresenter presenter = (OrderDetailPresenter) OrderDetailActivity.accessPresenter(detail);
            waitFor(() -> presenter.retryCount == 6);
            waitFor(() -> presenter.retryCount == 0);  // the status poll gave up: still unpaid
            assertEquals("等待付款", detail.statusText.getText().toString());
        } finally {
            LocalBackend.server().restore(seed);
        }
    }
}
