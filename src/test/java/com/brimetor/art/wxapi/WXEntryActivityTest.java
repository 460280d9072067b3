package com.brimetor.art.wxapi;

import static host.ProductSupport.*;
import static host.UcSupport.findText;
import static host.UcSupport.lastToast;
import static host.UcSupport.login;
import static host.UcSupport.open;
import static host.UcSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;

import com.brimetor.art.product.activity.AlbumDetailActivity;
import com.brimetor.art.product.activity.OrderConfirmProductActivity;
import com.brimetor.art.product.activity.OrderDetailActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import host.LocalBackend;
import host.WeChatApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat pay from the confirm page: no WeChat app here, so the code's message; WeChat's answer reaches the page. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void weChatsAnswerReachesTheWaitingConfirmPage() {
        Object seed = LocalBackend.server().snapshot();
        try {
            login(BUYER);
            Bundle album = new Bundle();
            album.putString("albumId", "1003");
            AlbumDetailActivity page = (AlbumDetailActivity) open("/module_product/activity/albumDetailActivity", album);
            waitFor(() -> findText(page.getWindow().getDecorView(), "立即抢购") != null);
            click(findText(page.getWindow().getDecorView(), "立即抢购"));
            OrderConfirmProductActivity confirm = follow();
            waitFor(() -> findText(confirm.payChannelPickView, "微信支付") != null);
            View row = findText(confirm.payChannelPickView, "微信支付");
            while (!row.hasOnClickListeners()) row = (View) row.getParent();
            click(row);
            click(confirm.operatePanel.operateButton);
            waitFor(() -> "请先安装微信客户端".equals(lastToast()));
            assertEquals(null, nextScreen());  // the page waits

            assertEquals(1, payAtCashier(confirm.orderId).getIntValue("code"));  // as WeChat's notice to the server
            PayResp resp = new PayResp();
            resp.errCode = 0;
            resp.prepayId = "wx" + confirm.orderId;
            WeChatApp.answer(resp);
            waitFor(() -> OrderDetailActivity.class.getName().equals(nextScreen()));  // paid: its detail
            assertEquals(confirm.orderId, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("orderId"));
        } finally {
            LocalBackend.server().restore(seed);
        }
    }
}
