package host;

import app.config.AppEnv;
import app.main.App;
import app.main.ui.home.config.AppIdentity;
import app.main.ui.home.config.ServerConfig;
import app.router.navigation2.ResultLauncherCallbacks;
import app.settings.Settings;
import app.ui.common.MainThreadExecutor;

import androidx.startup.InitializationProvider;

import com.brimetor.art.app.AppApplication;

import org.robolectric.Robolectric;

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
        // (androidx.startup's, which starts WorkManager)
        Robolectric.setupContentProvider(InitializationProvider.class, getPackageName() + ".androidx-startup");
        super.onCreate();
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
}
