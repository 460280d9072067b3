package com.brimetor.art.uc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.main.account.user.session.UserSession;
import com.brimetor.art.app.activity.WebViewActivity;
import host.UcSupport;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Real-name certification: the form, the face check page, the result; the certified state. */
@RunWith(RobolectricTestRunner.class)
public class RealNameCertActivityTest {

    /**
     * Each test uses its own number so certification states do not mix; 13800000001 is already
     * certified.
     */
    private static RealNameCertActivity openAs(String mobile) {
        UcSupport.login(mobile);
        return UcSupport.open("/module_uc/activity/realNameCertActivity", null);
    }

    /** Fills the form and confirms in the dialog; answers what the screen opened next (the face page), if anything. */
    private static Intent submit(RealNameCertActivity cert, String name, String id) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE);
        cert.mMetRealNameInput.setText(name);
        cert.mMetIdentityNumberInput.setText(id);
        cert.mBtnCertConfirm.performClick();
        UcSupport.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        UcSupport.findText(confirm.getWindow().getDecorView(), "去认证").performClick();
        UcSupport.settle();
        // Null when the server refused and no face page was opened.
        return shadowOf(cert).getNextStartedActivity();
    }

    /** What the face page does: the check passes or fails on the server, then the page closes. */
    private static void faceCheck(Intent facePage, boolean pass) throws Exception {
        String url = facePage.getStringExtra("url");
        // Ten is the length of "requestNo=", and everything after it is taken, so requestNo has to
        // be the last query parameter.
        String requestNo = url.substring(url.indexOf("requestNo=") + 10);
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, facePage).setup();
        // The check is reported to the face page's path plus /verify, without its query.
        HttpURLConnection post = (HttpURLConnection) new URL(url.substring(0, url.indexOf('?')) + "/verify").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"requestNo\":\"" + requestNo + "\",\"pass\":" + pass + "}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
        // Closing the face page, as a user would, ends the check; the cert screen then shows the
        // result.
        page.pause().stop().destroy();
    }

    @Test
    public void aNewUserIsCertifiedAfterTheFaceCheck() throws Exception {
        RealNameCertActivity cert = openAs("13900000031");
        assertEquals(View.VISIBLE, cert.viewRealNameBtnCl.getVisibility());
        Intent facePage = submit(cert, "张三", "110105199003071239");
        assertEquals(WebViewActivity.class.getName(), facePage.getComponent().getClassName());
        assertEquals(1004, facePage.getIntExtra("basicOpenWebActions", 0));

        faceCheck(facePage, true);
        UcSupport.waitFor(() -> "实名认证成功".contentEquals(cert.mTvCertResultTitle.getText()));
        UcSupport.waitFor(() -> UserSession.getInstance().isRealNameVerified());
    }

    @Test
    public void aFailedFaceCheckShowsTheFailure() throws Exception {
        RealNameCertActivity cert = openAs("13900000032");
        faceCheck(submit(cert, "李四", "440304198512014562"), false);
        UcSupport.waitFor(() -> "实名认证失败".contentEquals(cert.mTvCertResultTitle.getText()));
        assertEquals("重新认证", cert.mBtnCertResultOperate.getText().toString());
    }

    @Test
    public void aWrongIdNumberIsRefused() {
        RealNameCertActivity cert = openAs("13900000033");
        cert.mMetRealNameInput.setText("王五");
        // Seventeen characters are refused on the phone with a toast, before any dialog or
        // request.
        cert.mMetIdentityNumberInput.setText("11010519900307123");
        cert.mBtnCertConfirm.performClick();
        assertEquals("请输入正确的身份证号", UcSupport.lastToast());

        // eighteen characters, but the check digit is wrong: the server refuses
        assertNull(submit(cert, "王五", "110105199003071230"));
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertTrue(UcSupport.findText(message.getWindow().getDecorView(), "身份证号码格式错误") != null);
    }

    @Test
    public void aCertifiedUserSeesTheMaskedIdentity() {
        RealNameCertActivity cert = openAs("13800000001");
        assertEquals(View.VISIBLE, cert.viewRealNameCertComplete.getVisibility());
        // Only the name's first character stays visible.
        assertEquals("王**", cert.mTvName.getText().toString());
        // The first six and last four characters stay, and the eight between are masked.
        assertEquals("110105********002X", cert.mTvIdNumber.getText().toString());
    }
}
