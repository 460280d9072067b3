/*
 * Handles product events from Flutter and drives a share flow. onMessage remembers the activity,
 * turns the data map into a JSON string and dispatches on the event id. Id "1008" opens an order
 * detail route and posts a Flutter refresh event. Id "1004" parses the JSON into an
 * ArtProductDetailBean and starts sharing. In the share flow, shareProduct fills the title,
 * content and image fields of this instance and starts an image load; ProductImageLoadListener and
 * ShareLocalImageCallback read those fields back through the static getters, and every path except
 * a permission error ends in shareWebPage.
 */
package com.brimetor.art.app.flutter.eventhandler;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.brimetor.api.product.beans.ArtProductDetailBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import app.activity.ImageLoader;
import app.agreement.AgreementUrls;
import app.agreement.ImageUrlConfig;
import app.common.PaySdk;
import app.flutter.FlutterRouter;
import app.flutter.MessageListener;
import app.resell.pricing.PriceFormatter;
import app.ui.support.ActivityStateUtils;
import app.ui.support.ClickThrottle;
import lib.core.base.util.route.Router;
import app.util2.JsonUtils;
import app.util2.LogTool;
import app.util3.StringUtils;
import ui.dialog.loading.LoadingDialog;

import java.util.Map;

public class ArtProductPushEventHandlerImpl implements MessageListener {

  public Activity activity;

  public String title = "";
  public String content = "";

  public String imageUrl = "";

  public String albumId = "";

  public String goodsId = "";

  public String resell = "";

  public String origin = "";

  /**
   * Static accessors let ProductImageLoadListener and ShareLocalImageCallback read the share
   * fields that shareProduct sets on this instance.
   */
  public static String getTitle(ArtProductPushEventHandlerImpl impl) {
    return impl.title;
  }

  public static String getContent(ArtProductPushEventHandlerImpl impl) {
    return impl.content;
  }

  public static String getImageUrl(ArtProductPushEventHandlerImpl impl) {
    return impl.imageUrl;
  }

  public static void shareProductImage(ArtProductPushEventHandlerImpl impl, Activity activity, String title,
      String content, String imageUrl, String shareUrl, String path, Bitmap bitmap, ArtProductDetailBean bean) {
    impl.shareWebPage(activity, title, content, imageUrl, shareUrl, path, bitmap, bean);
  }

  @Override
  public void onMessage(Activity activity, String eventID, int version, String biz, boolean result,
      Map<String, Object> data) {

    // 获取参数Map
    ArtProductPushEventHandlerImpl.this.activity = activity;
    // Passing the map through JSON lets each case read it either as a generic object or as a typed
    // bean.
    String jsonParams = JsonUtils.toJsonString(data);
    ArtProductHandlerEventEnum event = ArtProductHandlerEventEnum.getEvent(eventID);
    switch (event) {
      // 取消寄售页面
      case PAGE_SALE_CANCEL:
        // ClickThrottle rejects repeats within its default interval, and the early return skips
        // the whole event, including the log line.
        if (!ClickThrottle.canClickDefault()) {
          return;
        }

        LogTool.log("##### [flutter_push_event] 事件ID：" + event.eventId + " - 取消寄售页, params: " + jsonParams);
        openOrderDetail(activity, JsonUtils.parseObject(jsonParams).getString("orderId"));
        break;

      // 藏品详情分享
      case SHARE_DIALOG:
        if (!ClickThrottle.canClickDefault()) {
          return;
        }

        LogTool.log("#### ArtProductPushHandler --- 事件ID：" + event.eventId + " - 藏品详情分享事件, params: " + jsonParams);
        ArtProductDetailBean productDetailBean = JsonUtils.parseObject(jsonParams, ArtProductDetailBean.class);
        shareProduct(activity, productDetailBean);
        break;

      // 未知事件
      default:
        break;
    }
  }

