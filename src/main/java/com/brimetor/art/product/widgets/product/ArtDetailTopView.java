/*
 * Renders the top of an art detail page: a rounded image banner, a video cover with an embedded
 * player, and a web view for 3D items, where taps open the media preview page. A bind method fills
 * bannerList, refreshes the adapter and selects page 0. updateBannerPage then copies that item
 * into the shared fields and shows the matching area. For a video it posts autoSwapTask, which
 * runs loadVideo after 350 ms. A cached model or a fetched play sign becomes the player model
 * through playWithSign. release drops the pending task and the network subscriptions.
 */
package com.brimetor.art.product.widgets.product;

import android.content.Context;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import app.main.account.user.session.UserSession;
import app.api.ApiClient;
import app.agreement.ImageUrlConfig;
import app.ui.common.MainThreadExecutor;
import lib.art.app.base.widget.banner.BannerPagerAdapter;
import app.resource.LayoutIds;
import app.product.ResDrawable;
import app.resource.ViewIds;
import app.ui.binding3.VideoBannerBinding;
import app.activity.ImageLoader;
import app.common.base.loader.CornerImageLoader;
import app.util.display.DensityUtil;
import app.util.display.DimenUtils;
import app.util.display.ScreenUtils;
import app.util2.JsonUtils;
import app.util2.LogTool;
import app.ui.support.ClickThrottle;
import app.ui.support.ToastUtils;
import app.net.CallbackObserver;
import app.statusbar.ContextUtilsKt;
import app.statusbar.ScreenUtilsKt;
import app.player.PlayerStateListener;

import com.syrovio.commonmodule.data.IApiResponse;
import com.syrovio.commonmodule.router.navigation.Navigation;
import com.brimetor.api.product.beans.ArtProductDetailBean;
import com.brimetor.api.product.beans.PelnoVelDetailBean;
import com.brimetor.art.base.widgets.roundedimageview.RoundedImageView;
import com.brimetor.art.product.beans.ArtDetailTopBannerBean;
import com.brimetor.art.product.beans.PictureDetailInfoBean;
import com.tencent.liteav.kit.superplayer.TecSuperPlayerModel;
import com.tencent.liteav.kit.superplayer.TecSuperPlayerVideoId;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 详情页顶部区域：轮播展示 + 视频封面/播放 + 图片点击进入预览。
 */
public class ArtDetailTopView extends FrameLayout {

    /**
     * Kept for the adapter, the layout helpers and navigation, which need a Context after
     * construction.
     */
    public Context context;
    /**
     * Holds the video-sign request subscriptions so release can cancel them all with one clear
     * call.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public VideoBannerBinding binding; // 视图绑定对象
    /**
     * Model used by the play button, auto play and the preview page. It is null when the selected
     * item lacks an album or video id, and stays from the last success when a later sign fails.
     */
    public TecSuperPlayerModel currentModel;
    /**
     * Set by the bind methods. Paired with videoId, it keys the sign request.
     */
    public String albumId = "";
    /**
     * Set by updateBannerPage from the selected item's id. It keys modelCache, and callbacks
     * compare against it to drop replies for an item no longer selected.
     */
    public String videoId = "";

    // 视频播放模式：0 封面模式，1 自动播放
    public int autoPlayMode = 0;
    /**
     * URL of the selected item after ImageUrlConfig conversion, passed to the preview page.
     */
    public String convertPicUrl = "";
    public String h3dUrl = "";
    /**
     * 300 dp default until a bind runs. After that it holds the tallest item's size, and the
     * width/height pair drives every aspect ratio; for example, 1200 by 1600 gives ratio 0.75.
     */
    public int width = DimenUtils.dp(300);
    public int height = DimenUtils.dp(300);
    public boolean isOwner = false;
    public String mediaType = "";

    /**
     * Player models keyed by video id, so selecting an item whose sign was already fetched skips
     * the request.
     */
    public ConcurrentHashMap<String, TecSuperPlayerModel> modelCache = new ConcurrentHashMap<>();

    // 轮播数据集（由外部绑定刷新）
    public List<ArtDetailTopBannerBean> bannerList = new ArrayList<>();

