package com.brimetor.art.uc.points.ui;

import static host.ProductSupport.click;
import static host.ProductSupport.observer;
import static host.UcSupport.findText;
import static host.UcSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import art.i8.wanka.R;
import app.product.api.ProductRequests;
import com.brimetor.art.product.activity.OrderDetailActivity;
import com.syrovio.commonmodule.data.IApiResponse;
import com.syrovio.commonmodule.router.navigation.Navigation;
import host.LocalBackend;
import host.UcSupport;

import java.time.YearMonth;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My diamonds (opened by the web pages' action 10000023): the balance, and the month's transactions by kind. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class MyPointsFragmentTest {

    private static FragmentActivity open() {
        // as the web pages' bridge opens it (JsBridgeHandler, action 10000023)
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        Navigation.INSTANCE.navigateUrl(web, "/module_uc/fragment/MyPointsFragment");
        return UcSupport.start(shadowOf(web).getNextStartedActivity());
    }

    /** The list of one tab (0 钻石消耗, 1 钻石获取, 2 全部), shown as the user swipes to it. */
    @Test
    public void showsTheUsersDiamondBalance() {
        UcSupport.login("13800000001");
        TextView balance = open().findViewById(R.id.pointsValue);
        UcSupport.waitFor(() -> balance.getText().length() > 0);
        assertEquals(900.0, Double.parseDouble(balance.getText().toString()), 0.001);   // 500 + 300 + 100 in the seed
    }

    @Test
    public void listsTheMonthsConsumptionsApartFromTheGains() {
        Object seed = LocalBackend.server().snapshot();
        try {
            UcSupport.login("13800000001");
            String order = exchangeABadge();
            FragmentActivity page = open();
            View spent = UcSupport.tab(page, MyPointsListFragment.class, 0);
            waitFor(() -> findText(spent, "-50") != null);          // this month's: the badge
            assertNull(findText(spent, "+20"));                      // the seed's gain of this month
            assertNull(findText(spent, "-30"));                      // the seed's consumption of June 2025
            View gained = UcSupport.tab(page, MyPointsListFragment.class, 1);
            waitFor(() -> findText(gained, "+20") != null);
            assertNull(findText(gained, "-50"));

            UcSupport.tab(page, MyPointsListFragment.class, 0);
            click((View) findText(spent, "-50").getParent());        // the row of an order opens it
            Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(order, detail.getStringExtra("orderId"));

            click(spent.findViewById(R.id.pointsTimeSelect));
            Dialog picker = ShadowDialog.getLatestDialog();
            NumberPicker year = picker.findViewById(R.id.minutePicker);
            NumberPicker month = picker.findViewById(R.id.hourPicker);
            assertEquals(YearMonth.now().getYear(), year.getValue());    // it opens at this month
            assertEquals(YearMonth.now().getMonthValue(), month.getValue());
            int was = year.getValue();
            year.setValue(2025);                                         // as a swipe of the year wheel
            shadowOf(year).getOnValueChangeListener().onValueChange(year, was, 2025);
            month.setValue(6);
            click(picker.findViewById(R.id.pointsDateConfirm));
            waitFor(() -> findText(spent, "-30") != null);
            assertNull(findText(spent, "-50"));
            assertNotNull(findText(spent, "2025-06"));
        } finally {
            LocalBackend.server().restore(seed);
        }
    }

    /** Exchanges one 金钻徽章 (album 1005, 50 gold diamonds) as its detail page does; returns the order. */
    private static String exchangeABadge() {
        AtomicReference<Object> out = new AtomicReference<>();
        ProductRequests.getInstance().verifyConsignPassword("123456", observer(out));
        waitFor(() -> out.get() != null);
        String uuid = ((IApiResponse<String>) out.get()).getData();
        out.set(null);
        ProductRequests.getInstance().exchangePoints("1005", "", 1, 1, 50, uuid, observer(out));
        waitFor(() -> out.get() != null);
        return ((IApiResponse<String>) out.get()).getData();
    }
}
