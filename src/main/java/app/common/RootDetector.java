/*
 * Checks whether the device is rooted through the MTD SDK and reports the answer as one boolean on
 * the main thread. checkRoot initialises the SDK on a background executor, using a licence copied
 * from assets, and registers a passive-detection callback. scanAsync runs an explicit root-only
 * scan on the same executor, and only checkRoot calls MTD.init. Both paths go through
 * evaluateResults, which answers true only when some risk item carries a Root threat type. A
 * failed scan reports false, while a failed initialisation is only logged and the callback is not
 * called.
 */
package app.common;

import android.content.Context;

import com.tencent.mtd_sdk.api.IScanCallback;
import com.tencent.mtd_sdk.api.MTD;
import com.tencent.mtd_sdk.api.MTDConfig;
import com.tencent.mtd_sdk.api.MtdType;
import com.tencent.mtd_sdk.api.RiskItem;
import com.tencent.mtd_sdk.api.ScanReason;
import com.tencent.mtd_sdk.api.ScanResult;
import com.tencent.mtd_sdk.api.ThreatInfo;

import app.thread.ThreadPoolManager;
import app.ui.support.ActivityStateUtils;
import app.ui.support.MainThreadHelper;
import app.util2.LogTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 腾讯 Root 检测
 */
public final class RootDetector {
    public static RootDetector instance;

    /**
     * onResult is always delivered on the main thread through evaluateResults.
     */
    public interface RootCheckCallback {
        void onResult(boolean isRoot);
    }

    public static RootDetector getInstance() {
        if (instance == null) {
            synchronized (RootDetector.class) {
                if (instance == null) {
                    instance = new RootDetector();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the secondary executor thread, so the file copy and SDK initialisation stay off the
     * main thread.
     */
    private void initMtd(final boolean debug, final Context context, final RootCheckCallback callback) {
        long start = System.currentTimeMillis();
        LogTool.log("##### Root检测初始化 Thread: "+Thread.currentThread());
        try {
            MTDConfig cfg = new MTDConfig();
            cfg.mEnableLog = debug; //日志开关
            //license 文件从 assets 复制到应用目录
            cfg.mLicenseFile = copyLicenseFile(context.getApplicationContext());
            cfg.mChannel = "10000000";
            //使用全局上下文初始化
            MTD.init(context.getApplicationContext(), cfg);
            MTD.getMtdService().enablePassiveDetect(true); //打开被动检测
            //注册被动检测回调
            MTD.getMtdService().registerAutoScanCallback(new IScanCallback() {
                @Override
                public void onFinish(ScanReason reason, List<ScanResult> results) {
                    LogTool.log("TencentRootManager onFinish() called with: reason = [" + reason + "], results = [" + results + "]");
                    // Every passive scan that finishes produces a new answer, so the callback
                    // given to checkRoot can fire more than once.
                    evaluateResults(results, callback);
                }

                @Override
                public void onProgress(ScanReason reason, MtdType scanType, ScanResult result) {
                    LogTool.log("TencentRootManager onProgress() called with: reason = [" + reason + "], scanType = [" + scanType + "], result = [" + result + "]");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // No callback is made on this path, so a caller of checkRoot gets no answer when
            // initialisation throws.
            LogTool.logMessage("TencentRootManager: " + e.getMessage());
        }
        // The elapsed time is logged on both the success and the failure path, and covers the
        // licence copy and the init.
        LogTool.log("TencentRootManager root check time: " + (System.currentTimeMillis() - start) + " ms");
    }

    private void startScan2(final boolean debug, final RootCheckCallback callback) {
        LogTool.log("##### 开始扫描 Thread: "+Thread.currentThread());
        try {
            List<MtdType> scanTypes = new ArrayList<>();
            // Limits the scan to root detection, so other threat types are not scanned for.
            scanTypes.add(MtdType.ROOT_DETECT); //设置只检测root
            MTD.getMtdService().startScan(scanTypes, debug, new IScanCallback() {
                @Override
                public void onFinish(ScanReason reason, List<ScanResult> scanResults) {
                    LogTool.log("TencentRootManager onFinish() called with: reason = [" + reason + "], results = [" + scanResults + "]");
                    evaluateResults(scanResults, callback);
                }

                @Override
                public void onProgress(ScanReason reason, MtdType scanType, ScanResult result) {
                    LogTool.log("TencentRootManager onProgress() called with: reason = [" + reason + "], scanType = [" + scanType + "], result = [" + result + "]");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Passing null makes evaluateResults report false, so a caller of scanAsync still gets
            // an answer when startScan throws.
            evaluateResults(null, callback);
        }
    }

    // 复制本地 license 文件
    public final File copyLicenseFile(Context context) {
        // FileOutputStream truncates the file, so each call rewrites the licence in the internal
        // files directory.
        File licFile = new File(context.getFilesDir(), "mtd.license");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open("mtd.license");
            out = new FileOutputStream(licFile);
            byte[] buf = new byte[32768]; //32 * 1024
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
        } catch (Exception e) {
            // A copy failure is only logged, and the method still returns licFile.
            LogTool.log("TencentRootManager copyAssetLicense: " + e);
        } finally {
            // Each stream is closed in its own try block, so a failure closing one does not skip
            // closing the other.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LogTool.log("TencentRootManager copyAssetLicense: " + e);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogTool.log("TencentRootManager copyAssetLicense: " + e);
                }
            }
        }
        return licFile;
    }

    public void checkRoot(Context context, boolean debug, RootCheckCallback callback) {
        LogTool.log("Tencent root check init!");
        // When the context has no application info, the method returns without answering, and the
        // callback is never called.
        if (!ActivityStateUtils.hasApplicationInfo(context)) {
            return;
        }
        //在子线程初始化
        ThreadPoolManager.getInstance().getSecondaryExecutor().execute(() -> RootDetector.this.initMtd(debug, context, callback));
    }

    public final void evaluateResults(List<ScanResult> scanResults, RootCheckCallback callback) {
        //在主线程回调结果
        MainThreadHelper.getInstance().runOnMainThread(() -> {
            boolean isRoot = false;
            // A null or empty result list counts as not rooted.
            if (scanResults == null || scanResults.isEmpty()) {
                if (callback != null) {
                    callback.onResult(false);
                }
                return;
            }
            for (ScanResult result : scanResults) {
                // Results without a risk, and risk items that are null, are skipped rather than
                // treated as failures.
                if (result == null || !result.hasRisk()) {
                    continue;
                }
                List<RiskItem> items = result.getRiskItems();
                if (items == null || items.isEmpty()) {
                    continue;
                }
                for (RiskItem item : items) {
                    if (item == null) {
                        continue;
                    }
                    ThreatInfo info = item.getThreatInfo();
                    // For example, with two results where only the second holds a Root item, the
                    // first is skipped and the answer is true. Other threat types never set
                    // isRoot.
                    if (info != null && info.getThreatType() == ThreatInfo.ThreatType.Root) {
                        isRoot = true;
                        break;
                    }
                }
                // Stops the outer loop too once a Root item is found.
                if (isRoot) {
                    break;
                }
            }
            if (callback != null) {
                callback.onResult(isRoot);
            }
        });
    }

    public void scanAsync(boolean debug, RootCheckCallback callback) {
        // Calls startScan2 without initialising the SDK; only checkRoot reaches MTD.init.
        ThreadPoolManager.getInstance().getSecondaryExecutor().execute(() -> RootDetector.this.startScan2(debug, callback));
    }
}
