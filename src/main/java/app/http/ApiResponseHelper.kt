/*
 * Unwraps server response envelopes. extractData returns the payload only when code is 1.
 * Otherwise it first lets handleErrorCode react, then throws. handleErrorCode opens the login
 * route from the top activity for codes 115 and 116. For 15016 it shows a toast and opens
 * real-name certification. Other codes do nothing.
 */
package app.http

import app.router.navigation.ActivityStack
import app.statusbar.logDebug
import app.ui.support.ToastUtils
import com.syrovio.commonmodule.data.IApiResponse
import com.syrovio.commonmodule.router.navigation.Navigation
import com.syrovio.commonmodule.service.HttpThrowable

object ApiResponseHelper {
    @JvmStatic
    fun <T> extractData(responseBody: IApiResponse<T>?): T? {
        logDebug("http_gson", "服务端相应的数据：$responseBody")
        if (responseBody == null || responseBody.code != 1) {
            handleErrorCode(responseBody?.code, responseBody?.message)
            // A null body has no code, so the thrown code falls back to -1.
            throw HttpThrowable(responseBody?.code ?: -1, responseBody?.message)
        }
        return responseBody.data
    }

    @JvmStatic
    fun handleErrorCode(code: Int?, message: String?) {
        when (code) {
            116, 115 -> {
                Navigation.navigate(ActivityStack.getTop(), "/module_uc/activity/loginActivity")
            }

            15016 -> {
                ToastUtils.showShort("请先完成实名认证")
                Navigation.navigate(
                    ActivityStack.getTop(),
                    "/module_uc/activity/realNameCertActivity"
                )
            }
        }
    }
}
