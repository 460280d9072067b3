package com.brimetor.art.app.fragment;

import static host.ProductSupport.BUYER;
import static host.ProductSupport.click;
import static host.ProductSupport.follow;
import static host.ProductSupport.idle;
import static host.UcSupport.findText;
import static host.UcSupport.lastToast;
import static host.UcSupport.login;
import static host.UcSupport.open;
import static host.UcSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.ui.zoom.ZoomImageView;
import com.brimetor.art.product.activity.AlbumDetailActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The owner's goods picture opens full screen; a long press and 保存图片 write it to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class MediaPreviewFragmentTest {

    @Test
    public void theOwnersPictureOpensFullScreenAndALongPressSavesIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        login(BUYER);
        Bundle goods = new Bundle();
        goods.putString("albumId", "1001");
        goods.putString("gId", "100000");            // the buyer's first goods of album 1001 (seed)
        goods.putInt("pageType", 3);                  // one goods' detail, as FlutterRouter.openAvatarProductDetail opens it
        AlbumDetailActivity detail = open("/module_product/activity/albumDetailActivity", goods);
        waitFor(() -> detail.binding.productPreview.isOwner);
        detail.binding.productPreview.openMediaPreview();
        FragmentActivity page = follow();
        MediaPreviewFragment preview = (MediaPreviewFragment) page.getSupportFragmentManager().getFragments().get(0);
        ViewGroup frame = preview.getView().findViewById(art.i8.wanka.R.id.ll_large_product_icon);
        waitFor(() -> frame.getChildCount() == 1 && frame.getChildAt(0) instanceof ZoomImageView);
        View picture = frame.getChildAt(0);
        // the zoom view takes touches once it has drawn its first frame (Robolectric draws none by itself)
        picture.draw(new Canvas(Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888)));
        long down = SystemClock.uptimeMillis();       // a finger held on the picture (the zoom view times it)
        picture.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 20, 0));
        idle(1000);
        picture.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 20, 20, 0));
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存图片"));
        waitFor(() -> "图片已保存到相册！".equals(lastToast()));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/photoapp").listFiles();
        if (saved == null) saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/photoapp").listFiles();
        assertTrue(saved != null && saved.length == 1 && saved[0].getName().startsWith("PIXELO_ALBUM_") && saved[0].length() > 0);
    }
}
