/*
 * Runs the screen where the remaining boxes of one album are opened, optionally with a video
 * animation. initData reads box info from ParamStorage or the intent extras and shows a picture.
 * Fifty milliseconds later it asks the presenter for fresh info and for the list of animation
 * videos. Clicks pick how many boxes to request, one or up to ten, and the presenter answers in
 * showOpenedProducts. That method lowers remainingNum and either plays the video whose album id
 * matches or goes straight to goToResult, which hands the products to the result page through
 * ParamStorage and hides the player. Because finish is overridden, closing while the player panel
 * shows ends the video and shows results first.
 */
package com.brimetor.art.product.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.syrovio.commonmodule.router.navigation.Navigation;
import com.brimetor.api.product.beans.ArtProductInfoBean;
import com.brimetor.api.product.beans.ArtResellPoundageBean;
import com.brimetor.api.product.beans.PelnoVelInfoBean;
import com.brimetor.api.product.beans.OpenPelnoVelDynamicBean;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import lib.art.app.base.activity.BaseLoadingActivity;
import app.event.EventMessage;
import app.agreement.ImageUrlConfig;
import app.ui.common.MainThreadExecutor;
import app.resource.LayoutIds;
import app.product.ResDrawable;
import app.resource.ViewIds;
import app.pelnovel.order.PelnoVelDetailPresenter;
import app.activity.ImageLoader;
import app.router.navigation.BlindRouteResolver;
import app.storage.ParamStorage;
import app.util.file.DirectoryUtils;
import app.util2.JsonUtils;
import app.util2.LogTool;
import lib.core.base.util.tools.FileNameUtils;
import lib.core.base.util.route.Router;
import app.ui.support.ClickThrottle;
import app.ui.support.ToastUtils;
import app.ui.support.ViewUtils;
import app.util3.StringUtils;
import app.statusbar.ContextUtilsKt;
import app.statusbar.ScreenUtilsKt;
import app.statusbar.StatusBarKt;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * describe： 开启盲盒页面，可播放开盒动效视频
 */
