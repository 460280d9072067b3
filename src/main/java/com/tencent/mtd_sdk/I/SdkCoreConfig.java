/*
 * Mutable set of SDK start-up settings with a default on each field, handed to ServiceLocator.init
 * and printed in full by toString.
 */
package com.tencent.mtd_sdk.I;

import java.io.File;
import java.util.List;

public class SdkCoreConfig {

    /**
     * 是否开启日志打印，默认不开启
     */
    public boolean mEnableLog = false;
    public int mProductId = 101;

    public String mCustomId = "YOUR_CUSTOM_ID";
    public String mPublicKey = "d9140dd439ed059c554004dc94aca47ba66eebf45fb5bdb4cab3015143a4e67f435c7c4328b47fceb3b2873f75ece90e69f4f4eae95be0bdb3861ecccea2d488";
    public String mPublicKeyId = "test_keyid";

    public List<String> mDomainPorts;
    public List<String> mUrls;
    /**
     * The default is the four-character text "null", not a null reference.
     */
    public String mChannel = "null";

    public File mLicenseFile;

    @Override
    public String toString() {
        // Prints every field, the public key among them, under the label SdkCoreInitConfig; unset
        // lists and the file print as null.
        return "SdkCoreInitConfig{" +
                "mEnableLog=" + mEnableLog +
                ", mProductId=" + mProductId +
                ", mCustomId='" + mCustomId + '\'' +
                ", mPublicKey='" + mPublicKey + '\'' +
                ", mPublicKeyId='" + mPublicKeyId + '\'' +
                ", mDomainPorts=" + mDomainPorts +
                ", mUrls=" + mUrls+
                ", mChannel='" + mChannel + '\'' +
                ", mLicenseFile=" + mLicenseFile +
                '}';
    }
}
