/*
 * Holds typed references to the views of the info bar layout, a LinearLayout root with text views
 * and two dividers. inflate builds the view tree and hands it to bind, which looks up every child
 * by id and either returns a binding or throws an exception naming the first id it could not find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.ResIds;
import app.resources.ViewTypes;

/**
 * 信息栏布局绑定。
 */
public final class InfoBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    public InfoBarBinding(@NonNull LinearLayout root,
                          @NonNull TextView titleText,
                          @NonNull TextView descriptionText,
                          @NonNull TextView timeText,
                          @NonNull TextView statusText,
                          @NonNull View topDivider,
                          @NonNull View bottomDivider) {
        this.root = root;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With a null parent the inflater has no parent to create layout parameters from, so the
     * root's layout attributes are not applied.
     */
    @NonNull
    public static InfoBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoBarBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Passing the parent with attachToRoot false still gives the root layout parameters suited
        // to that parent. It is added on the next lines only when attachToParent is true, and in
        // that case parent must be non-null.
        View root = inflater.inflate(ViewTypes.infoBar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoBarBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so after a break it still holds the id of the view
        // that was missing, which the exception message turns into a resource name.
        int id;
        missingId:
        {
            id = ResIds.infoTitleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = ResIds.infoDescriptionText;
            TextView descriptionText = rootView.findViewById(id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ResIds.infoTimeText;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            id = ResIds.infoStatusText;
            TextView statusText = rootView.findViewById(id);
            if (statusText == null) {
                break missingId;
            }

            id = ResIds.topDivider;
            View topDivider = rootView.findViewById(id);
            if (topDivider == null) {
                break missingId;
            }

            id = ResIds.bottomDivider;
            View bottomDivider = rootView.findViewById(id);
            if (bottomDivider == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without a check, so a layout whose root is another
            // type fails here with a ClassCastException.
            return new InfoBarBinding((LinearLayout) rootView, titleText, descriptionText, timeText,
                    statusText, topDivider, bottomDivider);
        }
        // Reached only through a break. Lookups run in field order, so when several views are
        // missing only the first one is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
