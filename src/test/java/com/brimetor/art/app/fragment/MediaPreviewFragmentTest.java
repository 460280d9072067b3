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
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** Job 32: the owner's goods picture opens full screen; a long press and 保存图片 write it to the gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaPreviewFragmentTest.Gallery.class)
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
        File saved = new File(Gallery.added);          // the picture's file, handed to the gallery
        assertTrue(saved.getPath().contains("/DCIM/photoapp/PIXELO_ALBUM_") && saved.length() > 0);
    }

    /**
     * The gallery's insertImage, which the app calls after writing the file: Robolectric's legacy graphics cannot
     * decode the file there (no native graphics for this machine), so the gallery only notes what it was given.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class Gallery {
        static String added;

        @Implementation
        protected static String insertImage(ContentResolver resolver, String path, String name, String description) {
            added = path;
            return "content://media/external/images/media/1";
        }
    }
}