    /** 延迟加载当前轮播中的视频条目。 */
    public Runnable autoSwapTask = () -> reloadVideo();

    public ArtDetailTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /** 点击预览裁剪图。 */
    public final OnClickListener clickListener = this::onPreviewClick;

    // 初始化视图组件
    public final void initViews(Context context, AttributeSet attrs) {
        this.context = context;
        // 通过ViewBinding加载根视图
        binding = VideoBannerBinding.inflate(LayoutInflater.from(context));
        // The binding is inflated without a parent, so it is attached here with MATCH_PARENT
        // params to fill this frame.
        addView(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Must run after binding is assigned, because it resizes views held by the binding.
        applyLayoutScale(context);
        // 设置banner参数：指示器、圆角、自动播放等
        binding.bannerView.setHintView(null);
        binding.bannerView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // 设置轮播圆角半径
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DimenUtils.dp(10));
            }
        });
        // Without clipping enabled, the rounded outline above would not cut the children's
        // corners.
        binding.bannerView.setClipToOutline(true);
        // Pages change only by swiping, and setCanSwap in updateBannerPage blocks even that when
        // there is one item.
        binding.bannerView.setAutoPlay(false);
        binding.bannerView.setAdapter(new BannerPagerAdapter(binding.bannerView) {

            @Override
            public int getRealCount() {
                // Reads the live list, so the count is right only after notifyDataSetChanged
                // follows each refill in the bind methods.
                return ArtDetailTopView.this.bannerList == null ? 0 : ArtDetailTopView.this.bannerList.size(); // 轮播数量
            }

            @Override
            public View createView(ViewGroup container, int _position) {

                int position = _position;
                LogTool.log("####### ArtDetail_banner_position: " + position);

                int itemCount = ArtDetailTopView.this.bannerList != null ? ArtDetailTopView.this.bannerList.size() : 0;
                ArtDetailTopBannerBean bannerBean = null;
                // An out-of-range position leaves bannerBean null, so the page loads an empty path
                // with height 0 instead of throwing.
                if (position >= 0 && position < itemCount) {
                    bannerBean = ArtDetailTopView.this.bannerList.get(position);
                }

                int height = 0;
                String picPath = "";
                if (bannerBean != null) {
                    picPath = ImageUrlConfig.convertUrl(bannerBean.getUrl());
                    height = bannerBean.getHeight();
                }

                // 创建轮播项视图
                View innerView = createBannerView();
                RoundedImageView imageView = innerView.findViewById(ViewIds.X3);
                ImageView upImageView = innerView.findViewById(ViewIds.W3);

                upImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(v);
                    }
                });

                // The local height is this item's height and the field is the tallest item's.
                // Shorter items are centered uncropped and the tallest is cropped to fill; for
                // example, tallest 1600 and item 900 give CENTER_INSIDE.
                upImageView.setScaleType(height < ArtDetailTopView.this.height ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.CENTER_CROP);

                if (ArtDetailTopView.this.width > 0 && ArtDetailTopView.this.height > 0) {
                    // Both layers get the screen width minus 40 dp on each side and a height from
                    // the tallest item's ratio, so every page has the same box.
                    int swidth = ScreenUtils.getScreenWidth(ArtDetailTopView.this.context) - DimenUtils.dp(40) * 2;
                    float scaleRatio = ((float) (ArtDetailTopView.this.width * 1.0 / ArtDetailTopView.this.height));
                    ContextUtilsKt.setSizeRatio(imageView, swidth, scaleRatio);
                    ContextUtilsKt.setSizeRatio(upImageView, swidth, scaleRatio);
                }

                // 加载数据
                ImageLoader.getInstance().loadUrlWithFallback(
                        ArtDetailTopView.this.context,
                        picPath,
                        "",
                        null,
                        imageView
                );

                int radius = DensityUtil.dipToPx(10.0f);
                CornerImageLoader.INSTANCE.loadImageWithPlaceholder(upImageView, picPath,
                        radius, ResDrawable.k);
                return innerView;
            }

            private void onItemClick(View view) {
                openMediaPreview();
            }

        });

        // 监听 ViewPager 的翻页事件，用来更新页码（如：1/3）。
        binding.bannerView.setOnBannerChangedListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogTool.log("##### ArtDetail_banner_position_onPageSelected: " + position);
                // Each page change reruns updateBannerPage, which updates the page text, the
                // shared fields and the video, 3D or image area.
                updateBannerPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 点击视频区域进入预览
        binding.secondFrame.setOnClickListener(clickListener);

        // 点击开始播放视频
        binding.imageView3.setOnClickListener(this::onPlayClick);
        // A tap on the playing video stops and resets it instead of pausing.
        binding.videoPlayer.setOnClickListener(this::onPauseClick);
        // The player's own controls stay off; the play icon, spinner and overlay images in this
        // view replace them.
        binding.videoPlayer.setSuperPlayerControllerEnable(false);
        binding.videoPlayer.setSuperPlayerStateCallback(new PlayerStateListener() {
            @Override
            public void onLoading() {
                // 播放加载中
                binding.progressBar.setVisibility(VISIBLE);
            }

            @Override
            public void onPlaying() {
                // 播放中
                updateOverlayState(false);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // 播放失败
                ToastUtils.showShort(msg);
                // A failure shows the player's message and then resets the player through
                // updateOverlayState(true), back to the play icon.
                updateOverlayState(true);
            }

            @Override
            public void onCompletion() {
                // 播放结束
                updateOverlayState(false);
            }

            @Override
            public void onProgress(long currentTime, long duration) {
                // 播放进度
                binding.videoPlayer.setVisibility(VISIBLE);
                binding.videoPlayer.setBackgroundResource(ResDrawable.D);
                binding.imageView4.setVisibility(VISIBLE);

                binding.progressBar.setVisibility(GONE);
                binding.imageView3.setVisibility(GONE);
            }

            @Override
            public void onPaused() {
                // 播放暂停
                binding.imageView3.setVisibility(VISIBLE);
                // Shows the play icon and clears the background but keeps the player visible.
                binding.videoPlayer.setBackgroundResource(0);
            }
        });

    }

    // 创建轮播项视图
    public final View createBannerView() {
        // 加载轮播项布局
        View innerView = LayoutInflater.from(context).inflate(LayoutIds.r0, null);

        // 查找内部视图组件
        RoundedImageView imageView = innerView.findViewById(ViewIds.X3);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        AppCompatImageView upImageView = innerView.findViewById(ViewIds.W3);
        upImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return innerView;
    }

    // 点击预览图：打开详情页全屏预览
    private void onPreviewClick(View v) {
        // The throttle stops a quick double tap from opening the preview twice.
        if (!ClickThrottle.canClickDefault()) {
            return;
        }
        openMediaPreview();
    }

    // 清理资源
    public void release() {
        // 去除autoSwapTask任务
        MainThreadExecutor.getInstance().removeCallbacks(autoSwapTask);
        // 清空所有订阅
        disposables.clear();
        // Resets the player and shows the play icon, leaving the cover state.
        updateOverlayState(true);
    }

    // pause播放器
    public void pausePlayer() {
        // Forward the host page's lifecycle to the player; they do not touch overlays or the
        // pending task.
        binding.videoPlayer.onPause();
    }

    // resume播放器
    public void resumePlayer() {
        binding.videoPlayer.onResume();
    }

    // The detail page's names for the same steps: an album shows its banner, one goods item also
    // its owner, and the player follows the page's pause and resume.
    public void bindAlbum(ArtProductDetailBean detailBean) {
        bindProductDetail(detailBean);
    }

    public void bindGoods(ArtProductDetailBean detailBean) {
        bindOwnedProductDetail(detailBean);
    }

    public void pause() {
        pausePlayer();
    }

    public void resume() {
        resumePlayer();
    }

    /**
     * Reads albumId and videoId when it runs, not when posted, so it uses whichever page is
     * selected at that moment.
     */
    private void reloadVideo() {
        loadVideo(this.albumId, this.videoId);
    }

    private void onPlayClick(View v) {
        if (!ClickThrottle.canClickDefault()) {
            return;
        }
        // Swaps the play icon for the spinner before playback; onProgress hides the spinner once
        // time advances.
        binding.imageView3.setVisibility(GONE);
        binding.progressBar.setVisibility(VISIBLE);

        // Plays only when a model exists, and turns the controller off again after each play call.
        if (currentModel != null) {
            binding.videoPlayer.playWithModel(currentModel);
            binding.videoPlayer.setSuperPlayerControllerEnable(false);
        }

    }

    private void onPauseClick(View v) {
        // Hides and resets the player and restores the play icon, the same end state as cover mode
        // in refreshPlayerState.
        binding.videoPlayer.setVisibility(GONE);
        binding.videoPlayer.resetPlayer();

        binding.imageView3.setVisibility(VISIBLE);
        binding.imageView4.setVisibility(GONE);
    }

    public final void openMediaPreview() {
        // Sends the selected item's current fields; currentModel can be null when no sign was
        // obtained.
        Bundle args = new Bundle();
        args.putBoolean("isOwner", this.isOwner);
        args.putString("convertPic", this.convertPicUrl);
        args.putInt("autoPlayMode", this.autoPlayMode);
        args.putString("mediaType", this.mediaType);
        args.putInt("width", this.width);
        args.putInt("height", this.height);
        args.putSerializable("superPlayerModel", currentModel);
        Navigation.INSTANCE.navigateUrlWithBundle(context, "/module_app/fragment/mediaPreviewFragment", args);
    }

    // 更新播放图标显示
    public final void updateOverlayState(boolean isShowPlayImage) {
        // 播放状态，强制停止播放
        if (isShowPlayImage == true) {
            binding.videoPlayer.resetPlayer();
        }
        binding.videoPlayer.setVisibility(GONE);
        binding.progressBar.setVisibility(GONE);

        binding.imageView4.setVisibility(GONE);
        binding.imageView3.setVisibility(VISIBLE);
    }

    // 按屏幕比例缩放限宽
    public final void applyLayoutScale(Context context) {
        float screenWidthScale = ScreenUtils.getScreenScale(context);

        // Both images take their size from the screen scale with fixed ratios.
        ContextUtilsKt.setSizeRatio(binding.imageView2, screenWidthScale, 4.360465F);
        ContextUtilsKt.setSizeRatio(binding.imageView1, screenWidthScale, 1.062323F);

        float sh = screenWidthScale / 4.360465F;
        int offset = -DimenUtils.dp(16);
        int dp = DimenUtils.dp(86);
        // The top margin is -16 dp scaled by sh over 86 dp and truncated toward zero; for example,
        // sh equal to 86 dp gives exactly -16 dp, and half that gives -8 dp.
        int shp = (int) (sh / dp * offset);

        ContextUtilsKt.setMargins(binding.imageView1, 0, shp, 0, 0);
    }

    // 加载视频播放信息
    public void loadVideo(String albumId, String videoId) {
        LogTool.log("####### ArtDetailTopView ----- albumId: " + albumId + ", videoId: " + videoId);
        // Without both ids there is nothing to request, so the model is cleared and
        // playWithSign("") hides the video area.
        if (TextUtils.isEmpty(albumId) || TextUtils.isEmpty(videoId)) {
            this.currentModel = null;
            playWithSign("");
            return;
        }

        // 首先检测是否从缓存中能拿到
        if (modelCache.containsKey(videoId)) {
            // A cache hit reuses the stored model and skips the network call.
            this.currentModel = modelCache.get(videoId);
            refreshPlayerState();
            return;
        }

        // 请求视频播放签名
        ApiClient.getApi().getVideoSign(videoId, albumId, new CallbackObserver<IApiResponse<String>>() {
            @Override
            public void onSubscribed(Disposable d) {
                // Adding the subscription lets release cancel a request still in flight.
                disposables.add(d);
            }

            @Override
            public boolean isEmptyResult(IApiResponse<String> response) {
                // No reply is treated as empty here; onSuccess checks the code itself.
                return false;
            }

            @Override
            public void onFailure(Throwable e) {
                // If another item was selected while the request was in flight, the videoId field
                // has changed and this reply is dropped. For example, requesting A and then
                // selecting B ignores A's reply.
                if (!videoId.equals(ArtDetailTopView.this.videoId)) {
                    return;
                }
                playWithSign("");
            }

            @Override
            public void onSuccess(IApiResponse<String> response) {
                if (!videoId.equals(ArtDetailTopView.this.videoId)) {
                    return;
                }
                // Only code 1 yields a sign. A null reply or any other code goes to
                // playWithSign(""), which hides the video area.
                if ((response) == null || response.getCode() != 1) {
                    playWithSign("");
                } else {
                    playWithSign((response.getData()));
                }
            }
        });
    }

    // 刷新播放状态
    public final void refreshPlayerState() {
        binding.secondFrame.setVisibility(VISIBLE);
        // Mode 1 plays at once behind the spinner; any other value shows the cover and the play
        // icon.
        if (this.autoPlayMode == 1) {
            binding.imageView3.setVisibility(GONE); // 播放按钮隐藏
            binding.progressBar.setVisibility(VISIBLE);
            binding.videoPlayer.playWithModel(currentModel);
            binding.videoPlayer.setSuperPlayerControllerEnable(false);
        } else {
            binding.videoPlayer.setVisibility(GONE);
            binding.videoPlayer.resetPlayer();
            binding.imageView3.setVisibility(VISIBLE);
            binding.imageView4.setVisibility(GONE);
        }
    }

    // 绑定普通作品详情
    public void bindProductDetail(ArtProductDetailBean detailBean) {
        if (detailBean == null) {
            return;
        }
        this.albumId = detailBean.getAlbumId();

        // Resetting height lets the loop keep the width and height of the tallest entry; for
        // example, heights 800, 1600 and 1200 leave 1600 and its width.
        height = 0;
        bannerList.clear();

        List<ArtProductDetailBean.GUrlsDTO> gUrls = detailBean.getgUrls();
        if (gUrls != null && !gUrls.isEmpty()) {
            for (ArtProductDetailBean.GUrlsDTO g : gUrls) {

                if (height < g.getHeight()) {
                    this.width = g.getWidth();
                    this.height = g.getHeight();
                }

                ArtDetailTopBannerBean item = new ArtDetailTopBannerBean(
                        g.getId(),
                        g.getType(),
                        g.getUrl(),
                        g.getVideoUrl(),
                        g.getH3dUrl(),
                        g.getWidth(),
                        g.getHeight(),
                        g.getSize(),
                        g.getMediaPlayMode()
                );
                bannerList.add(item);
            }
        }

        // 更新
        binding.bannerView.getViewPager().getAdapter().notifyDataSetChanged();
        updateBannerPage(0);

        if (gUrls != null && !gUrls.isEmpty() && width > 0 && height > 0) {
            // The frame is the screen width minus 60 dp on each side, with 10 dp added both ways;
            // for example, 960 px and ratio 0.75 give 960 plus padding by 1280 plus padding.
            int swidth = ScreenUtils.getScreenWidth(context) - DimenUtils.dp(60) * 2;
            float scaleRatio = ((float) (width * 1.0 / height));
            float fwidth = swidth + ScreenUtilsKt.dpToPx(10);
            float fheight = (swidth / scaleRatio) + ScreenUtilsKt.dpToPx(10);
            ContextUtilsKt.setSize(binding.firstFrame, fwidth, fheight);
        }

    }

    public void bindPelnoVelDetail(PelnoVelDetailBean pelnoVelDetail) {
        if (pelnoVelDetail == null) {
            return;
        }
        // This overlay image is shown only by this bind method.
        binding.imageView5.setVisibility(VISIBLE);
        this.albumId = pelnoVelDetail.getId();

        height = 0;
        bannerList.clear();

        String detailPicStr = pelnoVelDetail.getDetailsPic();
        if (!TextUtils.isEmpty(detailPicStr)) {

            // The details field is a JSON string. If it fails to parse or has no URL, the list
            // stays empty and the banner shows nothing.
            PictureDetailInfoBean picDetail = JsonUtils.parseObject(detailPicStr, PictureDetailInfoBean.class);
            if (picDetail != null && !TextUtils.isEmpty(picDetail.getUrl())) {

                // The single item has an empty id, so if it were a video, loadVideo would see no
                // video id and hide the video area.
                ArtDetailTopBannerBean item = new ArtDetailTopBannerBean(
                        "", picDetail.getType(), picDetail.getUrl(),
                        "", "",
                        picDetail.getWidth(), picDetail.getHeight(), picDetail.getSize(),
                        1
                );
                bannerList.add(item);

                this.convertPicUrl = ImageUrlConfig.convertUrl(picDetail.getUrl());

                this.width = picDetail.getWidth();
                this.height = picDetail.getHeight();

                if (width > 0 && height > 0) {
                    int swidth = ScreenUtils.getScreenWidth(context) - DimenUtils.dp(60) * 2;
                    float scaleRatio = ((float) (width * 1.0 / height));
                    float fwidth = swidth + ScreenUtilsKt.dpToPx(10);
                    float fheight = (swidth / scaleRatio) + ScreenUtilsKt.dpToPx(10);
                    ContextUtilsKt.setSize(binding.firstFrame, fwidth, fheight);
                }

            }
        }
        // 更新
        binding.bannerView.getViewPager().getAdapter().notifyDataSetChanged();

        updateBannerPage(0);
    }

    // 更新轮播指示器和当前媒体状态
    public final void updateBannerPage(int position) {
        int itemCount = this.bannerList != null ? this.bannerList.size() : 0;
        // Swiping and the page indicator apply only with two or more items.
        binding.bannerView.setCanSwap(itemCount > 1);
        binding.indicatorLayout.setVisibility(itemCount > 1 ? VISIBLE : GONE);
        // Pages count from 1 for display; for example, position 0 of 3 items shows 1 and 3.
        binding.titleText.setText(String.valueOf(position + 1));
        binding.subtitleText.setText(String.valueOf(itemCount));

        // 当前媒体
        ArtDetailTopBannerBean bannerBean = null;
        // A position outside the list resets every shared field to empty, with mode 0 for the
        // cover.
        if (position >= 0 && position < itemCount) {
            bannerBean = bannerList.get(position);
        }

        if (bannerBean != null) {
            // 需要将网络地址转换成指定地址
            this.convertPicUrl = ImageUrlConfig.convertUrl(bannerBean.getUrl());
            this.mediaType = bannerBean.getType();
            this.videoId = bannerBean.getId();
            this.autoPlayMode = bannerBean.getMediaPlayMode();
            this.h3dUrl = bannerBean.getH3dUrl();

        } else {
            this.convertPicUrl = "";
            this.mediaType = "";
            this.videoId = "";
            this.autoPlayMode = 0; // 封面模式
            this.h3dUrl = "";
        }

        // 先清理任务
        MainThreadExecutor.getInstance().removeCallbacks(autoSwapTask);

        if ("video/mp4".equals(this.mediaType)) {

            // 350ms 后加载视频
            binding.imageView1.setVisibility(VISIBLE);
            binding.secondFrame.setVisibility(VISIBLE);
            binding.imageView3.setVisibility(VISIBLE);

            binding.firstFrame.setVisibility(VISIBLE);
            binding.webView.setVisibility(GONE);

            // The delay means quick swipes cancel each other's load, so only a video page left
            // selected for 350 ms requests its sign.
            MainThreadExecutor.getInstance().postDelayed(autoSwapTask, 350);

        } else if ("html/3d".equals(this.mediaType)) {

            binding.imageView1.setVisibility(GONE);

            binding.webView.setVisibility(VISIBLE);
            binding.webView.getSettings().setSupportZoom(false);
            // The listener consumes every touch and turns only ACTION_UP into a click, so the 3D
            // page cannot be scrolled or zoomed and a tap opens the preview.
            binding.webView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // event.getAction() == MotionEvent.ACTION_UP 可以触发点击事件
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // 调用 performClick 保证可访问性服务可以识别点击事件
                        v.performClick();
                    }
                    // 不可以触发手势事件
                    return true;
                }
            });
            binding.webView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转全屏
                    openMediaPreview();
                }
            });

            if (width > 0 && height > 0) {
                // The web view spans the full screen width at the item ratio, unlike the frames,
                // which are inset.
                int swidth = ScreenUtils.getScreenWidth(context);
                float scaleRatio = ((float) (width * 1.0 / height));
                ContextUtilsKt.setSizeRatio(binding.webView, swidth, scaleRatio);
            }

            binding.firstFrame.setVisibility(GONE);
            // Resetting the player stops any video from the previous page.
            binding.videoPlayer.resetPlayer();

            binding.webView.loadUrl(this.h3dUrl);

        } else {

            binding.imageView1.setVisibility(VISIBLE);

            binding.firstFrame.setVisibility(VISIBLE);

            binding.secondFrame.setVisibility(GONE);
            // For plain images the video area is hidden and the player reset, so nothing keeps
            // playing behind the picture.
            binding.videoPlayer.resetPlayer();
            binding.imageView3.setVisibility(GONE);

            binding.webView.setVisibility(GONE);
        }

    }

    // 绑定作品详情（含持有者判断）
    public void bindOwnedProductDetail(ArtProductDetailBean detailBean) {
        if (detailBean == null) {
            return;
        }
        this.albumId = detailBean.getAlbumId();

        String curUserHash = UserSession.getInstance().getUserIdHash();
        String dataUserHash = String.valueOf(detailBean.getOwnerId());
        // The user is the owner only when the session hash is non-empty and equals the owner id as
        // text; with no session hash, isOwner is always false.
        this.isOwner = !TextUtils.isEmpty(curUserHash) && curUserHash.equals(dataUserHash);

        // Same tallest-item search and banner refill as bindProductDetail, after the owner flag is
        // set.
        height = 0;
        bannerList.clear();

        List<ArtProductDetailBean.GUrlsDTO> gUrls = detailBean.getgUrls();
        if (gUrls != null && !gUrls.isEmpty()) {
            for (ArtProductDetailBean.GUrlsDTO g : gUrls) {

                if (height < g.getHeight()) {
                    this.width = g.getWidth();
                    this.height = g.getHeight();
                }

                ArtDetailTopBannerBean item = new ArtDetailTopBannerBean(
                        g.getId(),
                        g.getType(),
                        g.getUrl(),
                        g.getVideoUrl(),
                        g.getH3dUrl(),
                        g.getWidth(),
                        g.getHeight(),
                        g.getSize(),
                        g.getMediaPlayMode()
                );
                bannerList.add(item);
            }
        }

        // 更新
        binding.bannerView.getViewPager().getAdapter().notifyDataSetChanged();
        updateBannerPage(0);

        if (gUrls != null && !gUrls.isEmpty() && width > 0 && height > 0) {
            int swidth = ScreenUtils.getScreenWidth(context) - DimenUtils.dp(60) * 2;
            float scaleRatio = ((float) (width * 1.0 / height));
            float fwidth = swidth + ScreenUtilsKt.dpToPx(10);
            float fheight = (swidth / scaleRatio) + ScreenUtilsKt.dpToPx(10);
            ContextUtilsKt.setSize(binding.firstFrame, fwidth, fheight);
        }

    }

    // 将sign和videoId组合成可播放对象
    public void playWithSign(String sign) {
        // The sign is masked as *** in the log; an empty sign logs as an empty string.
        LogTool.log("####### ArtDetailTopView ----- videoId: " + videoId + ", sign: " + (TextUtils.isEmpty(sign) ? "" : "***"));
        // 根据视频id和签名进行播放
        if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(sign)) {
            // 没有取到播放的视频，默认隐藏
            binding.secondFrame.setVisibility(GONE);
            return;
        }

        TecSuperPlayerVideoId superPlayerVideoId = new TecSuperPlayerVideoId();
        superPlayerVideoId.fileId = videoId;
        superPlayerVideoId.pSign = sign;

        TecSuperPlayerModel playerModel = new TecSuperPlayerModel();
        // The app id is fixed at 0; the model is identified by the file id and sign only.
        playerModel.appId = 0; // 云点播应用 ID
        playerModel.videoId = superPlayerVideoId;

        this.currentModel = playerModel;
        // Caching under videoId lets later loadVideo calls for the same item skip the request.
        modelCache.put(videoId, this.currentModel);
        // 刷新状态信息
        refreshPlayerState();

    }
}
