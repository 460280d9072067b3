package com.brimetor.art.product.brand.fragment;

import static host.ProductSupport.*;
import static host.UcSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import art.i8.wanka.R;
import com.syrovio.commonmodule.router.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Brand page: the brand's header and its albums as rows; a row opens the album's detail. */
@RunWith(RobolectricTestRunner.class)
public class BrandFragmentTest {

    @Test
    public void theBrandPageListsItsAlbums() {
        Bundle brand = new Bundle();
        brand.putString("brandId", "1");
        // A bare activity only to launch from. Robolectric records the started page instead of
        // running it, so start() runs it by hand.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigation.INSTANCE.navigateUrlWithBundle(from, "/module_product/activity/brandMainActivity", brand);
        FragmentActivity page = start(shadowOf(from).getNextStartedActivity());
        View root = page.getWindow().getDecorView();
        // The brand's data arrives later, so the header is checked only after the album name
        // shows.
        waitFor(() -> findText(root, "赛博朋克猫") != null);
        assertNotNull(findText(root, "星野工作室"));
        assertNotNull(findText(root, "星河漫游"));
        click(page.findViewById(R.id.brand_item_content_cl));           // the first album row
        // Read from the application, which records starts from any activity, including the brand
        // page.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The first row is album 1001.
        assertEquals("1001", detail.getStringExtra("albumId"));
    }
}
