package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.mtd_sdk.api.IScanCallback;
import com.tencent.mtd_sdk.api.MTD;
import com.tencent.mtd_sdk.api.MtdType;
import com.tencent.mtd_sdk.api.ScanReason;
import com.tencent.mtd_sdk.api.ScanResult;
import com.tencent.mtd_sdk.engine.ScanManager;
import com.tencent.mtd_sdk.result.ScanResultStore;
import com.tencent.mtd_sdk.scan.ScanConfig;
import com.tencent.mtd_sdk.scan.ScanReporter;
import com.tencent.mtd_sdk.scan.ScanTask;
import com.tencent.mtd_sdk.scan.SingleDetectTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The root check through the bundled security SDK, as the application starts it (initRootCheck). */
@RunWith(RobolectricTestRunner.class)
public class RootDetectorTest {

    @Test
    public void withoutItsLicenceFileTheSdkScanNeverAnswers() throws Exception {
        CountDownLatch answered = new CountDownLatch(1);
        // Polls at most 50 times 20 ms, about 1 s, for the application's start-up to install the
        // SDK's ScanManager as the service. The assertion after it reports a missing start-up
        // apart from the scan not answering.
        for (int i = 0; i < 50 && !(MTD.getMtdService() instanceof ScanManager); i++) Thread.sleep(20);
        assertTrue("the application did not start the SDK", MTD.getMtdService() instanceof ScanManager);

        RootDetector.getInstance().scanAsync(false, isRoot -> answered.countDown());

        // The callback must stay silent for the whole 2 s bound, so this test always takes at
        // least 2 s to pass.
        assertFalse(answered.await(2, TimeUnit.SECONDS));
    }

    /**
     * The SDK's root scan, as the app reads it (RootDetector.evaluateResults): its verdict must match what the
     * scan's detector finds on the machine the test runs on, root tools ("su", "magisk") in the places it looks.
     */
    @Test
    public void theRootScanSaysRootedExactlyWhenTheDetectorFindsRootTools() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.tencent.mtd_sdk.detector.RootDetector detector = new com.tencent.mtd_sdk.detector.RootDetector();
        // The expected verdict comes from the same detector probing the host machine, so the
        // expectation changes with the machine the test runs on.
        boolean rootTools = detector.hasRootTool("su") || detector.hasRootTool("magisk");
        List<ScanResult> results = new ArrayList<>();
        CountDownLatch finished = new CountDownLatch(1);
        ScanReporter reporter = new ScanReporter(Arrays.asList(MtdType.ROOT_DETECT), new IScanCallback() {
            public void onProgress(ScanReason reason, MtdType type, ScanResult result) {
            }

            public void onFinish(ScanReason reason, List<ScanResult> found) {
                results.addAll(found);
                finished.countDown();
            }
        });
        ScanConfig config = new ScanConfig(com.tencent.mtd_sdk.detector.RootDetector.class);
        config.types = new ArrayList<>(Arrays.asList(MtdType.ROOT_DETECT));
        ScanTask task = new ScanTask(app, Arrays.asList(config), false, new ScanResultStore(), reporter);

        // run() is called directly, so the scan runs on the test's thread.
        new SingleDetectTask(task, config).run();

        assertTrue(finished.await(5, TimeUnit.SECONDS));
        // One result is expected, for the one type, ROOT_DETECT, in both the reporter and the
        // config.
        assertEquals(1, results.size());
        // A one-slot array lets the lambda write the verdict. It stays null if the callback never
        // runs, and null then fails against either boolean.
        Boolean[] verdict = new Boolean[1];
        RootDetector.getInstance().evaluateResults(results, isRoot -> verdict[0] = isRoot);
        // The verdict may be posted to the main looper. Idling runs anything posted there before
        // verdict[0] is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("root tools " + (rootTools ? "found" : "not found") + " on this machine, scan: " + results.get(0),
                rootTools, verdict[0]);
    }
}
