/*
 * Binds the fragment_tab_mine_v4 layout. bind finds the top-level views by id and hands the views
 * found under itemPart1 and itemPart2 to MineItemPart1Binding.bind and MineItemPart2Binding.bind,
 * storing those nested binding objects instead of raw views. Lookups run in a fixed order and stop
 * at the first id that finds nothing, which bind reports as a NullPointerException carrying the
 * resource name. Both inflate overloads inflate detached and then call bind, so the same checks
 * apply whether the tree is freshly inflated or supplied by the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import art.i8.wanka.R;

public final class FragmentTabMineBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout flTopTitlePanel;

  /**
   * Holds a nested binding rather than a view; its fields reach the views inside the itemPart1
   * section, and its getRoot returns the view found under that id.
   */
  public final MineItemPart1Binding itemPart1;

  public final MineItemPart2Binding itemPart2;

  public final AppCompatImageView avatarIcon;

  public final ConstraintLayout copyAddressLayout;

  public final LinearLayout editLayout;

  public final LinearLayout myNftLayout;

  public final LinearLayout myWalletLayout;

  public final AppCompatImageView mineTitleBg;

  public final TextView blockChainAddress;

  public final ImageView tvBlockChainAddressPic;

  public final TextView tvBlockChainAddressTitle;

  public final TextView nickname;

  public final AppCompatTextView tvTopTitle;

  public final TextView userId;

  /**
   * Several parameters carry layout id names and are stored under other field names; for example,
   * ivAvatarIcon becomes avatarIcon and llCopyBlockChainAddress becomes copyAddressLayout. Nothing
   * is checked here, so only a binding built by bind is known to have all sixteen fields set.
   */
  public FragmentTabMineBinding(RelativeLayout rootView, RelativeLayout flTopTitlePanel,
      MineItemPart1Binding itemPart1, MineItemPart2Binding itemPart2,
      AppCompatImageView ivAvatarIcon, ConstraintLayout llCopyBlockChainAddress,
      LinearLayout llEdit, LinearLayout llMyNft, LinearLayout llMyWallet,
      AppCompatImageView mineTitleBg, TextView tvBlockChainAddress,
      ImageView tvBlockChainAddressPic, TextView tvBlockChainAddressTitle, TextView tvNickname,
      AppCompatTextView tvTopTitle, TextView tvUserId) {
    this.rootView = rootView;
    this.flTopTitlePanel = flTopTitlePanel;
    this.itemPart1 = itemPart1;
    this.itemPart2 = itemPart2;
    this.avatarIcon = ivAvatarIcon;
    this.copyAddressLayout = llCopyBlockChainAddress;
    this.editLayout = llEdit;
    this.myNftLayout = llMyNft;
    this.myWalletLayout = llMyWallet;
    this.mineTitleBg = mineTitleBg;
    this.blockChainAddress = tvBlockChainAddress;
    this.tvBlockChainAddressPic = tvBlockChainAddressPic;
    this.tvBlockChainAddressTitle = tvBlockChainAddressTitle;
    this.nickname = tvNickname;
    this.tvTopTitle = tvTopTitle;
    this.userId = tvUserId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the layout's root, which is
    // the view bind casts to RelativeLayout; any attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_tab_mine_v4, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabMineBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    missingId: {
      id = R.id.fl_top_title_panel;
      RelativeLayout flTopTitlePanel = (RelativeLayout) rootView.findViewById(id);
      if (flTopTitlePanel == null) {
        break missingId;
      }

      id = R.id.itemPart1;
      View itemPart1 = rootView.findViewById(id);
      if (itemPart1 == null) {
        break missingId;
      }
      // The nested bind searches only within the itemPart1 subtree and casts that view to
      // LinearLayout. If a view inside it is missing, the exception comes from the nested bind and
      // names the inner id, before any of the later outer lookups run.
      MineItemPart1Binding binding_itemPart1 = MineItemPart1Binding.bind(itemPart1);

      id = R.id.itemPart2;
      View itemPart2 = rootView.findViewById(id);
      if (itemPart2 == null) {
        break missingId;
      }
      // As with itemPart1, a missing inner view of itemPart2 is reported ahead of a missing avatar
      // icon or any other view checked after this point.
      MineItemPart2Binding binding_itemPart2 = MineItemPart2Binding.bind(itemPart2);

      id = R.id.ivAvatarIcon;
      AppCompatImageView ivAvatarIcon = (AppCompatImageView) rootView.findViewById(id);
      if (ivAvatarIcon == null) {
        break missingId;
      }

      id = R.id.llCopyBlockChainAddress;
      ConstraintLayout llCopyBlockChainAddress = (ConstraintLayout) rootView.findViewById(id);
      if (llCopyBlockChainAddress == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayout llEdit = (LinearLayout) rootView.findViewById(id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.llMyNft;
      LinearLayout llMyNft = (LinearLayout) rootView.findViewById(id);
      if (llMyNft == null) {
        break missingId;
      }

      id = R.id.llMyWallet;
      LinearLayout llMyWallet = (LinearLayout) rootView.findViewById(id);
      if (llMyWallet == null) {
        break missingId;
      }

      id = R.id.mine_title_bg;
      AppCompatImageView mineTitleBg = (AppCompatImageView) rootView.findViewById(id);
      if (mineTitleBg == null) {
        break missingId;
      }

      id = R.id.tvBlockChainAddress;
      TextView tvBlockChainAddress = (TextView) rootView.findViewById(id);
      if (tvBlockChainAddress == null) {
        break missingId;
      }

      id = R.id.tvBlockChainAddressPic;
      ImageView tvBlockChainAddressPic = (ImageView) rootView.findViewById(id);
      if (tvBlockChainAddressPic == null) {
        break missingId;
      }

      id = R.id.tvBlockChainAddressTitle;
      TextView tvBlockChainAddressTitle = (TextView) rootView.findViewById(id);
      if (tvBlockChainAddressTitle == null) {
        break missingId;
      }

      // Example: a tree that passes both nested binds and the first twelve checks but lacks
      // tvNickname breaks here with id set to tvNickname, and the three remaining ids are never
      // looked up.
      id = R.id.tvNickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      AppCompatTextView tvTopTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = (TextView) rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a RelativeLayout; a mismatch throws
      // ClassCastException rather than the missing-view error.
      return new FragmentTabMineBinding((RelativeLayout) rootView, flTopTitlePanel,
          binding_itemPart1, binding_itemPart2, ivAvatarIcon, llCopyBlockChainAddress, llEdit,
          llMyNft, llMyWallet, mineTitleBg, tvBlockChainAddress, tvBlockChainAddressPic,
          tvBlockChainAddressTitle, tvNickname, tvTopTitle, tvUserId);
    }
    // Only a break reaches this point. id still holds the failed lookup, so the message names that
    // view rather than the first or last view in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
