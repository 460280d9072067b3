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
import androidx.viewpager.widget.ViewPager;
import art.i8.wanka.R;
import com.brimetor.art.base.widgets.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * 专辑商品页（frag_goods_list）。
 */
public final class FragGoodsListBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout body;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * A nested binding, not a view. It wraps the header subtree and does its own required-view
     * lookups.
     */
    @NonNull
    public final FragGoodsListHeaderBinding includedHeader;

    @NonNull
    public final SlidingTabLayout tabLayout;

    /**
     * A plain View, so any view type with id divider satisfies bind().
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final LinearLayout goodsListTopCl;

    @NonNull
    public final ImageView goodsListTopLogoPic;

    @NonNull
    public final LinearLayout goodsListTopToolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView searchButton;

    @NonNull
    public final ImageView goodsListTopNoticeEntrancePic;

    @NonNull
    public final ImageView goodsListTopLike;

    private FragGoodsListBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout body,
            @NonNull AppBarLayout appBar,
            @NonNull FragGoodsListHeaderBinding includedHeader,
            @NonNull SlidingTabLayout tabLayout,
            @NonNull View divider,
            @NonNull ViewPager viewPager,
            @NonNull LinearLayout goodsListTopCl,
            @NonNull ImageView goodsListTopLogoPic,
            @NonNull LinearLayout goodsListTopToolbar,
            @NonNull TextView titleText,
            @NonNull ImageView searchButton,
            @NonNull ImageView goodsListTopNoticeEntrancePic,
            @NonNull ImageView goodsListTopLike) {
        this.rootView = rootView;
        this.body = body;
        this.appBar = appBar;
        this.includedHeader = includedHeader;
        this.tabLayout = tabLayout;
        this.divider = divider;
        this.viewPager = viewPager;
        this.goodsListTopCl = goodsListTopCl;
        this.goodsListTopLogoPic = goodsListTopLogoPic;
        this.goodsListTopToolbar = goodsListTopToolbar;
        this.titleText = titleText;
        this.searchButton = searchButton;
        this.goodsListTopNoticeEntrancePic = goodsListTopNoticeEntrancePic;
        this.goodsListTopLike = goodsListTopLike;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, or addView throws.
     */
    @NonNull
    public static FragGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_goods_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragGoodsListBinding bind(@NonNull View rootView) {
        LinearLayout body = require(rootView, R.id.body, "body");
        AppBarLayout appBar = require(rootView, R.id.app_bar, "appBar");
        // The view with id included_header must be the header layout's root LinearLayout, because
        // FragGoodsListHeaderBinding.bind casts it. That nested bind searches only its subtree.
        FragGoodsListHeaderBinding includedHeader = FragGoodsListHeaderBinding.bind(require(rootView, R.id.included_header, "includedHeader"));
        SlidingTabLayout tabLayout = require(rootView, R.id.tab_layout, "tabLayout");
        View divider = require(rootView, R.id.divider, "divider");
        ViewPager viewPager = require(rootView, R.id.view_pager, "viewPager");
        LinearLayout goodsListTopCl = require(rootView, R.id.goods_list_top_cl, "goodsListTopCl");
        ImageView goodsListTopLogoPic = require(rootView, R.id.goods_list_top_logo_pic, "goodsListTopLogoPic");
        LinearLayout goodsListTopToolbar = require(rootView, R.id.goods_list_top_toolbar, "goodsListTopToolbar");
        // title_text is searched over the whole tree, including the header subtree. findViewById
        // returns the first match, so the header must not reuse this id.
        TextView titleText = require(rootView, R.id.title_text, "titleText");
        ImageView searchButton = require(rootView, R.id.search_button, "searchButton");
        ImageView goodsListTopNoticeEntrancePic = require(rootView, R.id.goods_list_top_notice_entrance_pic, "goodsListTopNoticeEntrancePic");
        ImageView goodsListTopLike = require(rootView, R.id.goods_list_top_like, "goodsListTopLike");
        // The FrameLayout cast runs only after every lookup and the nested header bind have
        // succeeded.
        return new FragGoodsListBinding((FrameLayout) rootView, body, appBar, includedHeader, tabLayout, divider, viewPager, goodsListTopCl, goodsListTopLogoPic, goodsListTopToolbar, titleText, searchButton, goodsListTopNoticeEntrancePic, goodsListTopLike);
    }

    /**
     * Finds a required child view by id, and names the missing view when the layout lacks it.
     */
    @SuppressWarnings("unchecked")
    private static <V extends View> V require(View rootView, int id, String name) {
        // Unchecked cast; type mismatches surface at the assignment in bind().
        V view = (V) rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id) + " (" + name + ")");
        }
        return view;
    }
}
