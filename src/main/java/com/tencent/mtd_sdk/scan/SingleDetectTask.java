/*
 * Runs one scan batch on a worker thread. Cached results younger than an hour are reused, and
 * results older than that are evicted. The remaining types go to a root check, which combines
 * several probes: setuid-style binaries in system directories, visitors run over every /proc
 * process, a su binary on PATH, boot script validity, and detector, emulator and build-tag checks.
 * The check yields one ScanResult with a risk item for root or temporary root. That result is
 * stamped, stored in the shared cache and passed to the shared ScanReporter, which relies on
 * exactly the listed types being reported.
 */
package com.tencent.mtd_sdk.scan;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.mtd_sdk.api.MtdType;
import com.tencent.mtd_sdk.api.RiskItem;
import com.tencent.mtd_sdk.api.ScanResult;
import com.tencent.mtd_sdk.api.SystemRiskItem;
import com.tencent.mtd_sdk.api.ThreatInfo;
import com.tencent.mtd_sdk.engine.Detector;
import com.tencent.mtd_sdk.result.ScanResultStore;
import com.tencent.mtd_sdk.risklist.RiskItemList;
import com.tencent.mtd_sdk.detector.RootDetector;
import com.tencent.mtd_sdk.rootcheck.AdbShellChecker;
import com.tencent.mtd_sdk.rootcheck.ErrorCodes;
import com.tencent.mtd_sdk.rootcheck.ProcessCheck;
import com.tencent.mtd_sdk.rootcheck.ProcessVisitor;
import com.tencent.mtd_sdk.rootcheck.ZygoteChildCollector;
import com.tencent.mtd_sdk.system.FileStat;
import com.tencent.mtd_sdk.system.FileUtils;
import com.tencent.mtd_sdk.system.ProcessInfo;
import com.tencent.mtd_sdk.system.SelinuxChecker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//单项检测任务
public class SingleDetectTask implements Runnable {

    public final ScanTask config;
    public final ScanConfig batch;

    public SingleDetectTask(ScanTask scanTaskConfig, ScanConfig scanBatch) {
        this.config = scanTaskConfig;
        this.batch = scanBatch;
    }

