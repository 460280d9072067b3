package com.brimetor.art.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;

/**
 * View binding for layout frag_item_my_art_content, written by hand in the form the view-binding generator gives.
 */
public final class FragItemMyArtContentBinding implements ViewBinding {
    /**
     * Only bind builds this, so all fourteen child fields are non-null in any instance.
     */
    private final LinearLayout rootView;
    public final FrameLayout artContentCl;
    public final ImageView repeatButton;
    public final View moreButton;
    public final ImageView coverImage;
    public final TextView albumTitleText;
    public final ImageView playButton;
    public final TextView durationText;
    public final ImageView nextButton;
    public final TextView titleText;
    public final TextView lyricsText;
    public final ImageView artContentLike;
    public final ImageView shuffleButton;
    public final TextView elapsedText;
    public final TextView artistText;

    /**
     * Argument order must match the call at the end of bind. Many arguments share a type, so a
     * swap would still compile.
     */
    private FragItemMyArtContentBinding(LinearLayout rootView, FrameLayout artContentCl, ImageView repeatButton, View moreButton, ImageView coverImage, TextView albumTitleText, ImageView playButton, TextView durationText, ImageView nextButton, TextView titleText, TextView lyricsText, ImageView artContentLike, ImageView shuffleButton, TextView elapsedText, TextView artistText) {
        this.rootView = rootView;
        this.artContentCl = artContentCl;
        this.repeatButton = repeatButton;
        this.moreButton = moreButton;
        this.coverImage = coverImage;
        this.albumTitleText = albumTitleText;
        this.playButton = playButton;
        this.durationText = durationText;
        this.nextButton = nextButton;
        this.titleText = titleText;
        this.lyricsText = lyricsText;
        this.artContentLike = artContentLike;
        this.shuffleButton = shuffleButton;
        this.elapsedText = elapsedText;
        this.artistText = artistText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragItemMyArtContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragItemMyArtContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. attachToParent true requires it to be
        // non-null.
        View root = inflater.inflate(R.layout.frag_item_my_art_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragItemMyArtContentBinding bind(View rootView) {
        // id follows each lookup, so after a break it names the first missing view.
        int id;
        // A break from anywhere in this block skips the return and lands on the throw.
        missingId:
        {
            // Lookups run in this fixed order. When several views are missing, only the earliest
            // here is reported.
            id = R.id.artContentCl;
            FrameLayout artContentCl = rootView.findViewById(id);
            if (artContentCl == null) {
                break missingId;
            }
            id = R.id.repeatButton;
            ImageView repeatButton = rootView.findViewById(id);
            if (repeatButton == null) {
                break missingId;
            }
            id = R.id.moreButton;
            // Typed as plain View, so the layout may use any view class for moreButton.
            View moreButton = rootView.findViewById(id);
            if (moreButton == null) {
                break missingId;
            }
            id = R.id.coverImage;
            ImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.albumTitleText;
            TextView albumTitleText = rootView.findViewById(id);
            if (albumTitleText == null) {
                break missingId;
            }
            id = R.id.playButton;
            ImageView playButton = rootView.findViewById(id);
            if (playButton == null) {
                break missingId;
            }
            id = R.id.durationText;
            TextView durationText = rootView.findViewById(id);
            if (durationText == null) {
                break missingId;
            }
            id = R.id.nextButton;
            ImageView nextButton = rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.lyricsText;
            TextView lyricsText = rootView.findViewById(id);
            if (lyricsText == null) {
                break missingId;
            }
            id = R.id.artContentLike;
            ImageView artContentLike = rootView.findViewById(id);
            if (artContentLike == null) {
                break missingId;
            }
            id = R.id.shuffleButton;
            ImageView shuffleButton = rootView.findViewById(id);
            if (shuffleButton == null) {
                break missingId;
            }
            id = R.id.elapsedText;
            TextView elapsedText = rootView.findViewById(id);
            if (elapsedText == null) {
                break missingId;
            }
            id = R.id.artistText;
            TextView artistText = rootView.findViewById(id);
            if (artistText == null) {
                break missingId;
            }
            // Reached only when all fourteen lookups succeed. The cast needs the layout root to be
            // a LinearLayout.
            return new FragItemMyArtContentBinding((LinearLayout) rootView, artContentCl, repeatButton, moreButton, coverImage, albumTitleText, playButton, durationText, nextButton, titleText, lyricsText, artContentLike, shuffleButton, elapsedText, artistText);
        }
        // The message carries the id's full package:type/name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
