package host;

import app.common.PaySdk;
import app.art.module.base.config.ShareConfig;
import app.art.module.base.manager.AppRuntimeConfig;
import app.config.AppEnv;
import app.router.navigation.ActivityStack;
import app.main.module.common.cache.ChannelCache;
import app.main.account.user.session.UserSession;
import app.storage.LocalStorage;
import app.storage.ParamStorage;
import app.storage.SafeStorage;
import app.storage.UnclearInfoStorage;
import app.storage2.LocalStore;
import app.main.App;
import app.net.RestClient;
import app.statusbar.ContextUtilsKt;
import app.main.ui.home.config.AppIdentity;
import app.main.ui.home.config.ServerConfig;
import app.router.navigation2.ResultLauncherCallbacks;
import app.settings.Settings;
import app.ui.common.MainThreadExecutor;
import app.ui.support.ClickThrottle;
import app.ui.support.ToastUtils;


import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.startup.InitializationProvider;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.SerialExecutor;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.test.platform.app.InstrumentationRegistry;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.luck.picture.lib.utils.DoubleUtils;

import com.brimetor.art.app.AppApplication;

import org.greenrobot.eventbus.EventBus;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.LockSupport;

import sun.misc.Unsafe;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host side: the application that tests and tries run behind the signature check.
 *
 * The manifest's AppApplication first checks the package's signing certificate against the app's fixed
 * fingerprint; under Robolectric the package is not signed with that certificate, so the check refuses and
 * start-up stops (AppStart shows it). The check stays as it is. This application runs what follows it, through
 * the app's own code: App's onCreate (super), then the rest of AppApplication.onCreate, whose initApp() runs on
 * an AppApplication instance whose base context is this application. Only the lifecycle callbacks that initApp
 * registers on that instance are registered here again, on the application the framework really calls.
 * Before initApp, the app's saved host setting is pointed at the local server (LocalBackend).
 */
public class HostApplication extends App {

    @Override
    public void onCreate() {
        // as the framework does before Application.onCreate: the content providers the manifest declares
        // (androidx.startup's, which starts WorkManager; okdownload's, which keeps the context its downloads use)
        newProcess();
        runQueuedWorkNow();
        Robolectric.setupContentProvider(InitializationProvider.class, getPackageName() + ".androidx-startup");
        Robolectric.setupContentProvider(OkDownloadProvider.class, getPackageName() + ".com.liulishuo.okdownload");
        super.onCreate();
        setStatic(ContextUtilsKt.class, "appContext", getApplicationContext());
        setStatic(ContextUtilsKt.class, "appResources", getResources());
        AppApplication steps = new AppApplication();
        steps.attachBaseContext(this);
        MainThreadExecutor.getInstance().resetHandler();
        AppEnv.init(this, Settings.offlineMode, ServerConfig.flavor);
        LocalBackend.saveHostConfig();
        if (AppApplication.isCurrentProcess(AppIdentity.packageName)) {
            steps.initApp();
            registerActivityLifecycleCallbacks(new ResultLauncherCallbacks());
        }
    }

