/*
 * Maps each scan type to the Detector subclass that handles it; the map is filled once when the
 * class loads and holds a single root-detection entry.
 */
package com.tencent.mtd_sdk.engine;

import com.tencent.mtd_sdk.api.MtdType;
import com.tencent.mtd_sdk.detector.RootDetector;

import java.util.HashMap;
import java.util.Map;

public class DetectorRegistry {
    /**
     * detect类型和Detector实现类的类型的对应关系
     */
    public static final Map<MtdType,Class<? extends Detector>> DETECTORS;

    static {
        DETECTORS = new HashMap<>();
        DETECTORS.put(MtdType.ROOT_DETECT, RootDetector.class);
    }
}
