package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ui.support.ToastUtils;
import app.util2.LogTool;

import java.io.ByteArrayOutputStream;

/**
 * WeChat pay, WeChat login and WeChat share through the WeChat Open SDK. A request goes to the
 * WeChat app; its answer comes back through WXEntryActivity (handleIntent -> handleResponse) and
 * is handed to the callback of the request that is waiting. Without the WeChat app nothing can be
 * sent: the user is told (the pay request keeps waiting); a pay request WeChat refuses is answered
 * as failed.
 */
public final class PaySdk {

    /**
     * Answer of a WeChat login (and of any other request sent with wxLogin).
     */
    public interface WxCallback {
        void onResp(Activity context, BaseResp resp);

        void onReq(Activity context, BaseReq req);
    }

    /**
     * Answer of a WeChat pay request. The pages implement either onReq/onResp or
     * onPayRequest/onPayResult; the first pair hands over to the second.
     */
    public interface PayParams {
        default void onReq(Activity activity, BaseReq req) {
            onPayRequest(activity, req);
        }

        default void onResp(Activity activity, BaseResp resp) {
            onPayResult(activity, resp);
        }

        default void onPayRequest(Activity activity, BaseReq req) {
        }

        default void onPayResult(Activity activity, BaseResp resp) {
        }
    }

    /**
     * Answer of a WeChat pay request, in the order detail page's form.
     */
    public interface WxPayCallback {
        void wxPayResp(Activity activity, BaseResp resp);

        void wxPayInvoke(Activity activity, BaseReq req);
    }

    private static volatile PaySdk instance;

    private Context appContext;
    private IWXAPI api;
    /**
     * Stays empty until a pay request brings an app id. register keeps the last non-empty id, and
     * init passes null while none is known.
     */
    private String appId = "";
    private WxCallback loginCallback;
    private PayParams payCallback;
    private WxPayCallback wxPayCallback;

    private PaySdk() {
    }

    public static PaySdk getInstance() {
        if (instance == null) {
            synchronized (PaySdk.class) {
                if (instance == null) {
                    instance = new PaySdk();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the SDK handle from the application context, so it holds no activity. The app id
     * known at that moment is used, or null while none is.
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }
        appContext = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(appContext, TextUtils.isEmpty(appId) ? null : appId, true);
    }

    /**
     * Runs init again once a context is known. api is null only before init, or when the SDK gives
     * no handle.
     */
    private IWXAPI api() {
        if (api == null && appContext != null) {
            init(appContext);
        }
        return api;
    }

    /**
     * A non-empty id replaces the kept app id; null keeps the last one. Returns false only when
     * there is no SDK handle. With no app id at all it still returns true, without registering.
     */
    private boolean register(String id) {
        IWXAPI wxApi = api();
        if (wxApi == null) {
            return false;
        }
        if (!TextUtils.isEmpty(id)) {
            appId = id;
        }
        if (!TextUtils.isEmpty(appId)) {
            wxApi.registerApp(appId);
        }
        return true;
    }

    /**
     * Without an SDK handle this toasts too, the same as a missing WeChat app.
     */
    private boolean wxInstalled() {
        IWXAPI wxApi = api();
        if (wxApi == null || !wxApi.isWXAppInstalled()) {
            ToastUtils.showShort("请先安装微信客户端");
            return false;
        }
        return true;
    }

    /**
     * Asks WeChat for a login code (scope snsapi_userinfo); the answer (SendAuth.Resp) goes to
     * the callback.
     */
    public void wxLogin(String state, WxCallback callback) {
        // Kept before the checks, so a login that never gets sent still leaves this callback
        // waiting. It also receives any non-pay answer (see handleResponse).
        loginCallback = callback;
        if (!register(null) || !wxInstalled()) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        // A refused send is only logged; the login callback gets no answer.
        if (!api().sendReq(req)) {
            LogTool.log("[PaySdk] WeChat login request not sent");
        }
    }

    /**
     * Shares a web page (link, title, text, the picture as its thumbnail) to a WeChat chat
     * (SendMessageToWX.Req.WXSceneSession) or to Moments (WXSceneTimeline).
     */
    public void shareWebPage(String url, String title, String text, Bitmap picture, int scene) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = text;
        sendMessage(message, picture, scene);
    }

    /**
     * Shares a picture, from the kept file or, without one, from the bitmap.
     */
    public void shareImage(String path, Bitmap bitmap, int scene) {
        // With a path, WeChat reads the picture from that file and the bitmap serves only as the
        // thumbnail. Without a path, the bitmap is the picture itself.
        WXImageObject image = TextUtils.isEmpty(path) ? new WXImageObject(bitmap) : new WXImageObject();
        if (!TextUtils.isEmpty(path)) {
            image.setImagePath(path);
        }
        sendMessage(new WXMediaMessage(image), bitmap, scene);
    }

    private void sendMessage(WXMediaMessage message, Bitmap picture, int scene) {
        if (!register(null) || !wxInstalled()) {
            return;
        }
        if (picture != null) {  // the thumbnail WeChat shows, at most 64 KB
            // Scales to 150 px wide and keeps the aspect ratio, e.g. 600x400 -> 150x100.
            // Math.max(1, ...) keeps a zero width from dividing by zero, and a very wide picture
            // from getting zero height.
            Bitmap thumb = Bitmap.createScaledBitmap(picture, 150, Math.max(1, 150 * picture.getHeight() / Math.max(1, picture.getWidth())), true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
            message.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A time-based tag for each share request.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        if (!api().sendReq(req)) {
            LogTool.log("[PaySdk] WeChat share request not sent");
        }
    }

    public void startWxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp,
                           String packageValue, String sign, String extData, PayParams callback) {
        // Only one pay request waits at a time. The new callback replaces both kinds, so an
        // earlier page's callback gets no answer.
        payCallback = callback;
        wxPayCallback = null;
        sendPay(appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign, extData);
    }

    public void payWithWx(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp,
                          String packageValue, String sign, String extData, PayParams callback) {
        startWxPay(appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign, extData, callback);
    }

    public void pay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp,
                    String packageValue, String sign, String extData, PayParams callback) {
        startWxPay(appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign, extData, callback);
    }

    public void pay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp,
                    String packageValue, String sign, String extData, WxPayCallback callback) {
        // Same rule for the order detail form: the PayParams callback is dropped.
        payCallback = null;
        wxPayCallback = callback;
        sendPay(appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign, extData);
    }

