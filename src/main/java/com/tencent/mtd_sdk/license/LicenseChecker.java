/*
 * Wraps the license file in a LicenseFile, which reads its bytes right away, and passes it with
 * the context and SDK id to a LicenseValidator.
 */
package com.tencent.mtd_sdk.license;

import android.content.Context;

import java.io.File;

public class LicenseChecker {

    public LicenseValidator validator;

    public LicenseChecker(Context context, File file, String sdkId) {
        LicenseFile licenseFile = new LicenseFile(file);
        validator = new LicenseValidator(context, licenseFile, sdkId);
    }

}
