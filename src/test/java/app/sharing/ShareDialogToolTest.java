package app.sharing;

import static host.ProductSupport.click;
import static host.ProductSupport.idle;
import static host.UcSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import app.art.module.base.config.ShareConfig;
import app.tab.MineTabFragment;
import art.i8.wanka.R;
import com.brimetor.art.app.activity.AppMainActivity;
import host.ProductSupport;
import host.UcSupport;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Share / misc: the Mine tab's share poster, and its 保存图片 writing the picture to the gallery folder. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogToolTest {

    @Test
    public void savesThePosterWhenStorageIsGranted() {
        Context app = RuntimeEnvironment.getApplication();
        UcSupport.login(ProductSupport.BUYER);
        AppMainActivity main = ProductSupport.start(AppMainActivity.class, null);
        // The poster needs the share URL from the server's config, so wait until it has arrived.
        waitFor(() -> ShareConfig.getInstance().getShareUrl().endsWith("/h5/agreement/share"));
        main.findViewById(R.id.ll_navi_mine).performClick();
        idle(10);
        MineTabFragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineTabFragment && f.isVisible()) mine = (MineTabFragment) f;
        }
        // mine stays null if no visible Mine tab was found, and this line then throws.
        click(mine.mViewBinding.itemPart2.supportLayout);
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster.isShowing());
        // Storage is granted after the poster shows but before 保存图片, so saving goes ahead without
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(poster.findViewById(R.id.tv_download_pic));
        assertEquals("图片已保存到相册！", UcSupport.lastToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/photoapp").listFiles();
        // The picture is looked for in the external gallery folder first and, failing that, in the
        // same folder under the cache dir.
        if (saved == null) saved = new File(app.getCacheDir(), "DCIM/photoapp").listFiles();
        // Exactly one file, named with the share prefix and not empty.
        assertTrue(saved != null && saved.length == 1 && saved[0].getName().startsWith("WANKA_SHARE_") && saved[0].length() > 0);
    }
}
