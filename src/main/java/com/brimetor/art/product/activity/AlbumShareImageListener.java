/*
 * Passes the result of the share-image load into the album share flow. When the load fails or
 * yields no bitmap, the loading dialog is closed and the album is shared at once without an image.
 * When a bitmap arrives, it is handed to ShareManager with a file name derived from the album
 * name, and ShareResultCallback finishes the share. The album fields are public so that
 * ShareResultCallback can read them back.
 */
package com.brimetor.art.product.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brimetor.api.product.beans.DiffAlbumDetailInfoBean;
import com.brimetor.art.base.manager.ShareManager;

import ui.dialog.loading.LoadingDialog;
import lib.core.base.util.tools.FileNameUtils;

public class AlbumShareImageListener implements RequestListener<Bitmap> {

    public final DiffAlbumMainActivity activity;
    public final String albumName;
    public final String albumDesc;
    public final String shareUrl;
    public final String imageUrl;
    public final DiffAlbumDetailInfoBean albumDetail;

    public AlbumShareImageListener(final DiffAlbumMainActivity activity, final String albumName, final String albumDesc, final String shareUrl, final String imageUrl, final DiffAlbumDetailInfoBean albumDetail) {
        this.activity = activity;
        this.albumName = albumName;
        this.albumDesc = albumDesc;
        this.shareUrl = shareUrl;
        this.imageUrl = imageUrl;
        this.albumDetail = albumDetail;
    }

    @Override
    public boolean onLoadFailed(final GlideException e, final Object model, final Target<Bitmap> target, final boolean isFirstResource) {
        // Returning false leaves Glide's normal failure handling in place after the image-less
        // share starts.
        LoadingDialog.dismissDialog();
        activity.doShareAlbum(activity, albumName, albumDesc, shareUrl, imageUrl, "", null, albumDetail);
        return false;
    }

    @Override
    public boolean onResourceReady(final Bitmap resource, final Object model, final Target<Bitmap> target, final DataSource dataSource, final boolean isFirstResource) {
        if (resource == null) {
            LoadingDialog.dismissDialog();
            activity.doShareAlbum(activity, albumName, albumDesc, shareUrl, imageUrl, "", null, albumDetail);
        } else {
            // The dialog stays open on this path until ShareResultCallback reports success or
            // error.
            final String fileName = FileNameUtils.getFileName(albumName);
            ShareManager.getInstance().getLocalImgFromNet(activity, fileName, resource, new ShareResultCallback(this, resource));
        }
        // Returning true tells Glide the resource was handled, so the target is not updated with
        // the bitmap.
        return true;
    }
}
