package com.brimetor.art.product.activity;

import static host.ProductSupport.*;
import static host.UcSupport.waitFor;
import static host.UcSupport.findText;
import static host.UcSupport.open;
import static host.UcSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.product.api.ProductRequests;
import app.product.resell.OrderListFragment;
import com.brimetor.api.product.beans.OrderDetailInfoBean;
import com.brimetor.api.product.beans.OrderPrePayResp;
import com.syrovio.commonmodule.data.IApiResponse;

import host.LocalBackend;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The buyer's orders in the order list; a waiting order's detail cancels it on the server. */
@RunWith(RobolectricTestRunner.class)
public class OrderListMainActivityTest {

    private static IApiResponse<?> answer(java.util.function.Consumer<AtomicReference<Object>> request) {
        AtomicReference<Object> out = new AtomicReference<>();
        request.accept(out);
        waitFor(() -> out.get() != null);
        return (IApiResponse<?>) out.get();
    }

    @Test
    public void aWaitingOrderShowsInTheListAndItsDetailCancelsIt() {
        Object seed = LocalBackend.server().snapshot();
        try {
            login(BUYER);
            // a waiting order for one goods of album 1001, made as the confirm page makes it (bank card)
            OrderPrePayResp<?> made = (OrderPrePayResp<?>) answer(out -> ProductRequests.getInstance()
                    .createAlbumPayment("1001", "", "", 1, "22", new java.util.HashMap<>(), observer(out))).getData();
            String orderId = made.getOrderId();

            OrderListMainActivity main = (OrderListMainActivity) open("/module_product/activity/artOrderListMainActivity", new android.os.Bundle());
            assertEquals(5, main.viewPager.getAdapter().getCount());
            main.viewPager.setCurrentItem(1);  // "待支付"
            idle(100);
            OrderListFragment waiting = main.fragments.get(1);
            waitFor(() -> waiting.binding.list.getItemCount() > 0);
            idle(100);  // the list lays out its rows
            String goods = ((OrderDetailInfoBean) answer(out -> ProductRequests.getInstance().getOrderDetail(orderId, observer(out))).getData()).getGoodsName();
            View row = findText(waiting.getView(), goods);  // "星河漫游 #<its number>"
            assertNotNull(row);

            while (row.getParent() != waiting.binding.list) row = (View) row.getParent();  // its row
            click(row);
            OrderDetailActivity detail = follow();
            assertEquals(orderId, detail.getIntent().getStringExtra("orderId"));
            waitFor(() -> "取消订单".contentEquals(detail.collectionButton.getText()));
            assertTrue(findText(detail.getWindow().getDecorView(), "等待付款").isShown());
            assertTrue(detail.statusDescText.isShown() && detail.statusDescText.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));  // the countdown
            click(detail.collectionButton);
            Dialog dialog = ShadowDialog.getLatestDialog();
            click(button(dialog.getWindow().getDecorView(), "取消订单"));  // the dialog's confirm button
            waitFor(() -> detail.isFinishing() || "6".equals(status(orderId)));
            waitFor(() -> findText(detail.getWindow().getDecorView(), "订单已取消") != null);
            assertTrue(findText(detail.getWindow().getDecorView(), "订单已取消").isShown());

            assertEquals("6", status(orderId));  // cancelled, its goods back on sale
        } finally {
            LocalBackend.server().restore(seed);  // the order made here goes
        }
    }

    /** The clickable view showing the text (a dialog's title may say the same). */
    private static View button(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.hasOnClickListeners()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String status(String orderId) {
        IApiResponse<?> r = answer(out -> ProductRequests.getInstance().getOrderDetail(orderId, observer(out)));
        return String.valueOf(((OrderDetailInfoBean) r.getData()).getStatus());
    }
}
