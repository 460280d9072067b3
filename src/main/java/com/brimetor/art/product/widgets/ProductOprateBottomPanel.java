/*
 * Builds the fixed bottom action bar of a detail page: it inflates its layout once, keeps the
 * share area, price area, amount and currency texts, a sale-price label and the main action
 * button, and then offers setters. Callers use these setters to fill texts, toggle visibility and
 * attach click listeners. initViews runs in the constructor and must finish before any setter is
 * used, because every setter dereferences one of the kept child views.
 */
package com.brimetor.art.product.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.common.FontLoader;
import app.resource.LayoutIds;
import app.resource.ViewIds;

/**
 * 详情页底部固定操作栏（分享入口 + 到售价 + 操作按钮）。
 */
public class ProductOprateBottomPanel extends FrameLayout {

    public LinearLayout shareContainer;
    public LinearLayout amountContainer;
    public TextView amountView;
    public TextView currencyView;
    public TextView mySalePriceView;
    public Button operateButton;

    public ProductOprateBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public final void initViews(Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(LayoutIds.w0, this);

        shareContainer = rootView.findViewById(ViewIds.v3);
        amountContainer = rootView.findViewById(ViewIds.t3);
        amountView = rootView.findViewById(ViewIds.M5);
        // The amount and the currency symbol load the same bold font through FontLoader, so the
        // symbol matches the digits beside it.
        amountView.setTypeface(FontLoader.getScBoldFont());
        currencyView = rootView.findViewById(ViewIds.N5);
        // The currency symbol is set once here; setAmount changes only the number text.
        currencyView.setText("¥");
        currencyView.setTypeface(FontLoader.getScBoldFont());
        mySalePriceView = rootView.findViewById(ViewIds.E6);
        operateButton = rootView.findViewById(ViewIds.F);
    }

    /** 设置到售价金额文本。 */
    public void setAmount(CharSequence amount) {
        amountView.setText(amount);
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and applies it to the whole
     * price container instead of the amount text alone.
     */
    public void setAmountVisibility(int visibility) {
        amountContainer.setVisibility(visibility);
    }

    public void setMySalePriceVisibility(int visibility) {
        mySalePriceView.setVisibility(visibility);
    }

    /** 设置主操作按钮的点击监听。 */
    public void setOperateClickListener(View.OnClickListener listener) {
        operateButton.setOnClickListener(listener);
    }

    /**
     * A disabled button also stops the listener given to setOperateClickListener from firing, as
     * with any Android view.
     */
    public void setOperateEnable(boolean isEnable) {
        operateButton.setEnabled(isEnable);
    }

    public void setOperateText(CharSequence operateStatus) {
        operateButton.setText(operateStatus);
    }

    public void setShareClickListener(View.OnClickListener listener) {
        // The listener goes on the share container, so a tap anywhere in that area triggers it.
        shareContainer.setOnClickListener(listener);
    }

    public void setShareMenuVisibility(int visibility) {
        shareContainer.setVisibility(visibility);
    }
}
