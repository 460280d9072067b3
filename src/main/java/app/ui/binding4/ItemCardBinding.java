/*
 * Binds the card item layout, whose RelativeLayout root contains a ConstraintLayout and three text
 * views. inflate builds the tree and calls bind, which looks up the four children in order and
 * fails on the first one missing. The constructor then keeps them in final fields.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class ItemCardBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final ConstraintLayout cardLayout;
    public final AppCompatTextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;

    /**
     * titleText and timeText are both TextView, so a caller building this by hand must keep their
     * positions as bind does.
     */
    public ItemCardBinding(RelativeLayout rootView,
                           ConstraintLayout cardLayout,
                           TextView titleText,
                           AppCompatTextView subtitleText,
                           TextView timeText) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for layout parameters; adding to it happens only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(LayoutIds.itemCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.cardLayout; ConstraintLayout cardLayout = rootView.findViewById(id);
            if (cardLayout == null) break missingId;

            // The title is read from ViewIds.cardTitleText, whose name differs from the field
            // name, so search by this id when editing the layout.
            id = ViewIds.cardTitleText; TextView titleText = rootView.findViewById(id);
            if (titleText == null) break missingId;

            // This lookup needs an AppCompatTextView; a plain TextView under the same id fails the
            // cast made by the assignment.
            id = ViewIds.subtitleText; AppCompatTextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) break missingId;

            id = ViewIds.timeText; TextView timeText = rootView.findViewById(id);
            if (timeText == null) break missingId;

            return new ItemCardBinding((RelativeLayout) rootView, cardLayout, titleText,
                    subtitleText, timeText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
