/*
 * An activity that receives WeChat open SDK callbacks and passes each intent, request and response
 * to the shared PaySdk instance, handing itself over as the IWXAPIEventHandler.
 */
package com.brimetor.art.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.common.PaySdk;

/**
 * 微信回调接口
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaySdk.getInstance().handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() current when an existing instance is reused, because onNewIntent does
        // not replace the stored intent on its own.
        setIntent(intent);
        PaySdk.getInstance().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        PaySdk.getInstance().handleRequest(this, baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        PaySdk.getInstance().handleResponse(this, baseResp);
        // Finishes once a response is handled, while requests leave the activity open.
        finish();
    }
}
