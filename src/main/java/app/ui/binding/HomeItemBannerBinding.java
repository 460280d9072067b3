/*
 * Wraps a layout whose RelativeLayout root holds one paging banner view, and gives callers that
 * banner and the root as typed fields. inflate builds the tree and delegates to bind, which makes
 * the single required lookup and throws if the banner is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import art.i8.wanka.R;

import com.brimetor.art.base.widgets.banner.RollPagerView;

/**
 * ViewBinder for R.layout.frag_item_top_banner
 */
public final class HomeItemBannerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RollPagerView homeItemBanner;

  public HomeItemBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RollPagerView homeItemBanner) {
    this.rootView = rootView;
    this.homeItemBanner = homeItemBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up layout params based on
    // parent; addView then attaches it only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_item_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_item_banner;
      RollPagerView homeItemBanner = rootView.findViewById(id);
      // A null lookup skips the constructor and leaves id set to the banner's ID for the error
      // message.
      if (homeItemBanner == null) {
        break missingId;
      }

      return new HomeItemBannerBinding((RelativeLayout) rootView, homeItemBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
