/*
 * Pairs one wallet bean with a click listener as a serializable timeline entry, and exposes both
 * through getters for whatever renders the row.
 */
package com.brimetor.art.uc.viewhandler;

import com.brimetor.api.uc.bean.WalletInfoBean;

import uc.wallet.list.WalletViewHolderBinder;
import app.resources.adapter.items.TimelineEntry;

import java.io.Serializable;

/**
 * Timeline row wrapping one wallet; the view handler name ties it to WalletViewHolderBinder, which
 * renders it and forwards clicks to the listener.
 */
public class WalletListItem implements TimelineEntry, Serializable {

    private WalletInfoBean walletInfoBean;
    /**
     * Stored as passed, with no null check, and non-transient, so Java serialization of the item
     * also writes the listener object.
     */
    private OnItemClickListener onItemClickListener;

    public WalletListItem(WalletInfoBean walletInfoBean, OnItemClickListener onItemClickListener) {
        this.walletInfoBean = walletInfoBean;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public String getViewHandlerName() {
        // The binder is named by its fully qualified class name string rather than by a class
        // reference.
        return WalletViewHolderBinder.class.getName();
    }

    public WalletInfoBean getWalletInfoBean() {
        return walletInfoBean;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Both callbacks receive the wrapped bean; which view event fires each one is decided by the
     * binder.
     */
    public interface OnItemClickListener {
        void onWalletItemClick(WalletInfoBean walletInfoBean);
        void onWalletItemAction(WalletInfoBean walletInfoBean);
    }

}
