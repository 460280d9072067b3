package com.video.player;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.liteav.kit.superplayer.TecSuperPlayerModel;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import app.player.PlayerStateListener;

/**
 * The video view of the detail and dynamic pages: a TXCloudVideoView driven by a TXVodPlayer, with
 * the player's events reported to one PlayerStateListener. The on-screen controller is not built
 * (callers switch it off).
 */
public class DynamicSuperPlayerView extends FrameLayout implements ITXVodPlayListener {

    private final TXCloudVideoView videoView;
    private final TXVodPlayer player;
    private PlayerStateListener stateCallback;
    private TecSuperPlayerModel model;
    private boolean controllerEnabled = true;
    private boolean playing;

    public DynamicSuperPlayerView(Context context) {
        this(context, null);
    }

    public DynamicSuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new TXCloudVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player = new TXVodPlayer(context);
        player.setPlayerView(videoView);
        player.setVodListener(this);
    }

    public void setSuperPlayerControllerEnable(boolean enable) {
        this.controllerEnabled = enable;
    }

    public boolean isSuperPlayerControllerEnable() {
        return controllerEnabled;
    }

    public void setSuperPlayerStateCallback(PlayerStateListener callback) {
        this.stateCallback = callback;
    }

    public TecSuperPlayerModel getModel() {
        return model;
    }

    /**
     * Plays a direct url, or a cloud vod video addressed as txvod://appId/fileId?psign=...; a model
     * with neither is reported as an error.
     */
    public void playWithModel(TecSuperPlayerModel model) {
        this.model = model;
        String url = toPlayUrl(model);
        if (stateCallback != null) {
            stateCallback.onLoading();
            stateCallback.onPlayLoading();
        }
        if (TextUtils.isEmpty(url) || player.startPlay(url) != 0) {
            reportError(-2303, "视频地址无效");
        }
    }

    public void play(TecSuperPlayerModel model) {
        playWithModel(model);
    }

    public void onPause() {
        if (playing) {
            player.pause();
            playing = false;
            if (stateCallback != null) {
                stateCallback.onPaused();
                stateCallback.onPlayPause();
            }
        }
    }

    public void onResume() {
        if (!playing && model != null) {
            player.resume();
        }
    }

    /** The names the preview page uses for onPause / onResume / resetPlayer. */
    public void pause() {
        onPause();
    }

    public void resume() {
        onResume();
    }

    public void release() {
        resetPlayer();
    }

    /** Stops playback and forgets the model. */
    public void resetPlayer() {
        player.stopPlay(true);
        playing = false;
        model = null;
    }

    @Override
    public void onPlayEvent(TXVodPlayer p, int event, Bundle param) {
        PlayerStateListener callback = stateCallback;
        if (callback == null) {
            if (event == TXVodPlayer.PLAY_EVT_PLAY_BEGIN) {
                playing = true;
            } else if (event == TXVodPlayer.PLAY_EVT_PLAY_END || event < 0) {
                playing = false;
            }
            return;
        }
        if (event == TXVodPlayer.PLAY_EVT_PLAY_BEGIN) {
            playing = true;
            callback.onFirstFrame();
            callback.onPlayBegin();
            callback.onPlaying();
        } else if (event == TXVodPlayer.PLAY_EVT_PLAY_PROGRESS) {
            long current = param == null ? 0 : param.getInt("EVT_PLAY_PROGRESS_MS");
            long duration = param == null ? 0 : param.getInt("EVT_PLAY_DURATION_MS");
            callback.onProgress(current, duration);
            callback.onPlaying(current, duration);
        } else if (event == TXVodPlayer.PLAY_EVT_PLAY_END) {
            playing = false;
            callback.onCompletion();
            callback.onPlayStop();
        } else if (event < 0) {
            playing = false;
            reportError(event, "视频播放失败");
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer p, Bundle status) {
    }

    private void reportError(int code, String message) {
        if (stateCallback != null) {
            stateCallback.onError(code, message);
            stateCallback.onPlayError(code, message);
        }
    }

    private static String toPlayUrl(TecSuperPlayerModel model) {
        if (model == null) {
            return null;
        }
        if (!TextUtils.isEmpty(model.url)) {
            return model.url;
        }
        if (model.videoId != null && !TextUtils.isEmpty(model.videoId.fileId)) {
            return "txvod://" + model.appId + "/" + model.videoId.fileId
                    + (TextUtils.isEmpty(model.videoId.pSign) ? "" : "?psign=" + model.videoId.pSign);
        }
        return null;
    }
}
