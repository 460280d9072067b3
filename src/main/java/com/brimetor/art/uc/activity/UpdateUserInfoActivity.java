/*
 * Lets the signed-in user edit one profile field (nickname, introduction or social platform),
 * chosen by an int extra, and submit it through the presenter. initData checks that the userId
 * extra matches the session's id hash, then initViewByType sets the title, length cap, hint and
 * current value. The text watcher keeps the counter and confirm button in step with each edit. On
 * confirm, submitUserInfo validates the input, and fillUpdateParams takes the edited field from
 * the input and the other values from UserSession. The presenter then sends all four values, and
 * showUpdateResult closes the screen only on success. maxLength is the shared state that links the
 * input filter, the watcher and the final trim.
 */
package com.brimetor.art.uc.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brimetor.art.base.widgets.TopTitleBarView;
import com.brimetor.art.uc.enums.UserInfoTypeEnum;
import com.view.libs.widgets.edittext.ClearEditText;

import app.ui.support.ToastUtils;
import app.util3.StringUtils;
import app.util2.LogTool;
import app.main.account.user.session.UserSession;
import app.art.module.base.activity.ActivityLoadingHost;
import app.resources.ColorIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.usercenter.UserInfoUpdatePresenter;

@Route(path = "/module_uc/activity/updateUserInfoActivity")
public class UpdateUserInfoActivity extends ActivityLoadingHost<UserInfoUpdatePresenter, UserInfoUpdatePresenter.UserInfoUpdateView> implements UserInfoUpdatePresenter.UserInfoUpdateView {

    @BindView(ViewIds.tbvTopToolBar) public TopTitleBarView mTbvTopToolBar;
    @BindView(ViewIds.cetInputText) public ClearEditText mCetInputText;
    @BindView(ViewIds.tvCountTips) public TextView mTvCountTips;

    /**
     * Set only from the extras, and it must equal UserSession's user id hash, otherwise the screen
     * finishes before any view setup.
     */
    public String userId;
    /**
     * Stays UNKNOWN when the extras are missing or empty, which sends initViewByType to its
     * default branch.
     */
    public UserInfoTypeEnum userInfoType = UserInfoTypeEnum.UNKNOWN;
    /**
     * Character cap for the field being edited, set by initViewByType: 20 for nickname, 500 for
     * introduction and social platform, and 0 for any other type.
     */
    public int maxLength = 0;
    /**
     * These four hold the full request that fillUpdateParams builds just before each submit; only
     * the edited one comes from the input.
     */
    public String avatarUrl;
    public String nickName;
    public String introduction;
    public String socialPlatform;


    @Override
    public UserInfoUpdatePresenter createPresenter() {
        return new UserInfoUpdatePresenter();
    }


    @Override
    public void initData() {
        super.initData();

        Bundle arguments = getIntent().getExtras();

        /**
         * 初始化参数
         */
        if (arguments != null && !arguments.isEmpty()) {
            // A missing key yields "0", which the check below rejects just like an empty id.
            this.userId = arguments.getString("userId", "0");
            this.userInfoType = UserInfoTypeEnum.getType(arguments.getInt("userInfoType", -1));
        }

        /**
         * 校验参数
         */
        if(StringUtils.isNullString(this.userId)
                || "0".equals(this.userId)
                || !this.userId.equals(UserSession.getInstance().getUserIdHash())){
            // Returning here skips initViewByType, so a missing or mismatched id never shows the
            // editor.
            finish();
            return;
        }


        initViewByType(this.userInfoType);
    }


