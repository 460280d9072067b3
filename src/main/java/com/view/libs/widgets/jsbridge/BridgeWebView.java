package com.view.libs.widgets.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import app.widget.jsbridge.BridgeWebViewClient;

/**
 * The app's WebView for H5 pages that talk to the app: JavaScript on, the bridge client that keeps
 * links inside the page, and bridge objects added as JavaScript interfaces (removed by name with
 * unregisterHandler). Inside a swiping pager, a page that can scroll sideways keeps the gesture.
 */
public class BridgeWebView extends WebView {

    private ViewPager parentViewPager;

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Turns JavaScript and DOM storage on and sets the bridge client (callers may replace it
     * with their own BridgeWebViewClient subclass).
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initBridge() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // Replaces any client set earlier, so set a custom subclass only after this call.
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * Removes the bridge object the page reached under this name.
     */
    public void unregisterHandler(String name) {
        if (name != null) {
            // WebView applies the removal from the next page load; the current page keeps the
            // object until then.
            removeJavascriptInterface(name);
        }
    }

    public void setParentViewPager(ViewPager viewPager) {
        this.parentViewPager = viewPager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (parentViewPager != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                // True if the page can move either way, so the pager keeps out even when the page
                // sits at one edge.
                boolean scrollsSideways = canScrollHorizontally(1) || canScrollHorizontally(-1);
                parentViewPager.requestDisallowInterceptTouchEvent(scrollsSideways);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Hands control back at the end of each gesture, so the next one starts with the
                // pager allowed to intercept.
                parentViewPager.requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onTouchEvent(event);
    }
}
