package app.main.api.wallet.request;

import app.api.ApiClient;
import app.net.CallbackObserver;

/**
 * 下单支付时打开钱包：按支付渠道取钱包页面地址。
 */
public final class WalletRequests {

    /**
     * Created on the first call to getInstance and kept for the life of the process.
     */
    public static WalletRequests instance;

    public static WalletRequests getInstance() {
        if (instance == null) {
            synchronized (WalletRequests.class) {
                if (instance == null) {
                    instance = new WalletRequests();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the same pay-channel request as getYeeWallet; the result reaches the given callback.
     */
    public void openYeeWallet(String payChannel, CallbackObserver callback) {
        ApiClient.getInstance().getPayChannelInfo(payChannel, callback);
    }

    public void getYeeWallet(String payChannel, CallbackObserver callback) {
        ApiClient.getInstance().getPayChannelInfo(payChannel, callback);
    }
}
