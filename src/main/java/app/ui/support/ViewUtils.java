/*
 * Null-tolerant wrappers for common view setters: each returns without effect when the view is
 * null, so callers may pass views that were not found. The class also holds a static click-lock
 * flag with a runnable that clears it.
 */
package app.ui.support;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewUtils {
    ///////////////////////////////////////////
    //
    // Set Background / Tint
    //
    ///////////////////////////////////////////

    //
    // Set Background: Res
    //
    public static void setBackgroundResource(View view, int resourceId) {
        if (view == null) return;

        view.setBackgroundResource(resourceId);
    }

    //
    // Set Background: Color
    //
    public static void setBackgroundColor(View view, int colorId) {
        // The int is passed straight to setBackgroundColor, so it must be a color value such as
        // 0xFFFF0000, not a resource id.
        if (view == null) return;

        view.setBackgroundColor(colorId);
    }

    //
    // Set Image Tint
    //
    public static void setImageTint(ImageView imageView, int tintId) {
        // setColorFilter takes a color value, and the int is applied as a color filter over the
        // image.
        if (imageView == null) return;

        imageView.setColorFilter(tintId);
    }


    ///////////////////////////////////////////
    //
    // Set Text
    //
    ///////////////////////////////////////////

    //
    // Set Edit Text
    //
    public static void setEditText(EditText editText, CharSequence text) {
        if (editText == null) return;

        editText.setText(text);
    }

    //
    // Set Text View Text
    //
    public static void setTextSafe(TextView textView, CharSequence text) {
        if (textView == null) return;

        textView.setText(text);
    }

    //
    // Set Text Color
    //
    public static void setTextColorSafe(TextView textView, int color) {
        if (textView == null) return;

        textView.setTextColor(color);
    }


    ///////////////////////////////////////////
    //
    // Set Visibility
    //
    ///////////////////////////////////////////

    //
    // Set view visibility
    //
    public static void setVisibilitySafe(View view, int visibility) {
        if (view == null) return;

        view.setVisibility(visibility);
    }


    ///////////////////////////////////////////
    //
    // Click Lock
    //
    ///////////////////////////////////////////
    public static boolean clickLocked;
    /**
     * Resets clickLocked when run. Nothing here sets the lock, so setting it to true and posting
     * this runnable after a delay are left to callers.
     */
    public static Runnable unlockRunnable = () -> clickLocked = false;
}
