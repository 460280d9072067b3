/*
 * Plays one video whose address comes from the intent extras; the screen has no presenter.
 * initData reads the "videUrl" extra and starts playback at once through initPlayer, which makes
 * the player view ignore clicks and attaches playerCallback. The callback tracks isPlaying: an
 * error hides the player, and a stop that comes after loading or playing hides and resets it.
 * onDestroy resets the player before the base teardown.
 */
package com.brimetor.art.product.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.liteav.kit.superplayer.TecSuperPlayerModel;
import com.video.player.DynamicSuperPlayerView;

import app.art.module.base.activity.ActivityLoadingHost;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.util2.LogTool;
import app.player.PlayerStateListener;

@Route(path = "/module_product/activity/openPelnoVelDynamicActivity")
public class VideoDynamicActivityTemp extends ActivityLoadingHost {

    @BindView(ViewIds.spv_superPlayer)
    public DynamicSuperPlayerView mSpvSuperPlayer;

    /**
     * Stays empty when the extras are missing, in which case playback never starts.
     */
    public String videoUrl = "";

    /**
     * Set by the loading and playing callbacks; cleared on error and by the first stop that
     * follows playback.
     */
    public boolean isPlaying = false;

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_video_dynamic;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Without extras the player is never started.
        if (bundle == null || bundle.isEmpty()) {
            return;
        }
        videoUrl = bundle.getString("videUrl");
        initPlayer();
    }

    @Override
    public void initView() {
        // The player starts in initData, once the extras give it the video's address.
    }

    /**
     * 初始化播放器
     */
    public final void initPlayer() {
        // Returns if the player view has not been bound.
        if (mSpvSuperPlayer == null) {
            return;
        }
        // Removes click handling so taps on the player view do nothing.
        mSpvSuperPlayer.setOnClickListener(null);
        mSpvSuperPlayer.setFocusable(false);
        mSpvSuperPlayer.setClickable(false);
        TecSuperPlayerModel playerModel = new TecSuperPlayerModel();
        playerModel.url = videoUrl;
        mSpvSuperPlayer.playWithModel(playerModel);
        mSpvSuperPlayer.setSuperPlayerStateCallback(playerCallback);
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public TaggedPresenter createPresenter() {
        // Returns null because this screen uses no presenter.
        return null;
    }

    @Override
    public MvpView getView() {
        return null;
    }

    @Override
    public void onDestroy() {
        // Resets the player before the base class tears down.
        if (mSpvSuperPlayer != null) {
            mSpvSuperPlayer.resetPlayer();
        }
        super.onDestroy();
    }

    /**
     * 超级播放器状态回调
     */
    public PlayerStateListener playerCallback = new PlayerStateListener() {
        @Override
        public void onPlayLoading() {
            LogTool.log("##### SuperPlayer -------   onPlayLoading() --------");
            isPlaying = true;
        }

        @Override
        public void onPlayPause() {
            LogTool.log("##### SuperPlayer -------   onPlayPause() --------");
        }

        @Override
        public void onPlayError(int error, String message) {
            isPlaying = false;
            // An error hides the player view.
            mSpvSuperPlayer.setVisibility(View.GONE);
            LogTool.log("##### SuperPlayer -------   onPlayError() --------");
        }

        @Override
        public void onPlayStop() {
            LogTool.log("##### SuperPlayer -------   onPlayStop() --------");
            // Only a stop that follows loading or playing hides and resets the player; a second
            // stop finds isPlaying false and does nothing.
            if (isPlaying) {
                mSpvSuperPlayer.setVisibility(View.GONE);
                mSpvSuperPlayer.resetPlayer();
                isPlaying =false;
            }
        }

        @Override
        public void onPlaying(long current, long duration) {
            LogTool.log("##### SuperPlayer -------   onPlaying() --------");
            isPlaying= true;
        }

        @Override
        public void onPlayBegin() {
            LogTool.log("##### SuperPlayer -------   onPlayBegin() --------");
        }
    };
}
