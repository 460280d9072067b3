/*
 * Saves a bitmap into a fixed share directory on external storage and reports the saved file path
 * through ShareCallback. getLocalImgFromNet checks storage permission and then posts
 * downloadAndSave to the main thread. That step hands the bitmap to BitmapUtil, whose callback
 * runs saveThenNotify to try a fallback save or report the result. The directory path, set once in
 * the constructor, is the only shared state.
 */
package com.brimetor.art.base.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.util.file.DirectoryUtils;
import app.util2.LogTool;
import app.ui.support.BitmapUtil;
import app.ui.support.MainThreadHelper;
import app.ui.common.PermissionUtils;

import java.io.File;
import java.io.Serializable;

/**
 * 分享相关
 */
public final class ShareManager implements Serializable {

    /**
     * Created eagerly at class load, so getInstance builds another only if this public field has
     * been set to null.
     */
    public static ShareManager instance = new ShareManager();   // Kotlin callers read the field (ShareManager.instance)
    private String mLocalSharePath;

    public ShareManager() {
        mLocalSharePath = DirectoryUtils.getExternalPath("/share");
        // A .nomedia entry keeps media scanners from indexing the saved share images.
        File file = new File(mLocalSharePath + "/.nomedia");
        if (!file.exists()) {
            file.mkdir();
        }
    }

    /**
     * 将位图保存到本地分享目录，结果通过回调返回
     */
    public void getLocalImgFromNet(final Activity activity, final String resultUrl, final Bitmap bitmap, final ShareCallback shareCallback) {
        try {
            boolean canWriteSDCard = PermissionUtils.hasStoragePermissions(activity);
            if (canWriteSDCard) {
                // Exceptions thrown later inside the posted task are not caught by this try block.
                MainThreadHelper.getInstance().postToMainThread(() -> downloadAndSave(activity, bitmap, resultUrl, shareCallback));
            } else {
                LogTool.log("##### [SharePosterFragment] ----------- No Permission! ");
                if (shareCallback != null) {
                    shareCallback.onError("permission", "没有存储权限！");
                }
                // Nothing here retries after the request, so the caller must call again once
                // permission is granted.
                PermissionUtils.requestStoragePermissionsIfNeeded(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (shareCallback != null) {
                shareCallback.onError("", "分享图片失败");
            }
        }
    }

    private void downloadAndSave(final Activity activity,final Bitmap bitmap, final String resultUrl, final ShareCallback shareCallback) {
        BitmapUtil.saveBitmapWithCallback(activity, bitmap, resultUrl, mLocalSharePath, (path) -> saveThenNotify(activity, bitmap, resultUrl, shareCallback, path));

    }

    private void saveThenNotify(Activity activity, Bitmap bitmap, String resultUrl, ShareCallback shareCallback, String path) {
        if (TextUtils.isEmpty(path)) {
            // This fallback runs when the first save gives a null or empty path, so a resultUrl of
            // "abc" is written as abc.jpg in the share directory.
            path = DirectoryUtils.saveBitmap(activity,bitmap, resultUrl + ".jpg", mLocalSharePath);
        }
        if (!TextUtils.isEmpty(path)) {
            // Copied because path is reassigned above and the lambda needs an effectively final
            // variable.
            String finalFilePath = path;
            MainThreadHelper.getInstance().runOnMainThread(() -> {
                if (shareCallback != null) {
                    shareCallback.onSuccess(finalFilePath, bitmap);
                }
            });
        } else {
            if (shareCallback != null) {
                // Unlike onSuccess, this runs on whichever thread invoked the save callback.
                shareCallback.onError("", "分享图片失败");
            }
        }
    }

    public interface ShareCallback {
        void onError(String code, String msg);

        void onSuccess(String localPath, Bitmap bitmap);
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

}
