package com.brimetor.art.product.goods;

import static host.ProductSupport.*;
import static host.UcSupport.*;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import art.i8.wanka.R;
import com.syrovio.commonmodule.router.navigation.Navigation;
import host.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Market category tabs: 我的关注, 推荐, 全部 and the user's categories; my categories edited, saved, and the tabs follow. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCategoryTabFragmentTest {

    @Test
    public void theTabsShowTheServersCategoriesAndFollowTheSavedChoice() {
        Object seed = LocalBackend.server().snapshot();
        try {
            login(BUYER);
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Navigation.INSTANCE.navigateUrlWithBundle(from, "/module_product/fragment/goodsCategoryTabFragment", new Bundle());
            FragmentActivity market = start(shadowOf(from).getNextStartedActivity());
            View tabs = market.findViewById(R.id.tl_func_tabs);
            waitFor(() -> findText(tabs, "艺术") != null);
            for (String t : new String[] {"我的关注", "推荐", "全部", "潮玩", "国风"}) assertNotNull(t, findText(tabs, t));

            click(market.findViewById(R.id.back_icon));                      // edit my categories
            FragmentActivity edit = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            View list = edit.getWindow().getDecorView();
            waitFor(() -> findText(list, "艺术") != null);
            click((View) findText(list, "艺术").getParent());                 // out of my categories
            click(findText(list, "确认"));
            waitFor(edit::isFinishing);
            waitFor(() -> findText(tabs, "艺术") == null && findText(tabs, "潮玩") != null);
        } finally {
            LocalBackend.server().restore(seed);
        }
    }
}
