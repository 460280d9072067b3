package com.brimetor.art.uc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.main.account.user.session.UserSession;
import host.LocalBackend;
import host.UcSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login by SMS code on the login screen, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String MOBILE = "13800000001";

    private static LoginActivity askForCode(String mobile) {
        LoginActivity login = UcSupport.open("/module_uc/activity/loginActivity", null);
        login.binding.idNumberInput.setText(mobile);
        login.binding.agreeCheckBox.setChecked(true);
        // Tapping titleText asks for the code. The agreement box is checked first, because without
        // it no code is sent.
        login.binding.titleText.performClick();
        UcSupport.waitFor(() -> "验证码发送成功".equals(UcSupport.lastToast()));
        return login;
    }

    @Test
    public void theCodeTheServerSentLogsIn() {
        LoginActivity login = askForCode(MOBILE);
        // The local server records each code it sends, so the test reads the real one instead of
        // fixing a value.
        login.binding.phoneInput.setText(LocalBackend.server().lastSmsCode(MOBILE));
        assertTrue(login.binding.hintText.isEnabled());
        login.binding.hintText.performClick();
        UcSupport.waitFor(login::isFinishing);

        assertTrue(UserSession.getInstance().isLoggedIn());
        assertEquals("10001", UserSession.getInstance().getUserInfo().getUserId());
        assertEquals(MOBILE, UserSession.getInstance().getMobile());
    }

    @Test
    public void aWrongCodeIsRefused() {
        LoginActivity login = askForCode(MOBILE);
        String code = LocalBackend.server().lastSmsCode(MOBILE);
        // Whatever code was sent, this picks one that differs from it.
        login.binding.phoneInput.setText(code.equals("000000") ? "111111" : "000000");
        login.binding.hintText.performClick();
        UcSupport.waitFor(() -> "验证码错误".equals(UcSupport.lastToast()));

        assertFalse(login.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void noCodeIsSentForAWrongNumberOrWithoutTheAgreement() {
        LoginActivity login = UcSupport.open("/module_uc/activity/loginActivity", null);
        login.binding.agreeCheckBox.setChecked(true);
        // Ten digits: refused on the phone with a toast before any request.
        login.binding.idNumberInput.setText("2390000000");
        login.binding.titleText.performClick();
        assertEquals("请输入正确的手机号码", UcSupport.lastToast());

        UcSupport.pause(1100);                  // the send button takes one tap a second
        login.binding.agreeCheckBox.setChecked(false);
        login.binding.idNumberInput.setText("13900000077");
        login.binding.titleText.performClick();
        // Settling first lets any request that was sent reach the server, so the null below means
        // none was sent.
        UcSupport.settle();
        assertNull(LocalBackend.server().lastSmsCode("13900000077"));
    }
}
