package com.brimetor.art.app.wxcloud;

import static host.UcSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.config.AppEnv;
import app.jetpack.WorkRequestKt;
import app.storage.LocalStorage;
import com.brimetor.art.app.activity.AppMainActivity;
import com.brimetor.art.uc.address.RequestAddressWorker;
import host.LocalBackend;
import host.ProductSupport;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gateway switch and the work the app queues: WorkManager runs it as on a phone; the gateway flag follows the server. */
@RunWith(RobolectricTestRunner.class)
public class WxCloudWorkerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private boolean ran(Class<?> worker) {
        try {
            List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(worker.getName()).get();
            return !work.isEmpty() && work.stream().allMatch(w -> w.getState() == WorkInfo.State.SUCCEEDED);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theGatewayFlagFollowsTheServer() {
        assertTrue("the worker queued at start did not run", ran(WxCloudWorker.class));
        waitFor(() -> !AppEnv.getWxGateFlag(true));
        LocalBackend.server().setWxGateWay(true);
        try {
            WorkRequestKt.enqueueWorker(app, WxCloudWorker.class, Collections.emptyMap());
            waitFor(() -> AppEnv.getWxGateFlag(false));
        } finally {
            LocalBackend.server().setWxGateWay(false);
        }
    }

    @Test
    public void theMainScreenDownloadsTheRegionList() {
        ProductSupport.start(AppMainActivity.class, null);
        waitFor(() -> ran(RequestAddressWorker.class));
        waitFor(() -> new File((String) LocalStorage.getInstance().getValue("sp_local_json_path", "")).isFile());
    }
}
