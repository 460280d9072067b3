/*
 * Holds typed references to 32 child views of a layout whose root is a FrameLayout, among them
 * ArtDetailTopView and ArtDetailBottomView widgets, an IRecyclerView, a NestedScrollView, six
 * ConstraintLayouts, twelve TextViews and four plain divider views. inflate builds the tree from
 * LayoutIds.productDetail and passes it to bind. bind resolves each child by ID in one fixed
 * sequence of nested null checks and calls the constructor only when all of them were found;
 * otherwise it throws a NullPointerException naming the first ID that came back null. All fields
 * are final, so a binding keeps pointing at the same views for its whole life.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.brimetor.art.base.widgets.recycle.IRecyclerView;
import com.brimetor.art.product.widgets.product.ArtDetailBottomView;
import com.brimetor.art.product.widgets.product.ArtDetailTopView;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class ProductDetailBinding implements ViewBinding {
    /**
     * The same View object that bind received, narrowed to FrameLayout by the cast in bind;
     * getRoot hands it out as the binding's top view.
     */
    public final FrameLayout rootView;

    
    /**
     * Found under ViewIds.backIcon, whereas ListToolbarBinding's back icon uses
     * ViewIds.toolbarBackIcon, so one layout cannot stand in for the other here.
     */
    public final AppCompatImageView backIcon;
    public final ConstraintLayout bottomLayout;
    public final NestedScrollView contentScrollView;
    public final IRecyclerView recommendList;
    public final RelativeLayout actionLayout;
    /**
     * detailBottomView and detailTopView are typed as the ArtDetailBottomView and ArtDetailTopView
     * classes, and they are the first two views bind looks for.
     */
    public final ArtDetailBottomView detailBottomView;
    public final ArtDetailTopView detailTopView;
    public final AppCompatImageView shareIcon;
    public final ConstraintLayout cartLayout;
    public final ImageView bannerImage;
    public final TextView stockText;
    public final TextView discountText;

    
    public final ConstraintLayout priceLayout;
    public final ConstraintLayout skuLayout;
    public final TextView shippingText;
    public final TextView priceText;
    public final AppCompatImageView favoriteIcon;
    public final TextView brandText;
    /**
     * divider1 to divider4 are typed as plain View and bind stores them without a cast, so the
     * layout may use any view class under their IDs; bind checks only that they are present.
     */
    public final View divider2;
    public final View divider1;
    public final TextView oldPriceText;
    public final ImageView coverImage;

    public final TextView tagText;
    public final View divider3;
    public final TextView dateText;
    public final TextView sellerText;
    public final TextView ratingText;
    public final TextView titleText;
    public final View divider4;
    public final TextView salesText;

    /**
     * infoLayout and mainLayout are declared after the other fields but come third and fourth in
     * both the constructor and bind, so field order is no guide to lookup order.
     */
    public final ConstraintLayout infoLayout;

    public  final ConstraintLayout mainLayout;

    /**
     * Arguments are assigned by position in this parameter order, which differs from the field
     * declaration order above. Twelve parameters are TextView, four are View and six are
     * ConstraintLayout, so exchanging two arguments of the same type still compiles and silently
     * leaves fields pointing at the wrong views; bind passes them in exactly this order.
     */
    public ProductDetailBinding(
            FrameLayout rootView,
            ArtDetailBottomView detailBottomView,
            ArtDetailTopView detailTopView,
            ConstraintLayout infoLayout,
            ConstraintLayout mainLayout,
            AppCompatImageView shareIcon,
            ConstraintLayout priceLayout,
            ConstraintLayout skuLayout,
            ConstraintLayout bottomLayout,
            AppCompatImageView favoriteIcon,
            ImageView bannerImage,
            ImageView coverImage,
            NestedScrollView contentScrollView,
            AppCompatImageView backIcon,
            ConstraintLayout cartLayout,
            RelativeLayout actionLayout,
            IRecyclerView recommendList,
            TextView titleText,
            TextView priceText,
            TextView oldPriceText,
            TextView sellerText,
            TextView shippingText,
            TextView stockText,
            TextView salesText,
            TextView ratingText,
            TextView brandText,
            TextView tagText,
            TextView discountText,
            TextView dateText,
            View divider1,
            View divider2,
            View divider3,
            View divider4) {
        // Nothing here is null-checked: the guarantee that every field is set comes from bind, and
        // a direct constructor call can store nulls that bind would have rejected.
        this.rootView = rootView;

        this.detailBottomView = detailBottomView;
        this.detailTopView = detailTopView;
        this.infoLayout = infoLayout;
        this.mainLayout = mainLayout;
        this.shareIcon = shareIcon;
        this.priceLayout = priceLayout;
        this.skuLayout = skuLayout;
        this.bottomLayout = bottomLayout;
        this.favoriteIcon = favoriteIcon;
        this.bannerImage = bannerImage;
        this.coverImage = coverImage;
        this.contentScrollView = contentScrollView;
        this.backIcon = backIcon;
        this.cartLayout = cartLayout;
        this.actionLayout = actionLayout;

        this.recommendList = recommendList;
        this.titleText = titleText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.sellerText = sellerText;
        this.shippingText = shippingText;
        this.stockText = stockText;
        this.salesText = salesText;
        this.ratingText = ratingText;
        this.brandText = brandText;
        this.tagText = tagText;
        this.discountText = discountText;
        this.dateText = dateText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ProductDetailBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent, so the root gets no container-specific layout params and
        // is never attached by this call.
        return inflate(inflater, null, false);
    }

    public static ProductDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when parent is given: LayoutInflater then uses parent only to
        // build layout params for the root and leaves attachment to the explicit addView below.
        View root = inflater.inflate(LayoutIds.productDetail, parent, false);
        if (attachToParent) {
            // parent.addView is called directly, so attachToParent true with a null parent ends in
            // a NullPointerException before bind runs.
            parent.addView(root);
        }
        // Runs on the inflated root whether or not it was attached; because attaching comes first,
        // the tree is already inside parent if bind then throws.
        return bind(root);
    }

    public static ProductDetailBinding bind(View rootView) {
        // id is overwritten right before each findViewById call, so it always names the lookup in
        // progress; when a lookup returns null, control leaves the nested ifs with id still set to
        // that ID, and the code after the block turns it into the error message.
        int id;
        missingId:
        {
            // Lookups run in this order down to divider4, and each one happens only after every
            // earlier one succeeded; a layout missing both detailBottomView and dateText therefore
            // reports only ViewIds.detailBottomView, and the next gap shows up only after that one
            // is filled.
            id = ViewIds.detailBottomView;
            // findViewById checks rootView itself and then walks the views below it, returning the
            // first match, so if the layout has duplicate IDs the earliest one in that walk is
            // bound.
            ArtDetailBottomView detailBottomView = (ArtDetailBottomView) rootView.findViewById(id);
            if (detailBottomView != null) {
                id = ViewIds.detailTopView;
                // The cast is applied before the null check, so a view of the wrong class under an
                // ID throws ClassCastException at that line rather than the missing-view message;
                // a null result casts without error.
                ArtDetailTopView detailTopView = (ArtDetailTopView) rootView.findViewById(id);
                if (detailTopView != null) {
                    id = ViewIds.infoLayout;
                    // infoLayout, mainLayout, priceLayout, skuLayout, bottomLayout and cartLayout
                    // are all cast to ConstraintLayout, so the layout must use ConstraintLayout or
                    // a subclass for each of these six IDs.
                    ConstraintLayout infoLayout = (ConstraintLayout) rootView.findViewById(id);
                    if (infoLayout != null) {
                        id = ViewIds.mainLayout;
                        ConstraintLayout mainLayout = (ConstraintLayout) rootView.findViewById(id);
                        if (mainLayout != null) {
                            id = ViewIds.shareIcon;
                            // shareIcon, favoriteIcon and backIcon are cast to AppCompatImageView,
                            // a narrower type than the ImageView used for bannerImage and
                            // coverImage; a view under these IDs has to be an AppCompatImageView
                            // instance at runtime.
                            AppCompatImageView shareIcon = (AppCompatImageView) rootView.findViewById(id);
                            if (shareIcon != null) {
                                id = ViewIds.priceLayout;
                                ConstraintLayout priceLayout = (ConstraintLayout) rootView.findViewById(id);
                                if (priceLayout != null) {
                                    id = ViewIds.skuLayout;
                                    ConstraintLayout skuLayout = (ConstraintLayout) rootView.findViewById(id);
                                    if (skuLayout != null) {
                                        id = ViewIds.bottomLayout;
                                        ConstraintLayout bottomLayout = (ConstraintLayout) rootView.findViewById(id);
                                        if (bottomLayout != null) {
                                            id = ViewIds.favoriteIcon;
                                            AppCompatImageView favoriteIcon = (AppCompatImageView) rootView.findViewById(id);
                                            if (favoriteIcon != null) {
                                                id = ViewIds.bannerImage;
                                                // bannerImage and coverImage only need to be
                                                // ImageView, so any ImageView subclass,
                                                // AppCompatImageView included, passes these casts.
                                                ImageView bannerImage = (ImageView) rootView.findViewById(id);
                                                if (bannerImage != null) {
                                                    id = ViewIds.coverImage;
                                                    ImageView coverImage = (ImageView) rootView.findViewById(id);
                                                    if (coverImage != null) {
                                                        id = ViewIds.contentScrollView;
                                                        // contentScrollView must be an androidx
                                                        // NestedScrollView or subclass; a view of another
                                                        // scroll class under this ID fails the cast.
                                                        NestedScrollView contentScrollView = (NestedScrollView) rootView.findViewById(id);
                                                        if (contentScrollView != null) {
                                                            id = ViewIds.backIcon;
                                                            AppCompatImageView backIcon = (AppCompatImageView) rootView.findViewById(id);
                                                            if (backIcon != null) {
                                                                id = ViewIds.cartLayout;
                                                                ConstraintLayout cartLayout = (ConstraintLayout) rootView.findViewById(id);
                                                                if (cartLayout != null) {
                                                                    id = ViewIds.actionLayout;
                                                                    // actionLayout is the single RelativeLayout lookup
                                                                    // and the fifteenth step overall, after cartLayout
                                                                    // and before recommendList; any RelativeLayout
                                                                    // subclass passes the cast.
                                                                    RelativeLayout actionLayout = (RelativeLayout) rootView.findViewById(id);
                                                                    if (actionLayout != null) {
                                                                        id = ViewIds.recommendList;
                                                                        // recommendList is cast to the IRecyclerView class
                                                                        // rather than plain RecyclerView, so the layout must
                                                                        // declare that class, or a subclass, under
                                                                        // ViewIds.recommendList.
                                                                        IRecyclerView recommendList = (IRecyclerView) rootView.findViewById(id);
                                                                        if (recommendList != null) {
                                                                            id = ViewIds.titleText;
                                                                            // The twelve TextView lookups start here; since
                                                                            // Button, EditText and other widgets extend
                                                                            // TextView, they would also pass these casts.
                                                                            TextView titleText = (TextView) rootView.findViewById(id);
                                                                            if (titleText != null) {
                                                                                id = ViewIds.priceText;
                                                                                TextView priceText = (TextView) rootView.findViewById(id);
                                                                                if (priceText != null) {
                                                                                    id = ViewIds.oldPriceText;
                                                                                    TextView oldPriceText = (TextView) rootView.findViewById(id);
                                                                                    if (oldPriceText != null) {
                                                                                        id = ViewIds.sellerText;
                                                                                        TextView sellerText = (TextView) rootView.findViewById(id);
                                                                                        if (sellerText != null) {
                                                                                            id = ViewIds.shippingText;
                                                                                            TextView shippingText = (TextView) rootView.findViewById(id);
                                                                                            if (shippingText != null) {
                                                                                                id = ViewIds.stockText;
                                                                                                TextView stockText = (TextView) rootView.findViewById(id);
                                                                                                if (stockText != null) {
                                                                                                    id = ViewIds.salesText;
                                                                                                    TextView salesText = (TextView) rootView.findViewById(id);
                                                                                                    if (salesText != null) {
                                                                                                        id = ViewIds.ratingText;
                                                                                                        TextView ratingText = (TextView) rootView.findViewById(id);
                                                                                                        if (ratingText != null) {
                                                                                                            id = ViewIds.brandText;
                                                                                                            TextView brandText = (TextView) rootView.findViewById(id);
                                                                                                            if (brandText != null) {
                                                                                                                id = ViewIds.tagText;
                                                                                                                TextView tagText = (TextView) rootView.findViewById(id);
                                                                                                                if (tagText != null) {
                                                                                                                    id = ViewIds.discountText;
                                                                                                                    TextView discountText = (TextView) rootView.findViewById(id);
                                                                                                                    if (discountText != null) {
                                                                                                                        id = ViewIds.dateText;
                                                                                                                        // dateText is the last TextView and the 28th lookup,
                                                                                                                        // so a layout missing only this view completes
                                                                                                                        // twenty-seven successful lookups before failing
                                                                                                                        // here.
                                                                                                                        TextView dateText = (TextView) rootView.findViewById(id);
                                                                                                                        if (dateText != null) {
                                                                                                                            id = ViewIds.divider1;
                                                                                                                            // Dividers are fetched as plain View with no cast,
                                                                                                                            // so at these four steps only a missing ID, never a
                                                                                                                            // type mismatch, can stop bind.
                                                                                                                            View divider1 = rootView.findViewById(id);
                                                                                                                            if (divider1 != null) {
                                                                                                                                id = ViewIds.divider2;
                                                                                                                                View divider2 = rootView.findViewById(id);
                                                                                                                                if (divider2 != null) {
                                                                                                                                    id = ViewIds.divider3;
                                                                                                                                    View divider3 = rootView.findViewById(id);
                                                                                                                                    if (divider3 != null) {
                                                                                                                                        id = ViewIds.divider4;
                                                                                                                                        // divider4 is the 32nd and final lookup; reaching
                                                                                                                                        // the constructor call below means no check returned
                                                                                                                                        // null.
                                                                                                                                        View divider4 = rootView.findViewById(id);
                                                                                                                                        if (divider4 != null) {
                                                                                                                                            // The root is cast to FrameLayout only here, after
                                                                                                                                            // every child was found, so a layout with another
                                                                                                                                            // top-level class fails with ClassCastException
                                                                                                                                            // instead of the missing-view message. Arguments
                                                                                                                                            // follow the constructor's parameter order, not the
                                                                                                                                            // field order.
                                                                                                                                            return new ProductDetailBinding(
                                                                                                                                                    ((FrameLayout) rootView),
                                                                                                                                                    detailBottomView,
                                                                                                                                                    detailTopView,
                                                                                                                                                    infoLayout,
                                                                                                                                                    mainLayout,
                                                                                                                                                    shareIcon,
                                                                                                                                                    priceLayout,
                                                                                                                                                    skuLayout,
                                                                                                                                                    bottomLayout,
                                                                                                                                                    favoriteIcon,
                                                                                                                                                    bannerImage,
                                                                                                                                                    coverImage,
                                                                                                                                                    contentScrollView,
                                                                                                                                                    backIcon,
                                                                                                                                                    cartLayout,
                                                                                                                                                    actionLayout,
                                                                                                                                                    recommendList,
                                                                                                                                                    titleText,
                                                                                                                                                    priceText,
                                                                                                                                                    oldPriceText,
                                                                                                                                                    sellerText,
                                                                                                                                                    shippingText,
                                                                                                                                                    stockText,
                                                                                                                                                    salesText,
                                                                                                                                                    ratingText,
                                                                                                                                                    brandText,
                                                                                                                                                    tagText,
                                                                                                                                                    discountText,
                                                                                                                                                    dateText,
                                                                                                                                                    divider1,
                                                                                                                                                    divider2,
                                                                                                                                                    divider3,
                                                                                                                                                    divider4);
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its package:type/entry form, so the message shows a readable resource name instead of a
        // raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure type is NullPointerException, with the resource name appended to a fixed
        // prefix; handlers must catch that unchecked type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
