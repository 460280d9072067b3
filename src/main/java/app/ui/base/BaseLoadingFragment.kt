/*
 * Fragment base that owns a single progress dialog and fills an EmptyErrorView with a message,
 * image and retry button chosen by network state. showProgressDialog replaces a dialog that is
 * showing with a new one, and dismissDialog drops it, so the field holds at most one dialog. The
 * other public methods are aliases of these.
 */
package app.ui.base

import android.view.View
import app.dialog.loading.ProgressDialog
import art.i8.wanka.R
import app.util.ActivityUtils
import com.syrovio.commonmodule.ui.fragment.BaseContextFragment
import com.syrovio.commonmodule.ui.view.EmptyErrorView

abstract class BaseLoadingFragment : BaseContextFragment() {
    private var loadingDialog: ProgressDialog? = null

    /**
     * Dismisses only a dialog that is showing. Errors are printed and swallowed, and the field is
     * cleared either way, so the next show builds a new dialog.
     */
    protected fun dismissDialog() {
        try {
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            loadingDialog = null
        }
    }

    /**
     * Offline, the view uses the no-network text and image and always shows the button. Online, it
     * uses the no-data text and shows the button only when showButton is set. An explicit message
     * overrides both texts. Example: online with showButton false, the button is hidden, so
     * onRetry cannot be reached.
     */
    protected open fun showErrorView(
        errorView: EmptyErrorView,
        showButton: Boolean = false,
        message: String? = null,
        onRetry: (() -> Unit)? = null
    ) {
        val isNetworkAvailable =
            ActivityUtils.isNetworkAvailable(hostContext)
        val defaultMessage = when {
            !isNetworkAvailable -> getString(R.string.no_network)
            else -> getString(R.string.tips_no_data)
        }

        errorView.setMessage(message ?: defaultMessage)
            .setImageResource(
                if (!isNetworkAvailable)
                    R.drawable.ic_no_network
                else
                    R.drawable.ic_no_data
            )
            .setButtonText(getString(R.string.retry))
            .setButtonVisibility(
                if (showButton || !isNetworkAvailable)
                    View.VISIBLE
                else View.GONE
            )
            .setOnButtonClickListener { onRetry?.invoke() }
            .setVisibility(View.VISIBLE)
    }

    protected open fun showProgressDialog(
        canceledOnTouchOutside: Boolean = false,
        cancelable: Boolean = true
    ) {
        try {
            // A dialog that is already showing is replaced rather than shown twice; one that
            // exists but is hidden is reused.
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
                loadingDialog = null
            }

            if (loadingDialog == null) {
                // Built on hostActivity, because a dialog window needs an activity as its context.
                loadingDialog = ProgressDialog(hostActivity)
            }

            loadingDialog?.apply {
                show()
                setCanceledOnTouchOutside(canceledOnTouchOutside)
                setCancelable(cancelable)
            }
        } catch (e: Exception) {
            // Errors are printed, not rethrown.
            e.printStackTrace()
        }
    }

    fun showProgressDialog2(canceledOnTouchOutside: Boolean = false, cancelable: Boolean = true) {
        return this.showProgressDialog(canceledOnTouchOutside, cancelable)
    }

    fun hideProgressDialog() = this.dismissDialog()

    /**
     * The simple name of this fragment's class, as a log tag.
     */
    fun getCurrentClassName(): String = javaClass.simpleName

    /** showProgressDialog under the names the subclasses use. */
    fun showProgress(canceledOnTouchOutside: Boolean = false, cancelable: Boolean = true) =
        showProgressDialog(canceledOnTouchOutside, cancelable)

    /**
     * Shows a dialog that the back key can cancel but an outside touch cannot.
     */
    fun showLoading() = showProgressDialog()

    /**
     * showErrorView under the names the subclasses use; with a click block the retry button shows.
     */
    fun showEmptyState(
        errorView: EmptyErrorView,
        message: String? = null,
        clickBlock: (() -> Unit)? = null,
        showButton: Boolean = clickBlock != null
    ) = showErrorView(errorView, showButton, message, clickBlock)

    /** Shows the error view with its retry button, which runs onRetry. */
    fun bindErrorView(errorView: EmptyErrorView, onRetry: () -> Unit) =
        showErrorView(errorView, true, null, onRetry)
}
