/*
 * Runs the real-name certification screen, driven by AccountInfoPresenter, whose show* callbacks
 * are forwarded to the on*Loaded and onCertStatusChanged handlers. showUserInfo reads isReal,
 * yeeStatus and the user info from UserSession to choose the visible panel, pre-fill masked name
 * and ID fields, and set their editability. Confirm runs validateInputs and a dialog, then submits
 * realName, idNumber and the token from initData. An authentication answer leads to a permission
 * request, a face-verification web page and event 10001031, which schedules queryCertResult. The
 * shared queryResultTask is re-posted with remove-then-post so at most one query is pending, and
 * onDestroy cancels it.
 */
package com.brimetor.art.uc.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrovio.commonmodule.ui.dialog.DialogUtilKt;
import com.brimetor.api.uc.bean.AuthenticationInfoBean;
import com.brimetor.api.uc.bean.BankCardInfoBean;
import com.brimetor.api.uc.bean.UserInfoBean;
import com.brimetor.art.base.manager.WebViewManager;

import app.statusbar.StatusBarKt;
import app.util2.LogTool;
import app.ui.support.ToastUtils;
import app.ui.support.ViewUtils;
import app.common.DialogHelper;
import app.event.EventMessage;
import app.resources.DrawableIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.ui.common.KeyboardUtils;
import app.ui.common.MainThreadExecutor;
import app.ui.common.MaskUtils;
import app.ui.common.PermissionUtils;
import lib.core.base.util.route.Router;
import app.main.account.user.session.UserSession;
import app.art.module.base.activity.ActivityLoadingHost;
import app.art.module.base.config.ShareConfig;
import app.usercenter.AccountInfoPresenter;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter registers the screen under this path, so other modules open it by path string, not by
 * class.
 */
@Route(path = "/module_uc/activity/realNameCertActivity")
public class RealNameCertActivity extends ActivityLoadingHost<AccountInfoPresenter, AccountInfoPresenter.AccountInfoView> implements AccountInfoPresenter.AccountInfoView {

    @BindView(ViewIds.tbvTopToolBar)
    public Toolbar mTbvTopToolBar;
    @BindView(ViewIds.tbvTopToolBarBack)
    public ImageView mTbvTopToolBarBack;
    @BindView(ViewIds.tbvTopToolBarTitle)
    public TextView mTbvTopToolBarTitle;

    @BindView(ViewIds.metRealNameInput)
    public EditText mMetRealNameInput;
    @BindView(ViewIds.metIdentityNumberInput)
    public EditText mMetIdentityNumberInput;
    /**
     * Declared as a TextView, so readInputText never reads it; validateInputs takes the phone from
     * UserSession instead.
     */
    @BindView(ViewIds.metMobilePhoneInput)
    public TextView mMetMobilePhoneInput;
    @BindView(ViewIds.tvBindBandTips)
    public TextView mTvBindBandTips;

    @BindView(ViewIds.btnCertConfirm)
    public Button mBtnCertConfirm;
    /**
     * Shown only when the session's isReal value is 3; the result and form panels are hidden in
     * that case.
     */
    @BindView(ViewIds.viewRealNameCertComplete)
    public View viewRealNameCertComplete;
    @BindView(ViewIds.viewRealNameBtnCl)
    public ConstraintLayout viewRealNameBtnCl;
    @BindView(ViewIds.tvName)
    public TextView mTvName;
    @BindView(ViewIds.tvIdNumber)
    public TextView mTvIdNumber;

    @BindView(ViewIds.viewRealNameCertResult)
    public View viewRealNameCertResult;
    @BindView(ViewIds.tvCertResultTitle)
    public TextView mTvCertResultTitle;
    @BindView(ViewIds.tvCertResultTips)
    public TextView mTvCertResultTips;
    @BindView(ViewIds.ivCertResultIcon)
    public ImageView mIvCertResultIcon;
    @BindView(ViewIds.btnCertResultOperate)
    public Button mBtnCertResultOperate;

