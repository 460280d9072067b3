/*
 * Binds a layout whose root is a ConstraintLayout and keeps its one TextView, found under
 * ViewIds.contentText. inflate builds the tree from LayoutIds.singleText and hands it to bind,
 * which throws a NullPointerException naming that ID if the view is absent.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class SingleTextBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView textView;

    public SingleTextBinding(ConstraintLayout rootLayout, TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets parent supply layout params without attaching the view; the
        // later addView needs parent to be non-null.
        View root = inflater.inflate(LayoutIds.singleText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SingleTextBinding bind(View rootView) {
        int id = ViewIds.contentText;
        // The cast comes before the null check, so a non-TextView under this ID throws
        // ClassCastException instead of the missing-view message.
        TextView textView = (TextView) rootView.findViewById(id);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new SingleTextBinding((ConstraintLayout) rootView, textView);
    }
}
