/*
 * Displays one media item as a page of a swipeable viewer: a normal picture, a very tall picture,
 * or a video thumbnail with a play flow. After the base class calls onAfterInit, initData reads
 * the "media", "position", "isShowShareBtn" and "autoPlay" arguments. It sends items at least
 * three times taller than wide to the subsampling large-image view and all other items to the
 * zoomable photo view. For videos, tapping the thumbnail runs a Wi-Fi check, an optional confirm
 * dialog, a storage permission check, and then either playback of a local file or a download with
 * progress. A single Handler drives the timed hiding of the control bar, and onDestroy clears it.
 */
package app.gallery.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.brimetor.art.base.activity.PhotoActivity;
import com.brimetor.art.base.widgets.dialog.PictureActionPopWindow;
import com.libs.platform.sdk.bean.MediaBean;
import com.liulishuo.okdownload.DownloadTask;

import app.activity.ImageLoader;
import app.base.MvpMediaFragment;
import lib.core.base.util.tools.FileNameUtils;
import app.mvp.ImageSourceProvider;
import app.mvp.VideoPlayerProvider;
import lib.app.product.res.Drawables;
import app.util.file.DirectoryUtils;
import app.storage2.LocalStore;
import app.ui.binding2.PhotoItemBinding;
import app.ui.common.BitmapEncoder;
import app.ui.common.DialogUtils;
import app.ui.common.UrlResolver;
import app.ui.common.download.VideoDownloader;
import app.ui.support.ActivityStateUtils;
import app.ui.support.ImageUtils;
import app.ui.support.ToastUtils;
import app.util2.AppInfoUtils;
import app.util2.LogTool;
import app.util2.TimeUtils;

import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

import com.brimetor.art.base.widgets.photo.media.PhotoViewPro;