  /**
   * 打开我的订单详情页面
   *
   * @param activity 页面窗口
   * @param orderId 订单号
   */
  public final void openOrderDetail(Activity activity, String orderId) {
    // 打开我的订单详情页面
    if (!StringUtils.isNullString(orderId)) {
      Bundle bundle = new Bundle();
      bundle.putString("orderId", orderId);
      bundle.putBoolean("isRefreshMineInfo", true);
      // The refresh event below is posted whether or not this route was opened.
      Router.openWithExtras(activity, "/module_product/activity/artOrderDetailActivity", bundle);
    }

    // 通知刷新详情页面
    FlutterRouter.getInstance().postEvent("wanka_refreshArtDetail", "wanka_refreshBlindDetail");
  }

  public final void shareWebPage(Activity activity, String title, String content, String imageUrl, String shareUrl,
      String path, Bitmap bitmap, ArtProductDetailBean abean) {
    // No share is attempted once the activity is gone, which matters because this runs from
    // asynchronous image callbacks.
    if (!ActivityStateUtils.isActivityAlive(activity)) {
      return;
    }
    // Sends to the WeChat chat-session scene; bitmap is null when the image could not be loaded.
    PaySdk.getInstance().shareWebPage(shareUrl, title, content, bitmap, SendMessageToWX.Req.WXSceneSession);
  }

  /**
   * 藏品分享
   */
  public final void shareProduct(Activity activity, ArtProductDetailBean artProductDetailBean) {
    // With a null bean the fields keep their previous values, so the log and the share URL below
    // use the data of the last product shared by this instance.
    if (artProductDetailBean != null) {
      String origin2 = artProductDetailBean.getOrigin();
      this.origin = origin2;
      // Origin "1" gets a title without a number. For any other origin the number follows the
      // name, so a product named Moon with number 12 ends its title in "Moon #12".
      if ("1".equals(origin2))
      {
        title = "青禾藏品 | " + artProductDetailBean.getgName();
      } else
      {
        title = "青禾藏品 | " + artProductDetailBean.getgName() + " #" + StringUtils.nullToEmpty(artProductDetailBean.getgNum());
      }

      String price = PriceFormatter.getInstance().formatPrice(artProductDetailBean.getPriceCny());
      content = artProductDetailBean.getAuthorName() + "的数字藏品，价格" + price + "元。头部数字藏品电商平台";
      imageUrl = ImageUrlConfig.getFullUrl(artProductDetailBean.getThumbPic2());

      albumId = artProductDetailBean.getAlbumId();

      goodsId = artProductDetailBean.getgId();

      resell = String.valueOf(artProductDetailBean.getResell());
    }

    LogTool.log("##### 分享1  title: " + title + "\n" + "content: " + content + "\n" + "imgUrl: " + imageUrl + "\n" + "origin: " + origin);
    String shareUrl = AgreementUrls.getProductShareUrl(albumId, goodsId, resell);

    // 加载图片
    LoadingDialog.showDialog(activity, 10000);
    // The listener captures shareUrl and the bean, while title, content and imageUrl are read from
    // this instance later, when the load finishes.
    ImageLoader.getInstance().loadBitmap(activity, imageUrl, new ProductImageLoadListener(this, activity, shareUrl, artProductDetailBean));
  }

  public enum ArtProductHandlerEventEnum {

    UNKNOWN("", "未知"),

    PAGE_SALE_CANCEL("1008", "取消寄售页面"),

    SHARE_DIALOG("1004", "藏品详情页分享控件");

    ArtProductHandlerEventEnum(String eventId, String eventDesc) {
      this.eventId = eventId;
      this.eventDesc = eventDesc;
    }

    public String eventId;
    public String eventDesc;

    public static ArtProductHandlerEventEnum getEvent(String eventId) {
      for (ArtProductHandlerEventEnum item : ArtProductHandlerEventEnum.values()) {
        if (item.eventId.equals(eventId)) {
          return item;
        }
      }
      return UNKNOWN;
    }
  }
}
