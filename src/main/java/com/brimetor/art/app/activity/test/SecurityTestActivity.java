/*
 * Screen built on ActivityLoadingHost that shows a fixed JSON sample and routes clicks on its
 * encryption test buttons to one handler. SecurityTestActivity_ViewBinding fills the view fields
 * and attaches the click listeners that call onViewClick. initView then writes the sample into
 * tv_source_data and calls loadSourceData. Both MVP factory methods return null.
 */
package com.brimetor.art.app.activity.test;

import android.view.View;
import android.widget.TextView;

import art.i8.wanka.R;

import app.art.module.base.activity.ActivityLoadingHost;
import app.mvp.MvpView;
import app.mvp.TaggedPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimetor.art.base.widgets.TopTitleBarView;

public class SecurityTestActivity extends ActivityLoadingHost {

    @BindView(R.id.tbv_top_tool_bar)
    public TopTitleBarView tbv_top_tool_bar;

    @BindView(R.id.tv_source_data)
    public TextView tv_source_data;
    @BindView(R.id.tv_encrypt)
    public TextView tv_encrypt;
    @BindView(R.id.tv_encrypt_data)
    public TextView tv_encrypt_data;
    @BindView(R.id.tv_decrypt_data)
    public TextView tv_decrypt_data;

    public String secretKey = "";
    public String encryptedData = "";
    public String decryptedData = "";
    /**
     * Sample payload shown in tv_source_data; the quotes are escaped so the value is one JSON
     * object with name, sex and age keys.
     */
    public String sampleJson = "{\"name\":\"小明\", \"sex\":\"男\", \"age\":\"18\"}";
    public String publicKey = "";
    public String privateKey = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_test;
    }

    @Override
    public TaggedPresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    public void initView() {
        tv_source_data.setText("待加密数据：" + sampleJson);
        loadSourceData();
    }

    @Override
    public void initEvents() {
        tbv_top_tool_bar.setLeftClick(view -> closeActivity(view));
    }

    private void closeActivity(View view) {
        finish();
    }

    public final void loadSourceData() {
    }

    /**
     * Several buttons are bound to this one handler by the ViewBinding class, and it tells them
     * apart by view id; ids without a case of their own go to default.
     */
    @OnClick
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_generate_secret_key:
                break;
            case R.id.btn_public_encrypt:
                break;
            case R.id.btn_public_decrypt:
                break;
            case R.id.btn_test_encrypt:
                break;
            case R.id.btn_test_decrypt:
                break;
            case R.id.btn_get_decrypt:
                break;
            default:
                break;
        }
    }
}
