/*
 * Binds a notice strip layout: a RelativeLayout root around a ConstraintLayout, a title image, a
 * text switcher and a "more" image. It covers the same notice views as the banner-and-notice
 * binding, without the banner and shadow wrapper, and its IDs use a home_top_notice_ prefix rather
 * than home_top_bn_notice_. inflate calls bind, which checks four children in order and throws on
 * the first missing one.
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

/**
 * ViewBinder for R.layout.frag_item_top_notice
 */
public final class TopNoticeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The field keeps the home prefix; the constructor fills it from noticeCl.
   */
  @NonNull
  public final ConstraintLayout homeTopNoticeCl;

  @NonNull
  public final AppCompatImageView homeTopNoticeMorePic;

  @NonNull
  public final TextSwitcher noticeTextSwitcher;

  @NonNull
  public final AppCompatImageView noticeTitlePic;

  public TopNoticeBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout noticeCl,
      @NonNull AppCompatImageView noticeMorePic, @NonNull TextSwitcher noticeTextSwitcher,
      @NonNull AppCompatImageView noticeTitlePic) {
    this.rootView = rootView;
    this.homeTopNoticeCl = noticeCl;
    this.homeTopNoticeMorePic = noticeMorePic;
    this.noticeTextSwitcher = noticeTextSwitcher;
    this.noticeTitlePic = noticeTitlePic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given for layout params only; attaching happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_item_top_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First in lookup order, so when several views are missing, this ID is the one reported.
      id = R.id.home_top_notice_cl;
      ConstraintLayout noticeCl = rootView.findViewById(id);
      if (noticeCl == null) {
        break missingId;
      }

      id = R.id.home_top_notice_more_pic;
      AppCompatImageView noticeMorePic = rootView.findViewById(id);
      if (noticeMorePic == null) {
        break missingId;
      }

      id = R.id.home_top_notice_text_switcher;
      TextSwitcher noticeTextSwitcher = rootView.findViewById(id);
      if (noticeTextSwitcher == null) {
        break missingId;
      }

      id = R.id.home_top_notice_title_pic;
      AppCompatImageView noticeTitlePic = rootView.findViewById(id);
      if (noticeTitlePic == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; all four children were confirmed
      // non-null above.
      return new TopNoticeBinding((RelativeLayout) rootView, noticeCl, noticeMorePic,
          noticeTextSwitcher, noticeTitlePic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
