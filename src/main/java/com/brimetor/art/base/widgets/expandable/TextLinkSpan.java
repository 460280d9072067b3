package com.brimetor.art.base.widgets.expandable;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;

import lib.core.base.util.route.Router;

public class TextLinkSpan extends URLSpan {
    public LinkClickListener listener;
    /**
     * A value of 0 means no custom color, so updateDrawState uses the paint's link color.
     */
    public int textColor = 0;

    public interface LinkClickListener  {
        void onLinkClick(String url);
    }

    public TextLinkSpan(String url) {
        super(url);
    }

    public void openUrl(View view, String url) {
        // A null or empty URL, or a null view, leaves the click with no effect.
        if (!TextUtils.isEmpty(url) && view != null) {
            String lowerCase = url.toLowerCase();
            // 兼容url里面没有协议
            if (!lowerCase.startsWith("http://") && !lowerCase.startsWith("https://")) {
                url = "http://" + url;
            }
            Context context = view.getContext();
            Bundle extras = new Bundle();
            extras.putString("url", url);
            Router.open(context, "/module_app/activity/commonWebActivity", extras);
        }
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    @Override
    public void onClick(View widget) {
        // When a listener is set, it takes the click entirely and no routing happens.
        if (listener != null) {
            listener.onLinkClick(getURL());
        } else {
            try {
                openUrl(widget, getURL());
            } catch (Exception ex) {
                ex.printStackTrace();
                // After the stack trace is printed, URLSpan's own click handling is tried with the
                // raw URL.
                super.onClick(widget);
            }
        }

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if(ds != null) {
            int color = textColor == 0 ? ds.linkColor : textColor;
            ds.setColor(color);
            // Underlines are always removed, whether or not a custom color is set.
            ds.setUnderlineText(false);
        }
    }
}
