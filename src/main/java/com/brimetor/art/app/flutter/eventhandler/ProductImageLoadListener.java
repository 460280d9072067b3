/*
 * Glide request listener for the product share image that decides how the share proceeds. A failed
 * load, or a ready callback with no bitmap, dismisses the loading dialog and shares without an
 * image. A loaded bitmap goes to ShareManager to be stored locally, and ShareLocalImageCallback
 * finishes the share from there. Title, content and image URL are read from the handler when the
 * callback fires, not when the load started.
 */
package com.brimetor.art.app.flutter.eventhandler;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.brimetor.api.product.beans.ArtProductDetailBean;
import com.brimetor.art.base.manager.ShareManager;

import lib.core.base.util.tools.FileNameUtils;
import ui.dialog.loading.LoadingDialog;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ProductImageLoadListener implements RequestListener<Bitmap> {

  public final ArtProductPushEventHandlerImpl handler;
  public final Activity activity;
  public final String shareUrl;
  public final ArtProductDetailBean bean;

  public ProductImageLoadListener(ArtProductPushEventHandlerImpl handler,
      Activity activity,
      String shareUrl,
      ArtProductDetailBean bean) {
    this.handler = handler;
    this.activity = activity;
    this.shareUrl = shareUrl;
    this.bean = bean;
  }

  @Override
  public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource,
      boolean isFirstResource) {
    if (bitmap == null) {
      LoadingDialog.dismissDialog();

      ArtProductPushEventHandlerImpl.shareProductImage(handler,
          activity,
          ArtProductPushEventHandlerImpl.getTitle(handler),
          ArtProductPushEventHandlerImpl.getContent(handler),
          ArtProductPushEventHandlerImpl.getImageUrl(handler),
          shareUrl,
          "",
          null,
          bean);
    } else {
      // The dialog is left open on this branch, and ShareLocalImageCallback dismisses it once the
      // local copy succeeds or fails. The title, passed through FileNameUtils, becomes the file
      // name.
      ShareManager.getInstance()
          .getLocalImgFromNet(activity,
              FileNameUtils.toFileName(ArtProductPushEventHandlerImpl.getTitle(handler)), bitmap,
              new ShareLocalImageCallback(ProductImageLoadListener.this,
                  bitmap));
    }
    // Returning true tells Glide the resource was handled here, so the target does not receive it.
    return true;
  }

  @Override
  public boolean onLoadFailed(GlideException exception, Object model, Target<Bitmap> target,
      boolean isFirstResource) {
    LoadingDialog.dismissDialog();

    ArtProductPushEventHandlerImpl.shareProductImage(handler,
        activity,
        ArtProductPushEventHandlerImpl.getTitle(handler),
        ArtProductPushEventHandlerImpl.getContent(handler),
        ArtProductPushEventHandlerImpl.getImageUrl(handler),
        shareUrl,
        "",
        null,
        bean);
    // Returning false lets Glide go on to the target's own failure handling.
    return false;
  }
}
