/*
 * Receives events pushed from Flutter pages and turns each one into a native action: opening a web
 * page, routing to a native screen, or refreshing user info. onMessage maps the event id to
 * FlutterHandlerEventEnum, stores the calling Activity in a field and switches on the result. Most
 * cases pass a click throttle first, then a login check and sometimes a real-name check, before
 * building a Bundle and routing. Purchase and sale cases also park the parsed detail bean in
 * ParamStorage under one shared key. The address-saved case fetches user info asynchronously; on
 * success it updates the session, posts an EventBus message and sends refresh events back to
 * Flutter through the stored Activity.
 */
package com.brimetor.art.app.flutter.eventhandler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import art.i8.wanka.R;

import com.syrovio.commonmodule.data.IApiResponse;
import com.syrovio.commonmodule.router.navigation.Navigation;
import com.brimetor.api.product.beans.ArtProductDetailBean;
import com.brimetor.api.product.beans.PelnoVelDetailBean;
import com.brimetor.api.uc.bean.UserInfoBean;
import com.brimetor.art.product.enums.GoodsLabelEnum;

import app.router.navigation.BlindRouteResolver;
import app.storage.ParamStorage;
import app.util2.JsonUtils;
import app.util2.LogTool;
import lib.core.base.util.route.Router;
import app.ui.support.ClickThrottle;
import app.util3.StringUtils;
import app.net.CallbackObserver;
import app.net.ResponseChecker;
import app.api.ApiClient;
import app.main.account.user.session.UserSession;
import app.agreement.AgreementUrls;
import app.event.EventMessage;
import app.flutter.FlutterBridge;
import app.flutter.FlutterRouter;
import app.flutter.MessageListener;
import app.common.DialogHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as a MessageListener whose single onMessage entry point receives the Activity, the event id
 * and a loosely typed parameter map, and keeps that Activity for later asynchronous use.
 */
public class IFlutterPushEventHandlerImpl implements MessageListener {

    /**
     * Flutter 端推送的事件枚举
     */
    public enum FlutterHandlerEventEnum {
        UNKNOWN("0000", "未知"),
        CONTRACT_ADDRESS("1001", "合约地址跳转"),
        PAGE_PERSON_MINE("1002", "个人主页"),
        PAGE_BRAND_MAIN("1003", "品牌页面"),
        PAGE_TRADE_LIST("1005", "寄售记录页面"),
        PAGE_BUY_CONFIRM("1006", "购买确认页面"),
        PAGE_SALE_CONFIRM("1007", "寄售确认页面"),
        PAGE_MARKET("1009", "去二级市场页面"),
        BLIND_BOX_BUY_CONFIRM("1010", "盲盒购买单品确认页"),
        BLIND_BOX_NOT_HEAVY_CONFIRM("1011", "盲盒多开不重确认页"),
        BLIND_BOX_BUY_NOW_CONFIRM("1012","盲盒立即购买确认页"),
        BLIND_BOX_SALE_CONFIRM("1013","盲盒寄售确认页"),
        LOCK_FOR_PAY("1015","锁单支付"),
        SYNTHESIS_ART("1016","立即合成"),
        SAVE_ADDRESS_SUC("1017","地址保存成功"),
        OPEN_DIFF_ALBUM_DETAIL("1018","打开异质化专辑详情页"),
        OPEN_ROUTER_PATH("1019","打开路由地址");



        public String eventId;
        public String eventDesc;

        FlutterHandlerEventEnum(String eventId, String eventDesc) {
            this.eventId = eventId;
            this.eventDesc = eventDesc;
        }