    /**
     * Robolectric ends each test's application here. On a phone the process ends with its threads; here the app's
     * classes and threads live on into the next test's application, and a request still in flight answered into it
     * (an earlier start's version check reached a later test that had switched the network off). So the process
     * winds down as the app itself does: the screens still open are destroyed (their presenters dispose their
     * requests, their view models cancel their work), the HTTP calls still running are cancelled, and what they
     * hand back to the main thread runs now, in this test's application. The local server's data goes back to its
     * seed, so that the next test starts from the same data whatever this one changed.
     */
    @Override
    public void onTerminate() {
        List<Activity> open = new ArrayList<>(activities());
        Collections.reverse(open);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : open) {
            if (activity.isDestroyed()) continue;
            Lifecycle.State state = activity instanceof LifecycleOwner
                    ? ((LifecycleOwner) activity).getLifecycle().getCurrentState() : Lifecycle.State.CREATED;
            if (state.isAtLeast(Lifecycle.State.RESUMED)) instrumentation.callActivityOnPause(activity);
            if (state.isAtLeast(Lifecycle.State.STARTED)) instrumentation.callActivityOnStop(activity);
            instrumentation.callActivityOnDestroy(activity);
            View decor = activity.getWindow().peekDecorView();   // then its window goes, as ActivityThread does
            if (decor != null && decor.isAttachedToWindow()) activity.getWindowManager().removeViewImmediate(decor);
        }
        OkHttpClient client = RestClient.httpClient;
        if (client != null) {
            client.dispatcher().cancelAll();
            while (client.dispatcher().runningCallsCount() > 0) LockSupport.parkNanos(1_000_000);
        }
        shadowOf(getMainLooper()).idle();
        LocalBackend.restoreSeed();
        super.onTerminate();
    }

    /**
     * On a phone WorkManager runs the work the app queues (WxCloudWorker from initApp, RequestAddressWorker from the
     * main screen) on its own threads. Here it runs it at once, on the thread that queues it (as work-testing's
     * synchronous executor does), with its database in this process only, so that no earlier test's work is left;
     * the manifest's androidx.startup provider then finds WorkManager set up and leaves it. Its scheduler runs work
     * only in the app's default process, which it knows by ApplicationInfo.processName: on a phone the package name
     * when the manifest names no process; Robolectric leaves it null.
     */
    private void runQueuedWorkNow() {
        getApplicationInfo().processName = getPackageName();
        Executor now = Runnable::run;
        SerialExecutor serial = new SerialExecutor(now);
        TaskExecutor tasks = new TaskExecutor() {
            @Override public void postToMainThread(Runnable r) { r.run(); }
            @Override public Executor getMainThreadExecutor() { return now; }
            @Override public void executeOnBackgroundThread(Runnable r) { serial.execute(r); }
            @Override public SerialExecutor getBackgroundExecutor() { return serial; }
        };
        setStatic(WorkManagerImpl.class, "sDefaultInstance", null);
        Configuration config = new Configuration.Builder().setExecutor(now).setTaskExecutor(now).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(this, config, tasks, true));
    }

    /** One folder of databases for the whole run (see getDatabasePath). */
    private static File databases;

    /**
     * The app opens its Room database once per process (AppDatabaseHolder.database, a final val) with the first
     * test's application, and Robolectric deletes that test's data folder afterwards under the open database: later
     * writes then fail now and then (the home page's cache write turns its answer into an error). The databases live
     * in one folder for the whole run instead, as a phone's outlive its processes.
     */
    @Override
    public File getDatabasePath(String name) {
        if (name.startsWith(File.separator)) return super.getDatabasePath(name);    // a full path stays as it is
        if (databases == null) {
            try {
                databases = Files.createTempDirectory("host-databases").toFile();
                File folder = databases;
                Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                    File[] files = folder.listFiles();
                    for (File f : files == null ? new File[0] : files) f.delete();
                    folder.delete();
                }));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return new File(databases, name);
    }

    /**
     * Robolectric keeps the app's classes, and so their static singletons, from one test's application to the
     * next; a phone starts each process with none. The singletons that hold the previous application's context or
     * session are dropped here, so that each application starts as a new process does.
     */
    private static void newProcess() {
        SafeStorage.instance = null;
        LocalStore.instance = null;
        LocalStorage.instance = null;
        ParamStorage.instance = null;
        UnclearInfoStorage.instance = null;
        UserSession.instance = null;
        ToastUtils.toast = null;          // the one toast ToastUtils reuses, made with the previous application's context
        setStatic(EventBus.class, "defaultInstance", null);
        // the server's answers of the previous run (app config, version, pay channels): a new process has none
        setStatic(ShareConfig.class, "instance", null);
        setStatic(AppRuntimeConfig.class, "instance", null);
        setStatic(ChannelCache.class, "instance", null);
        setStatic(PaySdk.class, "instance", null);  // holds the previous application's context
        // the previous run's activities: HttpInterceptor routes from ActivityStack.getTop()
        activities().clear();
        ResultLauncherCallbacks.Companion.getLaunchers().clear();
        // the app's one-click-per-interval throttle keeps the last click's uptime; each test's clock starts anew
        ClickThrottle.lastClickElapsed = 0;
        // so does the picture selector's one-tap-per-600-ms guard (an earlier test's tap swallowed a later one's)
        try {
            Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
            lastTap.setAccessible(true);
            lastTap.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's list of open activities (ActivityStack, filled by ResultLauncherCallbacks). */
    @SuppressWarnings("unchecked")
    private static List<Activity> activities() {
        try {
            Field activities = ActivityStack.class.getDeclaredField("activities");
            activities.setAccessible(true);
            return (List<Activity>) activities.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets a static field, final ones too (the Kotlin top-level vals that a process computes once). */
    private static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Unsafe unsafe = (Unsafe) theUnsafe.get(null);
            unsafe.putObjectVolatile(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
