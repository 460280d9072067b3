package lib.platform.sdk.core.callback.handler;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * A page's handler for what the WeChat entry activity receives: a request or a response.
 */
public interface WxEntryHandler {

    /**
     * Each request the entry activity receives is handed here; each response goes to onResp.
     */
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
