/*
 * Maps scan types to detector classes, ANR to ScreenAnrMonitor and CRASH to CrashMonitor, filled
 * once in the static initializer and shared by every instance.
 */
package com.tencent.mtd_sdk.scan;

import com.tencent.mtd_sdk.api.MtdType;
import com.tencent.mtd_sdk.detector.CrashMonitor;
import com.tencent.mtd_sdk.detector.DetectorBase;
import com.tencent.mtd_sdk.detector.ScreenAnrMonitor;

import java.util.HashMap;
import java.util.Map;

public class DetectorRegistry {
    public static Map<MtdType, Class<? extends DetectorBase>> detectorClasses = new HashMap<>();

    static {
        detectorClasses.put(MtdType.ANR, ScreenAnrMonitor.class);
        detectorClasses.put(MtdType.CRASH, CrashMonitor.class);
    }

    /**
     * Per-instance map from type to a detector object, kept apart from the class-level map of
     * detector classes above.
     */
    public final Map<MtdType, DetectorBase> detectors = new HashMap<>();

}
