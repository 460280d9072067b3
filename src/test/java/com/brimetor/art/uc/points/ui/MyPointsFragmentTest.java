package com.brimetor.art.uc.points.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import art.i8.wanka.R;
import com.syrovio.commonmodule.router.navigation.Navigation;
import host.UcSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/** My diamonds (opened by the web pages' action 10000023): the balance is the sum of the user's three diamond kinds. */
@RunWith(RobolectricTestRunner.class)
public class MyPointsFragmentTest {

    @Test
    public void showsTheUsersDiamondBalance() {
        UcSupport.login("13800000001");
        // as the web pages' bridge opens it (JsBridgeHandler, action 10000023)
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        Navigation.INSTANCE.navigateUrl(web, "/module_uc/fragment/MyPointsFragment");
        Activity page = UcSupport.start(shadowOf(web).getNextStartedActivity());
        TextView balance = page.findViewById(R.id.pointsValue);
        UcSupport.waitFor(() -> balance.getText().length() > 0);
        assertEquals(900.0, Double.parseDouble(balance.getText().toString()), 0.001);   // 500 + 300 + 100 in the seed
    }
}
