package com.brimetor.art.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;
import com.brimetor.art.base.widgets.recycle.IRecyclerView;
import com.brimetor.art.product.widgets.image.DiamondImageView;
import com.brimetor.art.product.widgets.product.ArtDetailBottomView;
import com.brimetor.art.product.widgets.product.ArtDetailTopView;

/**
 * 藏品详情页（activity_album_detail）。
 */
public final class ActivityAlbumDetailBinding implements ViewBinding {

    /**
     * The layout's root element. It must be a FrameLayout, because bind casts the root to one.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout page;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ArtDetailTopView productPreview;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final LinearLayout priceRow;

    @NonNull
    public final TextView currencySymbol;

    @NonNull
    public final DiamondImageView diamondIcon;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView remainderText;

    @NonNull
    public final TextView actionButton;

    @NonNull
    public final LinearLayout issueRow;

    @NonNull
    public final TextView issueLabel;

    @NonNull
    public final TextView issueNumText;

    @NonNull
    public final TextView soldLabel;

    @NonNull
    public final TextView soldNumText;

    @NonNull
    public final LinearLayout goodsNumberLayout;

    @NonNull
    public final TextView goodsNumberText;

    @NonNull
    public final TextView resellRecordButton;

    @NonNull
    public final TextView resellButton;

    @NonNull
    public final TextView firstSectionTitle;

    @NonNull
    public final LinearLayout brandLayout;

    @NonNull
    public final ImageView brandAvatar;

    @NonNull
    public final TextView brandName;

    @NonNull
    public final LinearLayout authorLayout;

    @NonNull
    public final ImageView authorAvatar;

    @NonNull
    public final TextView authorName;

    @NonNull
    public final TextView copyWalletButton;

    @NonNull
    public final TextView secondSectionTitle;

    /**
     * Declared without an item type, so callers supply the item type when they use it.
     */
    @NonNull
    public final IRecyclerView infoList;

    @NonNull
    public final TextView functionSectionTitle;

    @NonNull
    public final ImageView functionImage;

    @NonNull
    public final TextView detailSectionTitle;

    @NonNull
    public final ImageView detailImage;

    @NonNull
    public final TextView thirdSectionTitle;

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final ArtDetailBottomView bottomView;

    @NonNull
    public final LinearLayout titleBar;

    /**
     * Plain View fields, like titleBarDivider: any view type with this id is accepted.
     */
    @NonNull
    public final View statusBarSpace;

    @NonNull
    public final LinearLayout titleRow;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final FrameLayout focusLayout;

    @NonNull
    public final ImageView focusIcon;

    @NonNull
    public final View titleBarDivider;

    @NonNull
    public final ImageView floatingIcon;

