/*
 * Gives typed access to an input bar from a view the caller has already inflated. bind finds an
 * icon, an edit text, a hint text and a container in that order. It builds the binding when all
 * four exist and otherwise throws naming the first one missing.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resource.ViewIds;

/**
 * 带输入框的顶部栏布局视图绑定。
 */
public final class SearchBarBinding implements ViewBinding
{
    public final ConstraintLayout root;
    public final AppCompatImageView searchIcon;
    public final AppCompatEditText searchInput;
    public final TextView emptyHint;
    /**
     * Looked up by search_container rather than taken from the root. findViewById also checks
     * rootView itself, so if the root carries that ID, both fields refer to the same view.
     */
    public final ConstraintLayout container;

    public SearchBarBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView searchIcon,
            @NonNull AppCompatEditText searchInput,
            @NonNull TextView emptyHint,
            @NonNull ConstraintLayout container)
    {
        this.root = root;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
        this.emptyHint = emptyHint;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView)
    {
        // id always equals the last ID searched. For example, if search_input is absent,
        // search_empty_hint and search_container are never looked up and the message names
        // search_input.
        int id;
        id = ViewIds.search_icon;
        AppCompatImageView searchIcon = rootView.findViewById(id);
        if (searchIcon != null)
        {
            id = ViewIds.search_input;
            AppCompatEditText searchInput = rootView.findViewById(id);
            if (searchInput != null)
            {
                id = ViewIds.search_empty_hint;
                TextView emptyHint = rootView.findViewById(id);
                if (emptyHint != null)
                {
                    id = ViewIds.search_container;
                    ConstraintLayout container = rootView.findViewById(id);
                    if (container != null)
                    {
                        // The root is cast only after all four lookups succeed, so a
                        // non-ConstraintLayout root fails with ClassCastException rather than the
                        // missing-view exception.
                        return new SearchBarBinding(
                                (ConstraintLayout) rootView,
                                searchIcon,
                                searchInput,
                                emptyHint,
                                container);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
