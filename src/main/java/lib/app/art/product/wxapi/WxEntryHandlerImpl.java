package lib.app.art.product.wxapi;

import com.brimetor.art.product.activity.OrderConfirmProductActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.lang.ref.WeakReference;

import lib.platform.sdk.core.callback.handler.WxEntryHandler;

/**
 * The order confirm page's WeChat handler: requests and answers go to the page's pay callback
 * while the page is open.
 */
public class WxEntryHandlerImpl implements WxEntryHandler {

    /**
     * Held weakly so this handler does not keep the order page in memory after the page is gone.
     */
    private final WeakReference<OrderConfirmProductActivity> activityRef;

    public WxEntryHandlerImpl(OrderConfirmProductActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onReq(BaseReq req) {
        // If the page has been collected or has no pay callback, the request is dropped without
        // notice.
        OrderConfirmProductActivity activity = activityRef.get();
        if (activity != null && activity.payCallback != null) {
            activity.payCallback.onReq(activity, req);
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        OrderConfirmProductActivity activity = activityRef.get();
        if (activity != null && activity.payCallback != null) {
            activity.payCallback.onResp(activity, resp);
        }
    }
}
