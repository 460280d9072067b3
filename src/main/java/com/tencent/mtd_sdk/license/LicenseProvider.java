/*
 * Builds a LicenseChecker for the given context and SDK id, taking the license file from the
 * shared ServiceLocator configuration.
 */
package com.tencent.mtd_sdk.license;

import android.content.Context;

import com.tencent.mtd_sdk.H.ServiceLocator;

import java.io.File;

/**
 * 仅接受用于初始化协议校验器必须的参数，最终将校验算法委托。
 */
public class LicenseProvider {

    public LicenseChecker checker;

    public LicenseProvider(Context context, String sdkId) {
        File file = ServiceLocator.InstanceHolder.getInstance().getConfig().mLicenseFile;
        checker = new LicenseChecker(context, file, sdkId);
    }

}
