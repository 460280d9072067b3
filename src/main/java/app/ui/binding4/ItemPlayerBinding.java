/*
 * Gives typed access to the player item layout. Its RelativeLayout root holds a cover image, six
 * further image views, five TextViews, an album-title AppCompatTextView and a
 * SelectShapeConstraintLayout. inflate creates the tree from LayoutIds.itemPlayer and passes the
 * root to bind. bind looks up fourteen children in a fixed order and quits at the first one
 * absent. The constructor receives them in that order and stores each in a final field, and
 * getRoot returns the same RelativeLayout that bind cast.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import com.brimetor.widget.selector.view.SelectShapeConstraintLayout;

public final class ItemPlayerBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final TextView artistText;
    public final AppCompatTextView albumTitleText;
    public final TextView titleText;
    public final TextView lyricsText;
    public final AppCompatImageView coverImage;
    public final TextView elapsedText;
    public final TextView durationText;
    public final AppCompatImageView shuffleButton;
    public final AppCompatImageView repeatButton;
    public final AppCompatImageView playButton;
    public final AppCompatImageView moreButton;
    public final AppCompatImageView nextButton;
    public final AppCompatImageView prevButton;
    public final SelectShapeConstraintLayout controlLayout;

    /**
     * Seven AppCompatImageView and five TextView parameters are mixed here. Only keeping the order
     * bind uses puts each view in its matching field; a misplaced argument still compiles.
     */
    public ItemPlayerBinding(RelativeLayout rootView,
                             TextView artistText,
                             SelectShapeConstraintLayout controlLayout,
                             AppCompatImageView coverImage,
                             AppCompatImageView playButton,
                             AppCompatImageView nextButton,
                             TextView durationText,
                             AppCompatImageView prevButton,
                             AppCompatImageView shuffleButton,
                             TextView elapsedText,
                             AppCompatImageView repeatButton,
                             TextView titleText,
                             AppCompatImageView moreButton,
                             TextView lyricsText,
                             AppCompatTextView albumTitleText) {
        this.rootView = rootView;
        this.artistText = artistText;
        this.albumTitleText = albumTitleText;
        this.titleText = titleText;
        this.lyricsText = lyricsText;
        this.coverImage = coverImage;
        this.elapsedText = elapsedText;
        this.durationText = durationText;
        this.shuffleButton = shuffleButton;
        this.repeatButton = repeatButton;
        this.playButton = playButton;
        this.moreButton = moreButton;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.controlLayout = controlLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; the view is added to it just below when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(LayoutIds.itemPlayer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPlayerBinding bind(View rootView) {
        int id;
        // Take a layout that lacks only shuffleButton. The lookups through prevButton succeed, the
        // eighth breaks out with id set to ViewIds.shuffleButton, and the remaining six are never
        // searched.
        missingId: {
            id = ViewIds.artistText; TextView artistText = rootView.findViewById(id);
            if (artistText == null) break missingId;

            // The control layout must be a SelectShapeConstraintLayout from the selector widget
            // library; any other class under this id fails the cast made by the assignment.
            id = ViewIds.controlLayout; SelectShapeConstraintLayout controlLayout = rootView.findViewById(id);
            if (controlLayout == null) break missingId;

            id = ViewIds.coverImage; AppCompatImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) break missingId;

            id = ViewIds.playButton; AppCompatImageView playButton = rootView.findViewById(id);
            if (playButton == null) break missingId;

            id = ViewIds.nextButton; AppCompatImageView nextButton = rootView.findViewById(id);
            if (nextButton == null) break missingId;

            id = ViewIds.durationText; TextView durationText = rootView.findViewById(id);
            if (durationText == null) break missingId;

            id = ViewIds.prevButton; AppCompatImageView prevButton = rootView.findViewById(id);
            if (prevButton == null) break missingId;

            id = ViewIds.shuffleButton; AppCompatImageView shuffleButton = rootView.findViewById(id);
            if (shuffleButton == null) break missingId;

            id = ViewIds.elapsedText; TextView elapsedText = rootView.findViewById(id);
            if (elapsedText == null) break missingId;

            id = ViewIds.repeatButton; AppCompatImageView repeatButton = rootView.findViewById(id);
            if (repeatButton == null) break missingId;

            // The title is found under ViewIds.playerTitleText, a different constant from the one
            // ItemCardBinding uses for its title.
            id = ViewIds.playerTitleText; TextView titleText = rootView.findViewById(id);
            if (titleText == null) break missingId;

            id = ViewIds.moreButton; AppCompatImageView moreButton = rootView.findViewById(id);
            if (moreButton == null) break missingId;

            id = ViewIds.lyricsText; TextView lyricsText = rootView.findViewById(id);
            if (lyricsText == null) break missingId;

            // albumTitleText is looked up under ViewIds.subtitleText, the same constant
            // ItemCardBinding uses for its subtitle, so changing that id affects both bindings.
            id = ViewIds.subtitleText; AppCompatTextView albumTitleText = rootView.findViewById(id);
            if (albumTitleText == null) break missingId;

            return new ItemPlayerBinding((RelativeLayout) rootView, artistText, controlLayout, coverImage,
                    playButton, nextButton, durationText, prevButton, shuffleButton, elapsedText,
                    repeatButton, titleText, moreButton, lyricsText, albumTitleText);
        }
        // The message resolves the id left by the last attempted lookup to its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
