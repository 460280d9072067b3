package com.tencent.mtd_sdk.receiver;

import com.tencent.mtd_sdk.api.IMtdService;
import com.tencent.mtd_sdk.api.IScanCallback;
import com.tencent.mtd_sdk.api.MTD;
import com.tencent.mtd_sdk.api.MtdType;
import com.tencent.mtd_sdk.api.ScanReason;
import com.tencent.mtd_sdk.api.ScanResult;
import com.tencent.mtd_sdk.engine.DetectorRegistry;
import com.tencent.mtd_sdk.engine.ScanManager;
import com.tencent.mtd_sdk.scan.ScanCallbackDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs an automatic scan through the scan service and hands its results to the auto-scan
 * callbacks under the reason that started it.
 */
final class AutoScan {

    private AutoScan() {
    }

    /**
     * The types with an active detector, limited to one category when category is not null.
     */
    static List<MtdType> types(MtdType.Category category) {
        List<MtdType> types = new ArrayList<>();
        // The types come in the registry map's key order.
        for (MtdType type : DetectorRegistry.DETECTORS.keySet()) {
            if (category == null || category == MtdType.Util.getCategory(type)) {
                types.add(type);
            }
        }
        return types;
    }

    /**
     * The dispatcher of the running scan service, or null before MTD.init.
     */
    static ScanCallbackDispatcher dispatcher() {
        IMtdService service = MTD.getMtdService();
        // Only a ScanManager has a dispatcher; any other service gives null.
        return service instanceof ScanManager ? ((ScanManager) service).autoScanner.dispatcher : null;
    }

    static void run(final ScanCallbackDispatcher dispatcher, final ScanReason reason, List<MtdType> types) {
        IMtdService service = MTD.getMtdService();
        // With no service, no dispatcher or nothing to scan, no scan starts and no callback is
        // called.
        if (service == null || dispatcher == null || types.isEmpty()) {
            return;
        }
        service.startScan(types, true, new IScanCallback() {
            @Override
            public void onProgress(ScanReason scanReason, MtdType scanType, ScanResult result) {
                // The reason that started the auto scan replaces the one the service reports, so
                // callbacks see TIMING, PACKAGE_CHANGED or NETWORK_CHANGED.
                dispatcher.notifyProgress(reason, scanType, result);
            }

            @Override
            public void onFinish(ScanReason scanReason, List<ScanResult> results) {
                // The reason is replaced here as well, so progress and finish agree.
                dispatcher.notifyFinish(reason, results);
            }
        });
    }
}
