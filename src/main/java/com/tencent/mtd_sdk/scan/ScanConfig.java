/*
 * Pairs a Detector class with a list of scan types; the constructor sets only the class, so types
 * stays null until assigned.
 */
package com.tencent.mtd_sdk.scan;

import com.tencent.mtd_sdk.api.MtdType;
import com.tencent.mtd_sdk.engine.Detector;

import java.util.List;

public class ScanConfig {
    public Class<? extends Detector> scannerClass;
    public List<MtdType> types;

    public ScanConfig(Class<? extends Detector> scannerClass) {
        this.scannerClass = scannerClass;
    }

}
