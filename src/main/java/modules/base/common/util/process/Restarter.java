package modules.base.common.util.process;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

/**
 * Restarts the app: opens its launcher page in a new, cleared task, then ends this process, so
 * the new process starts from the Application again (with the settings saved before the call).
 */
public final class Restarter {

    private Restarter() {
    }

    public static void restart(Context context) {
        if (context == null) {
            return;
        }
        // The application context outlives this page, so the launch below still works once the
        // activity is finished.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // This is null when the package has no launcher activity. The process is then still ended,
        // with no new start.
        Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        if (intent != null) {
            // NEW_TASK is required when starting from a non-activity context. CLEAR_TASK drops the
            // old pages from the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            appContext.startActivity(intent);
        }
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
        // This must come last, because killing the process ends this method along with everything
        // else in it.
        Process.killProcess(Process.myPid());
    }
}
