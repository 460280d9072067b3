package com.brimetor.art.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;

/**
 * 搜索结果卡片（frag_item_search_result）。
 */
public final class FragItemSearchResultBinding implements ViewBinding {

    /**
     * The root is cast to FrameLayout in bind, so a layout whose root is another type fails there
     * with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout searchResultContentCl;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView likesText;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView commentsText;

    /**
     * Private so that instances come only from bind, which has already checked that every view
     * below is present.
     */
    private FragItemSearchResultBinding(
            @NonNull FrameLayout rootView,
            @NonNull ConstraintLayout searchResultContentCl,
            @NonNull ImageView avatarImage,
            @NonNull FrameLayout frameContainer,
            @NonNull TextView nameText,
            @NonNull TextView levelText,
            @NonNull TextView likesText,
            @NonNull TextView rankText,
            @NonNull TextView timeText,
            @NonNull View divider,
            @NonNull TextView commentsText) {
        this.rootView = rootView;
        this.searchResultContentCl = searchResultContentCl;
        this.avatarImage = avatarImage;
        this.frameContainer = frameContainer;
        this.nameText = nameText;
        this.levelText = levelText;
        this.likesText = likesText;
        this.rankText = rankText;
        this.timeText = timeText;
        this.divider = divider;
        this.commentsText = commentsText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes have nothing to resolve against and are
        // not applied; use the three-argument form when the card goes into a list or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragItemSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // This always inflates with attachToRoot false, so the parent only supplies layout params
        // and the call returns the card root itself. When attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.frag_item_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragItemSearchResultBinding bind(@NonNull View rootView) {
        // Lookups run in field order and the first missing id stops the bind. The root cast below
        // happens only after every child is found.
        ConstraintLayout searchResultContentCl = require(rootView, R.id.search_result_content_cl, "searchResultContentCl");
        ImageView avatarImage = require(rootView, R.id.avatar_image, "avatarImage");
        FrameLayout frameContainer = require(rootView, R.id.frame_container, "frameContainer");
        TextView nameText = require(rootView, R.id.name_text, "nameText");
        TextView levelText = require(rootView, R.id.level_text, "levelText");
        TextView likesText = require(rootView, R.id.likes_text, "likesText");
        TextView rankText = require(rootView, R.id.rank_text, "rankText");
        TextView timeText = require(rootView, R.id.time_text, "timeText");
        View divider = require(rootView, R.id.divider, "divider");
        TextView commentsText = require(rootView, R.id.comments_text, "commentsText");
        return new FragItemSearchResultBinding((FrameLayout) rootView, searchResultContentCl, avatarImage, frameContainer, nameText, levelText, likesText, rankText, timeText, divider, commentsText);
    }

    /**
     * Finds a required child view by id, and names the missing view when the layout lacks it.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V require(View rootView, int id, String name) {
        // The cast to V is unchecked because of erasure. A view of the wrong class throws
        // ClassCastException at the assignment in bind, not here.
        V view = (V) rootView.findViewById(id);
        if (view == null) {
            // getResourceName turns the numeric id into its resource name, so the message says
            // which layout id is absent.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id) + " (" + name + ")");
        }
        return view;
    }
}
