/*
 * Checks and requests runtime permissions for an activity. Every public method first returns
 * early, with false for the checks, when the activity is not alive or its fragment manager is
 * missing or destroyed. Checks call PackageManager.checkPermission directly. The storage requests
 * use the framework requestPermissions with fixed request codes, and those codes come back to the
 * activity's onRequestPermissionsResult. Media and arbitrary permission sets go through
 * RxPermissions instead, which passes the outcome to the consumers the caller supplies.
 */
package app.ui.common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import app.ui.support.ActivityStateUtils;

import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.functions.Consumer;

public final class PermissionUtils {

    /**
     * Returns true only when every listed permission is granted. A null or empty list returns
     * false.
     */
    public static boolean hasPermissions(Activity activity, String... permissions) {
        if (!ActivityStateUtils.isActivityAlive(activity)) {
            return false;
        }
        if (activity.getFragmentManager() == null || activity.getFragmentManager().isDestroyed()) {
            return false;
        }
        if (permissions == null || permissions.length == 0) {
            return false;
        }

        PackageManager pm = activity.getPackageManager();
        String packageName = activity.getPackageName();
        for (String permission : permissions) {
            // checkPermission returns 0 (PackageManager.PERMISSION_GRANTED) for a granted
            // permission, and the first denied one ends the check with false.
            boolean result = pm.checkPermission(permission, packageName) == 0;
            if (!result) {
                return false;
            }
        }

        return true;
    }

    public static boolean hasStoragePermissions(Activity activity) {
        if (!ActivityStateUtils.isActivityAlive(activity)) {
            return false;
        }

        if (activity.getFragmentManager() == null || activity.getFragmentManager().isDestroyed()) {
            return false;
        }

        // Both write and read external storage must be granted for a true result.
        return hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }



    public static void requestStoragePermissions(Activity activity) {
        if (!ActivityStateUtils.isActivityAlive(activity)) {
            return;
        }
        if (activity.getFragmentManager() == null || activity.getFragmentManager().isDestroyed()) {
            return;
        }

        PackageManager pm = activity.getPackageManager();
        String packageName = activity.getPackageName();
        boolean hasWritePermission = pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, packageName) == PackageManager.PERMISSION_GRANTED;
        boolean hasReadPermission = pm.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, packageName) == 0;
        // Below API 23, permissions are granted at install time, so no runtime request is made.
        // The request is also skipped when both storage permissions are already held.
        if (Build.VERSION.SDK_INT < 23 || (hasWritePermission && hasReadPermission)) {
            return;
        }
        // The result arrives in the activity's onRequestPermissionsResult with this request code,
        // which differs from the code used by requestStoragePermissionsIfNeeded, so the two
        // requests can be told apart.
        activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 269484032);
    }

    public static void requestMediaPermissions(FragmentActivity activity, Consumer<Boolean> onGrantedAction, Consumer onErrorAction) {
        if (!ActivityStateUtils.isActivityAlive(activity)) {
            return;
        }
        // isDestroyed() is the support manager's destroyed check, used in the same way as isDestroyed()
        // above.
        if (activity.getSupportFragmentManager() == null || activity.getSupportFragmentManager().isDestroyed()) {
            return;
        }
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        requestPermissionsWithCallbacks(activity, permissions, onGrantedAction, onErrorAction);
    }

    public static void requestPermissionsWithCallbacks(FragmentActivity activity, String[] permissions, Consumer<Boolean> onGrantedAction, Consumer onErrorAction) {
        if (!ActivityStateUtils.isActivityAlive(activity)) {
            return;
        }
        if (activity.getSupportFragmentManager() == null || activity.getSupportFragmentManager().isDestroyed()) {
            return;
        }
        RxPermissions permissionsRequester = new RxPermissions(activity);
        // RxPermissions emits a single Boolean to onGrantedAction, true only if all requested
        // permissions were granted. Errors go to onErrorAction.
        permissionsRequester.request(permissions).subscribe(onGrantedAction, onErrorAction);
    }

    public static void requestStoragePermissionsIfNeeded(Activity activity) {
        if (!ActivityStateUtils.isActivityAlive(activity)) {
            return;
        }
        if (activity.getFragmentManager() == null || activity.getFragmentManager().isDestroyed()) {
            return;
        }
        boolean hasPermission = hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Unlike requestStoragePermissions, this checks through hasPermissions and lists write
        // before read in the request.
        if (Build.VERSION.SDK_INT >= 23 && !hasPermission) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 269484033);
        }
    }

    /** The camera, audio and storage permissions the pay web pages need; same as requestMediaPermissions. */
    public static void request(FragmentActivity activity, Consumer<Boolean> onGrantedAction, Consumer onErrorAction) {
        requestMediaPermissions(activity, onGrantedAction, onErrorAction);
    }
}
