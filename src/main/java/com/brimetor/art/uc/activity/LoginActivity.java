/*
 * Drives a login screen that takes a phone number and an SMS code, with server calls made through
 * AuthPresenter and this activity acting as its AuthView. As the code uses them, idNumberInput
 * holds the phone number, phoneInput holds the code, hintText acts as the login button and
 * titleText as the send-code button. Two text watchers keep the login button enabled only while
 * both fields pass isInputValid. Sending a code either opens a captcha page first or starts the
 * 60-second countdown right away. onLoginSuccess hands off to saveLoginInfo, which stores the
 * session, runs queued login actions, binds the push alias, posts an event and finishes the
 * activity.
 */
package com.brimetor.art.uc.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrovio.basemodule.utils.BaseTextViewUtilsKt;
import com.syrovio.commonmodule.router.navigation.Navigation;
import com.brimetor.api.uc.bean.LoginInfoBean;

import app.statusbar.ContextUtilsKt;
import app.statusbar.ScreenUtilsKt;
import app.statusbar.StatusBarKt;
import app.statusbar.ViewBackgroundUtilsKt;
import ui.ViewClickKt;
import app.router.navigation.ActionMap;
import app.router.navigation.ActionMap.ActionItem;
import app.storage.UnclearInfoStorage;
import app.prefs.UserPrefs;
import app.util2.LogTool;
import app.util2.SoftCountDownTimer;
import app.ui.support.ToastUtils;
import app.main.account.user.session.UserSession;
import app.art.module.base.activity.ActivityLoadingHost;
import app.art.module.base.config.ShareConfig;
import app.event.EventMessage;
import app.flutter.FlutterBridge;
import app.ui.common.FontLoader;
import app.ui.common.KeyboardUtils;
import app.ui.common.MainThreadExecutor;
import app.ui.common.ProtocolSpanFactory;
import app.main.module.uc.AppColors;
import app.ui.binding4.CertFormBinding;
import app.ui.listener.LoginClickListener;
import app.usercenter.AuthPresenter;
import app.usercenter.AuthPresenter.AuthView;
import app.push2.GeTuiPushManager;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/module_uc/activity/loginActivity")
public class LoginActivity extends ActivityLoadingHost<AuthPresenter, AuthView>
        implements AuthView {

    /**
     * Created in createContentView; every other member reaches its views through it, so it must
     * exist before initView and initListener run.
     */
    public CertFormBinding binding;

    /**
     * Captured in onCreate so that onNewIntent can fall back to it.
     */
    public Intent originalIntent;
    public String pageName = "";

    @Override
    public View createContentView() {
        LayoutInflater layoutInflater = getLayoutInflater();
        binding = CertFormBinding.inflate(layoutInflater);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        originalIntent = getIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks do not touch the views of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent with no extras would lose pageNameFromFlutter and any other extras, so the
        // first intent is kept; a new intent with extras replaces it.
        if (intent.getExtras() == null || intent.getExtras().size() == 0) {
            setIntent(originalIntent);
        } else {
            setIntent(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void initView() {
        initStatusBar();
        ViewBackgroundUtilsKt.setGradientBackgroundOrientation(binding.getRoot(),
                new int[]{ViewBackgroundUtilsKt.getActivityColor(this, AppColors.backgroundStartColor),
                        ViewBackgroundUtilsKt.getActivityColor(this, AppColors.backgroundEndColor)},
                GradientDrawable.Orientation.TOP_BOTTOM);

        StatusBarKt.setActivityDarkFont(this, false);
        StatusBarKt.setActivityTitleBar(this, binding.closeImage);
        ContextUtilsKt.setSizeRatio(binding.imageHead, ScreenUtilsKt.getScreenWidth(), 1.6741072f);
        binding.idNumberInput.setTypeface(FontLoader.getBlackFont());
        binding.phoneInput.setTypeface(FontLoader.getBlackFont());

        // Prefills the phone field with the value saveLoginInfo stored under the same key; the
        // instanceof check skips null and non-string values.
        Object value = UnclearInfoStorage.getInstance().getValue("long_user_name_key");
        if (value instanceof String) {
            binding.idNumberInput.setText((String) value);
        }
    }

    @Override
    public void onCodeSent() {
        // Moves the keyboard to the code field once the presenter reports that the code was sent.
        KeyboardUtils.showSoftInputForced(this, binding.phoneInput);
    }

    /**
     * 登录成功
     *
     * @param entity 登录信息
     */
    @Override
    public void onLoginSuccess(LoginInfoBean entity) {
        LogTool.log("##### LoginActivity_loginSuccess loginInfo: " + entity);
        saveLoginInfo("", entity);
    }


    @SuppressLint("ResourceType")
    @Override
    public void initListener() {
        binding.closeImage.setOnClickListener(view -> {
            onBackClick(view);
        });
        binding.idNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = binding.idNumberInput.getText().toString().trim();
                String code = binding.phoneInput.getText().toString().trim();
                // Both watchers recompute validity because either field can change it; the login
                // button is enabled only for an 11-character phone and a 6-character code.
                boolean result = checkInputValid(LoginActivity.this, phone, code);
                binding.hintText.setEnabled(result);
                // This watcher shows the clear icon based on text alone, while onPhoneFocusChange
                // also requires focus.
                binding.imageBack.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
            }
        });
        binding.idNumberInput.setOnFocusChangeListener((v, hasFocus) -> {
            onPhoneFocusChange(v, hasFocus);
        });

        binding.imageBack.setOnClickListener(view -> {
            onPhoneClearClick(view);
        });

        binding.phoneInput.setOnFocusChangeListener((v, hasFocus) -> {
            onCodeFocusChange(v, hasFocus);
        });
        binding.imageFront.setOnClickListener(view -> {
            onCodeClearClick(view);
        });
        binding.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = binding.phoneInput.getText().toString().trim();
                String phone = binding.idNumberInput.getText().toString().trim();
                boolean result = checkInputValid(LoginActivity.this, phone, code);
                binding.hintText.setEnabled(result);
                binding.imageFront.setVisibility(TextUtils.isEmpty(code) ? View.GONE : View.VISIBLE);
                // Once the pair becomes valid, the keyboard is closed, so typing the sixth code
                // character ends entry.
                if (result) {
                    KeyboardUtils.hideSoftInput(LoginActivity.this);
                }
            }
        });
        binding.nameLayout.setOnClickListener(v -> {
            onAgreementToggle(v);
        });
        // Ticking the box, directly or through nameLayout, hides submitLayout; unticking it shows
        // submitLayout again.
        binding.agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onAgreementCheckedChange(buttonView, isChecked);
        });

        binding.hintText.setOnClickListener(v -> {
            onLoginClick(v);
        });
        // The send-code tap goes through a debounced listener built with this activity, not
        // through a plain click listener.
        ViewClickKt.setDebouncedClickListener(binding.titleText, new LoginClickListener(this));
    }

    @Override
    public void initData() {
        // Runs first, so opening this screen always clears the stored session and posts event
        // 10001002.
        clearLoginState();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            // An absent key gives null, which the later TextUtils.isEmpty check treats as empty.
            pageName = bundle.getString("pageNameFromFlutter");
        }

        SpannableStringBuilder builder = ProtocolSpanFactory.buildUserAgreementText(ViewBackgroundUtilsKt.getActivityColor(this, AppColors.agreementLinkColor));
        binding.descText.setText(builder);
        binding.descText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.descText.setHighlightColor(Color.TRANSPARENT);

        // Focus is requested 150 ms later on the main thread rather than immediately.
        MainThreadExecutor.getInstance().postDelayed(this::focusEmptyInput, 150);
    }

    private void focusEmptyInput() {
        // Picks the phone field while it is empty, and the code field otherwise, so a prefilled
        // phone puts the cursor on the code.
        EditText emptyView = binding.idNumberInput.length() == 0 ? binding.idNumberInput : binding.phoneInput;
        KeyboardUtils.showSoftInputForced(this, emptyView);
    }

    public final void unregisterEvents() {
        // Passes this activity to FlutterBridge.buildParams; saveLoginInfo calls this just before
        // finish.
        FlutterBridge.getInstance().buildParams(this);
    }

    /**
     * 保存登录信息
     *
     * @param name      用户名
     * @param loginInfo 登录信息
     */
    public final void saveLoginInfo(String name, LoginInfoBean loginInfo) {
        // The typed phone is stored before the null check, so it is remembered for the next visit
        // even when loginInfo is null.
        String userName = binding.idNumberInput.getText().toString().trim();
        UnclearInfoStorage.getInstance().putValue("long_user_name_key", userName);
        if (null == loginInfo) {
            return;
        }

        // Stops the resend countdown once login has succeeded.
        countDownTimer.cancel();
        // Stored before the code below reads getUserIdHash and getToken from the same session.
        UserSession.getInstance().saveLoginState(loginInfo.getToken(),
                loginInfo.isHasMobile(),
                loginInfo.isHasWallet(),
                loginInfo.getUserInfo());
        UserPrefs.INSTANCE.setUserId(loginInfo.getUserInfo().getUserId());
        // flutter 存在
        if (!TextUtils.isEmpty(pageName)) {
            Map<String, Object> params = new HashMap<>();
            params.put("uid", UserSession.getInstance().getUserIdHash());
            params.put("token", UserSession.getInstance().getToken());
        }
        // Each item returned for key 1 is cast to LoginAction, so an item of any other type under
        // that key would throw ClassCastException here.
        List<ActionItem> actions = ActionMap.INSTANCE.getActions(1);
        if (!actions.isEmpty()) {
            for (ActionItem action : actions) {
                ActionMap.LoginAction loginAction = (ActionMap.LoginAction) action;
                loginAction.invokeLoggedIn();
                loginAction.getAction().invoke();
                loginAction.invokeNotLoggedIn();
            }
        }
        // The push alias is bound only when the session holds a non-empty user-id hash.
        if (!UserSession.getInstance().getUserIdHash().isEmpty()) {
            GeTuiPushManager.INSTANCE.bindAlias(this, UserSession.getInstance().getUserIdHash());
        }
        // Posted after the session and user id are saved, so subscribers that read the session see
        // the new login.
        EventBus.getDefault()
                .post(new EventMessage<>(10001001));

        unregisterEvents();
        finish();
    }


    private void onBackClick(View v) {
        finish();
    }

    /**
     * Returns null as the Kotlin Unit on every path; callers get only the side effects.
     */
    private Unit sendCode(View v) {
        KeyboardUtils.hideSoftInputForView(binding.idNumberInput);
        String phone = binding.idNumberInput.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            // Checks run in order and stop at the first failure; an empty phone and a malformed
            // phone each show a toast.
            ToastUtils.showShort("请输入手机号码!");
            return null;
        }

        // Example: "12345678901" passes (leading 1, 11 characters), while "2345678901" fails both
        // tests; isInputValid checks only the length, not the leading 1.
        if (!phone.startsWith("1") || phone.length() != 11) {
            ToastUtils.showShort("请输入正确的手机号码");
            return null;
        }

        // An unticked agreement box stops the send here without a toast.
        if (!binding.agreeCheckBox.isChecked()) {
            return null;
        }

        String url = ShareConfig.getInstance().getCaptchaUrl();
        // Both flags must be true for the captcha route, and then the countdown starts only after
        // onCaptchaResult gets a successful result; otherwise the countdown starts at once and the
        // request carries an empty parameter map.
        if (ShareConfig.getInstance().isCaptchaEnabled() && ShareConfig.getInstance().isCaptchaAvailable()) {
            Navigation.INSTANCE.navigateForResult(this, url, result -> {
                onCaptchaResult(phone, result);
            });

        } else {
            startCountDown();
            getPresenter().sendVerifyCode(phone, Collections.emptyMap());
        }

        return null;
    }

    public Unit onSendCodeClick(View v) {
        sendCode(v);
        return null;
    }

    /**
     * Runs for 60000 ms in 1000 ms steps and is created with the activity, before binding exists,
     * so it must only be started after createContentView.
     */
    public final SoftCountDownTimer countDownTimer = new SoftCountDownTimer(60000, 1000, new SoftCountDownTimer.CountDownListener() {
        @Override
        public void onTick(long l) {
            if (binding.titleText != null) {
                binding.titleText.setTextColor(getResources().getColor(AppColors.countDownTextColor));
                binding.titleText.setEnabled(false);
                // Example: with 59000 ms left, the value is "59", so the button reads 59s后重新发送 and
                // stays disabled until onFinish.
                String countDown = String.valueOf(l / 1000);
                binding.titleText.setText(String.format("%ss后重新发送", countDown));
            }
        }

        @Override
        public void onFinish() {
            if (binding.titleText != null) {
                binding.titleText.setEnabled(true);
                // Re-enables the button with the resend label; showError also calls this directly.
                binding.titleText.setText("重新发送");
                binding.titleText.setTextColor(getResources().getColor(AppColors.sendCodeTextColor));
            }
        }
    });

    private void onPhoneFocusChange(View v, boolean hasFocus) {
        String phone = binding.idNumberInput.getText().toString().trim();
        // The clear icon shows only while the field has focus and non-blank trimmed text.
        boolean visible = !phone.isEmpty() && hasFocus;
        binding.imageBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onPhoneClearClick(View v) {
        // setText("") also fires the phone watcher, which disables the login button.
        binding.idNumberInput.setText("");
        binding.imageBack.setVisibility(View.GONE);
    }

    private void onCodeFocusChange(View v, boolean hasFocus) {
        String code = binding.phoneInput.getText().toString().trim();
        boolean visible = !code.isEmpty() && hasFocus;
        binding.imageFront.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onCodeClearClick(View v) {
        binding.phoneInput.setText("");
        binding.imageFront.setVisibility(View.GONE);
    }

    private void onAgreementToggle(View v) {
        // Flipping the box fires onAgreementCheckedChange, so tapping nameLayout has the same
        // effect as tapping the box.
        binding.agreeCheckBox.setChecked(!binding.agreeCheckBox.isChecked());
    }

    private void onAgreementCheckedChange(CompoundButton buttonView, boolean isChecked) {
        binding.submitLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
    }

    private void onLoginClick(View v) {
        BaseTextViewUtilsKt.hideSoftInput(binding.phoneInput);
        // With the agreement unticked, the tap is ignored without a message, after the keyboard
        // has been hidden.
        if (!binding.agreeCheckBox.isChecked()) {
            return;
        }
        String phone = binding.idNumberInput.getText().toString().trim();
        String code = binding.phoneInput.getText().toString().trim();
        // The name is trimmed but not checked, so an empty value is still sent to login.
        String name = binding.nameInput.getText().toString().trim();
        if (isInputValid(phone, code)) {
            getPresenter().login(phone, code, name);
        }
    }

    /**
     * Static entry point used by the anonymous TextWatchers to reach isInputValid on the given
     * activity.
     */
    public static boolean checkInputValid(LoginActivity activity, String phone, String code) {
        return activity.isInputValid(phone, code);
    }

    public final void startCountDown() {
        if (countDownTimer != null) {
            // Any running countdown is cancelled before it is started again.
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    private void onCaptchaResult(String phone, ActivityResult result) {
        // -1 is Activity.RESULT_OK; a cancelled captcha, missing data or missing extras sends
        // nothing and starts no countdown.
        if (result != null && result.getData() != null && result.getResultCode() == -1) {
            Bundle bundle = result.getData().getExtras();
            if (bundle == null) {
                return;
            }

            Map<String, Object> params = new HashMap<>();
            // sessionId is read from the extras bundle, while sig and token are read from the same
            // result intent; any missing value is put into the map as null.
            String sessionId = bundle.getString("sessionId");
            params.put("sessionId", sessionId);
            String sig = result.getData().getStringExtra("sig");
            params.put("sig", sig);
            String token = result.getData().getStringExtra("token");
            params.put("token", token);
            String msg = "阿里H5回传过来的参数，sessionId: " + sessionId + "sig: " + sig + "token: " + token;
            startCountDown();
            getPresenter().sendVerifyCode(phone, params);
        }
    }

    @Override
    public void showError(String error) {
        ToastUtils.showShort(error);
        if (countDownTimer != null) {
            // Calling onFinish directly resets the send button at once, so the user can request a
            // new code after an error.
            countDownTimer.onFinish();
        }
    }

    public void clearLoginState() {
        // Called from initData, so each visit starts logged out.
        UserSession.getInstance().clearSession();
        EventBus.getDefault()
                .post(new EventMessage<>(10001002));
    }

    public final boolean isInputValid(String phone, String code) {
        // Checks lengths only: "12345678901" with "123456" passes, while a 5-character code or a
        // 10-character phone fails; digits are not checked.
        return !TextUtils.isEmpty(phone)
                && !TextUtils.isEmpty(code)
                && phone.length() == 11
                && code.length() == 6;
    }

    @Override
    public AuthView getView() {
        return this;
    }

    @Override
    public AuthPresenter createPresenter() {
        return new AuthPresenter();
    }

    @Override
    public int getLayoutId() {
        // The screen's view is built from the binding in createContentView; this returns 0.
        return 0;
    }
}
