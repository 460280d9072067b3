package app.base.common.tools.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.statusbar.ContextUtilsKt;

/**
 * Puts text on the system clipboard.
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    /**
     * Returns false when there is no clipboard or nothing to copy.
     */
    public static boolean copy(String text) {
        Context context = ContextUtilsKt.getAppContext();
        if (context == null || text == null) {
            return false;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return false;
        }
        // The clip's label is "text". The clipboard's content is the text argument, and it
        // replaces whatever was there before.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    public static boolean copyText(String text) {
        return copy(text);
    }

    public static boolean copyToClipboard(String text) {
        return copy(text);
    }

    /**
     * The context argument is not used; copy always takes the app context.
     */
    public static boolean copyToClipboard(Context context, String text) {
        return copy(text);
    }
}
