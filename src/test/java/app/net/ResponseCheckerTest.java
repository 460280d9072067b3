package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.brimetor.art.app.activity.AppMainActivity;
import com.brimetor.art.uc.activity.LoginActivity;
import com.brimetor.art.uc.activity.RealNameCertActivity;
import com.syrovio.commonmodule.data.IApiResponse;

import app.api.ApiClient;
import app.resource.ViewIds;
import host.LocalBackend;
import host.NetSupport;
import host.UcSupport;
import host.NetSupport.Answer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The envelope codes on the Rx path: ResponseChecker hands them to the app's HttpInterceptor. */
@RunWith(RobolectricTestRunner.class)
public class ResponseCheckerTest {

    @Test
    public void anExpiredTokenLeadsTheMainScreenToTheLoginRoute() {
        // The token from this login is expired at the backend, so the main screen's requests meet
        // the expired-token code.
        LocalBackend.server().expireToken(UcSupport.login("13700000201").getToken());
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        // Runs the main looper for 300 ms so the main screen's start-up work gets posted.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        List<String> started = new ArrayList<>();
        // addAll returns true only for a non-empty list, so the wait ends once a route appears.
        UcSupport.waitFor(() -> started.addAll(NetSupport.routes(main)));
        assertEquals(Arrays.asList(LoginActivity.class.getName()), started);
    }

    @Test
    public void realNameNeededShowsWhyAndRoutesToCertification() {
        // Each test logs in a different mobile number, so each one gets a separate backend user.
        UcSupport.login("13700000202");
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();

        Answer<IApiResponse<String>> wallet = new Answer<>();
        ApiClient.getInstance().getPayChannelInfo("24", wallet);
        // Wallet "24" needs real-name certification, so the caller gets no answer. A toast and a
        // route follow instead.
        assertNull(wallet.get());
        // The toast uses its own view, so its text is read from the toast_message view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(ViewIds.toast_message);
        assertEquals("请先完成实名认证", toast.getText().toString());
        assertEquals(Arrays.asList(RealNameCertActivity.class.getName()), NetSupport.routes(main));
    }

    @Test
    public void anyOtherCodeReachesTheCallerWithItsMessageAndNoRoute() {
        UcSupport.login("13700000203");
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();

        Answer<IApiResponse<String>> wallet = new Answer<>();
        ApiClient.getInstance().getPayChannelInfo("99", wallet);
        // The unsupported wallet "99" reaches the caller as code 400 with the server's message.
        assertEquals(400, wallet.get().getCode());
        assertEquals("不支持的钱包", wallet.get().getMessage());
        assertEquals(Collections.emptyList(), NetSupport.routes(main));
    }
}