    /**
     * Private, so instances come only from inflate or bind, which look up every view first.
     */
    private ActivityAlbumDetailBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout page,
            @NonNull NestedScrollView scrollView,
            @NonNull ArtDetailTopView productPreview,
            @NonNull TextView nameText,
            @NonNull LinearLayout priceRow,
            @NonNull TextView currencySymbol,
            @NonNull DiamondImageView diamondIcon,
            @NonNull TextView priceText,
            @NonNull TextView remainderText,
            @NonNull TextView actionButton,
            @NonNull LinearLayout issueRow,
            @NonNull TextView issueLabel,
            @NonNull TextView issueNumText,
            @NonNull TextView soldLabel,
            @NonNull TextView soldNumText,
            @NonNull LinearLayout goodsNumberLayout,
            @NonNull TextView goodsNumberText,
            @NonNull TextView resellRecordButton,
            @NonNull TextView resellButton,
            @NonNull TextView firstSectionTitle,
            @NonNull LinearLayout brandLayout,
            @NonNull ImageView brandAvatar,
            @NonNull TextView brandName,
            @NonNull LinearLayout authorLayout,
            @NonNull ImageView authorAvatar,
            @NonNull TextView authorName,
            @NonNull TextView copyWalletButton,
            @NonNull TextView secondSectionTitle,
            @NonNull IRecyclerView infoList,
            @NonNull TextView functionSectionTitle,
            @NonNull ImageView functionImage,
            @NonNull TextView detailSectionTitle,
            @NonNull ImageView detailImage,
            @NonNull TextView thirdSectionTitle,
            @NonNull TextView noticeText,
            @NonNull ArtDetailBottomView bottomView,
            @NonNull LinearLayout titleBar,
            @NonNull View statusBarSpace,
            @NonNull LinearLayout titleRow,
            @NonNull ImageView backButton,
            @NonNull TextView toolbarTitle,
            @NonNull FrameLayout focusLayout,
            @NonNull ImageView focusIcon,
            @NonNull View titleBarDivider,
            @NonNull ImageView floatingIcon) {
        this.rootView = rootView;
        this.page = page;
        this.scrollView = scrollView;
        this.productPreview = productPreview;
        this.nameText = nameText;
        this.priceRow = priceRow;
        this.currencySymbol = currencySymbol;
        this.diamondIcon = diamondIcon;
        this.priceText = priceText;
        this.remainderText = remainderText;
        this.actionButton = actionButton;
        this.issueRow = issueRow;
        this.issueLabel = issueLabel;
        this.issueNumText = issueNumText;
        this.soldLabel = soldLabel;
        this.soldNumText = soldNumText;
        this.goodsNumberLayout = goodsNumberLayout;
        this.goodsNumberText = goodsNumberText;
        this.resellRecordButton = resellRecordButton;
        this.resellButton = resellButton;
        this.firstSectionTitle = firstSectionTitle;
        this.brandLayout = brandLayout;
        this.brandAvatar = brandAvatar;
        this.brandName = brandName;
        this.authorLayout = authorLayout;
        this.authorAvatar = authorAvatar;
        this.authorName = authorName;
        this.copyWalletButton = copyWalletButton;
        this.secondSectionTitle = secondSectionTitle;
        this.infoList = infoList;
        this.functionSectionTitle = functionSectionTitle;
        this.functionImage = functionImage;
        this.detailSectionTitle = detailSectionTitle;
        this.detailImage = detailImage;
        this.thirdSectionTitle = thirdSectionTitle;
        this.noticeText = noticeText;
        this.bottomView = bottomView;
        this.titleBar = titleBar;
        this.statusBarSpace = statusBarSpace;
        this.titleRow = titleRow;
        this.backButton = backButton;
        this.toolbarTitle = toolbarTitle;
        this.focusLayout = focusLayout;
        this.focusIcon = focusIcon;
        this.titleBarDivider = titleBarDivider;
        this.floatingIcon = floatingIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout_* attributes on the XML root are not applied to the inflated
     * root.
     */
    @NonNull
    public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is only valid with a non-null parent, because the root is added to it by
     * addView.
     */
    @NonNull
    public static ActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false and added by hand, so the root gets the
        // parent's layout params. bind also receives the layout root rather than the parent, which
        // inflate with attach true would return.
        View root = inflater.inflate(R.layout.activity_album_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All 45 child views are required. The first missing id throws, and the root must be a
     * FrameLayout or the cast in the constructor call fails.
     */
    @NonNull
    public static ActivityAlbumDetailBinding bind(@NonNull View rootView) {
        // Lookups use findViewById on the root, so a view's nesting in the layout can change
        // without touching this code; only its id and type matter.
        LinearLayout page = require(rootView, R.id.page, "page");
        NestedScrollView scrollView = require(rootView, R.id.scroll_view, "scrollView");
        ArtDetailTopView productPreview = require(rootView, R.id.product_preview, "productPreview");
        TextView nameText = require(rootView, R.id.name_text, "nameText");
        LinearLayout priceRow = require(rootView, R.id.price_row, "priceRow");
        TextView currencySymbol = require(rootView, R.id.currency_symbol, "currencySymbol");
        DiamondImageView diamondIcon = require(rootView, R.id.diamond_icon, "diamondIcon");
        TextView priceText = require(rootView, R.id.price_text, "priceText");
        TextView remainderText = require(rootView, R.id.remainder_text, "remainderText");
        TextView actionButton = require(rootView, R.id.action_button, "actionButton");
        LinearLayout issueRow = require(rootView, R.id.issue_row, "issueRow");
        TextView issueLabel = require(rootView, R.id.issue_label, "issueLabel");
        TextView issueNumText = require(rootView, R.id.issue_num_text, "issueNumText");
        TextView soldLabel = require(rootView, R.id.sold_label, "soldLabel");
        TextView soldNumText = require(rootView, R.id.sold_num_text, "soldNumText");
        LinearLayout goodsNumberLayout = require(rootView, R.id.goods_number_layout, "goodsNumberLayout");
        TextView goodsNumberText = require(rootView, R.id.goods_number_text, "goodsNumberText");
        TextView resellRecordButton = require(rootView, R.id.resell_record_button, "resellRecordButton");
        TextView resellButton = require(rootView, R.id.resell_button, "resellButton");
        TextView firstSectionTitle = require(rootView, R.id.first_section_title, "firstSectionTitle");
        LinearLayout brandLayout = require(rootView, R.id.brand_layout, "brandLayout");
        ImageView brandAvatar = require(rootView, R.id.brand_avatar, "brandAvatar");
        TextView brandName = require(rootView, R.id.brand_name, "brandName");
        LinearLayout authorLayout = require(rootView, R.id.author_layout, "authorLayout");
        ImageView authorAvatar = require(rootView, R.id.author_avatar, "authorAvatar");
        TextView authorName = require(rootView, R.id.author_name, "authorName");
        TextView copyWalletButton = require(rootView, R.id.copy_wallet_button, "copyWalletButton");
        TextView secondSectionTitle = require(rootView, R.id.second_section_title, "secondSectionTitle");
        IRecyclerView infoList = require(rootView, R.id.info_list, "infoList");
        TextView functionSectionTitle = require(rootView, R.id.function_section_title, "functionSectionTitle");
        ImageView functionImage = require(rootView, R.id.function_image, "functionImage");
        TextView detailSectionTitle = require(rootView, R.id.detail_section_title, "detailSectionTitle");
        ImageView detailImage = require(rootView, R.id.detail_image, "detailImage");
        TextView thirdSectionTitle = require(rootView, R.id.third_section_title, "thirdSectionTitle");
        TextView noticeText = require(rootView, R.id.notice_text, "noticeText");
        ArtDetailBottomView bottomView = require(rootView, R.id.bottom_view, "bottomView");
        LinearLayout titleBar = require(rootView, R.id.title_bar, "titleBar");
        View statusBarSpace = require(rootView, R.id.status_bar_space, "statusBarSpace");
        LinearLayout titleRow = require(rootView, R.id.title_row, "titleRow");
        ImageView backButton = require(rootView, R.id.back_button, "backButton");
        TextView toolbarTitle = require(rootView, R.id.toolbar_title, "toolbarTitle");
        FrameLayout focusLayout = require(rootView, R.id.focus_layout, "focusLayout");
        ImageView focusIcon = require(rootView, R.id.focus_icon, "focusIcon");
        View titleBarDivider = require(rootView, R.id.title_bar_divider, "titleBarDivider");
        ImageView floatingIcon = require(rootView, R.id.floating_icon, "floatingIcon");
        // Arguments must follow the constructor's parameter order. Many neighbours share a type,
        // such as TextView or LinearLayout, so a swapped pair still compiles and binds the wrong
        // view.
        return new ActivityAlbumDetailBinding((FrameLayout) rootView, page, scrollView, productPreview, nameText, priceRow, currencySymbol, diamondIcon, priceText, remainderText, actionButton, issueRow, issueLabel, issueNumText, soldLabel, soldNumText, goodsNumberLayout, goodsNumberText, resellRecordButton, resellButton, firstSectionTitle, brandLayout, brandAvatar, brandName, authorLayout, authorAvatar, authorName, copyWalletButton, secondSectionTitle, infoList, functionSectionTitle, functionImage, detailSectionTitle, detailImage, thirdSectionTitle, noticeText, bottomView, titleBar, statusBarSpace, titleRow, backButton, toolbarTitle, focusLayout, focusIcon, titleBarDivider, floatingIcon);
    }

    /**
     * Finds a required child view by id, and names the missing view when the layout lacks it.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V require(View rootView, int id, String name) {
        // The cast is unchecked. A view of another class passes here and fails with
        // ClassCastException at the assignment in bind.
        V view = (V) rootView.findViewById(id);
        if (view == null) {
            // The message carries both the resource entry name and the binding's field name for
            // the missing view.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id) + " (" + name + ")");
        }
        return view;
    }
}