public class PhotoViewFragment extends MvpMediaFragment
        implements PhotoActivity.PageScrollListener {
    /**
     * Created in the constructor. Every message first checks that the activity is still alive, so
     * delayed messages that arrive after teardown do nothing.
     */
    public Handler handler;
    /**
     * Delay that showControlPanel passes to scheduleHideControls: the bar hides 2500 ms after it
     * is shown unless the timer is restarted.
     */
    public final int hideDelayMillis = 2500;
    public final int maxDelayMillis = 5000;
    /**
     * Stays null if the activity was not alive during initViews, which is why the long-press
     * handlers test it before use.
     */
    public PictureActionPopWindow actionPopWindow = null;
    public PhotoItemBinding binding;
    public PhotoActivity activity;
    public boolean showControls = true;

    /**
     * Copied from mediaBean.type in initData. The value 2 turns on the video paths (pause, control
     * panel), and any other value makes a tap close the viewer.
     */
    public int mediaType = 1;
    /**
     * Page index from the arguments, defaulting to 0. onPageScrolled compares it with the current
     * scroll position.
     */
    public int position;
    public final int hideControlsMsg = 10001;
    /**
     * Once sent, this message re-posts itself every 100 ms until pausePlayback removes it.
     */
    public final int progressUpdateMsg = 10002;
    public final int hideAnimMsg = 10003;
    public MediaBean mediaBean;
    public String imagePath;
    public Boolean showShareButton;
    //视频下载器
    public DownloadTask downloadTask = null;

    /**
     * Determine if Wi-Fi is connected
     */
    public static boolean isWifiConnected(Context context) {
        // Returns false when the context is not alive. Otherwise it reports Wi-Fi only if the
        // active network's type is TYPE_WIFI, so having no active network counts as not Wi-Fi and
        // leads to the cellular warning.
        if (!ActivityStateUtils.isContextActivityAlive(context))
            return false;
        ConnectivityManager manager = (ConnectivityManager)
                context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            if (ConnectivityManager.TYPE_WIFI == info.getType()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Cancel on the cellular-data dialog: hides the loading frame and brings the thumbnail back so
     * the user can tap play again.
     */
    private void onDialogCancel(View view) {
        binding.contentFrame.setVisibility(View.GONE);
        binding.thumbnailView.setVisibility(View.VISIBLE);
    }

    /**
     * Confirm on the cellular-data dialog: downloads even though the device is not on Wi-Fi.
     */
    private void onDialogConfirm(View view) {
        downloadVideo(mediaBean);
    }

    /**
     * Hides the thumbnail before the network check so the play button disappears while the check
     * and the download run.
     */
    private void onPlayClick(View view) {
        binding.thumbnailView.setVisibility(View.GONE);
        checkNetworkAndDownload();
    }

    private void onImageTap(View view) {
        toggleControlPanel();
    }

    public PhotoViewFragment() {
        // Handler() binds to the Looper of the constructing thread, normally the main thread, so
        // handleMessage may safely touch views.
        handler = new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                if (!ActivityStateUtils.isActivityAlive(getActivity()))
                    return;
                switch (msg.what) {
                    case hideControlsMsg:
                        hidePlayControls();
                        break;
                    case progressUpdateMsg: {
                        enableDownloadButton();
                        // Re-posting keeps enableDownloadButton running every 100 ms until the
                        // pending message is removed.
                        handler.sendEmptyMessageDelayed(progressUpdateMsg, 100);
                        break;
                    }
                    case hideAnimMsg:
                        fadeOutCover();
                        break;
                }
            }
        };
    }


    /**
     * Callback from encodeBitmapAsync with the saved file path. An empty path leaves imagePath
     * unchanged and the pop-up buttons hidden.
     */
    private void showShareImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            this.imagePath = path;
            actionPopWindow.setButtonsVisible(true);
        }
    }

    /**
     * Opens the pop-up at once, then snapshots the large image view and encodes the snapshot
     * asynchronously; the buttons appear only when the path arrives. Destroying the cache before
     * getDrawingCache forces a fresh capture. Returning true consumes the long press, so no click
     * follows it.
     */
    private boolean onImageLongPress(View view) {
        if (actionPopWindow != null) {
            actionPopWindow.showWithTip(0);
            if (binding.largeImageView != null) {
                binding.largeImageView.setDrawingCacheEnabled(true);
                binding.largeImageView.destroyDrawingCache();
                Bitmap drawingCache = binding.largeImageView.getDrawingCache();
                if (drawingCache != null) {
                    BitmapEncoder.encodeBitmapAsync(drawingCache, path -> showShareImage(path));
                }
            }
        }
        return true;
    }

    /**
     * Same as showShareImage, but it also drops the result if the activity went away while the
     * bitmap was being encoded.
     */
    private void showShareDialog(String path) {
        if (TextUtils.isEmpty(path) || !ActivityStateUtils.isActivityAlive(getActivity()))
            return;
        this.imagePath = path;
        actionPopWindow.setButtonsVisible(true);
    }


    private boolean onVideoLongPress(View view) {
        if (!ActivityStateUtils.isActivityAlive(getActivity()))
            return true;
        // Items of type 3 get no pop-up, but the event is still consumed.
        if (mediaBean != null && mediaBean.type == 3)
            return true;
        if (actionPopWindow != null) {
            actionPopWindow.showWithTip(0);
            if (binding.photoView != null) {
                binding.photoView.setDrawingCacheEnabled(true);
                binding.largeImageView.destroyDrawingCache();
                Bitmap drawingCache = binding.photoView.getDrawingCache();
                if (drawingCache != null) {
                    BitmapEncoder.encodeBitmapAsync(drawingCache, path -> showShareDialog(path));
                }
            }
        }
        return true;
    }


    private void onControlsClick(View view) {
        toggleControlPanel();
    }


    private boolean onShareLongClick(View view) {
        if (actionPopWindow != null) {
            // Selects the pop-up variant: 0 when mediaType is 1, and 1 for every other type, such
            // as video.
            actionPopWindow.showWithTip(mediaType == 1 ? 0 : 1);
        }
        return true;
    }

    private void onSaveClick(View view) {
        // Resets the video state before the exit transition starts.
        pausePlayback();
        if (!ActivityStateUtils.isActivityAlive(getActivity()))
            return;
        ActivityCompat.finishAfterTransition(getActivity());
    }


    /**
     * Hides the normal photo view and shows the file in the subsampling view at the computed
     * scale, anchored at (0,0) so a tall picture opens at its top. The zoom limits scale with the
     * initial value: with initialScale 1.5 the minimum is 1.2, double-tap zooms to 1.5, and the
     * maximum is 3.0.
     */
    public final void showLongImage(String imagePath, int w, int h) {
        binding.photoView.setVisibility(View.GONE);
        float initialScale = computeInitialScale(getContext(), imagePath, w, h);
        binding.largeImageView.setMinimumScaleType(3);
        binding.largeImageView.setMinScale(initialScale * 0.8f);
        binding.largeImageView.setDoubleTapZoomScale(initialScale);
        binding.largeImageView.setMaxScale(initialScale * 2);
        binding.contentFrame.setVisibility(View.GONE);
        binding.largeImageView.setImage(ImageSource.uri(Uri.fromFile(new File(imagePath))),
                new ImageViewState(initialScale, new PointF(0, 0), 0));
    }

    @Override
    public ImageSourceProvider getImageSourceProvider() {
        return null;
    }

    @Override
    public VideoPlayerProvider getPlayerViewProvider() {
        return null;
    }

    public void setActivity(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createView() {
        // Every other method reads binding, so createView must run before initViews and initData.
        binding = PhotoItemBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        LogTool.log(">>>>  [PhotoActivity] ------- initViews");

        binding.largeImageView.setOnClickListener(this::onImageTap);
        binding.largeImageView.setOnLongClickListener(this::onImageLongPress);

        // Registers the photo view with the host activity's lifecycle only when setActivity was
        // called first; onDestroy removes it under the same condition.
        if (this.activity != null) {
            this.activity.getLifecycle().addObserver(binding.photoView);
        }
        binding.photoView.setOnPhotoTapListener(new PhotoViewPro.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                toggleControlPanel();
            }

            @Override
            public void onOutsidePhotoTap() {
                toggleControlPanel();
            }
        });

        binding.photoView.setOnLongClickListener(this::onVideoLongPress);
        binding.container.setOnClickListener(this::onControlsClick);
        binding.container.setOnLongClickListener(this::onShareLongClick);
        //分享弹窗
        if (ActivityStateUtils.isActivityAlive(getActivity())) {
            // The pop-up needs a live activity to attach to; if the activity is not alive here,
            // actionPopWindow keeps its null value.
            actionPopWindow = new PictureActionPopWindow(getActivity(), new PictureActionListener(this));
        }
        binding.placeholderView.setOnClickListener(this::onSaveClick);
        binding.actionIcon.setOnClickListener(v -> {
        });

        // While the user drags the seek bar, the pending auto-hide is cancelled so the controls
        // stay visible; releasing the bar schedules hiding 2000 ms later.
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (handler.hasMessages(hideControlsMsg)) {
                    handler.removeMessages(hideControlsMsg);
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                handler.sendEmptyMessageDelayed(hideControlsMsg, 2000);
            }
        });
        resetControls();
    }

    public final void resetPlayer() {
        // Reverses fadeOutCover: restores full opacity over 200 ms, clears and disables the seek
        // bar, shows the thumbnail again and hides the download progress.
        binding.photoView.animate().alpha(1.0f).setDuration(200).start();
        binding.seekBar.setProgress(0);
        binding.seekBar.setEnabled(false);
        binding.thumbnailView.setVisibility(View.VISIBLE);
        binding.progressView.setVisibility(View.GONE);
    }

    public final void showControlPanel() {
        binding.overlayFrame.setVisibility(View.VISIBLE);
        binding.controlBar.setVisibility(View.VISIBLE);
        // Restarts the hide countdown each time the panel is shown.
        scheduleHideControls(hideDelayMillis);
    }

    public final void enableDownloadButton() {
        binding.actionIcon.setEnabled(true);
    }


    public final void downloadVideo(MediaBean messageMsg) {
        // Needs both non-null media and a live host activity. If either storage permission is
        // missing, it requests both with request code 100 and returns without downloading.
        if (messageMsg == null)
            return;
        if (!ActivityStateUtils.isActivityAlive(activity))
            return;
        String[] perms = {android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!pub.devrel.easypermissions.EasyPermissions.hasPermissions(activity, perms)) {
            LogTool.log("申请权限");
            pub.devrel.easypermissions.EasyPermissions.requestPermissions(
                    activity,
                    AppInfoUtils.getStringResourceByName("activity_main_permission_storage"),
                    100,
                    perms);
            return;
        }
        LogTool.log("有权限");
        // The action icon stays disabled while the video is being prepared; enableDownloadButton
        // or resetControls enable it again.
        binding.actionIcon.setEnabled(false);
        binding.contentFrame.setVisibility(View.GONE);
        String videoUrl = messageMsg.videoUrl;
        //优先取缓存中的视频地址
        String cacheVideoUrl = (String)LocalStore.getInstance().get(messageMsg.msgId);
        if (!TextUtils.isEmpty(cacheVideoUrl)) {
            videoUrl = cacheVideoUrl;
        }
        LogTool.logMessage("doDownloadVideo >>> videoUrl：" + videoUrl);
        String videoPath = UrlResolver.getInstance().resolve(videoUrl);
        int headType = 1;
        if (!TextUtils.isEmpty(videoPath)
                && !videoPath.startsWith("https")
                && !videoPath.startsWith("https")
                && new File(videoPath).exists()) {
            messageMsg.localVideoPath = videoPath;
            headType = 0;
        }
        if (headType == 0) {
            binding.contentFrame.setVisibility(View.GONE);
            playVideo(messageMsg.localVideoPath);
        } else {
            binding.progressView.setVisibility(View.VISIBLE);
            // The target file is named after the resolved path's file name plus ".mp4" and placed
            // in the "Video" subdirectory.
            String name = FileNameUtils.getFileName(videoPath);
            // 开始下载
            VideoDownloader.download(videoPath, DirectoryUtils.getSubDirectory("Video"), name+".mp4", new VideoDownloader.DownloadListener() {
                @Override
                public void onProgress(long progress, long total, String downloadUrl) {
                    // 更新进度条,下载进度
                    binding.progressView.setProgress((int) ((progress * 1.0f / total) * 100));
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onComplete(String outLocalPath) {
                    // Records where the file landed on the bean, hides the progress view and
                    // starts playback from the local file.
                    messageMsg.localVideoPath = outLocalPath;
                    binding.progressView.setVisibility(View.GONE);
                    binding.contentFrame.setVisibility(View.GONE);
                    playVideo(outLocalPath);
                }

                @Override
                public void onError(String errMsg, String downloadUrl) {
                    // Brings the thumbnail back so the user can retry, then shows an error toast.
                    binding.contentFrame.setVisibility(View.GONE);
                    binding.progressView.setVisibility(View.GONE);
                    binding.thumbnailView.setVisibility(View.VISIBLE);
                    ToastUtils.showShort(AppInfoUtils.getStringResourceByName("loading_error_text"));
                }
            });
        }
    }

    public void checkNetworkAndDownload() {
        // 移动网络下，显示提示框
        if (!isWifiConnected(getActivity())) {
            String negative_button_text1 = AppInfoUtils.getStringResourceByName("dialog_transfer_qx");
            String positive_button_text1 = AppInfoUtils.getStringResourceByName("dialog_transfer_qd");
            String content1 = AppInfoUtils.getStringResourceByName("celldata_warning");
            DialogUtils.showDialog(getActivity(), "", content1, false,
                    negative_button_text1,
                    positive_button_text1,
                    this::onDialogCancel, this::onDialogConfirm);
        } else {
            downloadVideo(mediaBean);
        }
    }

    public final void playVideo(final String videoPath) {
    }

    public final void hidePlayControls() {
        binding.overlayFrame.setVisibility(View.GONE);
        binding.controlBar.setVisibility(View.GONE);
    }

    public final void showDuration() {
        // Needs mediaBean to be set, which initData does before calling this for videos.
        binding.subtitleText.setText(TimeUtils.formatDuration(mediaBean.duration));
    }

    /**
     * Uses the real size read from the file only when the caller passed positive dimensions that
     * differ from it. For example, a caller size of 500×2000 for a 1000×4000 file gives the ratio
     * of 1000×4000. A matching size, an unreadable file or any exception falls back to the ratio
     * of dw×dh.
     */
    public float computeInitialScale(Context context, String path, int dw, int dh) {
        try {
            boolean visible = !TextUtils.isEmpty(path);
            if (visible) {
                // 根据图片的path获取图片的宽高
                int[] localImgWH = ImageUtils.getInstance().getImageSize(path);
                LogTool.log(">>>>>>>>>> localImgWH: " + localImgWH + ", 传参 dw: " + dw + ", dh: " + dh);
                // The size array counts only if it has exactly two entries and both are positive.
                visible = localImgWH != null && localImgWH.length == 2 && localImgWH[0] > 0 && localImgWH[1] > 0;
                if (visible) {
                    //取本地图片宽高
                    if (dw > 0 && dh > 0 && ((dw != localImgWH[0]) || (dh != localImgWH[1]))) {
                        return ImageUtils.getScaleRatio(localImgWH[0], localImgWH[1]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //取文本的宽高
        return ImageUtils.getScaleRatio(dw, dh);
    }

    public View pickDisplayView() {
        // Follows the same tall-image rule as initData: both dimensions positive and height at
        // least three times width. 800×2400 qualifies because 2400 >= 2400; 800×2399 does not.
        // Missing or zero dimensions select photoView.
        boolean visible = mediaBean != null && mediaBean.width > 0 && mediaBean.height > 0;
        //长图
        if (visible && (mediaBean.height >= mediaBean.width * 3)) {
            return binding.largeImageView;
        } else {
            return binding.photoView;
        }
    }

    public final void fadeOutCover() {
        // Fades the photo view out over 200 ms, removes the thumbnail and enables seeking;
        // resetPlayer undoes all three.
        binding.photoView.animate().alpha(0).setDuration(200).start();
        binding.thumbnailView.setVisibility(View.GONE);
        binding.seekBar.setEnabled(true);
    }

    /**
     * Runs from onAfterInit, after initViews, so binding and actionPopWindow are already set. It
     * reads the arguments, configures the views for a video or a picture, starts loading the
     * image, and then wires play and autoPlay.
     */
    public void initData() {
        LogTool.log(">>>>  [PhotoActivity] ------- initData");
        Bundle arguments = getArguments();
        if (arguments != null && !arguments.isEmpty()) {
            mediaBean = (MediaBean) arguments.getSerializable("media");
            position = arguments.getInt("position", 0);
            showShareButton = arguments.getBoolean("isShowShareBtn");
        }
        LogTool.log(">>>>  [PhotoActivity] ------- mediaMsg: " + mediaBean + ", position: " + position);
        actionPopWindow.setExtraVisible(showShareButton);

        boolean autoPlay = false;
        // mediaType has to be assigned before pausePlayback, because that method returns early for
        // any value other than 2.
        mediaType = mediaBean.type;
        if (mediaType == 2) {
            pausePlayback();
            binding.thumbnailView.setVisibility(View.VISIBLE);
            binding.photoView.setZoomable(false);
            initVideoPlayer();
            showDuration();
            // autoPlay is read only for videos; for pictures it stays false.
            autoPlay = arguments.getBoolean("autoPlay");
        } else {
            binding.thumbnailView.setVisibility(View.GONE);
            binding.photoView.setZoomable(true);
        }
        LogTool.log(">>>>  [PhotoActivity] 长图  mediaMsg.width: " + mediaBean.width + ", mediaMsg.height: " + mediaBean.height);
        // The loading frame stays visible until the image finishes loading or fails.
        binding.contentFrame.setVisibility(View.VISIBLE);
        boolean visible = mediaBean.width > 0 && mediaBean.height > 0;
        //长图
        if (visible && (mediaBean.height >= mediaBean.width * 3)) {
            LogTool.log(">>>>  [PhotoActivity] ------- initData  长图");
            String finalImgUrl = ImageUtils.toLocalPath(mediaBean.imageUrl);
            String path = UrlResolver.getInstance().resolve(finalImgUrl);
            // The large-image view needs a file URI, so a remote path is downloaded to a file
            // first; a local path is shown directly.
            if (path.startsWith("http")) {
                if (!ActivityStateUtils.isActivityAlive(getActivity()))
                    return;
                ImageLoader.getInstance().downloadFile(getActivity(), path, new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, com.bumptech.glide.request.transition.Transition<? super File> glideAnimation) {
                        showLongImage(Uri.fromFile(resource).getPath(), mediaBean.width, mediaBean.height);
                    }
                });
            } else {
                showLongImage(path, mediaBean.width, mediaBean.height);
            }
        } else {
            LogTool.log(">>>>  [PhotoActivity] ------- initData  普通图");
            binding.largeImageView.setVisibility(View.GONE);
            if (ActivityStateUtils.isActivityAlive(getActivity())) {
                String finalImgUrl = ImageUtils.toLocalPath(mediaBean.imageUrl);
                LogTool.log(">>>>  [PhotoActivity] ------- initData" + "  finalImgUrl: " + finalImgUrl);
                // Both callbacks hide the loading frame and return false, so the loader still puts
                // the result or the error into photoView.
                ImageLoader.getInstance().loadUrlWithFallback(getActivity(), finalImgUrl, "", new com.bumptech.glide.request.RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                        binding.contentFrame.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, DataSource dataSource, boolean isFirstResource) {
                        binding.contentFrame.setVisibility(View.GONE);
                        return false;
                    }
                }, binding.photoView);
            }
        }

        binding.thumbnailView.setOnClickListener(this::onPlayClick);
        // With autoPlay the thumbnail tap is skipped and the same network check and download run
        // immediately.
        if (autoPlay) {
            binding.thumbnailView.setVisibility(View.GONE);
            checkNetworkAndDownload();
        }
    }

    public final void resetControls() {
        // Returns the action icon, the title time (formatted from 0) and the seek bar to their
        // starting state.
        binding.actionIcon.setEnabled(true);
        binding.actionIcon.setImageResource(Drawables.ic_action);
        binding.titleText.setText(TimeUtils.formatDuration(0L));
        binding.seekBar.setProgress(0);
    }

    public final void initVideoPlayer() {
    }


    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback, so no hide or progress message
        // can touch views after destruction.
        handler.removeCallbacksAndMessages(null);
        if (downloadTask != null) {
            downloadTask.cancel();
        }
        if (this.activity != null) {
            this.activity.getLifecycle().removeObserver(binding.photoView);
        }
    }

    /**
     * 切换到其他页面时暂停视频
     *
     * @param scrollPos
     * @param activity
     */
    @Override
    public void onPageScrolled(int scrollPos, PhotoActivity activity) {
        // Pauses only when another page becomes the current one and this page holds a video.
        if (scrollPos != position && mediaType == 2) {
            pausePlayback();
        }
    }

    /**
     * 视频暂停
     */
    public final void pausePlayback() {
        if (mediaType != 2) return;
        // Stops the 100 ms progress loop before the player views are reset.
        if (handler.hasMessages(progressUpdateMsg)) {
            handler.removeMessages(progressUpdateMsg);
        }
        resetPlayer();
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mediaType == 2) {
            pausePlayback();
        }
    }

    @Override
    public void onAfterInit() {
        LogTool.log(">>>>  [PhotoActivity] ------- afterInit");
        initData();
    }

    public final void toggleControlPanel() {
        // For video, a pending hide message means the panel is showing, so this tap cancels the
        // timer and hides it now. With no pending message the panel is shown and a new timer
        // starts, including after the timer has already fired. For pictures, a tap closes the
        // viewer with its exit transition.
        if (mediaType == 2) {
            if (handler.hasMessages(hideControlsMsg)) {
                handler.removeMessages(hideControlsMsg);
                hidePlayControls();
            } else {
                showControlPanel();
            }
        } else {
            if (!ActivityStateUtils.isActivityAlive(getActivity()))
                return;
            ActivityCompat.finishAfterTransition(getActivity());
        }
    }

    public final void scheduleHideControls(int delayMillis) {
        // Removing any pending hide first keeps at most one in the queue, so repeated calls
        // restart the countdown instead of stacking hides.
        if (handler.hasMessages(hideControlsMsg))
            handler.removeMessages(hideControlsMsg);
        handler.sendEmptyMessageDelayed(hideControlsMsg, delayMillis);
    }
}
