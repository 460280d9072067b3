/*
 * Binds the simpleText layout, a RelativeLayout root holding one required TextView, which inflate
 * produces and then passes to bind.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class SimpleTextBinding implements ViewBinding {
    public final RelativeLayout root;

    public final TextView simpleTextView;

    public SimpleTextBinding(RelativeLayout root, TextView textView) {
        this.root = root;
        this.simpleTextView = textView;
    }

    public static SimpleTextBinding bind(View view) {
        int id = ViewIds.simpleTextView;
        TextView textView = view.findViewById(id);
        // With a single child there is no nesting; a missing simpleTextView throws at once with
        // its resource name.
        if (textView == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // The root cast is unchecked, so a view that is not a RelativeLayout throws
        // ClassCastException.
        return new SimpleTextBinding((RelativeLayout) view, textView);
    }

    public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // false keeps the return value the layout root; attachToParent true needs a non-null
        // viewGroup.
        View view = inflater.inflate(LayoutIds.simpleText, viewGroup, false);
        if (attachToParent) viewGroup.addView(view);
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
