package com.brimetor.art.uc.address.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.main.account.user.session.UserSession;
import app.storage.LocalStorage;
import art.i8.wanka.R;
import com.brimetor.art.uc.activity.PersonInfoActivityV2;
import host.LocalBackend;
import host.UcSupport;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The shipping address, opened from the profile: add one with the region picker, edit it, refuse a missing field. */
@RunWith(RobolectricTestRunner.class)
public class MyAddressFragmentTest {
    private PersonInfoActivityV2 profile;

    @Before
    public void keepRegionFileAddress() {
        // as the main screen does with the app config's addressUrl (AppMainActivity.showAppConfig)
        LocalStorage.getInstance().saveValue("sp_remote_json_url", LocalBackend.server().url() + "/static/address.json");
    }

    /** Opens the address page from the profile's address row, as the user does. */
    private Activity openAddress() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        press(profile, R.id.profileLayout7);
        Activity page = UcSupport.start(shadowOf(profile).peekNextStartedActivity());
        // the page reads the region file it downloaded from the app config's address (or kept from before)
        UcSupport.waitFor(() -> new File((String) LocalStorage.getInstance().getValue("sp_local_json_path", "")).isFile());
        UcSupport.settle();
        return page;
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Presses a button after the app's 1 s click guard. */
    private static void press(Activity page, int id) {
        UcSupport.pause(1100);
        page.findViewById(id).performClick();
        UcSupport.settle();
    }

    private static void pick(Dialog sheet, String name) {
        UcSupport.pause(1100);
        ((View) UcSupport.findText(sheet.getWindow().getDecorView(), name).getParent()).performClick();   // the row
        UcSupport.settle();
    }

    /** Presses save; on success hands the page's result back to the profile. */
    private void save(Activity page) {
        press(page, R.id.addressBtnConfirm);
        UcSupport.waitFor(page::isFinishing);
        Intent asked = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(asked, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        UcSupport.settle();
    }

    @Test
    public void addsAnAddressWithTheRegionPickerThenEditsIt() {
        UcSupport.login("13600000501");
        profile = UcSupport.open("/module_uc/activity/personInfoActivity", null);

        Activity page = openAddress();
        type(page, R.id.addressName, "李雷");
        type(page, R.id.addressPhone, "13600000501");
        press(page, R.id.addressCity);
        Dialog sheet = ShadowDialog.getLatestDialog();
        pick(sheet, "广东省");
        pick(sheet, "广州市");
        pick(sheet, "天河区");
        assertFalse(sheet.isShowing());
        assertEquals("广东省 广州市 天河区", ((TextView) page.findViewById(R.id.addressCity)).getText().toString());
        type(page, R.id.addressDetail, "天河路 1 号");
        save(page);
        assertEquals("李雷 13600000501 广东省 广州市 天河区天河路 1 号", ((TextView) profile.findViewById(R.id.profileText5)).getText().toString());

        page = openAddress();
        assertEquals("李雷", ((TextView) page.findViewById(R.id.addressName)).getText().toString());
        type(page, R.id.addressDetail, "体育西路 2 号");
        save(page);
        assertEquals("体育西路 2 号", UserSession.getInstance().getUserInfo().getReceiveAddress());

        // the server keeps it: a new login reads it back
        UcSupport.login("13600000501");
        assertEquals("体育西路 2 号", UserSession.getInstance().getUserInfo().getReceiveAddress());
        assertEquals("广东省 广州市 天河区", UserSession.getInstance().getUserInfo().getReceiveCity());
    }

    @Test
    public void aMissingDetailOrAWrongPhoneIsRefused() {
        UcSupport.login("13800000001");
        profile = UcSupport.open("/module_uc/activity/personInfoActivity", null);
        Activity page = openAddress();
        assertEquals("北京市 北京市 东城区", ((TextView) page.findViewById(R.id.addressCity)).getText().toString());

        type(page, R.id.addressDetail, "   ");
        press(page, R.id.addressBtnConfirm);
        assertEquals("请输入详细地址", UcSupport.lastToast());

        type(page, R.id.addressDetail, "东长安街2号");
        type(page, R.id.addressPhone, "2380000000");
        press(page, R.id.addressBtnConfirm);
        assertEquals("请输入正确的手机号", UcSupport.lastToast());
        assertFalse(page.isFinishing());

        UcSupport.login("13800000001");
        assertEquals("东长安街1号", UserSession.getInstance().getUserInfo().getReceiveAddress());
    }
}