        /**
         * Scans values() in order and returns the first constant whose id equals eId. A null or
         * unmatched id, such as "1004", yields UNKNOWN rather than null, so the switch in
         * onMessage always receives a constant.
         */
        public static FlutterHandlerEventEnum getEvent(String eId) {
            for (FlutterHandlerEventEnum event : values()) {
                if (event.eventId.equals(eId)) {
                    return event;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * Overwritten by every onMessage call and read by sendRefreshEvents after the user-info
     * request returns, so the refresh uses whichever Activity sent the most recent event.
     */
    public Activity activity;

    @Override
    public void onMessage(Activity activity, String eventId, int fromPageId, String fromBusinessCode, boolean needClearCache, Map<String, Object> paramsMap) {
        // Stored before dispatch so that the asynchronous refresh path can still reach an Activity
        // after this method has returned.
        this.activity = activity;
        // A null map logs as an empty string; the cases below still check paramsMap for null
        // themselves.
        String logParams = paramsMap == null ? "" : paramsMap.toString();
        FlutterHandlerEventEnum fh = FlutterHandlerEventEnum.getEvent(eventId);
        LogTool.log("##### [flutter_push_event] 事件ID：" + fh.eventId + ", paramsMap: " + logParams);
        // Events without a matching case, including UNKNOWN, reach default and do nothing beyond
        // the log line above.
        switch (fh) {
            case CONTRACT_ADDRESS:
                // The throttle check comes first in each guarded case, so a rapid repeat is
                // dropped before any login page or dialog can open.
                if (!ClickThrottle.canClickDefault()) {
                    return;
                }
                LogTool.log("##### [flutter_push_event] 事件ID：" + fh.eventId + " - 合约地址跳转待处理, params: " + logParams);
                Object contractAddrObj = getParam("contractAddress", paramsMap);
                // Only a String value is used. Any other type, such as a number, or a missing key
                // gives an empty address, which is still passed to AgreementUrls.contractUrl.
                String contractAddr = contractAddrObj != null && contractAddrObj instanceof String ? (String) contractAddrObj : "";
                Bundle contractBundle = new Bundle();
                contractBundle.putString("url", AgreementUrls.contractUrl(contractAddr));
                Router.open(activity, "/module_app/activity/commonWebActivity", contractBundle);
                break;
            case PAGE_PERSON_MINE: // 1002
                if (!ClickThrottle.canClickDefault()) {
                    return;
                }
                LogTool.log("##### [flutter_push_event] 事件ID：" + fh.eventId + " - 个人主页, params: " + logParams);
                // A missing key gives "0", but a present key with a null value becomes the text
                // "null" through String.valueOf. The id is stored with putSerializable, so the
                // receiver reads a Serializable String.
                String userId = paramsMap != null && paramsMap.containsKey("uid") ? String.valueOf(paramsMap.get("uid")) : "0";
                Bundle accountBundle = new Bundle();
                accountBundle.putSerializable("userId", userId);
                Navigation.INSTANCE.navigateUrlWithBundle(activity, "/module_uc/fragment/MyArtFragment", accountBundle);
                break;
            case PAGE_BRAND_MAIN: // 1003
                LogTool.log("##### [flutter_push_event] 事件ID：" + fh.eventId + " - 品牌主页, params: " + logParams);
                // Uses the same defaulting as the user id: a missing key gives "0".
                String brandId = paramsMap != null && paramsMap.containsKey("brandId") ? String.valueOf(paramsMap.get("brandId")) : "0";
                Bundle brandBundle = new Bundle();
                brandBundle.putString("brandId", brandId);
                Navigation.INSTANCE.navigateUrlWithBundle(activity, "/module_product/activity/brandMainActivity", brandBundle);
                break;
            case PAGE_TRADE_LIST: //1005
                if (!ClickThrottle.canClickDefault()) {
                    return;
                }
                LogTool.log("##### [flutter_push_event] 事件ID：" + fh.eventId + " - 寄售记录, params: " + logParams);
                String transactionHash = paramsMap != null && paramsMap.containsKey("transactionHash") ? String.valueOf(paramsMap.get("transactionHash")) : "";
                // Without a hash there is nothing to show, so the event is dropped silently and no
                // page opens.
                if (StringUtils.isNullString(transactionHash)) {
                    return;
                }
                Bundle desBundle = new Bundle();
                desBundle.putString("url", AgreementUrls.transactionUrl(transactionHash));
                Router.open(activity, "/module_app/activity/commonWebActivity", desBundle);
                break;
            case PAGE_BUY_CONFIRM: //1006
                if (!ClickThrottle.canClickDefault()) {
                    return;
                }
                // Login is checked before real-name status, so a logged-out user sees the login
                // page instead of the verification dialog. This handler does not replay the event
                // after either check fails, so Flutter must send it again.
                if (!checkLoggedIn(activity)) {
                    return;
                }
                if (!checkRealNameVerified(activity, buyTip)) {
                    return;
                }
                // The whole parameter map is round-tripped through JSON to build a typed bean, so
                // Flutter's keys must match the bean's field names. A null bean is tolerated
                // below: the ids fall back to empty strings and buyCount falls back to 1.
                String buyDetailInfoJson = JsonUtils.toJsonString(paramsMap);
                LogTool.log("##### [flutter_push_event] 事件ID：" + fh.eventId + " - 购买确认页, params: " + buyDetailInfoJson);
                ArtProductDetailBean artDetailBuyInfo = JsonUtils.parseObject(buyDetailInfoJson, ArtProductDetailBean.class);
                // The full bean is parked in ParamStorage under productDetailInfo before routing,
                // because the Bundle carries only ids and counts. Every purchase and sale case
                // writes this same key, so the latest event wins.
                ParamStorage.getInstance().put("productDetailInfo", artDetailBuyInfo);
                Bundle buyOrderConfirmBundle = new Bundle();
                buyOrderConfirmBundle.putString("albumId", artDetailBuyInfo == null ? "" : artDetailBuyInfo.getAlbumId());
                buyOrderConfirmBundle.putString("goodsId", artDetailBuyInfo == null ? "" : artDetailBuyInfo.getgId());
                buyOrderConfirmBundle.putString("goodsNum", artDetailBuyInfo == null ? "" : artDetailBuyInfo.getgNum());
                buyOrderConfirmBundle.putString("goodsOrigin", artDetailBuyInfo == null ? "" : artDetailBuyInfo.getOrigin());
                buyOrderConfirmBundle.putInt("buyCount", artDetailBuyInfo == null ? 1 : artDetailBuyInfo.getBuyCount());
                Router.open(activity, "/module_product/activity/productOrderConfirmActivity", buyOrderConfirmBundle);
                break;
            case PAGE_SALE_CONFIRM: //1007
                if (!ClickThrottle.canClickDefault()) {
                    return;
                }
                // Sale confirmation requires login but, unlike the purchase cases, skips the
                // real-name check.
                if (!checkLoggedIn(activity)) {
                    return;
                }
                String saleDetailInfoJson = JsonUtils.toJsonString(paramsMap);
                LogTool.log("##### [flutter_push_event] 事件ID：" + fh.eventId + " - 藏品寄售确认页, params: " + saleDetailInfoJson);
                ArtProductDetailBean artDetailSaleInfo = JsonUtils.parseObject(saleDetailInfoJson, ArtProductDetailBean.class);
                ParamStorage.getInstance().put("productDetailInfo", artDetailSaleInfo);
                Bundle saleConfirmBundle = new Bundle();
                saleConfirmBundle.putString("albumId", artDetailSaleInfo == null ? "" : artDetailSaleInfo.getAlbumId());
                saleConfirmBundle.putString("goodsId", artDetailSaleInfo == null ? "" : artDetailSaleInfo.getgId());
                saleConfirmBundle.putString("goodsOrigin", artDetailSaleInfo == null ? "" : artDetailSaleInfo.getOrigin());
                Router.open(activity, "/module_product/activity/resellProductActivity", saleConfirmBundle);
                break;
            case PAGE_MARKET: //1009
                if (!ClickThrottle.canClickDefault()) {
                    return;
                }
                LogTool.log("##### [flutter_push_event] 事件ID：" + fh.eventId + " - 二级市场页面, params: " + logParams);
                openHomeMarket(activity);
                break;
            case BLIND_BOX_BUY_CONFIRM: //1010
                if (!ClickThrottle.canClickDefault()) {
                    return;
                }
                if (!checkLoggedIn(activity)) {
                    return;
                }
                if (!checkRealNameVerified(activity,buyTip)) {
                    return;
                }
                // Blind-box cases parse the map into PelnoVelDetailBean instead; a null bean gives
                // empty ids and a count of 0.
                String pelnoVelBuyInfo = JsonUtils.toJsonString(paramsMap);
                LogTool.log("##### [flutter_push_event] 事件ID：" + fh.eventId + " - 盲盒购买单品确认页, params: " + pelnoVelBuyInfo);
                PelnoVelDetailBean pelnoVelBuyDetailBean = JsonUtils.parseObject(pelnoVelBuyInfo, PelnoVelDetailBean.class);
                ParamStorage.getInstance().put("productDetailInfo", pelnoVelBuyDetailBean);
                Bundle pelnoVelBuyBundle = new Bundle();
                pelnoVelBuyBundle.putString("pelnoVelId", pelnoVelBuyDetailBean == null ? "" : pelnoVelBuyDetailBean.getId());
                pelnoVelBuyBundle.putString("goodsId", pelnoVelBuyDetailBean == null ? "" : pelnoVelBuyDetailBean.getgId());
                // The type is the NORMAL label converted by toIntOrDefault, with 0 as the default
                // argument.
                pelnoVelBuyBundle.putInt("pelnoVelType", StringUtils.toIntOrDefault(GoodsLabelEnum.NORMAL.label, 0));
                pelnoVelBuyBundle.putInt("pelnoVelNum", pelnoVelBuyDetailBean != null ? pelnoVelBuyDetailBean.getBuyBlindCount() : 0);
                Router.open(activity, "/module_product/activity/pelnoVelOrderConfirmActivity", pelnoVelBuyBundle);
                break;
            case BLIND_BOX_NOT_HEAVY_CONFIRM: //1011
                if (!ClickThrottle.canClickDefault()) {
                    return;
                }
                if (!checkLoggedIn(activity)) {
                    return;
                }
                if (!checkRealNameVerified(activity,buyTip)) {
                    return;
                }
                String pelnoVelNotHeavyInfo = JsonUtils.toJsonString(paramsMap);
                LogTool.log("##### [flutter_push_event] 事件ID：" + fh.eventId + " - 购买多开不重确认页, params: " + pelnoVelNotHeavyInfo);
                PelnoVelDetailBean pelnoVelNotHeavyDetailBean = JsonUtils.parseObject(pelnoVelNotHeavyInfo, PelnoVelDetailBean.class);
                //暂存当前藏品详情信息
                ParamStorage.getInstance().put("productDetailInfo", pelnoVelNotHeavyDetailBean);
                Bundle pelnoVelNotHeavyBundle = new Bundle();
                pelnoVelNotHeavyBundle.putString("pelnoVelId", pelnoVelNotHeavyDetailBean == null ? "" : pelnoVelNotHeavyDetailBean.getId());
                pelnoVelNotHeavyBundle.putString("goodsId", pelnoVelNotHeavyDetailBean == null ? "" : pelnoVelNotHeavyDetailBean.getgId());
                // The single-item, not-repeated and buy-now cases share one confirm route. This
                // case uses the NOT_HEAVY label with default 1, while the other two use NORMAL, so
                // only this value and the parked bean tell the three cases apart.
                pelnoVelNotHeavyBundle.putInt("pelnoVelType", StringUtils.toIntOrDefault(GoodsLabelEnum.NOT_HEAVY.label,1));
                pelnoVelNotHeavyBundle.putInt("pelnoVelNum", pelnoVelNotHeavyDetailBean != null ? pelnoVelNotHeavyDetailBean.getBuyBlindCount() : 0);
                Router.open(activity, "/module_product/activity/pelnoVelOrderConfirmActivity", pelnoVelNotHeavyBundle);
                break;
            case BLIND_BOX_BUY_NOW_CONFIRM: //1012
                if (!ClickThrottle.canClickDefault()) {
                    return;
                }
                if (!checkLoggedIn(activity)) {
                    return;
                }
                if (!checkRealNameVerified(activity,buyTip)) {
                    return;
                }
                String pelnoVelBuyNowInfo = JsonUtils.toJsonString(paramsMap);
                LogTool.log("##### [flutter_push_event] 事件ID：" + fh.eventId + " - 盲盒立即购买确认页, params: " + pelnoVelBuyNowInfo);
                PelnoVelDetailBean pelnoVelBuyNowDetailBean = JsonUtils.parseObject(pelnoVelBuyNowInfo, PelnoVelDetailBean.class);
                ParamStorage.getInstance().put("productDetailInfo", pelnoVelBuyNowDetailBean);
                Bundle pelnoVelBuyNowBundle = new Bundle();
                pelnoVelBuyNowBundle.putString("pelnoVelId", pelnoVelBuyNowDetailBean == null ? "" : pelnoVelBuyNowDetailBean.getId());
                pelnoVelBuyNowBundle.putString("goodsId", pelnoVelBuyNowDetailBean == null ? "" : pelnoVelBuyNowDetailBean.getgId());
                pelnoVelBuyNowBundle.putInt("pelnoVelType", StringUtils.toIntOrDefault(GoodsLabelEnum.NORMAL.label,0));
                pelnoVelBuyNowBundle.putInt("pelnoVelNum", pelnoVelBuyNowDetailBean != null ? pelnoVelBuyNowDetailBean.getBuyBlindCount() : 0);
                Router.open(activity, "/module_product/activity/pelnoVelOrderConfirmActivity", pelnoVelBuyNowBundle);
                break;
            case BLIND_BOX_SALE_CONFIRM: //1013
                if (!ClickThrottle.canClickDefault()) {
                    return;
                }
                //判断登录
                if (!checkLoggedIn(activity)) {
                    return;
                }
                String pelnoVelSaleInfo = JsonUtils.toJsonString(paramsMap);
                LogTool.log("##### [flutter_push_event] 事件ID：" + fh.eventId + " - 盲盒寄售确认页, params: " + pelnoVelSaleInfo);
                PelnoVelDetailBean pelnoVelSaleDetailBean = JsonUtils.parseObject(pelnoVelSaleInfo, PelnoVelDetailBean.class);
                ParamStorage.getInstance().put("productDetailInfo", pelnoVelSaleDetailBean);
                Bundle pelnoVelSaleBundle = new Bundle();
                pelnoVelSaleBundle.putString("pelnoVelId", pelnoVelSaleDetailBean == null ? "" : pelnoVelSaleDetailBean.getId());
                pelnoVelSaleBundle.putString("goodsId", pelnoVelSaleDetailBean == null ? "" : pelnoVelSaleDetailBean.getgId());
                // The sale page takes the label from the bean under "pelnoVelLabel" rather than a
                // fixed "pelnoVelType", so the label Flutter reports decides the resale variant.
                pelnoVelSaleBundle.putInt("pelnoVelLabel", pelnoVelSaleDetailBean == null ? 0 : pelnoVelSaleDetailBean.getLabel());
                pelnoVelSaleBundle.putInt("pelnoVelNum", pelnoVelSaleDetailBean != null ? pelnoVelSaleDetailBean.getBuyBlindCount() : 0);
                Router.open(activity, "/module_product/activity/resellPelnoVelActivity", pelnoVelSaleBundle);
                break;
            case LOCK_FOR_PAY: //1015
                if (!ClickThrottle.canClickDefault()) {
                    return;
                }
                LogTool.log("##### [flutter_push_event] 事件ID：" + fh.eventId + " - 锁单支付, params: " + logParams);
                // A missing orderId gives an empty string, which the next check rejects, so no
                // page opens.
                String orderId = paramsMap != null && paramsMap.containsKey("orderId") ? String.valueOf(paramsMap.get("orderId")) : "";
                if (StringUtils.isNullString(orderId)) {
                    return;
                }
                Bundle orderBundle = new Bundle();
                orderBundle.putString("orderId",orderId);
                orderBundle.putBoolean("isRefreshMineInfo",true);
                Router.open(activity,"/module_product/activity/artOrderDetailActivity",orderBundle);
                break;
            case SYNTHESIS_ART: //1016
                if (!ClickThrottle.canClickDefault()) {
                    return;
                }
                LogTool.log("##### [flutter_push_event] 事件ID：" + fh.eventId + " - 立即合成, params: " + logParams);
                String activityId = "";
                String activityName = "";
                String albumIdCommon = "";
                String gIdCommon = "";
                // Each of the four keys is optional. A missing one stays an empty string, while a
                // present null value becomes "null" through String.valueOf.
                if (paramsMap != null){
                    if (paramsMap.containsKey("activityId")) {
                        activityId = String.valueOf(paramsMap.get("activityId"));
                    }
                    if (paramsMap.containsKey("activityName")) {
                        activityName = String.valueOf(paramsMap.get("activityName"));
                    }
                    if (paramsMap.containsKey("albumId")) {
                        albumIdCommon = String.valueOf(paramsMap.get("albumId"));
                    }
                    if (paramsMap.containsKey("gId")) {
                        gIdCommon = String.valueOf(paramsMap.get("gId"));
                    }
                }
                // activityId is the only required value; albumId and gId may still be empty when
                // the synthesis URL is built.
                if (StringUtils.isNullString(activityId)) {
                    return;
                }
                Bundle artSynthesisBundle = new Bundle();
                artSynthesisBundle.putString("url", AgreementUrls.synthesisUrl(TextUtils.isEmpty(activityId) ? "" : activityId, TextUtils.isEmpty(albumIdCommon) ? "" : albumIdCommon, TextUtils.isEmpty(gIdCommon) ? "" : gIdCommon));
                artSynthesisBundle.putString("title",StringUtils.getStringResource(R.string.title_synthesis_main));
                artSynthesisBundle.putInt("basicOpenWebActions", 1002);
                // Opened for result with request code 4097 so the calling Activity can handle the
                // result when the web page closes. The basicOpenWebActions value 1002 is placed in
                // the Bundle for the web page to read.
                Router.openForResult(activity, "/module_app/activity/commonWebActivity", 4097, artSynthesisBundle);
                break;
            case SAVE_ADDRESS_SUC: //1017
                // Runs without the throttle or login checks, and all its work happens
                // asynchronously in refreshUserInfo. The original map is forwarded so that
                // EventBus listeners receive exactly what Flutter sent.
                refreshUserInfo(paramsMap);
                break;
            case OPEN_ROUTER_PATH: //1019
                if (!ClickThrottle.canClickDefault()) {
                    return;
                }
                // A null map is rejected here because the loop below iterates over its entries and
                // routerPath must be read from it.
                if (paramsMap == null){
                    return;
                }
                LogTool.logTagged("Flutter-路由","Flutter 页面打开原生路由: " + paramsMap);
                Map<String,String> routerParamsStrMap = new HashMap<>();
                // Copies every entry except routerPath into a String map. Maps, Lists, JSONObjects
                // and JSONArrays are serialized to JSON text, and everything else goes through
                // String.valueOf. For example, {routerPath=/a/b, id=5, tags=[1,2]} yields id ->
                // "5" and tags -> the JSON text of the list.
                for (Map.Entry<String,Object> entry:paramsMap.entrySet()){
                    if (! entry.getKey().equals("routerPath")){
                        String valueStr = entry.getValue() instanceof  Map || entry.getValue() instanceof List
                                || entry.getValue() instanceof JSONObject
                                || entry.getValue() instanceof JSONArray  ? JsonUtils.toJsonString(entry.getValue()) : String.valueOf(entry.getValue());
                        routerParamsStrMap.put(entry.getKey(),valueStr);
                    }
                }
                // A missing or null routerPath gives an empty path, which is still resolved and
                // navigated to.
                String pathKey = paramsMap.get("routerPath") != null ? paramsMap.get("routerPath").toString() : "";
                // The resolver receives the Flutter path together with the string parameters. A
                // non-null result replaces the path; null means there is no mapping, and the
                // original path is kept.
                String mappedPath = BlindRouteResolver.INSTANCE.resolveBlindRoute(pathKey, routerParamsStrMap);
                String finalPath = pathKey;
                if (mappedPath != null) {
                    finalPath = mappedPath;
                }
                Navigation.INSTANCE.navigateWithParams(activity, finalPath, routerParamsStrMap);
                break;
            default:
                break;
        }
    }

    /**
     * Shown as the dialog message when a purchase case meets a user who has not passed real-name
     * verification.
     */
    public String buyTip = "  实名认证成功后才可以购买数字藏品。";

    public String sellTip = "  实名认证成功后才可以寄售数字藏品。";

    /**
     * 登录判断
     */
    public final boolean checkLoggedIn(Context context) {
        // Opens the login page as a side effect and returns false, which every caller treats as
        // the signal to stop handling the event.
        if (!UserSession.getInstance().isLoggedIn()) {
            Router.openPath(context, "/module_uc/activity/loginActivity");
            return false;
        }
        return true;
    }

    /**
     * 判断是否实名认证
     */
    public final boolean checkRealNameVerified(Activity activity, String tip) {
        // Reads the verification state from the shared session. When the user is unverified, it
        // shows a dialog carrying the caller's tip and fixed button labels, then returns false so
        // the caller aborts.
        UserSession userSession = UserSession.getInstance();
        boolean isVerify = userSession.isRealNameVerified();
        if (!isVerify) {
            DialogHelper.getInstance().showDialog(activity, "立即认证", tip,
                    "再看看", "立即认证");
            return false;
        }
        return true;
    }

    /**
     * 兼容Map取值
     */
    public final Object getParam(String key, Map<String, Object> paramsMap) {
        // Returns null for a missing key, for a key mapped to null and for a null map, so callers
        // cannot tell these cases apart.
        Object obj = null;
        if (paramsMap != null && paramsMap.containsKey(key)) {
            obj = paramsMap.get(key);
        }
        return obj;
    }

    /**
     * Collects the subscription of each refreshUserInfo request; every call adds one more
     * Disposable to this shared container.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * 刷新用户信息并广播地址保存事件
     */
    public final void refreshUserInfo(Map<String, Object> paramsMap) {
        // The request runs asynchronously. Its callbacks capture paramsMap and this handler, so
        // both stay reachable until the response arrives.
        ApiClient.getService().subscribeUserInfo(new CallbackObserver<IApiResponse<UserInfoBean>>() {

            @Override
            public void onSubscribed(Disposable d) {
                // Adding the Disposable to the shared container lets whoever owns disposables
                // cancel the pending request.
                disposables.add(d);
            }

            @Override
            public boolean isEmptyResult(IApiResponse<UserInfoBean> response) {
                // The empty-result decision is delegated entirely to
                // ResponseChecker.checkResponse.
                return ResponseChecker.checkResponse(response);
            }

            @Override
            public void onSuccess(IApiResponse<UserInfoBean> response) {
                if (response != null){
                    // Only code 1 with non-null data counts as success here; any other response is
                    // ignored without feedback. The session is updated before the EventBus post
                    // and the Flutter refresh, so listeners that read UserSession see the new
                    // info.
                    if (response.getCode() == 1 && response.getData() != null){
                        UserSession.getInstance().updateUserInfo(response.getData());
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage<>(10001027,paramsMap));
                        /**
                         * 发送业务事件给Flutter
                         */
                        notifyRefresh(IFlutterPushEventHandlerImpl.this);
                    }
                }
            }

            // Failures are swallowed, so the session and Flutter pages keep their previous state.
            @Override
            public void onFailure(Throwable t) {

            }
        });
    }


    /**
     * 跳转二级市场Activity
     */
    public final void openHomeMarket(Activity activity) {
        // The market is reached by opening the home Activity with page index 1 and child tab index
        // 0, not through a route of its own.
        Bundle bundle = new Bundle();
        bundle.putInt("currentPageIndex", 1);
        bundle.putInt("childTabPageIndex", 0);
        Router.open(activity,"/module_app/activity/homeActivity",bundle);
    }


    /**
     * A static helper that lets the anonymous observer trigger the refresh on a specific handler
     * instance.
     */
    public static void notifyRefresh(IFlutterPushEventHandlerImpl handler) {
        handler.sendRefreshEvents();
    }

    /**
     * 发送业务事件给Flutter
     */
    public final void sendRefreshEvents() {
        // Params are built from the stored activity before the three refresh events are posted.
        // Because each onMessage rewrites that field, this uses the Activity of the latest event,
        // which may not be the one that saved the address.
        FlutterBridge bridge = FlutterBridge.getInstance();
        bridge.buildParams(activity);
        FlutterRouter.getInstance().postEvent("wanka_refreshArtDetail", "wanka_refreshAlbumDetail", "wanka_refreshBlindDetail");
    }
}
