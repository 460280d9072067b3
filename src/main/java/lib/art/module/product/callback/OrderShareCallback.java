package lib.art.module.product.callback;

import android.app.Activity;
import android.graphics.Bitmap;

import com.brimetor.art.base.manager.ShareManager;

import java.lang.ref.WeakReference;

import app.ui.support.ToastUtils;

/**
 * Share result of the order pages: tells the user whether the share image could be made, while the
 * page is still open.
 */
public class OrderShareCallback implements ShareManager.ShareCallback {

    private final WeakReference<Activity> activityRef;

    public OrderShareCallback(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onError(String code, String msg) {
        Activity activity = activityRef.get();
        // No toast is shown once the page is gone or finishing.
        if (activity != null && !activity.isFinishing()) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onSuccess(String localPath, Bitmap bitmap) {
    }
}
