package com.brimetor.art.product.activity;

import static host.ProductSupport.*;
import static host.UcSupport.findText;
import static host.UcSupport.lastToast;
import static host.UcSupport.login;
import static host.UcSupport.open;
import static host.UcSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.product.api.ProductRequests;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brimetor.api.product.beans.OrderDetailInfoBean;
import com.brimetor.art.app.activity.WebViewActivity;
import com.brimetor.art.app.flutter.eventhandler.IFlutterPushEventHandlerImpl;
import com.syrovio.commonmodule.data.IApiResponse;

import host.LocalBackend;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Buying an album on the first market from the confirm page, with the pay channel picked there. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmProductActivityTest {

    private static IApiResponse<?> answer(java.util.function.Consumer<AtomicReference<Object>> request) {
        AtomicReference<Object> out = new AtomicReference<>();
        request.accept(out);
        waitFor(() -> out.get() != null);
        return (IApiResponse<?>) out.get();
    }

    /** The album's page and its "立即抢购": the confirm page. */
    private static OrderConfirmProductActivity fromAlbumPage(String albumId) {
        Bundle album = new Bundle();
        album.putString("albumId", albumId);
        AlbumDetailActivity page = (AlbumDetailActivity) open("/module_product/activity/albumDetailActivity", album);
        waitFor(() -> findText(page.getWindow().getDecorView(), "立即抢购") != null);
        click(findText(page.getWindow().getDecorView(), "立即抢购"));
        return confirm();
    }

    private static OrderConfirmProductActivity confirm() {
        OrderConfirmProductActivity confirm = follow();
        waitFor(() -> confirm.operatePanel.operateButton.isEnabled());
        return confirm;
    }

    /** Taps buy; the cashier page opens, where the order is paid. Returns the order id. */
    private static String buyAtCashier(OrderConfirmProductActivity confirm) {
        click(confirm.operatePanel.operateButton);
        waitFor(() -> nextScreen() != null);
        WebViewActivity cashier = follow();
        String url = cashier.getIntent().getStringExtra("url");
        return url.substring(url.indexOf("orderId=") + 8);
    }

    private static OrderDetailInfoBean order(String orderId) {
        return (OrderDetailInfoBean) answer(out -> ProductRequests.getInstance().getOrderDetail(orderId, observer(out))).getData();
    }

    @Test
    public void theAlbumPagesBuyIsOneGoodsAtItsPrice() {
        Object seed = LocalBackend.server().snapshot();
        try {
            login(BUYER);  // holds three of album 1003
            OrderConfirmProductActivity confirm = fromAlbumPage("1003");
            assertEquals("¥9.9", confirm.buildAmountText().toString());

            String orderId = buyAtCashier(confirm);
            assertEquals("9.90", order(orderId).getAmount());
            assertEquals(1, payAtCashier(orderId).getIntValue("code"));
            assertEquals(2, order(orderId).getStatus());  // paid, the goods the buyer's
        } finally {
            LocalBackend.server().restore(seed);
        }
    }

    @Test
    public void theBridgesBuyEventBuysSeveral() {
        Object seed = LocalBackend.server().snapshot();
        try {
            login(BUYER);
            // what the album's page hands over with its buy event (1006): the album's detail and the count
            JSONObject detail = (JSONObject) JSON.toJSON(answer(out -> ProductRequests.getInstance().getArtProductDetail("1003", observer(out))).getData());
            detail.put("buyCount", 3);
            Activity albumPage = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            idle(800);
            new IFlutterPushEventHandlerImpl().onMessage(albumPage, "1006", 0, "", false, detail);
            OrderConfirmProductActivity confirm = confirm();
            assertEquals("9.90 x 3 = ¥29.7", confirm.buildAmountText().toString());

            OrderDetailInfoBean made = order(buyAtCashier(confirm));
            assertEquals("29.70", made.getAmount());
            assertEquals(3, made.getMaxBuyCount());
        } finally {
            LocalBackend.server().restore(seed);
        }
    }

    @Test
    public void anUnopenedWalletIsOfferedToOpen() {
        login(SELLER);  // no 易宝钱包 yet
        OrderConfirmProductActivity confirm = fromAlbumPage("1003");
        android.view.View row = findText(confirm.payChannelPickView, "易宝钱包");
        while (!row.hasOnClickListeners()) row = (android.view.View) row.getParent();
        click(row);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "钱包未开通") != null);
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        WebViewActivity wallet = follow();  // the wallet's page, to open it
        assertTrue(wallet.getIntent().getStringExtra("url"), wallet.getIntent().getStringExtra("url").contains("payChannel=23"));
    }

    @Test
    public void aSoldOutAlbumIsRefused() {
        Object seed = LocalBackend.server().snapshot();
        try {
            login(BUYER);
            OrderConfirmProductActivity confirm = fromAlbumPage("1002");
            login(SELLER);  // meanwhile the seller orders what is left
            int code;
            do {
                code = answer(out -> ProductRequests.getInstance().createPelnoVelOrder("1002", "", "", 1, "22", new HashMap<>(), observer(out))).getCode();
            } while (code == 1);
            login(BUYER);
            click(confirm.operatePanel.operateButton);
            waitFor(() -> lastToast() != null);
            assertEquals("已售罄", lastToast());
            assertFalse(confirm.isFinishing());
        } finally {
            LocalBackend.server().restore(seed);
        }
    }
}
