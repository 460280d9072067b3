package com.brimetor.art.product.activity;

import static host.ProductSupport.*;
import static host.UcSupport.waitFor;
import static host.UcSupport.open;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 1d: an album's detail page shows the album the server has. */
@RunWith(RobolectricTestRunner.class)
public class AlbumDetailActivityTest {

    @Test
    public void theAlbumPageShowsTheAlbumsNameAndPrice() {
        Bundle album = new Bundle();
        album.putString("albumId", "1001");
        AlbumDetailActivity page = (AlbumDetailActivity) open("/module_product/activity/albumDetailActivity", album);
        waitFor(() -> page.productDetail != null);
        assertEquals("星河漫游", page.binding.toolbarTitle.getText().toString());
        assertEquals("19.90", page.binding.priceText.getText().toString());
    }
}
