// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp.ui), which no registry here serves.
// Only the members the app calls.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The surface the player renders into. This stand-in draws nothing (no decoder runs here).
 */
public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases the surface; the stand-in only drops its children. */
    public void onDestroy() {
        removeAllViews();
    }
}
