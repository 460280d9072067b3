package com.brimetor.art.uc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import app.api.ApiClient;
import app.main.account.user.session.UserSession;
import art.i8.wanka.R;
import com.brimetor.api.uc.bean.UserInfoBean;
import com.syrovio.commonmodule.data.IApiResponse;
import host.UcSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two privacy switches ("holdings / sales visible only to me"). */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {
    private PrivacySettingActivity page;

    @Before
    public void open() {
        // A user of its own, whose switches start off and are not touched by other tests.
        UcSupport.login("13900000021");
        page = UcSupport.open("/module_uc/activity/privacySettingActivity", null);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSwitchIsSavedOnTheServerAndInTheSession() {
        assertFalse(UserSession.getInstance().hasSelloutAuthority());
        page.mIvSaleOnlyMyself.performClick();
        UcSupport.waitFor(() -> UserSession.getInstance().hasSelloutAuthority());
        // The switch's state is read back from its drawable resource.
        assertEquals(R.drawable.uc_toggle_on, shadowOf(page.mIvSaleOnlyMyself.getDrawable()).getCreatedFromResId());

        Object[] answer = new Object[1];
        ApiClient.getInstance().getUserInfo(UcSupport.observer(answer));
        UcSupport.waitFor(() -> answer[0] != null);
        UserInfoBean saved = ((IApiResponse<UserInfoBean>) answer[0]).getData();
        // Only the switch that was tapped becomes 1; the other stays 0.
        assertEquals(1, saved.getSelloutAuthority());
        assertEquals(0, saved.getOwnAuthority());
    }

    @Test
    public void withoutANetworkNothingIsSaved() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the tap sends no request and only a toast is shown.
        shadowOf(cm).setActiveNetworkInfo(null);
        page.mIvHaveOnlyMyself.performClick();
        UcSupport.settle();
        assertEquals("网络不可用，请检查网络设置", UcSupport.lastToast());
        assertFalse(UserSession.getInstance().hasOwnAuthority());
    }
}
