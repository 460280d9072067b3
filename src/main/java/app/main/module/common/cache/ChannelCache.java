package app.main.module.common.cache;

import com.brimetor.api.product.beans.PayChannelInfoBean;

import app.storage.SafeStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The pay channels of the logged-in user, one list for the first market and one for resale, the
 * channel the user last chose in each, and one flag: the channels must be fetched again (the user
 * went off to open or verify a wallet, or a pay page asked for a retry). The main screen reloads
 * the channels when the flag is set; a fresh list clears it.
 */
public final class ChannelCache {

    /**
     * Gets a suffix of RESELL or FIRST, so each list keeps its own last choice.
     */
    private static final String KEY_LAST_CHANNEL = "PAY_CHANNEL_LAST_SELECTED_";

    private static volatile ChannelCache instance;

    /**
     * Each list is its own lock, so work on one list never waits on the other.
     */
    private final List<PayChannelInfoBean> firstMarketChannels = new ArrayList<>();
    private final List<PayChannelInfoBean> resellChannels = new ArrayList<>();
    /**
     * Volatile so a change made on one thread is seen on the next read on another; it is a single
     * write, so it needs no lock.
     */
    private volatile boolean refreshRequired = false;

    private ChannelCache() {
    }

    public static ChannelCache getInstance() {
        if (instance == null) {
            synchronized (ChannelCache.class) {
                if (instance == null) {
                    instance = new ChannelCache();
                }
            }
        }
        return instance;
    }

    // ---- channel lists -------------------------------------------------------------------

    public void saveChannels(boolean resell, List<PayChannelInfoBean> channels) {
        // Clear and refill happen under one lock, so a reader sees the old list or the new one,
        // never a mix.
        List<PayChannelInfoBean> target = resell ? resellChannels : firstMarketChannels;
        synchronized (target) {
            target.clear();
            // Null empties the list; the items are copied, so later changes to the caller's list
            // do not reach the cache.
            if (channels != null) {
                target.addAll(channels);
            }
        }
    }

    /**
     * Same as saveChannels.
     */
    public void update(boolean resell, List<PayChannelInfoBean> channels) {
        saveChannels(resell, channels);
    }

    public void save(boolean resell, List<PayChannelInfoBean> channels) {
        saveChannels(resell, channels);
    }

    /**
     * A copy of the cached list; empty when nothing is cached.
     */
    public List<PayChannelInfoBean> getPayChannels(boolean resell) {
        List<PayChannelInfoBean> source = resell ? resellChannels : firstMarketChannels;
        synchronized (source) {
            // The copy lets callers iterate and change it without holding the lock.
            return new ArrayList<>(source);
        }
    }

    public List<PayChannelInfoBean> getCachedChannels(boolean resell) {
        return getPayChannels(resell);
    }

    /**
     * Empties both lists and drops the flag; the last chosen channels stay in storage.
     */
    public void clear() {
        saveChannels(false, Collections.<PayChannelInfoBean>emptyList());
        saveChannels(true, Collections.<PayChannelInfoBean>emptyList());
        refreshRequired = false;
    }

    // ---- the refresh flag ----------------------------------------------------------------

    public void setRefreshRequired(boolean required) {
        refreshRequired = required;
    }

    public void setNeedRefresh(boolean required) {
        setRefreshRequired(required);
    }

    public void setPending(boolean pending) {
        setRefreshRequired(pending);
    }

    public void setRetryPending(boolean pending) {
        setRefreshRequired(pending);
    }

    public void setVerifying(boolean verifying) {
        setRefreshRequired(verifying);
    }

    /**
     * setLoading(false) after a fresh list: nothing is left to fetch.
     */
    public void setLoading(boolean loading) {
        setRefreshRequired(loading);
    }

    /**
     * needRefresh, shouldRetryPayChannel and isPayChannelOpen all read the same flag.
     */
    public boolean needRefresh() {
        return refreshRequired;
    }

    public boolean shouldRetryPayChannel() {
        return refreshRequired;
    }

    /**
     * True while a wallet is being opened or verified, so the channels are fetched again once
     * the user is back.
     */
    public boolean isPayChannelOpen() {
        return refreshRequired;
    }

    // ---- last chosen channel ---------------------------------------------------------------

    public void saveLastSelectedChannel(boolean resell, int payChannel) {
        SafeStorage.getInstance().putValue(KEY_LAST_CHANNEL + (resell ? "RESELL" : "FIRST"), payChannel);
    }

    /**
     * The channel type chosen last time, -1 when none was chosen.
     */
    public int getLastSelectedChannel(boolean resell) {
        Object value = SafeStorage.getInstance().getValue(KEY_LAST_CHANNEL + (resell ? "RESELL" : "FIRST"), -1);
        // A stored value that is not an Integer also counts as no choice.
        return value instanceof Integer ? (Integer) value : -1;
    }
}
