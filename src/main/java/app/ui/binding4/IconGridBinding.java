/*
 * Binds an already inflated tree whose ConstraintLayout root holds four image views, two labels
 * and a RelativeLayout. bind looks up the seven children in order and stops at the first one
 * absent; otherwise it hands them, with the cast root, to the constructor's final fields.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resource.ViewIds;

public final class IconGridBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final AppCompatImageView iconD;
    public final AppCompatImageView iconB;
    public final TextView labelB;
    public final AppCompatImageView iconA;
    public final TextView labelA;
    public final RelativeLayout gridLayout;
    public final AppCompatImageView iconC;

    /**
     * iconA to iconD share one type, so arguments in the wrong order still compile; bind passes
     * them in its lookup order.
     */
    public IconGridBinding(ConstraintLayout rootView,
                           AppCompatImageView iconA,
                           AppCompatImageView iconB,
                           TextView labelA,
                           TextView labelB,
                           AppCompatImageView iconC,
                           RelativeLayout gridLayout,
                           AppCompatImageView iconD) {
        this.rootView = rootView;
        this.iconD = iconD;
        this.iconB = iconB;
        this.labelB = labelB;
        this.iconA = iconA;
        this.labelA = labelA;
        this.gridLayout = gridLayout;
        this.iconC = iconC;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static IconGridBinding bind(View rootView) {
        int id;
        // If iconA and iconB exist but labelA does not, the block ends with id equal to
        // ViewIds.labelA and the throw names that resource. The later lookups, such as iconC,
        // never run.
        missingId: {
            id = ViewIds.iconA; AppCompatImageView iconA = rootView.findViewById(id);
            if (iconA == null) break missingId;

            id = ViewIds.iconB; AppCompatImageView iconB = rootView.findViewById(id);
            if (iconB == null) break missingId;

            id = ViewIds.labelA; TextView labelA = rootView.findViewById(id);
            if (labelA == null) break missingId;

            id = ViewIds.labelB; TextView labelB = rootView.findViewById(id);
            if (labelB == null) break missingId;

            id = ViewIds.iconC; AppCompatImageView iconC = rootView.findViewById(id);
            if (iconC == null) break missingId;

            id = ViewIds.gridLayout; RelativeLayout gridLayout = rootView.findViewById(id);
            if (gridLayout == null) break missingId;

            id = ViewIds.iconD; AppCompatImageView iconD = rootView.findViewById(id);
            if (iconD == null) break missingId;

            // The cast throws ClassCastException for a root that is not a ConstraintLayout, but
            // only after all seven lookups have succeeded.
            return new IconGridBinding((ConstraintLayout) rootView, iconA, iconB, labelA, labelB, iconC,
                    gridLayout, iconD);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