    @Override
    public void run() {
        System.currentTimeMillis();
        ScanReporter progress = config.progress;
        ScanConfig scanConfig = this.batch;
        // A batch without a scanner class runs no detection: each listed type is reported at once
        // with a fixed status code, and a batch whose types are also null reports nothing.
        if (scanConfig.scannerClass == null) {
            if (scanConfig.types != null) {
                for (MtdType mtdType : scanConfig.types) {
                    progress.reportResult(mtdType, new ScanResult(mtdType, 16777216));
                }
                return;
            }
            return;
        }
        ScanReporter progress2 = config.progress;
        // Holds the types that still need a fresh detection; the types served from cache are
        // removed from it below.
        List arrayList = new ArrayList();
        if (scanConfig.types != null) {
            arrayList.addAll(scanConfig.types);
        }
        Map<MtdType, ScanResult> resultMap = new HashMap();
        if (config.resultCache != null) {
            ScanResult scanResult;
            // This loop reads scanConfig.types without a null check, so a batch that has a result
            // store must list its types.
            for (MtdType mtdType2 : scanConfig.types) {
                ScanResultStore scanResultStore = config.resultCache;
                scanResult = (ScanResult) scanResultStore.scanResults.get(mtdType2);
                if (scanResult != null) {
                    // Reuses only entries whose age is under one hour. For example, a result
                    // scanned 30 minutes ago has an age of 1,800,000 ms, which is under 3,600,000,
                    // so it is kept. One scanned 2 hours ago is evicted from the shared store.
                    // Math.abs lets a timestamp up to an hour in the future count as fresh too.
                    if (Math.abs(System.currentTimeMillis() - scanResult.getScanTime()) < 3600000) {
                        // Marks the reused result as cached and clears the new-found flag on its
                        // risk items, so a repeated report does not present old risks as new.
                        scanResult.setFromCache(true);
                        List<RiskItem> tmp = scanResult.getRiskItems();
                        if(tmp != null) {
                            for(RiskItem tmpRisk: tmp) {
                                tmpRisk.setNewFoundRisk(false);
                            }
                        }
                    } else {
                        scanResultStore.scanResults.remove(mtdType2);
                        scanResult = null;
                    }
                } else {
                    scanResult = null;
                }
                if (scanResult != null) {
                    resultMap.put(mtdType2, scanResult);
                }
            }
        }
        // Cached results are reported, and their types dropped from the work list, only when
        // useCache is set. Otherwise they stay in resultMap only as the previous result paired
        // with the fresh one below, and every type is scanned again.
        if (config.useCache) {
            for (Map.Entry<MtdType, ScanResult> entry : resultMap.entrySet()) {
                arrayList.remove(entry.getKey());
                progress2.reportResult((MtdType) entry.getKey(), (ScanResult) entry.getValue());
            }
        }
        // When every type was answered from cache, no detector is created.
        if (!arrayList.isEmpty()) {
            Detector newInstance;
            try {
                // Class.newInstance needs an accessible no-argument constructor. If the instance
                // cannot be created, each remaining type is reported with a distinct failure
                // status code instead.
                newInstance = (Detector) batch.scannerClass.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                newInstance = null;
            } catch (InstantiationException e2) {
                e2.printStackTrace();
                newInstance = null;
            }
            Map<MtdType, ScanResult> map;
            if (newInstance == null) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    MtdType mtdType = (MtdType) it.next();
                    progress2.reportResult(mtdType, new ScanResult(mtdType, 33554432));
                }
            } else {
                // The batch's scanner class must be RootDetector or a subclass of it, otherwise
                // this cast throws and the run ends without reporting the remaining types.
                RootDetector detector = (RootDetector) newInstance;
                List arrayList2 = arrayList;
                if (arrayList2.isEmpty()) {
                    map = null;
                } else {
                    // Only the first remaining type is scanned, so the result map below holds
                    // exactly one entry.
                    MtdType mtdType2 = (MtdType) arrayList2.get(0);
                    Map<MtdType, ScanResult> hashMap = new HashMap<>();
                    boolean z = false;
                    boolean isSystemBin = false;
                    // The setuid-style binary probe runs only when SELinux is not enforcing.
                    if (!SelinuxChecker.isSelinuxEnforcing()) {
                        // the first /system mount line decides whether setuid binaries are possible there
                        boolean noSuid = false;
                        boolean mountsRead = true;
                        try {
                            byte[] mountInfo = FileUtils.readAllBytes("/proc/mounts");
                            String mountContent = new String(mountInfo);
                            // Matches the first line whose mount point is /system and checks
                            // whether its options include ",nosuid". If the file cannot be read,
                            // mountsRead is false and the binary probe is skipped.
                            for (String mount : mountContent.split("\n")) {
                                if (mount.contains(" /system ")) {
                                    noSuid = mount.contains(",nosuid");
                                    break;
                                }
                            }
                        } catch (IOException e3) {
                            mountsRead = false;
                        }
                        // Scans the binaries only if /proc/mounts was read, /system is not nosuid,
                        // and FileStat reports itself usable.
                        if (mountsRead && !noSuid && FileStat.available) {
                            File[] files = new File("/system/bin").listFiles();
                            if (files != null) {
                                for (File file : files) {
                                    // run-as is excluded here; any other file in /system/bin for
                                    // which hasAttrFlag holds is enough to set isSystemBin.
                                    if (!"run-as".equals(file.getName()) && ErrorCodes.hasAttrFlag(file)) {
                                        isSystemBin= true;
                                        break;
                                    }
                                }
                            }
                            // /system/xbin is checked only when /system/bin yielded no match.
                            if (!isSystemBin) {
                                File[] file = new File("/system/xbin").listFiles();
                                if (file != null) {
                                    for (File file2 : file) {
                                        if (ErrorCodes.hasAttrFlag(file2)) {
                                            isSystemBin = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The process scan runs only when no flagged system binary was found.
                    if (!isSystemBin) {
                        ArrayList arrayList3 = new ArrayList();
                        String[] list = new File("/proc").list();
                        if (list != null) {
                            for (String str : list) {
                                if (!TextUtils.isEmpty(str)) {
                                    try {
                                        char charAt = str.charAt(0);
                                        // Only /proc entries that start with a digit are treated
                                        // as pids. A parse failure or any exception while reading
                                        // one process skips just that entry.
                                        if (charAt <= '9' && charAt >= '0') {
                                            ProcessInfo processInfobyPid = ErrorCodes.getProcessInfo(Integer.parseInt(str));
                                            if (processInfobyPid != null) {
                                                arrayList3.add(processInfobyPid);
                                            }
                                        }
                                    } catch (Exception e4) {
                                    }
                                }
                            }
                        }
                        if (!arrayList3.isEmpty()) {
                            // Every visitor sees every collected process, and z becomes true if
                            // any visitor reports a match afterwards. The zygote-child visitor is
                            // added only under enforcing SELinux.
                            List arrayList4 = new ArrayList(3);
                            arrayList4.add(new ProcessCheck());
                            arrayList4.add(new AdbShellChecker());
                            if (SelinuxChecker.isSelinuxEnforcing()) {
                                arrayList4.add(new ZygoteChildCollector());
                            }
                            Iterator it2 = arrayList3.iterator();
                            while (it2.hasNext()) {
                                ProcessInfo processInfo = (ProcessInfo) it2.next();
                                if (processInfo != null) {
                                    Iterator it3 = arrayList4.iterator();
                                    while (it3.hasNext()) {
                                        ((ProcessVisitor) it3.next()).visit(processInfo);
                                    }
                                }
                            }
                            Iterator it4 = arrayList4.iterator();
                            while (it4.hasNext()) {
                                if (((ProcessVisitor) it4.next()).hasMatch()) {
                                    z = true;
                                    break;
                                }
                            }
                        }
                        if (!z) {
                            if (SelinuxChecker.isSelinuxEnforcing()) {
                                Object cache = FileStat.cache;
                            }
                        }
                    }

                    // 0: no root found, 1: temporary root, 2: root
                    int rootLevel = 0;
                    // rootLevel is raised only when a flagged binary or a process match was found.
                    if (isSystemBin || z) {
                        //SuCheck
                        boolean suFound = false;
                        try {
                            // Looks for an entry named su in each PATH directory in order. For
                            // example, with PATH "/sbin:/system/bin" it checks /sbin/su and then
                            // /system/bin/su. An empty PATH falls back to the two fixed locations.
                            // Any Throwable leaves suFound as it was.
                            String str2 = System.getenv("PATH");
                            if (!TextUtils.isEmpty(str2)) {
                                String[] split = str2.split(":");
                                int length = split.length;
                                int i = 0;
                                while (true) {
                                    if (i >= length) {
                                        break;
                                    } else if (new File(split[i], "su").exists()) {
                                        suFound = true;
                                        break;
                                    } else {
                                        i++;
                                    }
                                }
                            } else {
                                suFound = new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
                            }
                        } catch (Throwable th) {

                        }

                        // With no su present, any failed boot-script check makes the level 2, and
                        // otherwise it is 1. A su binary always gives level 2.
                        if (!suFound) {
                            boolean isBSUnexpected = !ErrorCodes.isBootScriptValid("/system/bin/debuggerd")
                                    || !ErrorCodes.isBootScriptValid("/system/bin/debuggerd64")
                                    || !ErrorCodes.isBootScriptValid("/system/bin/ddexe")
                                    || !ErrorCodes.isOfficialBootScript("/system/etc/install-recovery.sh")
                                    || !ErrorCodes.isOfficialBootScript("/system/bin/install-recovery.sh");
                            rootLevel = isBSUnexpected ? 2 : 1;
                        } else {
                            rootLevel = 2;
                        }
                    }

                    // Starts as true, so level 2 skips the checks below and counts as rooted.
                    boolean isRooted = true;
                    // For levels 0 and 1, any of the following marks the device rooted: the
                    // detector's su tool check, an emulator build marker, test-keys in the build
                    // tags, or the magisk tool check. An exception thrown from the detector calls
                    // makes it count as not rooted.
                    if (rootLevel != 2) {
                        try {
                            if(detector.hasRootTool("su") || "0".equals(null)) {
                                isRooted = true;
                            } else {
                                boolean isEmulator = false;
                                try {
                                    if (Build.HARDWARE.contains("goldfish")
                                            || Build.FINGERPRINT.contains("generic")
                                            || Build.MODEL.contains("google_sdk")
                                            || Build.MODEL.contains("Emulator")
                                            || Build.MODEL.contains("Android SDK built for x86")
                                            || Build.MODEL.contains("Android SDK built for arm64")
                                            || "google_sdk".equals(Build.PRODUCT)) {
                                        isEmulator = true;
                                    }
                                } catch (Exception e7) {
                                }
                                if(isEmulator) {
                                    isRooted = true;
                                } else {
                                    if(Build.TAGS != null && Build.TAGS.contains("test-keys")) {
                                        isRooted = true;
                                    } else {
                                        if(detector.hasRootTool("magisk")) {
                                            isRooted = true;
                                        } else {
                                            isRooted = false;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e6) {
                            isRooted = false;
                        }
                    }

                    ScanResult scanResult2;
                    // If the device is not rooted, level 1 gives a temporary-root risk item and
                    // level 0 gives a result without risk items. If it is rooted, the result gets
                    // a high-level root risk item with a restore suggestion. Each branch uses its
                    // own status code.
                    if (!isRooted) {
                        if (rootLevel == 1) {
                            SystemRiskItem systemRiskItem = new SystemRiskItem(5, SystemRiskItem.type2ShowRiskName(5), SystemRiskItem.type2ShowRiskDes(5), 2);
                            RiskItem riskItem = new RiskItem(2, systemRiskItem, new ThreatInfo(ThreatInfo.ThreatType.Root, ThreatInfo.ThreatLevel.HIGH, "发现系统已ROOT", "发现系统已ROOT"));
                            riskItem.setMessage("系统已被临时Root");
                            riskItem.setDesc("当手机系统处于临时Root的状态，将有可能被窃取Root密码，从而拥有手机设备的所有权限和所有用户数据，尽管这个Root是临时的，但手机也会处于一个危险的状态。");
                            scanResult2 = new ScanResult(mtdType2, 85983233);
                            scanResult2.setRiskItems(new RiskItemList(riskItem));
                        } else {
                            scanResult2 = new ScanResult(mtdType2, 67108864);
                        }
                    } else {
                        SystemRiskItem systemRiskItem = new SystemRiskItem(2, SystemRiskItem.type2ShowRiskName(2), SystemRiskItem.type2ShowRiskDes(2), 1);
                        RiskItem riskItem = new RiskItem(3, systemRiskItem, new ThreatInfo(ThreatInfo.ThreatType.Root, ThreatInfo.ThreatLevel.HIGH, "发现系统已ROOT", "发现系统已ROOT"));
                        riskItem.setMessage("系统已被Root");
                        riskItem.setDesc("当手机系统被Root，将有可能被窃取Root密码，从而拥有手机设备的所有权限和所有用户数据，手机会处于一个十分危险的状态。");
                        riskItem.setSuggest("恢复系统非Root");
                        scanResult2 = new ScanResult(mtdType2, 85721089);
                        scanResult2.setRiskItems(new RiskItemList(riskItem));
                    }
                    map = hashMap;
                    map.put(mtdType2, scanResult2);
                }
                List<ResultRunnable> diffs = new ArrayList<>();
                // Each fresh result is stamped with the current time and paired in a
                // ResultRunnable with the previous cached result for its type, which is null if
                // the type had none or it expired. Exceptions from that constructor are ignored,
                // so storing and reporting still happen.
                for (Map.Entry<MtdType, ScanResult> entry : map.entrySet()) {
                    ScanResult value = entry.getValue();
                    value.setScanTime(System.currentTimeMillis());
                    MtdType key = entry.getKey();
                    try {
                        diffs.add(new ResultRunnable(resultMap.get(key), value));
                    } catch (Exception e8) {
                    }
                    ScanResultStore scanResultStore = config.resultCache;
                    if (scanResultStore != null) {
                        // The store is keyed by the result's own scan type rather than the map
                        // key, replacing any earlier entry for that type.
                        scanResultStore.scanResults.put(value.getScanType(), value);
                    }
                    progress2.reportResult(key, value);
                }
            }
        }
    }
}
