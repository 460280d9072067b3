package app.tab;

import static host.UcSupport.waitFor;
import static host.ProductSupport.click;
import static host.UcSupport.findText;
import static host.ProductSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import art.i8.wanka.R;
import com.brimetor.api.uc.bean.LoginInfoBean;
import com.brimetor.art.app.AppLauncherActivity;
import com.brimetor.art.app.activity.AppMainActivity;
import com.brimetor.art.product.activity.OrderListMainActivity;
import com.brimetor.art.uc.activity.LoginActivity;
import host.LocalBackend;
import host.UcSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab of a logged-in user, and its token check. */
@RunWith(RobolectricTestRunner.class)
public class MineTabFragmentTest {

    private static AppMainActivity startMain() {
        AppLauncherActivity launcher = Robolectric.buildActivity(AppLauncherActivity.class).setup().get();
        idle(3000);   // the launcher waits for its root scan
        Intent home = shadowOf(launcher).getNextStartedActivity();
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class, home).setup().get();
        idle(100);
        return main;
    }

    private static MineTabFragment tapMine(AppMainActivity main) {
        main.findViewById(R.id.ll_navi_mine).performClick();
        idle(10);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineTabFragment && f.isVisible()) return (MineTabFragment) f;
        }
        throw new AssertionError("the Mine tab is not shown");
    }

    @Test
    public void showsTheUserFromTheServerAndOpensTheOrders() {
        UcSupport.login("13800000001");
        MineTabFragment mine = tapMine(startMain());
        waitFor(() -> findText(mine.getView(), "藏家小王") != null);
        assertNotNull(findText(mine.getView(), "UID 10001"));
        assertNotNull(findText(mine.getView(), "已认证"));
        shadowOf(mine.getActivity()).clearNextStartedActivities();
        click(mine.mViewBinding.itemPart1.orderLayout);
        Intent next = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertNotNull("no route to the orders", next);
        assertEquals(OrderListMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anExpiredTokenSendsTheUserToTheLoginPage() {
        LoginInfoBean info = UcSupport.login("13800000001");
        AppMainActivity main = startMain();
        UcSupport.settle();
        shadowOf(main).clearNextStartedActivities();
        LocalBackend.server().expireToken(info.getToken());
        MineTabFragment mine = tapMine(main);
        waitFor(() -> {
            Intent next = shadowOf(mine.getActivity()).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
