/*
 * Turns a permission request result into one of two callbacks. When every result is granted, the
 * granted names go to onGranted; otherwise the denied names go to onDenied. The caller must set
 * requestCode to the code it requested with, and set the callbacks, before the result arrives.
 * Results with another code only reach the superclass.
 */
package activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import app.statusbar.logDebug
import androidx.appcompat.app.AppCompatActivity as d_2

abstract class PermissionActivity : d_2() {
    
    //所有权限
    private var permissions: Array<String> = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    var onGranted: ((Array<String>) -> Unit)? = null
    var onDenied: ((Array<String>) -> Unit)? = null
    var requestCode = -1
    companion object {}
    
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == this.requestCode) {
            // An empty grantResults array triggers neither callback.
            if (grantResults.isNotEmpty()) {
                var isAllGranted = true // 是否全部权限已授权
                val granted = ArrayList<String>()
                val denied = ArrayList<String>()
                grantResults.forEachIndexed { index, result ->
                    val permission = permissions[index]
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        logDebug("BasePermission","缺少某个权限：$permission")
                        isAllGranted = false
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Denied names get a suffix: -1 when
                            // shouldShowRequestPermissionRationale is false and -2 when it is
                            // true; below API 23 the bare name is used.
                            denied.add(
                                if (!shouldShowRequestPermissionRationale(permission)) "$permission-1" else "$permission-2"
                            )
                        } else {
                            // 6.0 才有的功能
                            denied.add(permission)
                        }
                    } else {
                        // 允许了权限
                        granted.add(permission)
                    }
                }
                // With mixed results the granted names are still collected, but only the denied
                // list is passed on.
                if (isAllGranted) {
                    // 最终执行方法
                   logDebug("BasePermission","拿到了所有权限")

                    onGranted?.invoke( granted.toTypedArray())
                } else {
                  logDebug("BasePermission","没有拿到一个或多个权限，统一在这里提示给用户")

                    onDenied?.invoke(denied.toTypedArray())
                }
            }
        }
    }
}
