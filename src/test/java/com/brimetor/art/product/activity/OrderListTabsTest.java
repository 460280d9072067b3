package com.brimetor.art.product.activity;

import static host.ProductSupport.*;
import static host.UcSupport.login;
import static host.UcSupport.open;
import static host.UcSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import app.product.api.ProductRequests;
import app.product.resell.OrderListFragment;
import com.brimetor.api.product.beans.OrderPrePayResp;
import com.syrovio.commonmodule.data.IApiResponse;

import host.LocalBackend;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order list's tabs each list their orders; refresh; the next page at the list's end. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTabsTest {

    private static String waitingOrder() {
        AtomicReference<Object> out = new AtomicReference<>();
        ProductRequests.getInstance().createAlbumPayment("1003", "", "", 1, "22", new HashMap<>(), observer(out));
        waitFor(() -> out.get() != null);
        return ((OrderPrePayResp<?>) ((IApiResponse<?>) out.get()).getData()).getOrderId();
    }

    private static OrderListFragment tab(OrderListMainActivity main, int index) {
        main.viewPager.setCurrentItem(index);
        idle(100);
        OrderListFragment tab = main.fragments.get(index);
        waitFor(() -> tab.binding != null && tab.loaded);
        return tab;
    }

    @Test
    public void eachTabListsItsOrdersAndTheNextPage() {
        Object seed = LocalBackend.server().snapshot();
        try {
            login(SELLER);  // no orders of its own yet
            for (int i = 0; i < 21; i++) waitingOrder();
            payAtCashier(waitingOrder());
            OrderListMainActivity main = (OrderListMainActivity) open("/module_product/activity/artOrderListMainActivity", new Bundle());
            OrderListFragment completed = tab(main, 0);
            waitFor(() -> completed.binding.list.getItemCount() == 1);
            OrderListFragment waiting = tab(main, 1);
            waitFor(() -> waiting.binding.list.getItemCount() == 20);  // one page
            waiting.loadMore(false);  // the list's end reached
            waitFor(() -> waiting.binding.list.getItemCount() == 21);
            assertEquals(0, tab(main, 3).binding.list.getItemCount());  // none cancelled

            waitingOrder();
            waiting.refresh(false);
            waitFor(() -> waiting.binding.list.getItemCount() == 20);  // page 1 again, with the new one first
        } finally {
            LocalBackend.server().restore(seed);
        }
    }
}
