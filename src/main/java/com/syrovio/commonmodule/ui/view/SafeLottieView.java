package com.syrovio.commonmodule.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;

import java.io.InputStream;

/**
 * LottieAnimationView that does not bring the screen down when an animation file cannot be read
 * or parsed: the failure is logged and the view stays empty.
 */
public class SafeLottieView extends LottieAnimationView {

    private static final String TAG = "SafeLottieView";

    public SafeLottieView(Context context) {
        super(context);
        // Every constructor calls init, so the listener is set however the view is created,
        // including from XML.
        init();
    }

    public SafeLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SafeLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Replacing the failure listener keeps Lottie's default one, which throws on a failed
        // load, from running.
        setFailureListener(error -> Log.w(TAG, "animation failed to load", error));
    }

    /** Loads the animation JSON from stream, cached under cacheKey. */
    public void setAnimationStream(InputStream stream, String cacheKey) {
        try {
            // Only failures thrown during this call are caught here; later load failures reach the
            // failure listener.
            setAnimation(stream, cacheKey);
        } catch (RuntimeException e) {
            Log.w(TAG, "animation stream rejected", e);
        }
    }

    @Override
    public void playAnimation() {
        try {
            super.playAnimation();
        } catch (RuntimeException e) {
            Log.w(TAG, "playAnimation failed", e);
        }
    }
}
