package com.brimetor.art.app.home.ui;

import static host.ProductSupport.click;
import static host.UcSupport.findText;
import static host.ProductSupport.idle;
import static host.UcSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import art.i8.wanka.R;
import com.brimetor.art.app.AppLauncherActivity;
import com.brimetor.art.app.activity.WebViewActivity;
import com.brimetor.art.app.activity.AppMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 11-12: the home page's header and child tabs from the server, and the album list's first page. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void showsTheHomePageFromTheServerAndTheAlbumListsFirstPage() {
        AppLauncherActivity launcher = Robolectric.buildActivity(AppLauncherActivity.class).setup().get();
        idle(10);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class, next).setup().get();
        waitFor(() -> home(main) != null);
        HomeFragment home = home(main);
        // the first notice gives the "more" link, the others scroll; then the fixed entries by name
        waitFor(() -> findText(home.getView(), "幸运星盲盒第一季火热开售") != null);
        // the fixed entries (pictures): the first opens its page
        RecyclerView fixed = home.getView().findViewById(R.id.home_fixed_recycler_view);
        assertEquals(2, fixed.getAdapter().getItemCount());
        shadowOf(main).clearNextStartedActivities();
        click(fixed.getChildAt(0).findViewById(R.id.home_fixed_item_pic));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertNotNull("the fixed entry opened nothing", page);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/h5/agreement/points"));
        for (String tab : new String[] {"数字藏品", "盲盒", "藏品预告", "活动精选"}) {
            assertNotNull("no child tab " + tab, findText(home.getView(), tab));
        }
        // the album tab: the albums on the market, newest sale first
        HomeBlindArtListFragment albums = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeBlindArtListFragment && albums == null) albums = (HomeBlindArtListFragment) f;
        }
        View list = albums.getView();
        waitFor(() -> findText(list, "未来城市") != null);
    }

    private static HomeFragment home(AppMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment && f.getView() != null) return (HomeFragment) f;
        }
        return null;
    }
}
