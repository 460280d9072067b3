package app.dialog.loading

import android.content.Context

/**
 * The plain loading dialog that screens show while a request runs: a [LoadingDialog] with the
 * default look.
 */
class ProgressDialog(context: Context) : LoadingDialog(context)
