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
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;

/**
 * 专辑商品页的头部（frag_goods_list_header），由 frag_goods_list 以 includedHeader 引入。
 */
public final class FragGoodsListHeaderBinding implements ViewBinding {

    /**
     * The root must be a LinearLayout. Both this bind() and the enclosing FragGoodsListBinding
     * rely on that cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final ImageView sideImage;

    @NonNull
    public final TextView issueText;

    @NonNull
    public final TextView soldText;

    @NonNull
    public final LinearLayout brandRow;

    @NonNull
    public final ImageView brandImage;

    @NonNull
    public final TextView brandName;

    /**
     * Distinct from goodsListTopNoticeEntrancePic in the enclosing page. The ids differ, so the
     * outer page's lookup never resolves to this view.
     */
    @NonNull
    public final ImageView goodsListNoticeEntrancePic;

    private FragGoodsListHeaderBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout bannerContainer,
            @NonNull ImageView headerImage,
            @NonNull ImageView sideImage,
            @NonNull TextView issueText,
            @NonNull TextView soldText,
            @NonNull LinearLayout brandRow,
            @NonNull ImageView brandImage,
            @NonNull TextView brandName,
            @NonNull ImageView goodsListNoticeEntrancePic) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.headerImage = headerImage;
        this.sideImage = sideImage;
        this.issueText = issueText;
        this.soldText = soldText;
        this.brandRow = brandRow;
        this.brandImage = brandImage;
        this.brandName = brandName;
        this.goodsListNoticeEntrancePic = goodsListNoticeEntrancePic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragGoodsListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is valid only with attachToParent false. Otherwise addView throws
     * NullPointerException.
     */
    @NonNull
    public static FragGoodsListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_goods_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Called directly on a standalone inflate, or on the included header view by
     * FragGoodsListBinding. Either way, all nine ids must be under rootView.
     */
    @NonNull
    public static FragGoodsListHeaderBinding bind(@NonNull View rootView) {
        FrameLayout bannerContainer = require(rootView, R.id.banner_container, "bannerContainer");
        ImageView headerImage = require(rootView, R.id.header_image, "headerImage");
        ImageView sideImage = require(rootView, R.id.side_image, "sideImage");
        TextView issueText = require(rootView, R.id.issue_text, "issueText");
        TextView soldText = require(rootView, R.id.sold_text, "soldText");
        LinearLayout brandRow = require(rootView, R.id.brand_row, "brandRow");
        ImageView brandImage = require(rootView, R.id.brand_image, "brandImage");
        TextView brandName = require(rootView, R.id.brand_name, "brandName");
        ImageView goodsListNoticeEntrancePic = require(rootView, R.id.goods_list_notice_entrance_pic, "goodsListNoticeEntrancePic");
        return new FragGoodsListHeaderBinding((LinearLayout) rootView, bannerContainer, headerImage, sideImage, issueText, soldText, brandRow, brandImage, brandName, goodsListNoticeEntrancePic);
    }

    /**
     * Finds a required child view by id, and names the missing view when the layout lacks it.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V require(View rootView, int id, String name) {
        // Unchecked cast; a wrong type fails where bind() assigns the result.
        V view = (V) rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id) + " (" + name + ")");
        }
        return view;
    }
}
