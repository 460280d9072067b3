/*
 * Binds a layout holding a frame, a scroll view, an image, a linear container, a rotating banner
 * view, several text views and two custom image views. inflate creates the layout detached,
 * optionally adds it to a parent, then passes it to bind. bind runs thirteen lookups in a fixed
 * order, each guarded by a null check, and builds the binding only if all succeed. The first view
 * missing ends the chain and is reported by resource name in a NullPointerException.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.brimetor.art.base.widgets.banner.RollPagerView;
import com.brimetor.art.product.widgets.image.DiamondImageView;

import app.resource.ViewIds;
import app.resource.LayoutIds;

/**
 * 带轮播图与滚动内容的布局视图绑定。
 */
public final class ProductDetailBinding2 implements ViewBinding
{
    /**
     * The view passed to bind, cast to ConstraintLayout; it is not looked up by ID.
     */
    public final ConstraintLayout root;
    public final NestedScrollView scrollView;
    public final AppCompatImageView image;
    public final LinearLayout infoContainer;
    public final RollPagerView banner;
    public final TextView priceText;
    public final TextView nameText;
    public final TextView descText;
    public final TextView brandText;
    public final TextView stockText;
    /**
     * primaryImage and secondaryImage share the DiamondImageView type and differ only in the ID
     * bind uses to find them, detail_primary_image versus detail_secondary_image.
     */
    public final DiamondImageView primaryImage;
    public final DiamondImageView secondaryImage;
    public final TextView footerText;

    /**
     * Parameter order after root mirrors bind's lookup order, so a new view is easiest to keep
     * consistent when its parameter, assignment and lookup sit at the same position.
     */
    public ProductDetailBinding2(
            @NonNull ConstraintLayout root,
            @NonNull FrameLayout frame,
            @NonNull NestedScrollView scrollView,
            @NonNull AppCompatImageView image,
            @NonNull LinearLayout infoContainer,
            @NonNull RollPagerView banner,
            @NonNull TextView priceText,
            @NonNull TextView nameText,
            @NonNull TextView descText,
            @NonNull TextView brandText,
            @NonNull TextView stockText,
            @NonNull DiamondImageView primaryImage,
            @NonNull DiamondImageView secondaryImage,
            @NonNull TextView footerText)
    {
        this.root = root;
        this.frame = frame;
        this.scrollView = scrollView;
        this.image = image;
        this.infoContainer = infoContainer;
        this.banner = banner;
        this.priceText = priceText;
        this.nameText = nameText;
        this.descText = descText;
        this.brandText = brandText;
        this.stockText = stockText;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.footerText = footerText;
    }

    /**
     * Assigned in the constructor like the other final fields; declaring it below the constructor
     * changes nothing at runtime.
     */
    public final FrameLayout frame;

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static ProductDetailBinding2 bind(@NonNull View rootView)
    {
        // id is overwritten before every lookup so that, when the chain exits early, it still
        // identifies the view that came back null. For example, if detail_banner is missing, the
        // four views before it were found and the message names detail_banner.
        int id;
        id = ViewIds.detail_frame;
        // findViewById searches rootView and all its descendants, so these views may sit at any
        // depth; if an ID appears more than once, only the first match found is used.
        FrameLayout frame = rootView.findViewById(id);
        if(frame != null)
        {
            id = ViewIds.detail_scroll_view;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView != null)
            {
                id = ViewIds.detail_image;
                // The generic lookup casts to the declared variable type, so a view with this ID
                // that is not an AppCompatImageView throws ClassCastException instead of falling
                // through to the missing-view message.
                AppCompatImageView image = rootView.findViewById(id);
                if (image != null)
                {
                    id = ViewIds.detail_info_container;
                    LinearLayout infoContainer = rootView.findViewById(id);
                    if (infoContainer != null)
                    {
                        id = ViewIds.detail_banner;
                        RollPagerView banner = rootView.findViewById(id);
                        if (banner != null)
                        {
                            id = ViewIds.detail_price_text;
                            TextView priceText = rootView.findViewById(id);
                            if (priceText != null)
                            {
                                id = ViewIds.detail_name_text;
                                TextView nameText = rootView.findViewById(id);
                                if (nameText != null)
                                {
                                    id = ViewIds.detail_desc_text;
                                    TextView descText = rootView.findViewById(id);
                                    if (descText != null)
                                    {
                                        id = ViewIds.detail_brand_text;
                                        TextView brandText = rootView.findViewById(id);
                                        if (brandText != null)
                                        {
                                            id = ViewIds.detail_stock_text;
                                            TextView stockText = rootView.findViewById(id);
                                            if (stockText != null)
                                            {
                                                id = ViewIds.detail_primary_image;
                                                DiamondImageView primaryImage = rootView.findViewById(id);
                                                if (primaryImage != null)
                                                {
                                                    id = ViewIds.detail_secondary_image;
                                                    DiamondImageView secondaryImage = rootView.findViewById(id);
                                                    if (secondaryImage != null)
                                                    {
                                                        id = ViewIds.detail_footer_text;
                                                        TextView footerText = rootView.findViewById(id);
                                                        if (footerText != null)
                                                        {
                                                            // The root cast happens only here, after all
                                                            // thirteen lookups, so a root that is not a
                                                            // ConstraintLayout throws ClassCastException only
                                                            // when every child was found.
                                                            return new ProductDetailBinding2(
                                                                    (ConstraintLayout) rootView,
                                                                    frame,
                                                                    scrollView,
                                                                    image,
                                                                    infoContainer,
                                                                    banner,
                                                                    priceText,
                                                                    nameText,
                                                                    descText,
                                                                    brandText,
                                                                    stockText,
                                                                    primaryImage,
                                                                    secondaryImage,
                                                                    footerText);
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
        // getResourceName returns the full package:type/entry form, so the message names the
        // missing view's resource rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProductDetailBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // attachToRoot is false so the inflater returns the layout's own root, with layout params
        // generated from parent when one is given; with true it would return parent, and bind
        // would search and cast the wrong view.
        View root = inflater.inflate(
                LayoutIds.layout_product_detail,
                parent,
                false);
        // Attaching as a separate step keeps the returned root the same in both cases; parent must
        // be non-null when attachToParent is true.
        if (attachToParent)
        {
            parent.addView(root);
        }
        // bind both checks and wraps, so a layout edit that drops or renames a required ID
        // surfaces at this call as a NullPointerException.
        return bind(root);
    }
}
