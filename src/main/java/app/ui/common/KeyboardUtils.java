/*
 * Hides and shows the soft keyboard through InputMethodManager. The hide helpers take a window
 * token, either from a view or from the activity's decor view, and ask the manager to hide input
 * for that window. They can also report the outcome to a ResultReceiver. The show helpers focus an
 * EditText, move the cursor to the end of its text, and request the keyboard, either forced or
 * implicitly. Every method returns without doing anything when its inputs are null or no window is
 * available.
 */
package app.ui.common;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.util2.LogTool;

public final class KeyboardUtils {

    public static void hideSoftInput(Activity activity) {
        hideSoftInputForActivity(activity, null);
    }

    public static void hideSoftInputForView(View view) {
        hideSoftInputForViewWithResult(view, null);
    }

    public static void hideSoftInputForViewWithResult(View view, ResultReceiver resultReceiver) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0, resultReceiver);
    }

    public static void hideSoftInputForActivity(Activity activity, ResultReceiver resultReceiver) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // peekDecorView returns null when the decor view has not been created yet, so the method
        // returns instead of creating one just to hide the keyboard.
        View view = window.peekDecorView();
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0, resultReceiver);
    }

    public static void showSoftInputForced(Context context, EditText view) {
        // A null window token means the view is not attached to a window, so no keyboard request
        // is made.
        if (context == null || view == null || view.getWindowToken() == null) {
            return;
        }
        view.requestFocus();
        try {
            // Places the cursor after the last character. Any exception here is logged, and the
            // keyboard is still requested afterwards.
            view.setSelection(view.getText().toString().length());
        } catch (Exception e) {
            LogTool.logThrowable(e);
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void showSoftInputImplicit(Context context, EditText view) {
        if (context == null || view == null || view.getWindowToken() == null) {
            return;
        }
        view.requestFocus();
        try {
            view.setSelection(view.getText().toString().length());
        } catch (Exception e) {
            LogTool.logThrowable(e);
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a weaker request than the SHOW_FORCED used above, and the system may
        // decline it.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
