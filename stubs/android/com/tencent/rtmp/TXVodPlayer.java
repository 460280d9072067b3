// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp), which no registry here serves.
// Only the members the app calls. There is no video decoder here: a started playback is reported
// as begun and, at once, as ended (a clip of zero length), on the main thread, so the screens that
// wait for the end of a video go on.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    /** Playback began. */
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    /** Playback progress; the position is in EVT_PLAY_PROGRESS_MS. */
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    /** Playback reached the end. */
    public static final int PLAY_EVT_PLAY_END = 2006;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXVodPlayConfig config;
    private TXCloudVideoView playerView;
    private ITXVodPlayListener listener;
    private int renderMode;
    private int renderRotation;
    private String url;
    private boolean playing;

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    /** Starts the clip at url; returns 0 when accepted, -1 for an empty url. */
    public int startPlay(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        this.url = url;
        this.playing = true;
        handler.removeCallbacksAndMessages(null);
        handler.post(() -> dispatch(PLAY_EVT_PLAY_BEGIN, new Bundle()));
        handler.post(() -> {
            Bundle progress = new Bundle();
            progress.putInt("EVT_PLAY_PROGRESS_MS", 0);
            progress.putInt("EVT_PLAY_DURATION_MS", 0);
            dispatch(PLAY_EVT_PLAY_PROGRESS, progress);
        });
        handler.post(() -> {
            playing = false;
            dispatch(PLAY_EVT_PLAY_END, new Bundle());
        });
        return 0;
    }

    /** Stops playback; pending events of the stopped clip are dropped. */
    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
    }

    public boolean isPlaying() {
        return playing;
    }

    private void dispatch(int event, Bundle param) {
        if (listener != null) {
            listener.onPlayEvent(this, event, param);
        }
    }
}
