package com.libs.platform.sdk.manager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.geetest.captcha.GTCaptcha4Client;
import com.geetest.captcha.GTCaptcha4Config;

import app.util2.LogTool;

import java.util.HashMap;

/**
 * 极验管理
 */
public final class GeeTestManager {

    /**
     * Set once the bound lifecycle is destroyed; this class never sets it back to false.
     */
    public boolean destroyed = false;
    public GTCaptcha4Client captchaClient;

    public GeeTestManager() {
    }

    /**
     *
     * @param fragment Fragment
     * @param captchaId 验证 ID
     */
    public GeeTestManager initFromFragment(Fragment fragment, String captchaId) {
        // Binds before init so the client is released when the fragment is destroyed. getContext()
        // returns null once the fragment is detached.
        bindLifecycle(fragment);
        return initClient(fragment.getContext(), captchaId);
    }

    /**
     *
     * @param activity Activity
     * @param captchaId 验证 ID
     */
    public GeeTestManager initFromActivity(FragmentActivity activity, String captchaId) {
        bindLifecycle(activity);
        return initClient(activity, captchaId);
    }

    /**
     * Same as initFromActivity; some screens call it by this name.
     */
    public GeeTestManager init(FragmentActivity activity, String captchaId) {
        return initFromActivity(activity, captchaId);
    }

    public final GeeTestManager initClient(Context context, String captchaId) {
        // Reuses an existing client, so calling init again only re-runs init with the new id.
        // After destroy the field is null and a new client is fetched.
        if (captchaClient == null) {
            // 获取服务实例
            captchaClient = GTCaptcha4Client.getClient(context);
        }

        // 传入自定义参数，设置 "hideSuccess" 为 true
        final HashMap<String, Object> map = new HashMap<>();
        // Hides the success view after a passed check.
        map.put("hideSuccess", true);

        // init GeeTest
        captchaClient.init(captchaId, new GTCaptcha4Config.Builder()
            // 设置触摸弹框外部区域是否可关闭
            .setCanceledOnTouchOutside(false)
            // 设置自定义参数
            .setParams(map)
            .build()
        );

        LogTool.log("GeeTestManager", "GeeTestManager-init()：" + captchaClient);

        return this;
    }

    public final void bindLifecycle(LifecycleOwner lifecycleOwner) {
        observeLifecycle(lifecycleOwner.getLifecycle());
    }

    /**
     * 监听 Lifecycle
     * @param lifecycle lifecycle
     */
    public final void observeLifecycle(Lifecycle lifecycle) {
        if (lifecycle == null) {
            return;
        }
        // The observer is added on every init call, so binding the same owner twice adds two
        // observers and the second one finds the client already cleared.
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                // Marks the manager as unusable; the client is released and cleared so a later
                // init creates a new one.
                destroyed = true;
                // 释放资源
                LogTool.log("GeeTestManager", "GeeTestManager-onDestroy()：" + captchaClient);
                if (captchaClient != null) {
                    captchaClient.destroy();
                    captchaClient = null;
                }
            }
        });
    }

}
