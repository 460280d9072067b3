package com.brimetor.art.app.home.ui;

import static host.ProductSupport.click;
import static host.ProductSupport.find;
import static host.UcSupport.findText;
import static host.ProductSupport.idle;
import static host.UcSupport.pause;
import static host.UcSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

import art.i8.wanka.R;
import com.brimetor.art.app.AppLauncherActivity;
import com.brimetor.art.app.activity.WebViewActivity;
import com.brimetor.art.app.activity.AppMainActivity;
import com.brimetor.art.base.widgets.banner.RollPagerView;
import com.brimetor.art.product.activity.AlbumDetailActivity;
import com.brimetor.art.product.activity.PelnoVelDetailActivity;
import com.brimetor.art.product.brand.fragment.BrandFragment;
import com.brimetor.art.uc.myart.UserArtFragment;
import app.banner.BannerNavigator;
import com.brimetor.api.base.bean.BannerBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syrovio.commonmodule.ui.activity.ContainerActivity;
import host.LocalBackend;
import stubserver.Req;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home page's header and child tabs from the server, and the album list's first page. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void showsTheHomePageFromTheServerAndTheAlbumListsFirstPage() {
        AppLauncherActivity launcher = Robolectric.buildActivity(AppLauncherActivity.class).setup().get();
        idle(3000);   // the launcher waits for its root scan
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
        pause(1000);                                                    // the notice shown opens its page
        click(findText(home.getView(), "幸运星盲盒第一季火热开售"));
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").endsWith("/h5/agreement/activity"));
        pause(1000);                                                    // 更多: the main screen's third tab
        click(home.getView().findViewById(R.id.home_top_bn_notice_more_pic));
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("currentPageIndex", 0));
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

    /** Pull to refresh asks again; an album row opens its detail; 盲盒 and its next page; 藏品预告; 活动精选 opens a row's page. */
    @Test
    public void refreshAsksAgainAndTheOtherChildTabsShowTheirLists() {
        AppMainActivity main = startMain();
        HomeFragment home = home(main);
        Req asked = LocalBackend.server().lastRequest("/nft-web/nft/home/page");
        ((SmartRefreshLayout) home.getView().findViewById(R.id.home_refresh_layout)).autoRefresh();
        waitFor(() -> LocalBackend.server().lastRequest("/nft-web/nft/home/page") != asked);
        // an album row opens the album's detail (HomeNavigator)
        View albums = child(home, HomeBlindArtListFragment.class, 0).getView();
        waitFor(() -> findText(albums, "未来城市") != null);
        shadowOf(main).clearNextStartedActivities();
        pause(1000);                                      // a row's one-click-per-second throttle
        click(clickable(findText(albums, "未来城市")));
        assertEquals("1004", shadowOf(main).getNextStartedActivity().getStringExtra("albumId"));
        ViewPager pager = home.getView().findViewById(R.id.home_view_pager);
        pager.setCurrentItem(1);
        View boxes = child(home, HomeBlindArtListFragment.class, 1).getView();
        waitFor(() -> findText(boxes, "神秘宝箱") != null);               // newest sale first
        RecyclerView list = find(boxes, RecyclerView.class);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> findText(boxes, "幸运星盲盒 第一季") != null);
        // at the list's end the next page is asked for, after the last box shown
        waitFor(() -> !LocalBackend.server().lastRequest("/nft-web/v1.2/nft/blind/list").str("fromId", "0").equals("0"));
        shadowOf(main).clearNextStartedActivities();                      // a box opens its detail
        click(list.findContainingItemView(findText(boxes, "幸运星盲盒 第一季")).findViewById(R.id.blind_art_cl));
        assertEquals(PelnoVelDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        pager.setCurrentItem(2);
        waitFor(() -> findText(child(home, HomeIssuePlanFragment.class, 0).getView(), "未来城市") != null);
        pager.setCurrentItem(3);
        View activities = child(home, HomeSelectActivitiesFragment.class, 0).getView();
        waitFor(() -> findText(activities, "传说之龙合成活动") != null);
        shadowOf(main).clearNextStartedActivities();
        pause(1000);
        click(clickable(findText(activities, "传说之龙合成活动")));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/h5/agreement/synthesis"));
    }

    /** With the server down, a new start shows the home page the Room cache kept from the last answer. */
    @Test
    public void withTheServerDownANewStartShowsTheCachedHomePage() {
        startMain();
        LocalBackend.server().setDown(true);
        try {
            AppMainActivity again = Robolectric.buildActivity(AppMainActivity.class).setup().get();
            waitFor(() -> home(again) != null && findText(home(again).getView(), "幸运星盲盒第一季火热开售") != null);
        } finally {
            LocalBackend.server().setDown(false);
        }
    }

    /** Each banner opens its content type's page: an album's detail, a link's web page, a heterogeneous album. */
    @Test
    public void eachBannerOpensThePageOfItsContentType() {
        AppMainActivity main = startMain();
        ViewPager banners = find(home(main).getView(), RollPagerView.class).getViewPager();
        waitFor(() -> banners.getChildCount() == 3);              // the one shown and its two neighbours
        View[] shown = {banners.getChildAt(0), banners.getChildAt(1), banners.getChildAt(2)};   // kept: auto-play moves on
        Map<String, Intent> opened = new HashMap<>();
        for (View banner : shown) {
            pause(1000);                                  // a banner's one-click-per-second throttle
            click(banner);
            Intent next = shadowOf(main).getNextStartedActivity();
            opened.put(next.getComponent().getClassName(), next);
        }
        assertEquals(opened.toString(), 3, opened.size());
        Intent album = opened.get(AlbumDetailActivity.class.getName());
        assertEquals("1001", album.getStringExtra("albumId"));
        assertTrue(opened.get(WebViewActivity.class.getName()).getStringExtra("url").endsWith("/h5/agreement/activity"));
        Intent diff = opened.get(ContainerActivity.class.getName());
        assertEquals("1005", diff.getStringExtra("aid"));
        assertEquals("1", diff.getStringExtra("market_type"));
        // the other content types: a blind box, a brand, a creator's page
        String[][] types = {{"1", "9001", PelnoVelDetailActivity.class.getName(), "albumId"},
                {"3", "2", BrandFragment.class.getName(), "brandId"}, {"4", "10002", UserArtFragment.class.getName(), "userId"}};
        for (String[] type : types) {
            BannerBean bean = new BannerBean();
            bean.setContentType(Integer.parseInt(type[0]));
            bean.setContentId(type[1]);
            BannerNavigator.getInstance().handleBannerClick(main, bean);
            Intent next = shadowOf(main).getNextStartedActivity();
            String page = next.hasExtra("page_frag_name") ? next.getStringExtra("page_frag_name") : next.getComponent().getClassName();
            assertEquals(type[2], page);
            assertEquals(type[1], String.valueOf(next.getExtras().get(type[3])));
        }
    }

    private static AppMainActivity startMain() {
        AppLauncherActivity launcher = Robolectric.buildActivity(AppLauncherActivity.class).setup().get();
        idle(3000);   // the launcher waits for its root scan
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        waitFor(() -> home(main) != null && findText(home(main).getView(), "幸运星盲盒第一季火热开售") != null);
        return main;
    }

    /** The row a text sits in: its nearest view with a click listener. */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    private static Fragment child(HomeFragment home, Class<?> cls, int pageType) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            Bundle args = f.getArguments();
            if (cls.isInstance(f) && (args == null ? 0 : args.getInt("page_type", 0)) == pageType) return f;
        }
        return null;
    }

    private static HomeFragment home(AppMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment && f.getView() != null) return (HomeFragment) f;
        }
        return null;
    }
}
