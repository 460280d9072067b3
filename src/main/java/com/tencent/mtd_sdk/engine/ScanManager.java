/*
 * Runs detection scans: startScan groups the requested types by detector class into ScanConfig
 * batches and wraps them in a ScanTask at the head of pendingScans, and dispatchPending runs one
 * task at a time on the shared pool, submitting each batch as a SingleDetectTask. A 45-second
 * timeout is armed when a task starts. Reporter finish, stopScan and the timeout each free the
 * slot and dispatch the next task; the three task collections are changed here only under the
 * ScanManager.class lock.
 */
package com.tencent.mtd_sdk.engine;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.mtd_sdk.api.IMtdService;
import com.tencent.mtd_sdk.api.IScanCallback;
import com.tencent.mtd_sdk.api.MtdType;
import com.tencent.mtd_sdk.api.RiskItem;
import com.tencent.mtd_sdk.api.ScanReason;
import com.tencent.mtd_sdk.api.ScanResult;
import com.tencent.mtd_sdk.H.ServiceLocator;
import com.tencent.mtd_sdk.G.PriorityThreadPool;
import com.tencent.mtd_sdk.license.LicenseChecker;
import com.tencent.mtd_sdk.license.LicenseProvider;
import com.tencent.mtd_sdk.detector.DetectorBase;
import com.tencent.mtd_sdk.scan.DetectorRegistry;
import com.tencent.mtd_sdk.scan.ScanCallbackDispatcher;
import com.tencent.mtd_sdk.scan.ScanConfig;
import com.tencent.mtd_sdk.scan.ScanReporter;
import com.tencent.mtd_sdk.scan.ScanScheduler;
import com.tencent.mtd_sdk.scan.ScanTask;
import com.tencent.mtd_sdk.scan.SingleDetectTask;
import com.tencent.mtd_sdk.result.ScanResultStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ScanManager
        implements IMtdService {

    public Context context;
    public ScanResultStore riskStore;
    /**
     * Finds a task by its caller's callback for stopScan and the timeout; a second start with the
     * same callback replaces the entry.
     */
    public final Map<IScanCallback, ScanTask> callbackScans = new HashMap<>();
    /**
     * startScan inserts at index 0, so the newest request runs next.
     */
    public final List<ScanTask> pendingScans = new LinkedList<>();
    /**
     * Holds at most one task, because dispatchPending adds to it only while it is empty.
     */
    public final List<ScanTask> runningScans = new ArrayList<>();
    public final ScanScheduler autoScanner = new ScanScheduler();
    /**
     * Scan-package registry, distinct from the engine DetectorRegistry; it is built on the first
     * enablePassiveDetect call.
     */
    public DetectorRegistry passiveDetector;
    public final static Map<MtdType, Class<? extends Detector>> detectorClasses
            = com.tencent.mtd_sdk.engine.DetectorRegistry.DETECTORS;

    public HandlerThread timeoutThread;
    public Handler timeoutHandler;
    /**
     * Kept so that finishing or stopping can cancel a task's pending timeout.
     */
    public Map<ScanTask, ScanTimeoutTask> timeoutTasks = new HashMap();


    public ScanManager(Context context) {
        this.context = context;
        this.riskStore = new ScanResultStore();
        // start() must precede getLooper(), which returns null for a thread that is not yet
        // running.
        timeoutThread = new HandlerThread("detect-timeout");
        timeoutThread.start();
        timeoutHandler = new Handler(timeoutThread.getLooper());
    }


    /**
     * 从检测队列移除一个扫描任务
     * 并开始执行检测队列中的下一个任务
     */
    public final ScanTask removeScan(IScanCallback callback) {
        ScanTask task;
        synchronized (ScanManager.class) {
            task = callbackScans.remove(callback);
            // Cancelling the timeout keeps it from firing for a task that is already removed.
            ScanTimeoutTask scanTimeoutTask = this.timeoutTasks.remove(task);
            this.timeoutHandler.removeCallbacks(scanTimeoutTask);
            if (task != null) {
                runningScans.remove(task);
            }

        }
        // Runs outside the lock, even when nothing was removed, to fill the freed slot.
        dispatchPending();
        return task;
    }

    private void finishTask(ScanTask task) {
        synchronized (ScanManager.class) {
            if (task != null) {
                // The task is removed by value because only the task is known here; task is null
                // if the reporter finishes before a task was created.
                callbackScans.values().remove(task);
                this.timeoutHandler.removeCallbacks(this.timeoutTasks.remove(task));
                runningScans.remove(task);
            }
        }
        dispatchPending();
    }


    /**
     * 执行一个检测任务
     */
    public final void dispatchPending() {
        ScanTask task = null;

        synchronized (ScanManager.class) {
            // Taking the head only while nothing runs keeps execution to one task; the pool
            // submission happens outside the lock.
            int runningCount = runningScans.size();
            if (runningCount < 1 && !pendingScans.isEmpty()) {
                task = pendingScans.remove(0);
                runningScans.add(task);
            }
        }

        final ScanTask scanTask = task;

        if (task != null) {
            ((PriorityThreadPool) ServiceLocator.InstanceHolder.getInstance().getTaskExecutorHolder().executor).execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The timeout is armed when the task starts on the pool, so time spent
                            // waiting in the queue does not count; 45*1000 ms is 45 seconds.
                            ScanTimeoutTask timeoutTask = new ScanTimeoutTask(scanTask);
                            timeoutTasks.put(scanTask,timeoutTask);
                            timeoutHandler.postDelayed(timeoutTask,45*1000l);
                            Collection<ScanConfig> configs = scanTask.batches;
                            if (configs != null) {
                                long timestamp = System.currentTimeMillis();
                                Iterator<ScanConfig> iterator = scanTask.batches.iterator();

                                while (iterator.hasNext()) {
                                    // Each batch is its own pool job, so the batches of one task
                                    // can run in parallel.
                                    ScanConfig config = iterator.next();
                                    ((PriorityThreadPool) ServiceLocator.InstanceHolder.getInstance().getTaskExecutorHolder().executor)
                                            .execute(new SingleDetectTask(scanTask, config), "SingleDetectManager-" + config, 1);
                                }
                            }
                        }
                    }, "single-detect", 1);
        }
    }


    @Override
    public void startScan(List<MtdType> types, boolean useOnline, final IScanCallback callback) {

        // Returns without any callback, both here and on an invalid license below.
        if (types == null || types.isEmpty()) {
            return;
        }

        LicenseProvider licenseProvider = ServiceLocator.InstanceHolder.getInstance().createNetworkRequest("mtd");
        if (!licenseProvider.checker.validator.isValid()) {
            return;
        }

        long timestamp = System.currentTimeMillis();

        // Lets the reporter's onFinish reach the task, which is only created later inside the
        // runnable.
        final ScanTask[] startedTask = new ScanTask[1];

        //生成结果聚合器
        final ScanReporter reporter = new ScanReporter(types, new IScanCallback() {

            @Override
            public void onProgress(ScanReason reason, MtdType type, ScanResult result) {

                if (callback != null) {
                    callback.onProgress(reason, type, result);
                }

            }

            @Override
            public void onFinish(ScanReason reason, List<ScanResult> results) {

                long timestamp = System.currentTimeMillis();

                // finishTask runs before the caller's onFinish, so the slot is freed and the next
                // task dispatched first.
                finishTask(startedTask[0]);

                if (callback != null) {
                    callback.onFinish(reason, results);
                }

                //过滤掉正常的项
                ArrayList<RiskItem> risks = new ArrayList<>();
                if (results != null) {
                    for (ScanResult result : results) {
                        if (result.hasRisk()) {
                            List<RiskItem> temp = result.getRiskItems();
                            if (temp != null) {
                                risks.addAll(temp);
                            }
                        }
                    }
                }


            }

        });

        //生成此次的执行队列
        Map<Class<? extends Detector>, ScanConfig> configMap = new HashMap();

        // Groups types by detector class so that each class runs once with all its types; e.g.
        // [ROOT_DETECT, ROOT_DETECT] yields one config with types [ROOT_DETECT], thanks to the
        // contains check.
        for (MtdType type : types) {
            Class<? extends Detector> clz = detectorClasses.get(type);
            if (clz != null) {
                ScanConfig config = (ScanConfig) configMap.get(clz);
                if (config == null) {
                    config = new ScanConfig(clz);
                    configMap.put(clz, config);
                }
                if (config.types == null) {
                    config.types = new ArrayList();
                }
                if (!config.types.contains(type)) {
                    config.types.add(type);
                }
            } else {
                // Types with no registered detector are reported at once with a fixed status value
                // and are not queued.
                reporter.reportResult(type, new ScanResult(type, 1 << 24));
            }
        }

        final Collection<ScanConfig> configs = configMap.values();

        //加入检测队列
        if (!configs.isEmpty()) {
            // The license is checked again just before queuing; if it is invalid, no task is
            // created.
            final LicenseProvider lp = ServiceLocator.InstanceHolder.getInstance().createNetworkRequest("mtd");

            Runnable r = new Runnable() {
                @Override
                public void run() {

                    ScanTask task = new ScanTask(context, configs, useOnline, riskStore, reporter);
                    // Set before queuing and dispatch so that finishTask can find the task when
                    // the reporter finishes.
                    startedTask[0] = task;

                    //把此次检测加入到扫描队列，新的任务排在队列最前面
                    IScanCallback callbackKey = callback;
                    synchronized (ScanManager.class) {
                        callbackScans.put(callbackKey, task);
                        // Both collections change in one locked block, so other locked code sees
                        // them updated together.
                        pendingScans.add(0, task);
                    }
                    //如果任务队列当前在非运行中，则启动扫描
                    dispatchPending();
                }
            };

            LicenseChecker checker = lp.checker;
            if (checker.validator.isValid()) {
                r.run();
            }
        }
    }

    @Override
    public void stopScan(IScanCallback callback) {
        // removeScan does not call the caller's onFinish.
        removeScan(callback);
    }

    @Override
    public void registerAutoScanCallback(IScanCallback callback) {
        ScanCallbackDispatcher dispatcher = autoScanner.dispatcher;
        // Locks the listener collection itself, as unRegisterAutoScanCallback does.
        synchronized (dispatcher.listeners) {
            dispatcher.listeners.add(callback);
        }
    }

    @Override
    public void unRegisterAutoScanCallback(IScanCallback callback) {
        ScanCallbackDispatcher dispatcher = autoScanner.dispatcher;
        synchronized (dispatcher.listeners) {
            dispatcher.listeners.remove(callback);
        }
    }

    @Override
    public void startAutoScan() {
        synchronized (ScanManager.class) {
            autoScanner.start();
        }
    }

    @Override
    public void stopAutoScan() {
        synchronized (ScanManager.class) {
            autoScanner.stop();
        }
    }

    @Override
    public void enablePassiveDetect(boolean enable) {
        // Rechecked under the lock so that simultaneous first calls build only one registry.
        if (passiveDetector == null) {
            synchronized (ScanManager.class) {
                if (passiveDetector == null) {
                    this.passiveDetector = new DetectorRegistry();
                }
            }
        }
        DetectorRegistry manager = this.passiveDetector;
        // Locking the registry keeps enable and disable from interleaving over its detectors map.
        synchronized (manager) {
            if (enable) {
                // Each class in the scan registry is built with its no-argument constructor;
                // failures are skipped, and each built detector gets start3 before it is stored
                // under its key.
                for (Map.Entry entry : DetectorRegistry.detectorClasses.entrySet()) {
                    DetectorBase detector = null;
                    try {
                        detector = (DetectorBase) ((Class) entry.getValue()).newInstance();
                    } catch (Exception e) {
                        //实例化失败时跳过该检测器
                    }
                    if (detector != null) {
                        detector.start3();
                        ((Map) manager.detectors).put(entry.getKey(), detector);
                    }
                }
            } else {
                for (DetectorBase detector : manager.detectors.values()) {
                    detector.stop();
                }
                // Every stored detector is stopped before the map is cleared.
                manager.detectors.clear();
            }
        }
    }


    /**
     * Removes its task if the task is still registered when this fires; a finished task matches no
     * entry, so nothing happens.
     */
    public class ScanTimeoutTask implements Runnable{
        public ScanTask job;
        public ScanTimeoutTask(ScanTask job){
            this.job = job;
        }

        @Override
        public void run() {
            synchronized (ScanManager.class) {
                for (Map.Entry<IScanCallback,ScanTask> entry : callbackScans.entrySet()){
                    if (entry.getValue() == job){
                        // removeScan changes callbackScans, so the loop must break at once to
                        // avoid a ConcurrentModificationException.
                        removeScan(entry.getKey());
                        break;
                    }

                }
            }
        }
    }
}
