/*
 * Finishes the album share after ShareManager has handled the loaded bitmap, reading the album
 * fields from the AlbumShareImageListener that created it. Both outcomes close the loading dialog
 * first.
 */
package com.brimetor.art.product.activity;

import android.graphics.Bitmap;

import com.brimetor.art.base.manager.ShareManager;

import ui.dialog.loading.LoadingDialog;
import app.ui.support.ToastUtils;

public class ShareResultCallback implements ShareManager.ShareCallback {
    public final Bitmap bitmap;
    public final AlbumShareImageListener listener;

    public ShareResultCallback(final AlbumShareImageListener listener, final Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public void onError(final String code, final String msg) {
        LoadingDialog.dismissDialog();
        // A "permission" error only shows its message and skips sharing; any other error still
        // shares using the bitmap.
        if ("permission".equals(code)) {
            ToastUtils.showShort(msg);
        } else {
            this.listener.activity.doShareAlbum(this.listener.activity, this.listener.albumName, this.listener.albumDesc, this.listener.shareUrl, this.listener.imageUrl, "", this.bitmap, this.listener.albumDetail);
        }
    }

    @Override
    public void onSuccess(String path, Bitmap bitmap) {
        LoadingDialog.dismissDialog();
        // Shares using the bitmap held here, not the one passed to onSuccess.
        this.listener.activity.doShareAlbum(this.listener.activity, this.listener.albumName, this.listener.albumDesc, this.listener.shareUrl, this.listener.imageUrl, path, this.bitmap, this.listener.albumDetail);
    }
}
