/*
 * Decides whether the loaded license permits this app to run. isValid decodes the license through
 * LicenseFile, reads it as JSON, and applies checks in order: validity window, package name, SDK
 * id, then signing-certificate hash. The first failing check logs its own code and returns false.
 * A failure before the checks, or an exception during them, falls through to a single log of the
 * last code set and returns false.
 */
package com.tencent.mtd_sdk.license;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import com.tencent.mtd_sdk.rootcheck.ErrorCodes;

public class LicenseValidator {

    public LicenseFile license;
    public Context context;
    /**
     * The license's sdk_id list must contain this id; a null or empty id always fails that check.
     */
    public String sdkId;

    public LicenseValidator(Context context, LicenseFile licenseData, String sdkId) {
        this.context = context;
        this.license = licenseData;
        this.sdkId = sdkId;
    }

    @SuppressWarnings("ConstantConditions")
    public boolean isValid() {
        // msg2 tracks the stage reached, so the final log shows where validation stopped: km 1
        // without a context, km 2 when the license decodes to nothing, and km 8 when the JSON
        // checks throw.
        String msg = "km 1";
        String msg2;
        if (context == null) {
            msg2 = msg;
        } else {
            msg2 = "km 2";
            String result = null;
            try {
                // decodeLicense returns Base64 text of the JSON; a null return or missing file
                // data throws here and leaves result null.
                result = new String(Base64.decode(license.decodeLicense(license.data), Base64.DEFAULT));
            } catch (Exception e) {
                // Ignore, treated as an empty license.
            }
            if (!TextUtils.isEmpty(result)) {
                msg2 = "km 8";
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    String start = jsonObj.optString("start_time");
                    long startTime = 0;
                    try {
                        // Dates are parsed in the device's default time zone. optString gives an
                        // empty string for a missing key, which fails to parse, so a missing or
                        // bad start_time leaves 0 and sets no lower bound.
                        startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(start).getTime();
                    } catch (ParseException e) {
                        // Ignore, use the default value.
                    }
                    String end = jsonObj.optString("end_time");
                    long endTime = 0;
                    try {
                        // A missing or unparseable end_time leaves 0, so current > 0 rejects the
                        // license with km 4.
                        endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(end).getTime();
                    } catch (ParseException e) {
                        // Ignore, use the default value.
                    }
                    long current = System.currentTimeMillis();
                    if (current < startTime) {
                        Log.println(2, "KM", "km 3");
                        return false;
                    }
                    if (current > endTime) {
                        Log.println(2, "KM", "km 4");
                        return false;
                    }
                    boolean result2 = true;
                    JSONArray jsonArray = jsonObj.optJSONArray("package_name");
                    String pkgNameRuntime;
                    // A missing or empty package_name list allows any package; otherwise the
                    // runtime package must appear in it exactly.
                    if (jsonArray != null && jsonArray.length() != 0) {
                        pkgNameRuntime = context.getPackageName();
                        result2 = false;
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            if (pkgNameRuntime.equals(jsonArray.getString(i))) {
                                result2 = true;
                                break;
                            }
                        }
                    }
                    if (!result2) {
                        Log.println(2, "KM", "km 5");
                        return false;
                    }
                    result2 = false;
                    jsonArray = jsonObj.optJSONArray("sdk_id");
                    // Unlike package_name, sdk_id is required: a missing list or an empty sdkId
                    // leaves result2 false and fails with km 7.
                    if (jsonArray != null && !TextUtils.isEmpty(sdkId)) {
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            if (sdkId.equals(jsonArray.getString(i))) {
                                result2 = true;
                                break;
                            }
                        }
                    }
                    if (!result2) {
                        Log.println(2, "KM", "km 7");
                        return false;
                    }
                    result2 = false;
                    jsonArray = jsonObj.optJSONArray("app_sign");
                    // The variable is reused to hold the app's signature MD5, which is compared
                    // case-insensitively so letter case in the listed values does not matter.
                    pkgNameRuntime = ErrorCodes.getSignatureMd5(context);
                    // A missing or empty app_sign accepts any signature; a non-empty list fails
                    // when no signature hash is available.
                    if (jsonArray == null || jsonArray.length() == 0) {
                        result2 = true;
                    } else if (!TextUtils.isEmpty(pkgNameRuntime)) {
                        for (int i = 0; i < jsonArray.length(); ++i) {
                            if (pkgNameRuntime.equalsIgnoreCase(jsonArray.getString(i))) {
                                result2 = true;
                                break;
                            }
                        }
                    }
                    if (!result2) {
                        Log.println(2, "KM", "km 6");
                        return false;
                    }
                    msg2 = "km 98";
                    Log.println(2, "KM", msg2);
                    return true;
                } catch (Exception e) {
                }
            }
        }
        Log.println(2, "KM", msg2);
        return false;
    }

}
