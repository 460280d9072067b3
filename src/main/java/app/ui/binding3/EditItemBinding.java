/*
 * Gathers references to the views of the edit-item layout into one immutable object. inflate
 * builds the layout from app.resource.LayoutIds.editItem and hands its root to bind. bind looks up
 * eighteen views by ID, from contentLayout through dividerView, and throws on the first ID that is
 * not found. Only when every lookup succeeds does bind call the constructor, which stores each
 * view in the matching field. getRoot returns the ConstraintLayout that bind received.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brimetor.art.product.widgets.image.DiamondImageView;

/**
 * View binding for the edit item layout.
 */
public final class EditItemBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout only after all eighteen lookups succeed. A
     * different root type then throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;
    public final ConstraintLayout headerLayout;
    @NonNull
    public final AppCompatEditText inputField;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageSecond;
    @NonNull
    public final AppCompatImageView badgeImage;
    /**
     * A custom image view type, found like the others. If the view under this ID is of another
     * class, the cast at assignment in bind throws ClassCastException.
     */
    @NonNull
    public final DiamondImageView diamondImage;
    @NonNull
    public final ImageView imageThird;
    public final LinearLayout footerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView originalPriceText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final TextView stockText;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final View dividerView;

    /**
     * Parameters come in the order bind passes them. Reordering them without changing the call in
     * bind would silently swap views of the same type, such as the seven TextViews.
     */
    public EditItemBinding(
        @NonNull ConstraintLayout rootView,
        ConstraintLayout contentLayout,
        ConstraintLayout headerLayout,
        @NonNull AppCompatEditText inputField,
        @NonNull FrameLayout frameLayout,
        @NonNull ImageView imageFirst,
        @NonNull ImageView imageSecond,
        @NonNull AppCompatImageView badgeImage,
        @NonNull DiamondImageView diamondImage,
        @NonNull ImageView imageThird,
        LinearLayout footerLayout,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull TextView priceText,
        @NonNull TextView originalPriceText,
        @NonNull TextView discountText,
        @NonNull TextView stockText,
        @NonNull TextView ratingText,
        @NonNull View dividerView
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.inputField = inputField;
        this.frameLayout = frameLayout;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.badgeImage = badgeImage;
        this.diamondImage = diamondImage;
        this.imageThird = imageThird;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.stockText = stockText;
        this.ratingText = ratingText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
        // needs. The parent, when given, supplies layout params.
        View root = inflater.inflate(app.resource.LayoutIds.editItem, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true. Otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditItemBinding bind(@NonNull View rootView) {
        int id;
        // Breaking from this block skips the return and leaves id holding the ID whose lookup
        // failed. For example, if the header layout is absent, id equals editItemHeaderLayout and
        // the message names it.
        missingId: {
        id = app.resource.ViewIds.editItemContentLayout;
        // Lookups run in field order and stop at the first missing view. Only one missing ID is
        // ever reported, even if several are absent.
        ConstraintLayout contentLayout = rootView.findViewById(id);
        if (contentLayout == null) {
            break missingId;
        }

        id = app.resource.ViewIds.editItemHeaderLayout;
        ConstraintLayout headerLayout = rootView.findViewById(id);
        if (headerLayout == null) {
            break missingId;
        }

        id = app.resource.ViewIds.editItemInputField;
        AppCompatEditText inputField = rootView.findViewById(id);
        if (inputField == null) {
            break missingId;
        }

        id = app.resource.ViewIds.editItemFrameLayout;
        FrameLayout frameLayout = rootView.findViewById(id);
        if (frameLayout == null) {
            break missingId;
        }

        id = app.resource.ViewIds.editItemImageFirst;
        ImageView imageFirst = rootView.findViewById(id);
        if (imageFirst == null) {
            break missingId;
        }

        id = app.resource.ViewIds.editItemImageSecond;
        ImageView imageSecond = rootView.findViewById(id);
        if (imageSecond == null) {
            break missingId;
        }

        id = app.resource.ViewIds.editItemBadgeImage;
        AppCompatImageView badgeImage = rootView.findViewById(id);
        if (badgeImage == null) {
            break missingId;
        }

        id = app.resource.ViewIds.editItemDiamondImage;
        // The generic findViewById result is cast to DiamondImageView by this assignment. A plain
        // ImageView under this ID throws ClassCastException here, not the missing-view exception.
        DiamondImageView diamondImage = rootView.findViewById(id);
        if (diamondImage == null) {
            break missingId;
        }

        id = app.resource.ViewIds.editItemImageThird;
        ImageView imageThird = rootView.findViewById(id);
        if (imageThird == null) {
            break missingId;
        }

        id = app.resource.ViewIds.editItemFooterLayout;
        LinearLayout footerLayout = rootView.findViewById(id);
        if (footerLayout == null) {
            break missingId;
        }

        id = app.resource.ViewIds.editItemTitleText;
        TextView titleText = rootView.findViewById(id);
        if (titleText == null) {
            break missingId;
        }

        id = app.resource.ViewIds.editItemSubtitleText;
        TextView subtitleText = rootView.findViewById(id);
        if (subtitleText == null) {
            break missingId;
        }

        id = app.resource.ViewIds.editItemPriceText;
        TextView priceText = rootView.findViewById(id);
        if (priceText == null) {
            break missingId;
        }

        id = app.resource.ViewIds.editItemOriginalPriceText;
        TextView originalPriceText = rootView.findViewById(id);
        if (originalPriceText == null) {
            break missingId;
        }

        id = app.resource.ViewIds.editItemDiscountText;
        TextView discountText = rootView.findViewById(id);
        if (discountText == null) {
            break missingId;
        }

        id = app.resource.ViewIds.editItemStockText;
        TextView stockText = rootView.findViewById(id);
        if (stockText == null) {
            break missingId;
        }

        id = app.resource.ViewIds.editItemRatingText;
        TextView ratingText = rootView.findViewById(id);
        if (ratingText == null) {
            break missingId;
        }

        id = app.resource.ViewIds.editItemDividerView;
        View dividerView = rootView.findViewById(id);
        if (dividerView == null) {
            break missingId;
        }

        // Reached only after all eighteen views were found, so every argument is non-null.
        return new EditItemBinding((ConstraintLayout) rootView, contentLayout, headerLayout, inputField, frameLayout, imageFirst, imageSecond, badgeImage, diamondImage, imageThird, footerLayout, titleText, subtitleText, priceText, originalPriceText, discountText, stockText, ratingText, dividerView);
        }
        // Resolves the failed ID to its resource name for the message. getResourceName throws
        // Resources.NotFoundException if the ID does not exist in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
