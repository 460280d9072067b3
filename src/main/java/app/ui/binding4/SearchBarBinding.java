/*
 * Binds an already inflated search bar whose RelativeLayout root holds a search icon, an edit
 * text, a clear icon and a SelectShapeConstraintLayout. ListRefreshBinding builds it from the
 * include root it finds by id, and a failure here escapes through that caller's bind.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.resource.ViewIds;

import com.brimetor.widget.selector.view.SelectShapeConstraintLayout;

public final class SearchBarBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final SelectShapeConstraintLayout clearLayout;
    public final AppCompatImageView clearIcon;
    public final AppCompatImageView searchIcon;
    public final AppCompatEditText searchInput;

    /**
     * searchIcon and clearIcon share a type, so swapping their positions compiles but binds them
     * to the wrong fields.
     */
    public SearchBarBinding(RelativeLayout rootView,
                            AppCompatImageView searchIcon,
                            AppCompatEditText searchInput,
                            SelectShapeConstraintLayout clearLayout,
                            AppCompatImageView clearIcon) {
        this.rootView = rootView;
        this.clearLayout = clearLayout;
        this.clearIcon = clearIcon;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SearchBarBinding bind(View rootView) {
        int id;
        // Lookups run in order and stop at the first missing view. If only clearIcon is absent,
        // the first three succeed and the error names ViewIds.clearIcon.
        missingId: {
            id = ViewIds.searchIcon; AppCompatImageView searchIcon = rootView.findViewById(id);
            if (searchIcon == null) break missingId;

            id = ViewIds.searchInput; AppCompatEditText searchInput = rootView.findViewById(id);
            if (searchInput == null) break missingId;

            id = ViewIds.clearLayout; SelectShapeConstraintLayout clearLayout = rootView.findViewById(id);
            if (clearLayout == null) break missingId;

            id = ViewIds.clearIcon; AppCompatImageView clearIcon = rootView.findViewById(id);
            if (clearIcon == null) break missingId;

            // The root must be a RelativeLayout, or this cast throws after all four lookups have
            // succeeded.
            return new SearchBarBinding((RelativeLayout) rootView, searchIcon, searchInput, clearLayout, clearIcon);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