    private void sendPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp,
                         String packageValue, String sign, String extData) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        req.extData = extData;
        // register(appId) also makes this the kept app id for later login and share.
        boolean ready = register(appId) && wxInstalled();
        // checkArgs and sendReq run only when ready. checkArgs turns away a request with missing
        // fields before anything reaches WeChat.
        boolean sent = ready && req.checkArgs() && api().sendReq(req);
        // Not ready means WeChat (or the SDK) is missing: the user was toasted and the callback
        // keeps waiting. Ready but not sent is answered at once with ERR_COMM.
        if (ready && !sent) {
            LogTool.log("[PaySdk] WeChat pay request not sent");
            PayResp resp = new PayResp();
            resp.errCode = BaseResp.ErrCode.ERR_COMM;
            resp.errStr = "pay request not sent";
            resp.prepayId = prepayId;
            resp.extData = extData;
            deliverPay(null, resp);
        }
    }

    /**
     * Hands an intent from WeChat to the SDK, which calls the handler's onReq/onResp.
     */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        IWXAPI wxApi = api();
        if (wxApi == null || intent == null) {
            return false;
        }
        try {
            // An intent the SDK cannot read may throw. It is logged and reported as not handled.
            return wxApi.handleIntent(intent, handler);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Requests from WeChat go only to the login callback, which stays kept.
     */
    public void handleRequest(Activity activity, BaseReq req) {
        if (loginCallback != null) {
            loginCallback.onReq(activity, req);
        }
    }

    public void handleResponse(Activity activity, BaseResp resp) {
        if (resp == null) {
            return;
        }
        // Pay answers go to the pay callback, even while a login callback is waiting.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            deliverPay(activity, resp);
            return;
        }
        if (loginCallback != null) {
            WxCallback callback = loginCallback;
            // Only a login answer clears the login callback. Other answers, e.g. a share, reach it
            // and leave it in place.
            if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                loginCallback = null;
            }
            callback.onResp(activity, resp);
        }
    }

    /**
     * Both callbacks are cleared before either is called. Each pay request is answered once, and a
     * callback that starts a new payment is not wiped by this one.
     */
    private void deliverPay(Activity activity, BaseResp resp) {
        PayParams params = payCallback;
        WxPayCallback callback = wxPayCallback;
        payCallback = null;
        wxPayCallback = null;
        // activity is null when sendPay made the answer itself rather than WeChat.
        if (params != null) {
            params.onResp(activity, resp);
        }
        if (callback != null) {
            callback.wxPayResp(activity, resp);
        }
    }
}
