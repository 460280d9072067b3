/*
 * Drives a screen where the user picks one collectible per album for a synthesis activity and then
 * submits the picks. initData reads the activity, album and goods ids from the intent extras and
 * seeds checkedGoodsIds. The presenter then calls showItems, which pre-selects the first goods
 * entry of each owned album that has no pick yet and refreshes the count and the operate button.
 * Choosing inside an album opens a bottom popup that edits a copy, pendingCheckedGoodsIds, and
 * that copy replaces the committed map only on confirm. Submitting hands checkedGoodsIds to the
 * presenter, and showSynthesisResult opens the result screen and finishes this one.
 */
package com.brimetor.art.product.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrovio.commonmodule.ui.view.EmptyErrorView;
import com.brimetor.api.product.beans.SynthesisArtInfoBean;
import com.brimetor.api.product.beans.SynthesisArtItemBean;
import com.brimetor.art.base.widgets.TopTitleBarView;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;

import app.art.module.base.activity.ActivityLoadingHost;
import app.event.EventMessage;
import app.agreement.ImageUrlConfig;
import app.ui.common.DialogUtils;
import app.ui.common.KeyboardUtils;
import app.pelnovel.AppStrings;
import app.resource.LayoutIds;
import app.art.module.product.TransitionIds;
import app.resource.ViewIds;
import app.product.orderholders.SynthesisArtItem;
import app.product.orderholders.SynthesisPickItem;
import app.pelnovel.order.SynthesisPresenter;
import app.util2.LogTool;
import lib.core.base.util.route.Router;
import app.ui.support.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @name SynthesisMainActivity
 * @descriptions 合成页面
 */
