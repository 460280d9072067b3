/*
 * Binds a header layout that pairs a paging banner with a notice strip: a ConstraintLayout
 * container, a shadow wrapper, a text switcher and two images, all under a RelativeLayout root.
 * inflate produces the tree and calls bind. bind checks the six children in order and constructs
 * the binding only when all are present; otherwise it throws, naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import art.i8.wanka.R;

import com.brimetor.art.base.widgets.ShadowLayout;
import com.brimetor.art.base.widgets.banner.RollPagerView;

/**
 * ViewBinder for R.layout.frag_item_top_banner_notice
 */
public final class TopBannerNoticeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Named after the home_item_bn_banner ID; the constructor receives it as bnBanner.
   */
  @NonNull
  public final RollPagerView homeItemBnBanner;

  @NonNull
  public final ConstraintLayout noticeCl;

  @NonNull
  public final AppCompatImageView homeTopBnNoticeMorePic;

  @NonNull
  public final ShadowLayout noticeSl;

  /**
   * Bound as the switcher itself; nothing here sets its view factory or animations, so that setup
   * is left to whoever uses the binding.
   */
  @NonNull
  public final TextSwitcher noticeTextSwitcher;

  @NonNull
  public final AppCompatImageView noticeTitlePic;

  /**
   * Parameter names are shorter than the fields they fill, for example noticeMorePic goes to
   * homeTopBnNoticeMorePic; keep the argument order in step with the call in bind.
   */
  public TopBannerNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull RollPagerView bnBanner, @NonNull ConstraintLayout noticeCl,
      @NonNull AppCompatImageView noticeMorePic, @NonNull ShadowLayout noticeSl,
      @NonNull TextSwitcher noticeTextSwitcher, @NonNull AppCompatImageView noticeTitlePic) {
    this.rootView = rootView;
    this.homeItemBnBanner = bnBanner;
    this.noticeCl = noticeCl;
    this.homeTopBnNoticeMorePic = noticeMorePic;
    this.noticeSl = noticeSl;
    this.noticeTextSwitcher = noticeTextSwitcher;
    this.noticeTitlePic = noticeTitlePic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBannerNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation create layout params for the root; attaching waits for
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_item_top_banner_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBannerNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_item_bn_banner;
      RollPagerView bnBanner = rootView.findViewById(id);
      if (bnBanner == null) {
        break missingId;
      }

      id = R.id.home_top_bn_notice_cl;
      ConstraintLayout noticeCl = rootView.findViewById(id);
      if (noticeCl == null) {
        break missingId;
      }

      id = R.id.home_top_bn_notice_more_pic;
      AppCompatImageView noticeMorePic = rootView.findViewById(id);
      if (noticeMorePic == null) {
        break missingId;
      }

      // The assignment fixes the expected class; a view of another class under this ID throws
      // ClassCastException rather than the missing-view error.
      id = R.id.home_top_bn_notice_sl;
      ShadowLayout noticeSl = rootView.findViewById(id);
      if (noticeSl == null) {
        break missingId;
      }

      id = R.id.home_top_bn_notice_text_switcher;
      TextSwitcher noticeTextSwitcher = rootView.findViewById(id);
      if (noticeTextSwitcher == null) {
        break missingId;
      }

      id = R.id.home_top_bn_notice_title_pic;
      AppCompatImageView noticeTitlePic = rootView.findViewById(id);
      if (noticeTitlePic == null) {
        break missingId;
      }

      return new TopBannerNoticeBinding((RelativeLayout) rootView, bnBanner, noticeCl,
          noticeMorePic, noticeSl, noticeTextSwitcher, noticeTitlePic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
