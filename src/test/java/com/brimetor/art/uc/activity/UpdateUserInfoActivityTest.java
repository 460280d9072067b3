package com.brimetor.art.uc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.api.ApiClient;
import app.main.account.user.session.UserSession;
import com.brimetor.api.uc.bean.UserInfoBean;
import com.brimetor.art.uc.enums.UserInfoTypeEnum;
import com.syrovio.commonmodule.data.IApiResponse;
import host.UcSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The one-field profile editor (route /module_uc/activity/updateUserInfoActivity), here for the introduction. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserInfoActivityTest {

    @Before
    public void logIn() {
        UcSupport.login("13800000002");
    }

    private static UpdateUserInfoActivity open(String userId) {
        Bundle extras = new Bundle();
        extras.putString("userId", userId);
        extras.putInt("userInfoType", UserInfoTypeEnum.INTRODUCTION.type);
        return UcSupport.open("/module_uc/activity/updateUserInfoActivity", extras);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void savesTheIntroduction() {
        // The user's own id hash opens the editor for editing. The plain id of another user makes
        // it close.
        UpdateUserInfoActivity editor = open(UserSession.getInstance().getUserIdHash());
        // A time suffix makes the text new each run, so the check cannot pass on an old
        // introduction.
        String intro = "收藏山水与星空 " + System.nanoTime();
        editor.mCetInputText.setText(intro);
        editor.mTbvTopToolBar.getTvRightText().performClick();
        UcSupport.waitFor(editor::isFinishing);

        Object[] answer = new Object[1];
        ApiClient.getInstance().getUserInfo(UcSupport.observer(answer));
        UcSupport.waitFor(() -> answer[0] != null);
        assertEquals(intro, ((IApiResponse<UserInfoBean>) answer[0]).getData().getIntroduction());
    }

    @Test
    public void anEmptyTextCannotBeSentAndAnotherUsersPageCloses() {
        UpdateUserInfoActivity editor = open(UserSession.getInstance().getUserIdHash());
        // Spaces only count as empty, so the save action stays disabled.
        editor.mCetInputText.setText("   ");
        assertFalse(editor.mTbvTopToolBar.getTvRightText().isEnabled());

        // 10001 is another user, not the one logged in here, so the editor closes at once.
        assertTrue(open("10001").isFinishing());
    }
}