@Deprecated
@Route(path = "/module_product/activity/synthesisMainActivity")
public class SynthesisMainActivity extends ActivityLoadingHost<SynthesisPresenter, SynthesisPresenter.SynthesisView>
    implements SynthesisPresenter.SynthesisView {

    /**
     * Anchor for the popup: showPopup shows the window at the bottom of this layout.
     */
    @BindView(ViewIds.cl_synthesis_root_view)
    public LinearLayout mClSynthesisRootView;
    @BindView(ViewIds.tbv_top_tool_bar)                      //顶部标题
    public TopTitleBarView mTbvTopToolBar;                        //顶部标题栏
    @BindView(ViewIds.tv_synthesis_desc)
    public TextView mTvSynthesisDesc;

    /**********状态错误展示区**********/
    @BindView(ViewIds.eev_error_view)
    public EmptyErrorView mEevErrorView;

    /**********藏品列表展示区**********/
    @BindView(ViewIds.rlv_recycler_list)
    public IRecyclerView mRlvRecyclerList;
    /**********底部操作栏展示区**********/
    @BindView(ViewIds.tv_checked_num)
    public TextView mTvCheckedNum;
    /**
     * refreshCheckedState enables this button only when the chosen count equals totalGoodsCount,
     * and showItems disables it when the list is empty.
     */
    @BindView(ViewIds.tv_operate_btn)
    public Button mTvOperateBtn;

    /**********弹窗相关**********/
    public View popupView;
    /**
     * Replaced by a new instance on each showPopup, so dismissPopup acts on the most recent
     * window.
     */
    public PopupWindow popupWindow;
    /**
     * Grid inside the popup, which onGoodsChecked redraws after each pick so the items reflect the
     * pending map.
     */
    public IRecyclerView<SynthesisPickItem> popupRecyclerList;

    // 目标合成对象ID
    public String albumId;
    // 藏品ID
    public String goodsId;
    // 合成活动ID
    public String activityId;
    // 合成活动名称
    public String activityName = "";
    // 藏品总数
    public int totalGoodsCount = 0;
// 选定藏品ID
    public static final Map<String, String> checkedGoodsIds = new HashMap<>();
    /**
     * Working copy edited while the popup is open, keyed by album id like checkedGoodsIds. Both
     * maps are static, so every instance of this screen shares them, and they keep their contents
     * until cleared.
     */
    public static final Map<String, String> pendingCheckedGoodsIds = new HashMap<>();
    // 弹窗是否显示中
    public boolean popupShowing = false;
    /**
     * Holds the gNum of the last item picked in the popup; reset to empty when a popup opens and
     * on state reset.
     */
    public String goodsNum = "";
    // 选择结果回调
    public SynthesisArtItem.NumberCallback selectCallback;

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_synthesis_main;
    }

    @Override
    public SynthesisPresenter createPresenter() {
        return new SynthesisPresenter();
    }

    /**
     * 使用EventBus
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public SynthesisPresenter.SynthesisView getView() {
        return SynthesisMainActivity.this;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        super.onMessageEvent(message);
        if (message == null) {
            return;
        }
        // On event code 10001008 the state is reset before reloading, so showItems pre-selects
        // again from the intent's ids instead of keeping earlier picks.
        if (message.getCode() == 10001008) {
            if (getPresenter() != null) {
                // 重置选择和结果状态
                resetSynthesisState();
                getPresenter().loadItems();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Extras are optional; without them the ids stay null and restoreCheckedGoods leaves the
        // committed map alone.
        if (bundle != null && !bundle.isEmpty()) {
            activityId = bundle.getString("activityId");
            activityName = bundle.getString("activityName");
            albumId = bundle.getString("albumId");
            goodsId = bundle.getString("goodsId");
        }

        // 回显默认数据
        restoreCheckedGoods();
    }

    /**
     * Replaces any earlier choices with the single album/goods pair from the extras. It does
     * nothing unless both ids are non-empty, so a reset without extras leaves the map empty.
     */
    public final void restoreCheckedGoods() {
        // 1.从其他页面跳转进入时
        if (!TextUtils.isEmpty(albumId) && !TextUtils.isEmpty(goodsId)) {
            checkedGoodsIds.clear();
            checkedGoodsIds.put(albumId, goodsId);
        }

    }

    @Override
    public void initView() {
        // Album list is a three-column grid.
        mRlvRecyclerList.setLayoutManager(new GridLayoutManager(this, 3));
        // Shows the description with a placeholder count until showItems supplies the real total.
        showSynthesisDesc("\u51e0");
    }

    @Override
    public void showError(int errorCode, String errorMsg) {

    }

    @Override
    public void showErrorFlag(int errorCode, String errorMsg) {

    }

    @Override
    public void showItems(SynthesisArtItemBean synthesisBean, List<SynthesisArtItem> data) {
        // 更新状态
        if (data == null || data.isEmpty()) {
            mTvOperateBtn.setEnabled(false);
            return;
        }
        if (synthesisBean != null) {
            String activityName = synthesisBean.getActivityName();
            // Keeps the previous name when the bean's name is empty.
            this.activityName = TextUtils.isEmpty(activityName) ? this.activityName : activityName;
            List<SynthesisArtInfoBean> ownList = synthesisBean.getOwnList();
            List<SynthesisArtInfoBean> unOwnList = synthesisBean.getUnOwnList();
            int ownSize = ownList == null ? 0 : ownList.size();
            int unOwnSize = unOwnList == null ? 0 : unOwnList.size();
            // Required count covers owned and unowned albums alike; e.g. 3 owned and 2 unowned
            // give 5, and submit is enabled only once 5 albums have a pick.
            totalGoodsCount = ownSize + unOwnSize;
            showSynthesisDesc(String.valueOf(totalGoodsCount));
            if (ownSize > 0) {
                for (SynthesisArtInfoBean item : ownList) {
                    if (item == null) {
                        continue;
                    }
                    String albumId = item.getAlbumId();
                    // 回显时，如果已被选中，则跳过
                    if (checkedGoodsIds.containsKey(albumId)) {
                        continue;
                    }
                    // 默认选择第一个
                    List<SynthesisArtInfoBean> goodsList = item.getGoodsList();
                    if (goodsList != null && !goodsList.isEmpty()) {
                        // Pre-selects the first goods entry of each owned album not yet picked.
                        checkedGoodsIds.put(albumId, goodsList.get(0).getgId());
                    }
                }
            }
            // Runs after pre-selection so the count text and button include the new defaults.
            refreshCheckedState();
        }
        if (mRlvRecyclerList != null) {
            mRlvRecyclerList.setData(data);
        }
    }

    @Override
    public void showSynthesisResult(SynthesisArtInfoBean data) {
        // A null result does nothing, so the screen stays open.
        if (data == null) {
            return;
        }
        // 获取数据
        String picUrl = ImageUrlConfig.resolveUrl(data.getGoodsPic());
        String activityName = data.getGoodsName();
        String goodsNum = data.getgNum();
        String sellLimit = data.getSellLimit();

        // 展示结果
        Bundle bundle = new Bundle();
        bundle.putString("goodsName", activityName);
        bundle.putString("goodsPic", picUrl);
        bundle.putString("goodsNum", goodsNum);
        bundle.putString("sellLimit", sellLimit);
        // Sends the name, the resolved picture URL, the goods number and the sell limit to the
        // result screen by route path.
        Router.navigate(this, "/module_product/activity/synthesisResultActivity", bundle);
        // Posts event code 10001023, sets RESULT_OK for the caller and then closes this screen.
        EventBus.getDefault().post(new EventMessage<>(10001023));
        setResult(Activity.RESULT_OK);
        //完成本页
        this.finish();
    }

    @Override
    public void bindListeners() {
        mTbvTopToolBar.setLeftClick(this::onBackClick);
        mTvOperateBtn.setOnClickListener(this::onOperateClick);
    }

    private void onBackClick(View v) {
        this.finish();
    }

    /**
     * Checks the counts again on each tap: zero picks, or fewer picks than totalGoodsCount, show a
     * toast and stop. Otherwise a confirm dialog opens whose right button submits and whose left
     * button does nothing.
     */
    private void onOperateClick(View v) {
        // 判断合成活动所需藏品是否满足
        int checkedGoodsCount = checkedGoodsIds.size();
        if (checkedGoodsCount == 0) {
            ToastUtils.showShort("\u8bf7\u9009\u62e9\u5408\u6210\u6d3b\u52a8\u6240\u9700\u7684\u85cf\u54c1\uff01");
            return;
        }
        if (checkedGoodsCount < totalGoodsCount) {
            ToastUtils.showShort("\u5408\u6210\u6d3b\u52a8\u6240\u9700\u7684\u85cf\u54c1\u6709\u7f3a\u5931\uff01");
            return;
        }
        // 弹窗确认
        String message = getString(AppStrings.synthesis_confirm_format, checkedGoodsCount);
        DialogUtils.showConfirmDialog(this,
            "\u63d0\u793a", message, false, "\u53d6\u6d88", "\u786e\u5b9a", v_left -> {
            }, v_right -> onSubmitClick(v_right));
    }

    private void onSubmitClick(View v) {
        // 请求接口
        if (getPresenter() != null) {
            // Passes the committed static map as the request data.
            getPresenter().submitSynthesis(checkedGoodsIds);
        }
    }

    @Override
    public Map<String, String> getRequestParams() {
        // Returns the same static map that popup confirm rewrites, so later changes show through
        // this reference.
        return checkedGoodsIds;
    }

    @Override
    public void showPickers(String mainAlbumName, String title, List<SynthesisPickItem> data, SynthesisArtItem.NumberCallback callback) {
        // A list of one item or none offers no choice, so no popup opens.
        if (data == null || data.isEmpty() || data.size() <= 1) {
            return;
        }
        showPopup(mainAlbumName, title, data, callback);
    }

    /**
     * 显示合成对象选择弹窗
     */
    public final void showPopup(String mainAlbumName, String title, List<SynthesisPickItem> recyclerData, SynthesisArtItem.NumberCallback callback) {
        // Copies the committed map into the pending one so the popup starts from the current
        // picks; cancel can then just drop the copy.
        goodsNum = "";
        pendingCheckedGoodsIds.clear();
        pendingCheckedGoodsIds.putAll(checkedGoodsIds);
        popupShowing = true; //显示
        selectCallback = callback;
        Transition transition = TransitionInflater.from(SynthesisMainActivity.this).inflateTransition(TransitionIds.popup_enter);
        popupView = createPopupView(mainAlbumName, title, recyclerData, callback);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        //获取PopupWindow实例
        popupWindow = new PopupWindow(popupView, width, height);
        // 设置PopupWindow外部区域是否可触摸
        popupWindow.setOutsideTouchable(false);
        // Enter and exit transitions are set only on API 23 (M) and above; on older devices
        // animatePopupIn still slides the content in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //显示动画
            popupWindow.setEnterTransition(transition);
            //退出动画
            popupWindow.setExitTransition(transition);
        }
        // 显示PopupWindow 弹出位置底部
        popupWindow.showAtLocation(mClSynthesisRootView, Gravity.BOTTOM, 0, 0);
        // The dismiss listener only clears popupShowing and commits no pending picks.
        popupWindow.setOnDismissListener(this::onPopupDismissed);
    }

    public final View createPopupView(String mainAlbumName, String title, List<SynthesisPickItem> recyclerData, SynthesisArtItem.NumberCallback callback) {
        KeyboardUtils.hideSoftInput(this);
        View popupView = View.inflate(this, LayoutIds.popup_synthesis, null);
        // An empty title falls back to a fixed prompt.
        if (TextUtils.isEmpty(title)) {
            title = "\u8bf7\u9009\u62e9";
        }
        TextView popupTitle = popupView.findViewById(ViewIds.pop_title);
        popupTitle.setText(title);
        // Starts the slide-in on the content panel while the view is being built, before the
        // window is shown.
        animatePopupIn(popupView);
        // 绑定监听器
        View popupCancel = popupView.findViewById(ViewIds.pop_cancel_btn);
        popupCancel.setOnClickListener(v -> onPopupCancelClick(popupView, v));
        View popupConfirm = popupView.findViewById(ViewIds.pop_confirm_btn);
        popupConfirm.setOnClickListener(v -> onPopupConfirmClick(popupView, v));
        popupRecyclerList = popupView.findViewById(ViewIds.pop_recycler_list);
        popupRecyclerList.setLayoutManager(new GridLayoutManager(this, 3));
        popupRecyclerList.setData(recyclerData);
        return popupView;
    }

    /**
     * Adapter for the pick items: a tap goes to onGoodsChecked, and getPickedNums gives the items
     * the pending map rather than the committed one.
     */
    @Override
    public SynthesisPickItem.PickListener getPickCallback() {
        return new SynthesisPickItem.PickListener() {
            @Override
            public void onPick(int index, String albumId, SynthesisArtInfoBean item, TextView tvNumber, SynthesisPickItem.ResultCallback callback) {
                onGoodsChecked(index, albumId, item, tvNumber, callback);
            }

            @Override
            public Map<String, String> getPickedNums() {
                return getPendingCheckedGoodsIds();
            }
        };
    }


    /**
     * Raw Map type; it returns the same static instance as the field.
     */
    public static Map getPendingCheckedGoodsIds() {
        return pendingCheckedGoodsIds;
    }

    /**
     * 选择弹窗中的藏品
     */
    public void onGoodsChecked(int position, String albumId, SynthesisArtInfoBean item, TextView tvNumber, SynthesisPickItem.ResultCallback callback) {
        if (item == null) {
            return;
        }
        goodsNum = item.getgNum();
        String goodsId = item.getgId();
        // 1.避免一个albumId有多个goodsId被选中。
        // 2.按albumId选择,每张只能选一个
        pendingCheckedGoodsIds.put(albumId, goodsId);

        if (callback != null) {
            // The item's callback receives the whole pending map, not only the new pair.
            callback.onResult(pendingCheckedGoodsIds);
        }
        // 刷新列表ui
        if (popupRecyclerList != null) {
            popupRecyclerList.notifyDataChanged();
        }
        LogTool.log("##### SynthesisMainActivity ---- position: " + position + "checkedGoodsIds: " + pendingCheckedGoodsIds);
    }

    /**
     * 重置合成活动信息及结果状态
     */
    public final void resetSynthesisState() {
        // Zeroes the totals and names, then reseeds from the intent's ids. refreshCheckedState
        // runs last, so with totalGoodsCount at 0 the button ends disabled.
        totalGoodsCount = 0;
        activityName = "";
        goodsNum = "";
        selectCallback = null;

        // 重置已选择藏品
        checkedGoodsIds.clear();
        restoreCheckedGoods();
        // 重置合成结果描述
        showSynthesisDesc("\u51e0");
        // 重置底部按钮：显示个数+是否可提交
        refreshCheckedState();
    }

    /**
     * 刷新底部选中状态
     */
    public final void refreshCheckedState() {
        // E.g. 5 required and 5 picked enables the button; 0 required never enables it, even with
        // 0 picked, because the total must be positive.
        int checkedGoodsCount = checkedGoodsIds.size();
        mTvCheckedNum.setText(String.valueOf(checkedGoodsIds.size()));
        if (totalGoodsCount > 0 && totalGoodsCount == checkedGoodsCount) {
            mTvOperateBtn.setEnabled(true);
        } else {
            mTvOperateBtn.setEnabled(false);
        }
    }

    /**
     * 刷新顶部描述
     */
    public final void showSynthesisDesc(String number) {
        // Fills the string resource format with the count text.
        String format = getString(AppStrings.synthesis_desc_format);
        String content = String.format(format, number);
        mTvSynthesisDesc.setText(content);
    }

    /**
     * 隐藏&取消
     * @param rootView 弹窗内容
     * @param v 取消按钮
     */
    private void onPopupCancelClick(View rootView, View v) {
        // Slides out and dismisses in the same step; pending picks are dropped because only
        // confirm copies them.
        animatePopupOut(rootView);
        dismissPopup();
    }

    /**
     * 隐藏&确认
     */
    private void onPopupConfirmClick(View rootView, View v) {
        // Commits by replacing the committed map wholesale, then redraws the count, the button and
        // the album grid.
        checkedGoodsIds.clear();
        checkedGoodsIds.putAll(pendingCheckedGoodsIds);

        LogTool.log("##### SynthesisMainActivity ---- checkedGoodsIds2: " + checkedGoodsIds);
       //重新刷新页面状态
        refreshCheckedState();
        mRlvRecyclerList.notifyDataChanged();


        animatePopupOut(rootView);
        dismissPopup();
    }

    // 关闭弹窗
    public final void dismissPopup() {
        // Clears popupShowing right away instead of waiting for the dismiss listener, so onKeyDown
        // at once treats the popup as closed.
        popupView = null;
        popupShowing = false;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void onPopupDismissed() {
        popupShowing = false;
    }

    /**
     * 动画（入）移入
     */
    public final void animatePopupIn(View popupView) {
        View popupContent= popupView.findViewById(ViewIds.pop_content);
        // Slides the content from one of its own heights below (Y 1.0) up to its place (Y 0.0)
        // over 400 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(400);
        popupContent.startAnimation(animation);
    }

    /**
     * 动画（出）移除
     */
    public final void animatePopupOut(View popupView) {
        View popupContent= popupView.findViewById(ViewIds.pop_content);
        // Reverse of the slide-in: from its place down by one of its own heights over 400 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(400);
        popupContent.startAnimation(animation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static maps so a later instance does not start with these picks.
        pendingCheckedGoodsIds.clear();
        checkedGoodsIds.clear();
    }

    // 弹窗显示时，返回键关闭弹窗
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open popup and consumes the key; otherwise the default handling applies.
        if(keyCode == KeyEvent.KEYCODE_BACK && popupShowing) {
            dismissPopup();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
