package com.brimetor.art.product.search.ui;

import static host.ProductSupport.*;
import static host.UcSupport.waitFor;
import static host.UcSupport.findText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.syrovio.commonmodule.router.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A keyword typed in the search page shows the matching collectibles. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    @Test
    public void aKeywordShowsTheMatchingAlbums() {
        Activity market = Robolectric.buildActivity(FragmentActivity.class).setup().get();  // the market tab's screen
        Navigation.INSTANCE.navigateUrlWithBundle(market, "/module_product/fragment/searchFragment", new Bundle());
        Activity container = follow();
        View page = container.getWindow().getDecorView();
        EditText input = find(page, EditText.class);  // the search box
        input.setText("星河");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> findText(page, "星河漫游") != null);
        assertNull(findText(page, "水墨山河"));
    }
}