    /**
     * Hidden for good by a tap on itself (hideDefaultView).
     */
    @BindView(ViewIds.viewRealNameCertDefault)
    public View viewRealNameCertDefault;

    /**
     * certRequestNo comes from the first non-null authentication answer and is what
     * queryCertResult sends; verificationToken is fetched once in initData and sent with every
     * submission.
     */
    public String certRequestNo, verificationToken;
    /**
     * A single Runnable instance, so removeCallbacks can find and cancel an earlier post before a
     * new one is queued; a fresh lambda each time would not match.
     */
    public final Runnable queryResultTask = this::queryCertResult;
    /**
     * Attached to all three fields, so any edit re-evaluates whether the confirm button is
     * enabled.
     */
    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateConfirmButtonState();
        }
    };

    @Override
    public AccountInfoPresenter createPresenter() {
        return new AccountInfoPresenter();
    }

    @Override
    public AccountInfoPresenter.AccountInfoView getView() {
        return this;
    }

    @Override
    public void initData() {
        super.initData();
        verificationToken = DialogHelper.getInstance().getSuffix(this);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.realNameCertLayout;
    }

    @Override
    public void onUserInfoLoaded(UserInfoBean data) {
        // The session state is shown even when the answer carries no data; with non-null data
        // showUserInfo runs a second time.
        loadUserInfo();
        if (data == null) {
            return;
        }
        showUserInfo();
    }

    public final void loadUserInfo() {
        loadDataForReal();
    }

    /**
     * Shows the real-name state from the session, which loadUserInfo runs on every user-info
     * answer, so the screen reflects the stored state even when the answer has no data.
     */
    private void loadDataForReal() {
        showUserInfo();
    }

    @Override
    public void onCertInfoLoaded(com.brimetor.api.uc.bean.AuthenticationInfoBean data) {
        if (data == null) {
            hideContent();
            MainThreadExecutor.getInstance().removeCallbacks(queryResultTask);
            MainThreadExecutor.getInstance().postDelayed(queryResultTask, 3000);
            return;
        }
        String requestNo = data.getRequestNo();
        data.getGatherFaceUrl();
        String faceUrl = data.getGatherFaceUrl();
        // Stored before the permission prompt so a later event-triggered query uses this request
        // number.
        certRequestNo = requestNo;
        // Both callbacks receive the permission result; the first opens the face page, the second
        // shows a toast asking the user to enable camera and storage permissions.
        PermissionUtils.requestPermissionsWithCallbacks(this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE,
        }, (p) -> this.openFaceVerifyPage(requestNo, faceUrl, p), (p) -> ToastUtils.showShort("请到【设置】-【应用管理】-【示例应用】页面开启摄像头及存储权限。"));
    }

    /**
     * DialogHelper resolves the final URL from the request number and face URL; onUrl then opens
     * the shared web screen with that URL and the action value 1004.
     */
    private void openFaceVerifyPage(String requestNo, String faceUrl, Boolean permission) throws Throwable {
        if (permission) {
            DialogHelper.getInstance().handleUrlCallback(this, requestNo, faceUrl, new DialogHelper.OnUrlListener() {
                @Override
                public void onUrl(String result) {
                    LogTool.log("####### RealNameCertActivity_openFaceVerityPage faceUrl: " + result);
                    // The load callback is registered before navigation, so it is in place when
                    // the web page reports back.
                    WebViewManager.getInstance().addLoadCallback(onFaceVerifyResult -> this.onFaceVerifyResult());
                    Bundle bundle = new Bundle();
                    bundle.putString("url", result);
                    bundle.putInt("basicOpenWebActions", 1004);
                    Router.navigate(RealNameCertActivity.this, "/module_app/activity/commonWebActivity", bundle);
                }

                private void onFaceVerifyResult() {
                    LogTool.log("####### RealNameCertActivity_openFaceVerityPage ------- 实名认证回调  ---------");
                    hideContent();
                    // Posting event 10001031 brings control back to onMessageEvent on the main
                    // thread, which queues the status query.
                    EventBus.getDefault().post(new EventMessage<>(10001031));
                }
            });
        } else {
            ToastUtils.showShort("请到【设置】-【应用管理】-【示例应用】页面开启摄像头及存储权限。");
        }
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * window bounds. Example: an EditText at left 40, top 200, 300 wide and 50 tall counts touches
     * with 40<x<340 and 200<y<250 as inside, so a touch at (20, 220) returns true.
     */
    public boolean isTouchOutsideInput(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] l = new int[]{0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // This is the negation of a strict inside test, so a touch exactly on an edge counts
            // as outside.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // 如果焦点不是EditText则返回false，不隐藏软键盘
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN can clear focus and hide the keyboard; the event is then dispatched
        // normally, so the tapped view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            View v = getCurrentFocus();
            if (isTouchOutsideInput(v, ev)) {
                //隐藏软键盘
                if (v != null && v instanceof EditText) {
                    ((EditText) v).clearFocus();
                    KeyboardUtils.hideSoftInputForView(v);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        // For other actions, the window gets the event first and onTouchEvent is the fallback; the
        // framework calls onUserInteraction only for ACTION_DOWN, so nothing is skipped here.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void initListener() {
        mTbvTopToolBarBack.setOnClickListener(this::onBackClick);
        viewRealNameCertDefault.setOnClickListener(this::hideDefaultView);
        mMetRealNameInput.addTextChangedListener(inputWatcher);
        mMetIdentityNumberInput.addTextChangedListener(inputWatcher);
        mMetMobilePhoneInput.addTextChangedListener(inputWatcher);
        mBtnCertConfirm.setOnClickListener(this::onConfirmClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void hideDefaultView(View view) {
        viewRealNameCertDefault.setVisibility(View.GONE);
    }

    /**
     * realName and idNumber hold the unmasked values that are submitted. They come from the
     * session or the bank card, and validateInputs replaces them only with typed text that has no
     * '*'.
     */
    public String realName, idNumber, mobilePhone;

    public void showUserInfo() {
        mTbvTopToolBarTitle.setText("实名认证");
        // isReal picks the panel; yeeStatus (state) decides whether bank-card data is fetched to
        // pre-fill the form.
        int isReal = UserSession.getInstance().getIsReal();
        int state = UserSession.getInstance().getYeeStatus();
        UserInfoBean bean = UserSession.getInstance().getUserInfo();
        String realName = (bean == null ? "" : bean.getRealName());
        String realId = (bean == null ? "" : bean.getRealId());
        // The fields are pre-filled only when both name and ID are known, so the form is never
        // half filled from the session.
        if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(realId)) {
            this.realName = realName;
            fillMaskedInput(mMetRealNameInput, MaskUtils.maskAllButLast(realName));
            this.idNumber = realId;
            fillMaskedInput(mMetIdentityNumberInput, MaskUtils.maskMiddle(realId, 1));
        }
        if (isReal != 3) {
            ViewUtils.setVisibilitySafe(viewRealNameCertComplete, View.GONE);
            ViewUtils.setVisibilitySafe(viewRealNameCertResult, View.GONE);
            ViewUtils.setVisibilitySafe(viewRealNameBtnCl, View.VISIBLE);

            // With yeeStatus 3, loadBankCard's answer may pre-fill the fields through
            // onBankCardInfoLoaded; otherwise setInputsEditable(false) runs at once.
            if (state == 3) {
                getPresenter().loadBankCard();
            } else {
                setInputsEditable(false);
            }

            // Any isReal value other than 1, 2 or 3 leaves only the form visible.
            if (isReal == 1) {
                showCertPendingResult();
            } else if (isReal == 2) {
                showCertFailedResult();
            }
        } else {
            ViewUtils.setVisibilitySafe(viewRealNameCertComplete, View.VISIBLE);
            ViewUtils.setVisibilitySafe(viewRealNameCertResult, View.GONE);
            ViewUtils.setVisibilitySafe(viewRealNameBtnCl, View.GONE);
            setInputsEditable(!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(realId));
            if (realName != null && realName.length() > 0) {
                // Only the first character is kept; "Abc" is shown as "A**".
                ViewUtils.setTextSafe(mTvName, realName.charAt(0) + "**");
            } else {
                ViewUtils.setTextSafe(mTvName, "");
            }
            // The ID keeps its first 6 and last 4 characters, by the helper's arguments.
            ViewUtils.setTextSafe(mTvIdNumber, MaskUtils.maskKeepEnds(realId, 6, 4));
        }
    }

    public final void setInputsEditable(boolean editable) {
        configureInput(mMetRealNameInput, InputType.TYPE_CLASS_TEXT, !editable);
        configureInput(mMetIdentityNumberInput, InputType.TYPE_CLASS_TEXT, !editable);
    }

    /**
     * When the third argument is false, the field loses focus, touch focus and long-press, and
     * TYPE_NULL stops the soft keyboard from opening.
     */
    public final void configureInput(EditText editText, int inputType, boolean editable) {
        if (editText == null) {
            return;
        }
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        editText.setLongClickable(editable);
        editText.setInputType(!editable ? InputType.TYPE_NULL : inputType);
    }

    /**
     * Callers pass an already masked value, and maskDefault is applied on top of it. The focus
     * listener clears any text containing '*' when the field gains focus, so the user types fresh
     * text, and restores a masked value if the field is left empty. Each call replaces the field's
     * previous focus listener.
     */
    public final void fillMaskedInput(EditText editText, String rawValue) {
        if (editText == null) {
            return;
        }
        String mask = MaskUtils.maskDefault(rawValue);
        editText.setText(mask);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            String text = editText.getText().toString();
            if (hasFocus && !TextUtils.isEmpty(text) && text.contains("*")) {
                ViewUtils.setEditText(editText, "");
            } else if (!hasFocus && TextUtils.isEmpty(text)) {
                ViewUtils.setEditText(editText, MaskUtils.maskMiddle(rawValue, 1));
            }
        });
    }

    /**
     * Shows the failure panel; its button returns to the form through resetCertForm.
     */
    public final void showCertFailedResult() {
        mTbvTopToolBarTitle.setText("");
        viewRealNameCertComplete.setVisibility(View.GONE);
        viewRealNameCertResult.setVisibility(View.VISIBLE);
        mTvCertResultTitle.setText("实名认证失败");
        mTvCertResultTips.setVisibility(View.VISIBLE);
        mTvCertResultTips.setText("该身份信息认证失败，请重试。");
        mIvCertResultIcon.setImageResource(DrawableIds.failIcon);
        mBtnCertResultOperate.setText("重新认证");
        mBtnCertResultOperate.setOnClickListener(this::resetCertForm);

    }

    /**
     * Hides both result panels and puts the stored unmasked values back. The setText calls trigger
     * inputWatcher, so the confirm button state is refreshed.
     */
    private void resetCertForm(View view) {
        mTbvTopToolBarTitle.setText("实名认证");
        viewRealNameCertComplete.setVisibility(View.GONE);
        viewRealNameCertResult.setVisibility(View.GONE);
        mMetRealNameInput.setText(realName);
        mMetIdentityNumberInput.setText(idNumber);
    }

    /**
     * The pending panel's button simply closes the screen.
     */
    public final void showCertPendingResult() {
        mTbvTopToolBarTitle.setText("");
        viewRealNameCertComplete.setVisibility(View.GONE);
        viewRealNameCertResult.setVisibility(View.VISIBLE);
        mTvCertResultTitle.setText("实名认证中...");
        mTvCertResultTips.setVisibility(View.VISIBLE);
        mTvCertResultTips.setText("实名认证信息已提交，请等待审核结果。");
        mIvCertResultIcon.setImageResource(DrawableIds.pendingIcon);
        mBtnCertResultOperate.setText("返回");
        mBtnCertResultOperate.setOnClickListener(this::onPendingBackClick);
    }

    public final void showCertSuccessResult() {
        mTbvTopToolBarTitle.setText("");
        viewRealNameCertComplete.setVisibility(View.GONE);
        viewRealNameCertResult.setVisibility(View.VISIBLE);
        mTvCertResultTitle.setText("实名认证成功");
        // INVISIBLE keeps the tips' layout space, so the panel lines up the same as the pending
        // and failed states.
        mTvCertResultTips.setVisibility(View.INVISIBLE);
        mTvCertResultTips.setText("您已认证成功，可以购买或寄售相关藏品。");
        mIvCertResultIcon.setImageResource(DrawableIds.successIcon);
        mBtnCertResultOperate.setText("返回");
        mBtnCertResultOperate.setOnClickListener(this::onSuccessBackClick);

    }

    private void onSuccessBackClick(View view) {
        finish();
    }

    private void onPendingBackClick(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        // Cancels any queued status query so it cannot run after the screen is gone.
        MainThreadExecutor.getInstance().removeCallbacks(queryResultTask);
        super.onDestroy();
    }

    @Override
    public void initPresenter() {
        initViews();
        StatusBarKt.setActivityDarkFont(this, false);
        StatusBarKt.setActivityTitleBar(this, mTbvTopToolBar);
        // The phone is display-only and masked; validateInputs reads it from the session again.
        String phone = UserSession.getInstance().getMobile();
        mMetMobilePhoneInput.setText(MaskUtils.maskMobile(phone));
        String bindTips = ShareConfig.getInstance().getBindTips();
        if (!TextUtils.isEmpty(bindTips)) {
            ViewUtils.setTextSafe(mTvBindBandTips, bindTips);
        }
    }

    private void onConfirmClick(View v) {
        if (validateInputs()) {
            // submitCertification is passed as the dialog's callback, so nothing is sent unless
            // the dialog invokes it.
            DialogHelper.getInstance().showDialogWithCallback(RealNameCertActivity.this,
                    "确认认证",
                    "认证成功后，实名信息将无法修改，请核实无误后再提交",
                    "取消",
                    "去认证",
                    RealNameCertActivity.this::submitCertification);
        }
    }

    private void submitCertification() {
        getPresenter().submitAuthentication(realName, idNumber, verificationToken);
    }

    /**
     * The button is enabled only when the name and the ID, with spaces removed, are both
     * non-empty; upper-casing cannot change emptiness. The phone field is not checked, even though
     * it has the watcher.
     */
    public final boolean updateConfirmButtonState() {
        if (TextUtils.isEmpty(readInputText(mMetRealNameInput, false))) {
            mBtnCertConfirm.setEnabled(false);
            return false;
        }
        if (TextUtils.isEmpty(readInputText(mMetIdentityNumberInput, true).toUpperCase(Locale.US))) {
            mBtnCertConfirm.setEnabled(false);
            return false;
        }
        mBtnCertConfirm.setEnabled(true);
        return true;
    }

    /**
     * Returns true when both fields pass; stored values are updated only from unmasked text. An ID
     * typed without '*' must be exactly 18 characters after spaces are removed, so 17 characters
     * are rejected, while a masked ID skips the length check and keeps the stored idNumber.
     */
    public final boolean validateInputs() {
        String name = readInputText(mMetRealNameInput, false).toUpperCase(Locale.US);
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入你的姓名");
            return false;
        }
        // Text with '*' means the user did not retype it, so the stored raw name stays.
        if (!name.contains("*")) {
            realName = name;
        }
        String idNumber = readInputText(mMetIdentityNumberInput, true);
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtils.showShort("请输入身份证号");
            return false;
        }
        if (!idNumber.contains("*")) {
            if (idNumber.length() != 18) {
                ToastUtils.showShort("请输入正确的身份证号");
                return false;
            }
        }
        if (!idNumber.contains("*")) {
            this.idNumber = idNumber;
        }
        String phone = UserSession.getInstance().getMobile();
        mobilePhone = phone;

        mBtnCertConfirm.setEnabled(true);

        return true;
    }

    /**
     * A null field gives "". Example: " 12 34 " becomes "12 34", or "1234" when trimSpaces is
     * true.
     */
    public final String readInputText(EditText input, boolean trimSpaces) {
        if (input == null) {
            return "";
        }
        String value = input.getText().toString().trim();
        return trimSpaces ? value.replace(" ", "") : value;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(final EventMessage eventMessage) {
        super.onMessageEvent(eventMessage);
        if (eventMessage == null) {
            return;
        }
        int code = eventMessage.getCode();
        // A 100 ms query replaces any pending 3000 ms one, so the result is fetched soon after the
        // face page reports.
        if (code == 10001031) {
            MainThreadExecutor.getInstance().removeCallbacks(queryResultTask);
            MainThreadExecutor.getInstance().postDelayed(queryResultTask, 100);
        }
    }

    private void queryCertResult() {
        // Uses the request number stored in onCertInfoLoaded; it is null if no authentication data
        // has arrived yet.
        getPresenter().verifyCode(certRequestNo, 0);
    }

    /**
     * The face-verification page reports its end through event 10001031 (onMessageEvent).
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean needShowLoading() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * "1", "2" and "3" map to the pending, failed and success panels; any other value, null
     * included, leaves the screen unchanged.
     */
    @Override
    public void onCertStatusChanged(String status) {
        if ("1".equals(status)) {
            showCertPendingResult();
            return;
        }

        if ("2".equals(status)) {
            showCertFailedResult();
            return;
        }

        if ("3".equals(status)) {
            showCertSuccessResult();
        }
    }

    @Override
    public void onBankCardInfoLoaded(BankCardInfoBean data) {
        // Pre-fills only when yeeStatus is 3 and both the card ID and name are non-empty;
        // otherwise the form is left as showUserInfo set it.
        if (data == null) {
            return;
        }
        int isReal = UserSession.getInstance().getYeeStatus();
        String idNumber = data.getCertId();
        String name = data.getCardName();
        if (isReal == 3 && !TextUtils.isEmpty(idNumber)
                && !TextUtils.isEmpty(name)) {
            this.realName = name;
            fillMaskedInput(mMetRealNameInput, MaskUtils.maskAllButLast(name));
            this.idNumber = idNumber;
            fillMaskedInput(mMetIdentityNumberInput, MaskUtils.maskMiddle(idNumber, 1));
            setInputsEditable(true);
        }
    }

    // AccountInfoPresenter reports through the show* methods; each hands over to this screen's
    // callback.

    @Override
    public void showBankCard(BankCardInfoBean bankCardInfoBean) {
        onBankCardInfoLoaded(bankCardInfoBean);
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        onUserInfoLoaded(userInfoBean);
    }

    @Override
    public void showVerifyCodeSent(String code) {
        // Status answers from the presenter arrive here, despite the method's name.
        onCertStatusChanged(code);
    }

    @Override
    public void showError(String msg) {
        showDialogMessage(msg);
    }

    @Override
    public void showAuthInfo(AuthenticationInfoBean info) {
        onCertInfoLoaded(info);
    }

    @Override
    public void showDialogMessage(String tips) {
        // Empty or null messages are ignored, so no blank dialog appears.
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        DialogUtilKt.showMessageDialog(this, null, tips, null, "确定", Boolean.TRUE, 1, () -> null);
    }

}