    @Override
    public void initListener() {
        mTbvTopToolBar.setLeftClick(this::onBackClick);
        mTbvTopToolBar.setRightClick(this::onConfirmClick);

        mCetInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Fires on every change, including the setText calls made in initViewByType and
            // limitText.
            @Override
            public void afterTextChanged(Editable s) {
                /**
                 * 字数限制
                 */
                limitText(s.toString(), maxLength, true);

                /**
                 * 提交按钮状态
                 */
                refreshConfirmButton();
            }
        });
    }


    /**
     * Each case sets maxLength before applyLengthFilter so the filter uses the new cap, and the
     * counter reads as length/max, e.g. "6/20" for a six-character nickname.
     */
    public final void initViewByType(UserInfoTypeEnum userInfoType){
        String finalValue = "";
        String orignValue = "";

        switch (userInfoType){
            case NICK_NAME:
                mTbvTopToolBar.setTitle("修改昵称");
                maxLength = 20;
                applyLengthFilter(mCetInputText, maxLength);
                orignValue = UserSession.getInstance().getUserName();
                mCetInputText.setHint("请输入昵称");
                mCetInputText.setText(orignValue);
                mTvCountTips.setVisibility(View.VISIBLE);
                mTvCountTips.setText(mCetInputText.getText().length() + "/" + maxLength);
                break;
            case INTRODUCTION:
                mTbvTopToolBar.setTitle("修改简介");
                mCetInputText.setLines(8);
                maxLength = 500;
                applyLengthFilter(mCetInputText, maxLength);
                orignValue = UserSession.getInstance().getIntroduction();
                mCetInputText.setHint("这里是用户的简介，别人可以更了解他");
                mCetInputText.setText(orignValue);
                mTvCountTips.setVisibility(View.VISIBLE);
                mTvCountTips.setText(mCetInputText.getText().length() + "/" + maxLength);
                break;
            case SOCIAL_PLATFORM:
                mTbvTopToolBar.setTitle("修改社交平台");
                mCetInputText.setLines(8);
                maxLength = 500;
                applyLengthFilter(mCetInputText, maxLength);
                orignValue = UserSession.getInstance().getSocialPlatform();
                mCetInputText.setHint("这里是用户的社交平台，别人可以访问他的主页");
                mCetInputText.setText(orignValue);
                // The counter is hidden for social platform, although limitText still rewrites its
                // text on each edit.
                mTvCountTips.setVisibility(View.GONE);
                mTvCountTips.setText("");
                break;

            // Unknown type: no title or filter is set, maxLength stays 0 and the input is cleared.
            // With a cap of 0, limitText cuts any typed text back to empty.
            default:
                mCetInputText.setText(finalValue);
                break;
        }
    }


    /**
     * Trims the input once and assigns it, cut to maxLength, only to the field that matches
     * userInfoType. The avatar and the other two text fields are copied from UserSession, so the
     * request carries current values for every field.
     */
    public final void fillUpdateParams(UserInfoTypeEnum userInfoType){
        String limitedValue = mCetInputText.getText().toString().trim();

        this.avatarUrl = UserSession.getInstance().getHeadImage();

        if(userInfoType == UserInfoTypeEnum.NICK_NAME){
            this.nickName = limitText(limitedValue, maxLength, false);
        }
        else {
            this.nickName = UserSession.getInstance().getUserName();
        }

        if(userInfoType == UserInfoTypeEnum.INTRODUCTION){
            this.introduction = limitText(limitedValue, maxLength, false);
        }
        else {
            this.introduction = UserSession.getInstance().getIntroduction();
        }

        if(userInfoType == UserInfoTypeEnum.SOCIAL_PLATFORM){
            this.socialPlatform = limitText(limitedValue, maxLength, false);
        }
        else {
            this.socialPlatform = UserSession.getInstance().getSocialPlatform();
        }
    }


    /**
     * The confirm button is enabled only for non-empty trimmed text, so input made only of spaces
     * keeps it disabled and in the disabled color.
     */
    public final void refreshConfirmButton(){
        /**
         * 检测提交按钮是否可用
         */
        String content = mCetInputText.getText().toString().trim();

        if(StringUtils.isNullString(content)){
            mTbvTopToolBar.setRightEnable(false);
            mTbvTopToolBar.getTvRightText().setTextColor(getResources().getColor(ColorIds.textDisabled));
        }
        else {
            mTbvTopToolBar.setRightEnable(true);
            mTbvTopToolBar.getTvRightText().setTextColor(getResources().getColor(ColorIds.textEnabled));
        }
    }


    /**
     * 提交
     */
    public final void submitUserInfo() {
        /**
         * 获取输入内容
         */
        String content = mCetInputText.getText().toString().trim();

        /**
         * 检测合法性
         */
        if(StringUtils.isNullString(content)){
            // Input made only of whitespace lands here too, because it trims to empty.
            ToastUtils.showShort("请输入正确的内容!");
            return;
        }

        // These caps repeat the input filter limits as a check on the trimmed text. Social
        // platform has no check here and is only capped by the filter and by the cut in
        // fillUpdateParams.
        if(userInfoType == UserInfoTypeEnum.NICK_NAME && content.length() > 20){
            ToastUtils.showShort("昵称最多只能输入20个字符!");
            return;
        }

        if(userInfoType == UserInfoTypeEnum.INTRODUCTION && content.length() > 500){
            ToastUtils.showShort("简介最多只能输入500个字符!");
            return;
        }

        /**
         * 填充参数
         */
        fillUpdateParams(userInfoType);

        /**
         * 提交信息
         */
        getPresenter().updateUserInfo(avatarUrl, nickName, introduction, socialPlatform);
    }



    @Override
    public UserInfoUpdatePresenter.UserInfoUpdateView getMvpView() {
        return this;
    }


    @Override
    public void initView() {

    }


    @Override
    public int getLayoutId() {
        return LayoutIds.updateUserInfoLayout;
    }


    private void onBackClick(View v) {
        finish();
    }


    private void onConfirmClick(View v) {
        submitUserInfo();
    }




    /**
     * A failed update leaves the screen open with the input kept, so the user can submit again.
     */
    @Override
    public void showUpdateResult(boolean success) {
        if(success){
            finish();
        }
    }


    /**
     * Replaces all existing filters on the view with a single length filter. A cap of 0 or less
     * becomes Integer.MAX_VALUE, which leaves the length unbounded in practice.
     */
    public final void applyLengthFilter(EditText editText, int maxLength) {
        if (editText == null) {
            return;
        }
        if (maxLength <= 0) {
            maxLength = Integer.MAX_VALUE;
        }
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(filters);
    }


    /**
     * Keeps the first maxLength characters of longer text, e.g. 23 pasted characters with a cap of
     * 20 leave 20 and the counter reads "20/20". Writing the cut text back fires afterTextChanged
     * again, but the new text is within the cap, so no further setText happens and the calls stop.
     */
    public final String limitText(String rawContent, int maxLength, boolean shouldSetText) {
        String content = rawContent;
        if (!StringUtils.isNullString(content) && content.length() > maxLength) {
            content = content.substring(0, maxLength);
            if (shouldSetText) {
                mCetInputText.setText(content);
            }
        }
        if (shouldSetText) {
            mTvCountTips.setText(content.length() + "/" + maxLength);
        }
        LogTool.log("###### EditUserInfo  finalValue: " + content);
        return content;
    }

}
