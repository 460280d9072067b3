/*
 * Shows the outcome of a synthesis: the item picture, the name, a "#number/limit" label and a
 * Lottie success animation. showResult, called through the SynthesisResultView interface, loads
 * the picture and sets the texts. Unless isLoading is true, it then loads the raw success
 * animation, sets it to loop forever and starts it; with isLoading true it stops any animation
 * instead. Each animation helper checks for a missing animation view, and onDestroy stops
 * playback. The back arrow and the confirm button both just close the screen.
 */
package com.brimetor.art.product.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieDrawable;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syrovio.commonmodule.ui.view.SafeLottieView;
import com.brimetor.art.base.widgets.TopTitleBarView;

import app.art.module.base.activity.ActivityLoadingHost;
import app.agreement.ImageUrlConfig;
import app.product.Colors;
import app.resource.LayoutIds;
import app.art.module.product.RawIds;
import app.resource.ViewIds;
import app.pelnovel.order.SynthesisResultPresenter;
import app.activity.ImageLoader;
import app.util.display.DimenUtils;
import app.util2.LogTool;
import app.util3.StringUtils;

import java.io.InputStream;

/**
 * @name SynthesisResultActivity
 * @descriptions 合成后展示页面
 */
@Deprecated
@Route(path = "/module_product/activity/synthesisResultActivity")
public class SynthesisResultActivity
    extends ActivityLoadingHost<SynthesisResultPresenter, SynthesisResultPresenter.SynthesisResultView>
    implements SynthesisResultPresenter.SynthesisResultView {

    @BindView(ViewIds.tbv_top_tool_bar)
    public TopTitleBarView mTbvTopToolBar;
    @BindView(ViewIds.iv_album_icon)
    public ImageView mIvAlbumIcon;
    @BindView(ViewIds.iv_anim_view)
    public SafeLottieView mIvAnimView;
    @BindView(ViewIds.tv_album_name)
    public TextView mTvAlbumName;
    @BindView(ViewIds.tv_album_num)
    public TextView mTvAlbumNum;
    @BindView(ViewIds.tv_synthesis_bottom_tips)
    public TextView mTvSynthesisBottomTips;
    @BindView(ViewIds.btn_confirm)
    public Button mBtnConfirm;

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_synthesis_result;
    }

    @Override
    public SynthesisResultPresenter createPresenter() {
        return new SynthesisResultPresenter();
    }

    @Override
    public void initView() {

    }

    @Override
    public void showResult(String tempActivityName, String picUrl, String goodsNum, String sellLimit, boolean isLoading) {
        // Resolves the picture URL before it is loaded into the icon.
        picUrl = ImageUrlConfig.resolveUrl(picUrl);
        ImageLoader.getInstance().loadUrl(this, picUrl, mIvAlbumIcon);
        mTvAlbumName.setText(tempActivityName);
        // sellLimit arrives as text and is turned into an int by StringUtils.toInt before
        // formatting.
        mTvAlbumNum.setText(buildCountText(goodsNum, StringUtils.toInt(sellLimit)));
        // 播放动画
        if (!isLoading) {
            playRawAnimation(RawIds.synthesis_success);
            setLoopAnimation(true);
            startLoadingAnimation();
        } else {
            stopLoadingAnimation();
        }
    }

    /**
     * Builds "#" + number + "/" + limit, with the "/limit" part grey and the whole text at 14sp.
     * E.g. number 12 and limit 500 give "#12/500" with "/500" grey; a null number becomes empty,
     * giving "#/500".
     */
    public SpannableStringBuilder buildCountText(String goodsNum, int sellLimit) {
        // 藏品编号
        String roundNum = StringUtils.nullToEmpty(goodsNum);
        SpannableStringBuilder layout = new SpannableStringBuilder("");
        SpannableStringBuilder sellLimitStr = new SpannableStringBuilder("/" + sellLimit);
        sellLimitStr.setSpan(new ForegroundColorSpan(getResources().getColor(Colors.colorGrey)),0, sellLimitStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        layout.append("#").append(roundNum).append(sellLimitStr);
        layout.setSpan(new AbsoluteSizeSpan(DimenUtils.spToPx(14.0F)), 0, layout.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return layout;
    }

    @Override
    public void bindListeners() {
        mTbvTopToolBar.setLeftClick(this::onBackClick);
        mBtnConfirm.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public SynthesisResultPresenter.SynthesisResultView getView() {
        return SynthesisResultActivity.this;
    }

    private void onBackClick(View v) {
        this.finish();
    }

    private void onConfirmClick(View v) {
        this.finish();
    }

    /********** 动画区 **********/

    /**
     * 是否循环播放
     */
    public final void setLoopAnimation(boolean isRepeat) {
        // INFINITE repeats without end, and 0 plays once.
        setAnimationRepeatCount(isRepeat ? LottieDrawable.INFINITE : 0);
    }

    /**
     * 加载动画资源
     */
    public final void playRawAnimation(int rawResId) {
        // Returns early if the view is absent or the resource id is 0.
        if (mIvAnimView == null || rawResId == 0) {
            return;
        }
        // 区分夜间模式
        Resources resources = getResources();
        // Masking uiMode with UI_MODE_NIGHT_YES gives that flag's value in night mode and 0
        // otherwise, so the cache key keeps day and night loads of the same raw file apart.
        int currentNightMode = resources.getConfiguration().uiMode
            & Configuration.UI_MODE_NIGHT_YES;
        InputStream inputStream = resources.openRawResource(rawResId);
        String cacheKey = "rawRes_" + currentNightMode + "_" + rawResId;
        mIvAnimView.setAnimationStream(inputStream, cacheKey);
    }

    /**
     * 设置循环次数
     */
    public final void setAnimationRepeatCount(int count) {
        if (mIvAnimView != null) {
            mIvAnimView.setRepeatCount(count);
        }
    }

    /**
     * 开始动画
     */
    public final void startLoadingAnimation() {
        LogTool.log("LoadingView-->start-->");
        if (mIvAnimView != null) {
            mIvAnimView.playAnimation();
        }
    }

    /**
     * 停止动画
     */
    public void stopLoadingAnimation() {
        LogTool.log("LoadingView-->stop-->");
        if (mIvAnimView != null) {
            // cancelAnimation stops the Lottie playback, and clearAnimation also drops any view
            // animation attached to it.
            mIvAnimView.cancelAnimation();
            mIvAnimView.clearAnimation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the looping animation when the screen is destroyed.
        stopLoadingAnimation();
    }
}
