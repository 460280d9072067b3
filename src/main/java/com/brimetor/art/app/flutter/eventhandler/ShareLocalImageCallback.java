/*
 * Completes a product share after ShareManager tries to store the loaded bitmap. Both outcomes
 * dismiss the loading dialog. A "permission" error only shows its message, while any other error
 * or a success shares through the handler with the bitmap captured at construction.
 */
package com.brimetor.art.app.flutter.eventhandler;

import android.graphics.Bitmap;

import com.brimetor.art.base.manager.ShareManager;

import app.ui.support.ToastUtils;
import ui.dialog.loading.LoadingDialog;

public class ShareLocalImageCallback implements ShareManager.ShareCallback {

  public final ProductImageLoadListener listener;
  public final Bitmap bitmap;

  public ShareLocalImageCallback(ProductImageLoadListener listener, Bitmap bitmap) {
    this.listener = listener;
    this.bitmap = bitmap;
  }

  @Override
  public void onError(String type, String msg) {
    LoadingDialog.dismissDialog();

    if ("permission".equals(type)) {
      ToastUtils.showShort(msg);
    } else {
      // Other errors still share, using the in-memory bitmap and no file path.
      ArtProductPushEventHandlerImpl.shareProductImage(listener.handler,
          listener.activity,
          ArtProductPushEventHandlerImpl.getTitle(listener.handler),
          ArtProductPushEventHandlerImpl.getContent(listener.handler),
          ArtProductPushEventHandlerImpl.getImageUrl(listener.handler),
          listener.shareUrl,
          "",
          bitmap,
          listener.bean);
    }
  }

  @Override
  public void onSuccess(String imagePath, Bitmap image) {
    LoadingDialog.dismissDialog();

    // imagePath is forwarded as the path, and the bitmap sent is the one captured at construction.
    ArtProductPushEventHandlerImpl.shareProductImage(listener.handler,
        listener.activity,
        ArtProductPushEventHandlerImpl.getTitle(listener.handler),
        ArtProductPushEventHandlerImpl.getContent(listener.handler),
        ArtProductPushEventHandlerImpl.getImageUrl(listener.handler),
        listener.shareUrl,
        imagePath,
        bitmap,
        listener.bean);
  }
}