@Route(path = "/module_product/activity/openPelnoVelPageActivity")
public class OpenPelnoVelPageActivity extends BaseLoadingActivity<PelnoVelDetailPresenter, PelnoVelDetailPresenter.PelnoVelDetailView>
    implements PelnoVelDetailPresenter.PelnoVelDetailView, ITXVodPlayListener {

    @BindView(ViewIds.top_toolbar_back)
    public ImageView topToolbarBack;
    @BindView(ViewIds.tbv_top_tool_bar)
    public Toolbar mTbvTopToolBar;
    @BindView(ViewIds.mFlPlayerPanel)
    public View mFlPlayerPanel;
    @BindView(ViewIds.mIvPelnoVelPic)
    public ImageView mIvPelnoVelPic;
    @BindView(ViewIds.tv_total_num)
    public TextView tvTotalNum;
    @BindView(ViewIds.mTvOpenOneByOne)
    public TextView mTvOpenOneByOne;
    @BindView(ViewIds.mTvOpenPelnoVel)
    public TextView mTvOpenPelnoVel;
    @BindView(ViewIds.mTvOpenMaxNumTips)
    public TextView mTvOpenMaxNumTips;
    @BindView(ViewIds.mVideoCloudView)
    public TXCloudVideoView mVideoCloudView;
    @BindView(ViewIds.open_box_bg)
    public AppCompatImageView openBoxBg;
    @BindView(ViewIds.open_box_light)
    public AppCompatImageView openBoxLight;
    @BindView(ViewIds.open_box_btm)
    public AppCompatImageView openBoxBtm;

    /**
     * Holds both the player's cache and the downloaded animation files that getLocalDynamicPath
     * looks for.
     */
    public final String dynamicDir = DirectoryUtils.getDirPath("/dynamic");

    public String pageAlbumId = "";
    /**
     * Filled from intent extras in initData; albumId also selects the animation video and is sent
     * with every open request.
     */
    public String albumId = "";
    public String albumName = "";
    public String rarity = "";
    public String pelnoVelPic = "";
    public String goodsId = "";

    /**
     * Created in initView by initVodPlayer; startVideoPlay and resumeVideoPlay call it directly,
     * so they need initView to have run.
     */
    public TXVodPlayer vodPlayer;
    public PelnoVelInfoBean pelnoVelInfo;//数字盲盒信息(如果有)

    /**
     * Copied from pelnoVelInfo in showPelnoVelInfo and 0 until then; a value of 1 makes
     * updateOpenButtons hide the batch buttons.
     */
    public int pelnoVelLabel;//数字盲盒标签类型
    /**
     * Starts from the "pelnoVelNum" extra, is replaced by the server count in showPoundage and is
     * lowered after opens. Nothing clamps it at zero, and the checks test <= 0.
     */
    public int remainingNum = 0;//盲盒剩余数量
    /**
     * Label sent with the next open request, taken from pelnoVelInfo at click time and 0 when no
     * info is loaded.
     */
    public int openLabel = 0;
    /**
     * Upper bound for one request from the batch button.
     */
    public final int maxOpenPerBatch = 10;//一次最多开启的盲盒数量
    /**
     * Boxes asked for in the current request; the success event in onMessageEvent subtracts it
     * once and sets it to 0.
     */
    public int openCount = 1;

    /**
     * Null until showDynamicList runs; findDynamicUrl then returns an empty string and results
     * show without a video.
     */
    public List<OpenPelnoVelDynamicBean> dynamicList;
    /**
     * Products waiting while the animation plays; resumeVideoPlay passes them to goToResult, which
     * empties this same list.
     */
    public ArrayList<ArtProductInfoBean> pendingProducts;

    /**
     * Kept as fields so onDestroy can remove exactly these instances from MainThreadExecutor.
     */
    public Runnable loadDynamicTask = () -> playDynamicAndLoad();
    public Runnable finishTask = () -> finishPage();
    public Runnable closeDynamicTask = () -> openNextBatch();

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_open_blind_box_dynamic_page;
    }

    /**
     * Every branch first passes ClickThrottle, so a tap inside its default interval is ignored.
     */
    @OnClick({ViewIds.mTvOpenPelnoVel, ViewIds.mTvOpenOneByOne, ViewIds.mTvOpenMaxNumTips})
    public void onViewClick(View v) {
        // Opens exactly one box using the locally known remainingNum, with no server refresh
        // first.
        if (v.getId() == ViewIds.mTvOpenPelnoVel) {
            if (!ClickThrottle.canClickDefault()) {
                return;
            }

            // Goes through the overridden finish, so while the player panel is visible this ends
            // the animation instead of closing.
            if (remainingNum <= 0) {
                ToastUtils.showShort("盲盒已全部开启");
                finish();
                return;
            }

            openLabel = pelnoVelInfo != null ? pelnoVelInfo.getLabel() : 0;
            openCount = 1;
            requestOpenPelnoVel(true);

        } else if (v.getId() == ViewIds.mTvOpenOneByOne) {
            if (!ClickThrottle.canClickDefault()) {
                return;
            }

            // This button first refreshes the remaining count; the reply arrives in showPoundage,
            // which then opens one box.
            openLabel = pelnoVelInfo != null ? pelnoVelInfo.getLabel() : 0;
            openCount = 1;
            getPresenter().queryRemainingNum(albumId, goodsId, true);

        } else if (v.getId() == ViewIds.mTvOpenMaxNumTips) {
            if (!ClickThrottle.canClickDefault()) {
                return;
            }

            // With one box left this button does nothing; updateOpenButtons also hides it in that
            // case when the label is 0.
            if (remainingNum == 1) {
                return;
            }

            if (remainingNum <= 0) {
                ToastUtils.showShort("盲盒已开完");
                finish();
                return;
            }

            openLabel = pelnoVelInfo != null ? pelnoVelInfo.getLabel() : 0;
            // Caps the batch at maxOpenPerBatch: 23 remaining gives 10, and 4 remaining gives 4.
            openCount = (remainingNum >= maxOpenPerBatch) ? maxOpenPerBatch : remainingNum;
            requestOpenPelnoVel(true);

        }
    }

    /**
     * Wired in initListeners; it goes through the overridden finish, so pressing back during
     * playback shows the results.
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * Runs 50 ms after initData through loadDynamicTask; the replies arrive in showPelnoVelInfo
     * and showDynamicList.
     */
    private void playDynamicAndLoad() {
        getPresenter().loadPelnoVelInfo(albumId, String.valueOf(pelnoVelLabel));
        getPresenter().loadDynamicList();
    }

    private void finishPage() {
        finish();
    }

    /**
     * Requests again with firstOpen false and whatever openLabel and openCount the last click
     * left.
     */
    private void openNextBatch() {
        requestOpenPelnoVel(false);
    }

    @Override
    public PelnoVelDetailPresenter createPresenter() {
        return new PelnoVelDetailPresenter();
    }

    /**
     * The activity itself is the view the presenter reports to.
     */
    @Override
    public PelnoVelDetailPresenter.PelnoVelDetailView getView() {
        return this;
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    /**
     * Read later by findDynamicUrl; results that arrive before this list is set show without a
     * video.
     */
    @Override
    public void showDynamicList(List<OpenPelnoVelDynamicBean> dynamicList) {
        this.dynamicList = dynamicList;
    }

    @Override
    public void showPelnoVelInfo(PelnoVelInfoBean mPelnoVelInfo, boolean isPlayDynamic) {
        // A null reply keeps the earlier info, label and picture.
        if (mPelnoVelInfo == null) {
            return;
        }

        pelnoVelInfo = mPelnoVelInfo;

        LogTool.log("######[OpenPelnoVelDynamic] ----- detail2: " + JsonUtils.toJsonString(pelnoVelInfo));

        // The buttons are not redrawn here; the new label applies at the next updateOpenButtons
        // call.
        pelnoVelLabel = pelnoVelInfo.getLabel();

        // Overwrites the picture that loadPelnoVelPic set in initData.
        ImageLoader.getInstance().loadUrlWithSize(this, getCoverUrl(pelnoVelInfo), mIvPelnoVelPic,
                ResDrawable.ic_blind_box_default, ResDrawable.ic_blind_box_default);

        // When true, the page leaves through the configured route and closes; initData passes
        // false.
        if (isPlayDynamic) {
            goToSetUpRouter();
        }
    }

    /**
     * Takes the first non-empty value of cover, thumb, details and order picture, then completes
     * the url and adds image parameters. If all four are empty, the order picture value goes
     * through as is.
     */
    public final String getCoverUrl(PelnoVelInfoBean boxInfoBean) {
        String url = boxInfoBean.getCoverPic();
        if (StringUtils.isNullString(url)) {
            url = boxInfoBean.getThumbPic();
        }
        if (StringUtils.isNullString(url)) {
            url = boxInfoBean.getDetailsPic();
        }
        if (StringUtils.isNullString(url)) {
            url = boxInfoBean.getOrderPic();
        }
        return ImageUrlConfig.appendImageParams(ImageUrlConfig.completeUrl(url));
    }

    /**
     * Shows the picture from the extras with center crop, corner radius 0 and a template
     * placeholder.
     */
    public final void loadPelnoVelPic(String pic) {
        pic = ImageUrlConfig.appendImageParams(ImageUrlConfig.completeUrl(pic));
        ImageLoader.getInstance().loadRoundedCorners(this, pic, mIvPelnoVelPic, ResDrawable.svg_lang_holder_template_bg, 0, ImageView.ScaleType.CENTER_CROP, RoundedCornersTransformation.CornerType.ALL, null);
    }

    /**
     * firstOpen is true for clicks and for the count refresh in showPoundage, and false only from
     * openNextBatch. The reply comes back through showOpenedProducts or showOpenError.
     */
    public final void requestOpenPelnoVel(boolean firstOpen) {
        getPresenter().openPelnoVel(this, albumId, openLabel, openCount, "", firstOpen);
    }

    @Override
    public void showOpenedProducts(ArrayList<ArtProductInfoBean> artProductList, int mOpenCount) {
        LogTool.log("###### OpenPelnoVelDynamic -------------- 5");
        LogTool.log("###### OpenPelnoVelDynamic list: " + JsonUtils.toJsonString(artProductList));

        // Subtracts the count the presenter reports: 7 remaining and 3 opened leaves 4. The
        // buttons are redrawn before any result is shown.
        remainingNum = remainingNum - mOpenCount;
        updateOpenButtons(remainingNum, pelnoVelLabel);

        //获取播放动效视频地址
        String videoDynamicUrl = findDynamicUrl(albumId);
        LogTool.log("###### OpenPelnoVelDynamic videoDynamicUrl1: " + videoDynamicUrl);

        // With a video for this album, the products wait in pendingProducts and the result appears
        // when playback ends. A locally saved copy is played in place of the url when it exists.
        if (!StringUtils.isNullString(videoDynamicUrl)) {
            pendingProducts = artProductList;
            videoDynamicUrl = getLocalDynamicPath(videoDynamicUrl);
            LogTool.log("###### OpenPelnoVelDynamic videoDynamicUrl2: " + videoDynamicUrl);
            startVideoPlay(videoDynamicUrl);
        } else {
            goToResult(artProductList);
        }

    }

    @Override
    public void showPoundage(ArtResellPoundageBean pelnoVelPoundage) {
        if (pelnoVelPoundage == null) {
            return;
        }

        int remainNum = StringUtils.toInt(pelnoVelPoundage.getNum());
        // A count of zero or below is ignored, so the previous remainingNum stays and nothing is
        // opened.
        if (remainNum > 0) {
            remainingNum = remainNum;
            updateOpenButtons(remainingNum, pelnoVelLabel);
            // Opens with the openLabel and the openCount of 1 that the one-by-one click set before
            // querying.
            requestOpenPelnoVel(true);
        }
    }

    @Override
    public void showError(int reqCode, String err) {
        ToastUtils.showShort(err);
    }

    @Override
    public void showOpenError(String errCode, String errMsg) {
        ToastUtils.showShort(errMsg);
        // Only the code "error" closes the page; other codes just show the message.
        if ("error".equals(errCode)) {
            finish();
        }
    }

    @Override
    public void initData() {
        // Unlike the result page's plain get, this takes the entry out of ParamStorage; a value of
        // another type is removed and ignored.
        Object obInfo = ParamStorage.getInstance().getAndRemove("pelnoVelDetailInfo");
        if (obInfo != null && obInfo instanceof PelnoVelInfoBean) {
            pelnoVelInfo = (PelnoVelInfoBean) obInfo;
        }

        LogTool.log("######[OpenPelnoVelDynamic] ----- detail0: " + JsonUtils.toJsonString(pelnoVelInfo));

        Bundle bundle = getIntent().getExtras();
        // With no extras the strings stay empty and remainingNum stays 0, so the open button only
        // shows a toast and closes the page.
        if (bundle != null && !bundle.isEmpty()) {
            albumId = bundle.getString("albumId", "");
            albumName = bundle.getString("pelnoVelName", "");
            rarity = bundle.getString("pelnoVelRarity", "");
            goodsId = bundle.getString("goodsId", "");
            remainingNum = bundle.getInt("pelnoVelNum", 0);
            pelnoVelPic = bundle.getString("pelnoVelPic", "");

            // Set before pelnoVelInfo may be filled from the bundle, using the count from the
            // extras.
            tvTotalNum.setText(String.format(Locale.getDefault(), "共有%d个", remainingNum));

            //兼容
            if (pelnoVelInfo == null && bundle.containsKey("productDetailInfo")) {
                String detailInfo = bundle.getString("productDetailInfo", "");
                LogTool.log("###### 盲盒信息1： " + detailInfo);
                if (!TextUtils.isEmpty(detailInfo)) {
                    pelnoVelInfo = JsonUtils.parseObject(JsonUtils.toJsonString(JsonUtils.parseJson(detailInfo)), PelnoVelInfoBean.class);
                }
            }

            LogTool.log("###### 盲盒信息2： " + JsonUtils.toJsonString(pelnoVelInfo));

        }

        // Shows the picture from the extras first; showPelnoVelInfo replaces it with the cover
        // when info exists.
        loadPelnoVelPic(pelnoVelPic);
        // False keeps the page from routing away while it is still starting.
        showPelnoVelInfo(pelnoVelInfo, false);
        LogTool.log("######[OpenPelnoVelDynamic] ----- detail1 mAlbumId:  " + albumId + ", mAlbumName: " + albumName + ", mGId: " + goodsId + ", mNum: " + remainingNum);

        // Posts the presenter requests to the main thread 50 ms later instead of running them
        // inside initData.
        MainThreadExecutor.getInstance().postDelayed(loadDynamicTask, 50);
        // Runs right away with the label known now; showPelnoVelInfo may change pelnoVelLabel
        // later.
        updateOpenButtons(remainingNum,pelnoVelLabel);
    }

    public final void initVodPlayer(Context context) {
        vodPlayer = new TXVodPlayer(context);

        //设置本地缓存文件夹
        File nullFile = new File(dynamicDir + "/" + ".nomedia");
        if (!nullFile.exists()) {
            nullFile.mkdir();
        }

        //腾讯播放器配置
        TXVodPlayConfig mTXLivePlayConfig = new TXVodPlayConfig();
        // The player caches into dynamicDir and keeps at most 50 items there.
        mTXLivePlayConfig.setCacheFolderPath(dynamicDir);
        mTXLivePlayConfig.setMaxCacheItems(50);
        vodPlayer.setConfig(mTXLivePlayConfig);


        //设置视频渲染view
        vodPlayer.setPlayerView(mVideoCloudView);//设置视频渲染控件
        vodPlayer.setRenderMode(0);//设置渲染模式
        vodPlayer.setRenderRotation(0);//设置渲染画面的旋转方向，0：竖屏

        // Player events arrive in onPlayEvent below.
        vodPlayer.setVodListener(this);
    }

    @Override
    public void initView() {
        initWindow();
        StatusBarKt.setActivityDarkFont(this, false);
        StatusBarKt.setActivityTitleBar(this, mTbvTopToolBar);
        // Sizes the three backdrop images from the screen width and a fixed ratio for each.
        ContextUtilsKt.setSizeRatio(openBoxBg, ScreenUtilsKt.getScreenWidth(), 0.46182266f);
        ContextUtilsKt.setSizeRatio(openBoxLight, ScreenUtilsKt.getScreenWidth(),
                1.2295082f);
        ContextUtilsKt.setSizeRatio(openBoxBtm, ScreenUtilsKt.getScreenWidth(), 1.3020834f);

        // Needs mVideoCloudView, which the player renders into.
        initVodPlayer(this);
    }

    /**
     * The parameters shadow the fields. Label 1, or label 0 with one box left, hides the open and
     * batch buttons and relabels the one-by-one button. For example, label 0 with 5 left keeps
     * both shown, and so does label 2 with 1 left. INVISIBLE keeps their layout space.
     */
    public final void updateOpenButtons(int remainingNum, int pelnoVelLabel) {
        boolean showOpenOneByOne = true;
        if ((pelnoVelLabel == 1) || (pelnoVelLabel == 0 && remainingNum == 1)) {
            showOpenOneByOne = false;
        }

        //彻底禁用
        if (mTvOpenPelnoVel != null) {
            mTvOpenPelnoVel.setClickable(showOpenOneByOne);
            mTvOpenPelnoVel.setVisibility(showOpenOneByOne ? View.VISIBLE : View.INVISIBLE);
        }
        if (mTvOpenMaxNumTips != null) {
            mTvOpenMaxNumTips.setClickable(showOpenOneByOne);
            mTvOpenMaxNumTips.setVisibility(showOpenOneByOne ? View.VISIBLE : View.INVISIBLE);
        }
        if (mTvOpenOneByOne != null) {
            mTvOpenOneByOne.setText(showOpenOneByOne ? "逐个拆开" : "立即拆开");
        }

    }

    /**
     * While the player panel is visible, this stops the animation and shows the results instead of
     * closing. goToResult hides the panel, so a later call really closes the page.
     */
    @Override
    public void finish() {
        if (mFlPlayerPanel.getVisibility() == View.VISIBLE) {
            resumeVideoPlay();
        } else {
            super.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Removes the posted runnables so none of them runs after the activity is gone, then stops the
     * player and releases the video view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁定时器
        MainThreadExecutor.getInstance().removeCallbacks(loadDynamicTask);
        MainThreadExecutor.getInstance().removeCallbacks(closeDynamicTask);
        MainThreadExecutor.getInstance().removeCallbacks(finishTask);
        if (vodPlayer != null) {
            vodPlayer.stopPlay(true); // true 代表清除最后一帧画面
        }
        if (mVideoCloudView != null) {
            mVideoCloudView.onDestroy();
        }
    }

    @Override
    public void initListeners() {
        // Back goes through the overridden finish like the other exits.
        topToolbarBack.setOnClickListener(this::onBackClick);
    }

    /**
     * -------------拆开数字盲盒动效播放相关-------------------------------------------------------------------------------------------------------------
     */

    public final void startVideoPlay(String videoUrl) {
        // The indicator gets 10000 as its argument; onPlayEvent hides it on the first start or
        // progress event. The panel is made visible before playback starts.
        showLoading(10000);

        ViewUtils.setVisibilitySafe(mFlPlayerPanel, View.VISIBLE);
        vodPlayer.startPlay(videoUrl);

    }

    /**
     * Called when playback ends, when the network gives up, and from finish while the panel shows;
     * each of these paths then hands pendingProducts to goToResult.
     */
    public final void resumeVideoPlay() {
        vodPlayer.stopPlay(false);
        vodPlayer.setPlayerView(mVideoCloudView);
        vodPlayer.resume();

        goToResult(pendingProducts);
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Events 2013, 2004 and 2005 hide the loading indicator; 2006 and -2301 both end the
        // animation and show results; 2007 is only logged.
        if (event == 2013) {
            LogTool.log("#####  OpenPelnoVelDynamic_play -------  start");
            hideLoading();
        } else if (event == 2004) {
            LogTool.log("#####  OpenPelnoVelDynamic_play -------  start");
            hideLoading();
        } else if (event == 2005) {
            //视频播放进度(参数EVT_PLAY_PROGRESS_MS)
            hideLoading();

            if (param != null) {
                // Progress is only logged.
                int progressMs = param.getInt("EVT_PLAY_PROGRESS_MS");
                LogTool.log("#####  OpenPelnoVelDynamic_play -------  progress: " + progressMs);
            }
        } else if (event == 2006) {
            LogTool.log("#####  OpenPelnoVelDynamic_play -------  end");
            resumeVideoPlay();
        } else if (event == -2301) {
            //网络断连，且经多次重连无效

            LogTool.log("#####  OpenPelnoVelDynamic_play -------  end");
            resumeVideoPlay();

        } else if (event == 2007) {
            //视频播放loading
            LogTool.log("#####  OpenPelnoVelDynamic_play -------  loading");

        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    @Override
    public void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);
        // Event code 10001012 subtracts openCount once and then zeroes it. With 5 left and
        // openCount 3, 2 remain, and a repeated event leaves 2. The event is dropped when
        // ClickThrottle rejects it.
        if (event.getCode() == 10001012) {
            LogTool.log("#####  OpenPelnoVelDynamic_play -------  openPelnoVelSuccess");
            if (!ClickThrottle.canClickDefault()) {
                return;
            }

            remainingNum = remainingNum - openCount;
            openCount = 0;
            LogTool.log("#####  OpenPelnoVelDynamic_play -------  mNum" + remainingNum);

            updateOpenButtons(remainingNum, pelnoVelLabel);

            if (remainingNum <= 0) {
                finish();
            }
        }
    }

    public final void goToResult(ArrayList<ArtProductInfoBean> artProductList) {
        // Copies the list before storing it, because the passed list is cleared further down and
        // the stored copy must keep its products. Navigation happens only for a non-empty list;
        // the event post, the clearing and the hiding of the panel always happen.
        if (artProductList != null && !artProductList.isEmpty()) {
            ArrayList<ArtProductInfoBean> cloneList = new ArrayList<>(artProductList);
            ParamStorage.getInstance().put("productList", cloneList);
            ParamStorage.getInstance().put("pelnoVelDetailInfo", pelnoVelInfo);

            Bundle bundle2 = new Bundle();
            bundle2.putString("albumId", albumId);
            bundle2.putString("albumName", albumName);
            bundle2.putString("rarity", rarity);
            Router.navigate(this, "/module_product/activity/openPelnoVelResultActivity", bundle2);
        }

        // Posted even when nothing was opened.
        EventBus.getDefault().post(new EventMessage<>(10001008));


        if (artProductList != null) {
            //清空奖品数据
            artProductList.clear();
        }


        //隐藏视频播放
        ViewUtils.setVisibilitySafe(mFlPlayerPanel, View.GONE);

        // With no boxes left, the page closes 100 ms later through finishTask, after the panel is
        // hidden, so finish really closes the page.
        if (remainingNum <= 0) {
            MainThreadExecutor.getInstance().postDelayed(finishTask, 100);
        }
    }

    public final void goToSetUpRouter() {
        // Without info nothing happens. Otherwise the route parameters come from albumId, the info
        // and remainingNum, and the resolver's result replaces the configured route unless it is
        // null. The page closes right after navigating.
        if (pelnoVelInfo == null) {
            return;
        }

        //跳转装修中配置的路由
        Map<String, String> params = new HashMap<>();
        params.put("blind", "1");
        params.put("pelnoVelId", albumId);
        // goodsId here comes from the info bean, not from the goodsId extra.
        params.put("goodsId", pelnoVelInfo.getgId());
        params.put("pelnoVelLabel", String.valueOf(pelnoVelInfo.getLabel()));
        params.put("pelnoVelNum", String.valueOf(remainingNum));
        params.put("productDetailInfo", JsonUtils.toJsonString(pelnoVelInfo));

        String setUpRoute = StringUtils.nullToEmpty(pelnoVelInfo.getSetUpRouter());

        String resolved = BlindRouteResolver.INSTANCE.resolveBlindRoute(setUpRoute, params);
        if (resolved != null) {
            setUpRoute = resolved;
        }

        Navigation.INSTANCE.navigateWithParams(this, setUpRoute, params);
        finish();
    }

    /**
     * 寻找视频播放的路径
     */
    public final String findDynamicUrl(String albumId) {
        // Returns the completed url of the first entry whose album id equals albumId. It stays
        // empty when the list is missing or empty, when albumId is empty, or when nothing matches.
        String videoUrl = "";
        if (dynamicList != null && !dynamicList.isEmpty()) {
            for (OpenPelnoVelDynamicBean dynamicBean : dynamicList) {
                if (!StringUtils.isNullString(albumId) && albumId.equals(dynamicBean.getAlbumId())) {
                    videoUrl = ImageUrlConfig.completeUrl(StringUtils.nullToEmpty(dynamicBean.getUrl()));
                    break;
                }
            }
        }

        return videoUrl;
    }

    //已经下载后再播放
    public final String getLocalDynamicPath(String url) {
        // The local path is dynamicDir plus FileNameUtils' name for the url and the url's
        // extension. A file already there is played from disk; otherwise the url itself is
        // streamed.
        String localFilePath = dynamicDir + File.separator + FileNameUtils.toFileName(url) + DirectoryUtils.getExtension(url);
        LogTool.log("###### [DownloadFile] localFilePath: " + localFilePath);

        File downloadFile = new File(localFilePath);
        if (downloadFile.exists()) {
            return localFilePath;
        }else{
           return url;
        }

    }

    /** Full-screen window style of the opening page. */
    public void initWindow() {
        // Only delegates to the base activity's initWindowStyle; initView calls it first.
        initWindowStyle();
    }
}
