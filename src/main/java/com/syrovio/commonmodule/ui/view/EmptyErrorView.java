package com.syrovio.commonmodule.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.resource.LayoutIds;
import app.main.base.StyleIds;
import app.main.ThemeColors;
import app.resource.ViewIds;
import app.image.ImageLoader;

/**
 * Empty/error placeholder that hosts one inflated child layout. The public fields hold styled
 * attribute values read once in the constructor and applied when the layout is inflated.
 */
public class EmptyErrorView extends FrameLayout {

    public ImageView imageView;
    public TextView messageView;
    public Button button;

    public OnClickListener buttonClickListener;

    public int messageTextColor;
    public int buttonTextColor;
    public int buttonBackgroundColor;
    public int buttonBackgroundRes;
    public int backgroundColor;

    public String emptyTitle;
    public String messageText;

    public int imageResId;
    public int iconResId;

    public EmptyErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void onButtonClick(View view){
        if(buttonClickListener!=null){
            buttonClickListener.onClick(view);
        }
    }

    /**
     * With null attrs no field is set, so colors stay 0 (transparent) and texts stay null. Theme
     * default colors apply only when attrs exist but an attribute is absent.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleIds.emptyErrorView);
            try {
                messageTextColor = typedArray.getColor(
                        StyleIds.messageTextColor, context.getResources().getColor(ThemeColors.defaultMessageText));
                buttonTextColor = typedArray.getColor(
                        StyleIds.buttonTextColor, context.getResources().getColor(ThemeColors.defaultButtonText));
                buttonBackgroundColor = typedArray.getColor(
                        StyleIds.buttonBackgroundColor, 0);
                buttonBackgroundRes = typedArray.getResourceId(
                        StyleIds.buttonBackground, 0);

                backgroundColor = typedArray.getColor(
                        StyleIds.backgroundColor, context.getResources().getColor(ThemeColors.defaultBackground));

                emptyTitle = typedArray.getString(
                        StyleIds.emptyTitle);
                messageText = typedArray.getString(
                        StyleIds.messageText);
                imageResId = typedArray.getResourceId(
                        StyleIds.image, 0);
                iconResId = typedArray.getResourceId(
                        StyleIds.icon, 0);
            } finally {
                // Recycled in finally so the TypedArray is released even if a lookup throws.
                typedArray.recycle();
            }
        }
        // Must run after the attributes are read, because inflation applies those field values.
        inflateLayout(context);
    }

    @SuppressLint("ResourceType")
    public final void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root layout params in the XML are dropped; explicit
        // params are supplied on addView below.
        View view = inflater.inflate(LayoutIds.emptyErrorView, null);
        view.setBackgroundColor(backgroundColor);

        imageView = (ImageView) view.findViewById(ViewIds.emptyImage);
        setImageResource(imageResId);

        messageView = (TextView) view.findViewById(ViewIds.emptyMessage);
        messageView.setText(messageText);
        messageView.setTextColor(messageTextColor);

        button = (Button) view.findViewById(ViewIds.emptyButton);
        button.setText(emptyTitle);
        button.setTextColor(buttonTextColor);
        // A drawable background takes precedence over a plain color
        if (buttonBackgroundRes != 0) {
            button.setBackground(getResources().getDrawable(buttonBackgroundRes));
        } else if (buttonBackgroundColor != 0) {
            button.setBackgroundColor(buttonBackgroundColor);
        }
        // The listener field is read at click time, so a listener set after inflation still works.
        // A null listener makes clicks do nothing.
        button.setOnClickListener(v->onButtonClick(v));

        // Clears any earlier child so that repeated inflation leaves exactly one content view.
        removeAllViews();
        removeAllViewsInLayout();
        // -1 is MATCH_PARENT, so the content fills this view in both directions.
        addView(view, new LayoutParams(-1, -1));
    }

    /**
     * 0 means "no image" and leaves the current image unchanged. Each setter returns this for
     * chaining.
     */
    public EmptyErrorView setImageResource(int resId) {
        if (resId != 0) {
            ImageLoader.instance.loadResourceImage(imageView, resId);
        }
        return this;
    }

    public EmptyErrorView setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public EmptyErrorView setOnButtonClickListener(OnClickListener listener) {
        this.buttonClickListener = listener;
        return this;
    }

    public EmptyErrorView setButtonText(String text) {
        button.setText(text);
        return this;
    }

    public EmptyErrorView setButtonVisibility(int visibility){
        button.setVisibility(visibility);
        return this;
    }

    /**
     * The names the tab pages use for setMessage and setImageResource.
     */
    public EmptyErrorView setTipText(String message) {
        return setMessage(message);
    }

    public EmptyErrorView setTipImage(int resId) {
        return setImageResource(resId);
    }
}
