/*
 * Base view binder for a product list card. The adapter's bind call casts holder and item.
 * bindView then looks up every child view through the holder's ViewFinder into public fields,
 * sizes the image area from the screen width and column count, and hands off to the subclass's
 * bindItem. The type/status styling, author, text, span, synthesis and cover helpers all act on
 * those fields, so they only reach the right views after bindView has run for the current holder.
 * Because every bind overwrites the fields, one handler instance holds the views of whichever
 * holder it bound last.
 */
package app.product.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brimetor.art.product.enums.GoodsSaleStatusEnum;
import com.brimetor.art.product.enums.GoodsTypeEnum;
import com.brimetor.art.product.enums.GoodsVFlagEnum;

import app.activity.ImageLoader;
import app.agreement.ImageUrlConfig;
import app.resources.adapter.items.ItemDelegate;
import app.resources.adapter.items.ItemHolder;
import app.product.Colors;
import app.resource.LayoutIds;
import app.product.ResDrawable;
import app.product.SynthesisDrawable;
import app.resource.ViewIds;
import app.ui.support.ActivityStateUtils;
import app.ui.support.ViewFinder;
import app.util.display.DimenUtils;
import app.util.display.ScreenUtils;
import app.util2.LogTool;
import app.util3.StringUtils;

/**
 * 商品列表项的基础视图处理
 */
public abstract class BaseProductListItemHandler<T> implements ItemDelegate {

  /**
   * Captured from the holder's item view on every bindView. The hasApplicationInfo checks, span
   * colors and image loading all use it.
   */
  public Context context;

  /**
   * layout
   */
  public ConstraintLayout rootLayout;
  public RelativeLayout   mainLayout;
  public RelativeLayout   normalLayout;
  public RelativeLayout   leftLayout;
  public RelativeLayout   rightLayout;
  public ConstraintLayout tagLayout;
  public ImageView        tagIcon;

  public LinearLayout authorLayout;
  public TextView     titleLabel;
  public TextView     nameText;

  /**
   * views
   */
  public ImageView  leftCover;
  public ImageView  rightCover;
  public ImageView  pelnoVelCover;
  public ImageView  topCover;
  public TextView   priceText;
  public TextView   titleText;
  public TextView   currencyText;
  public TextView   authorNameText;
  public ImageView  countBadge;
  
  public ImageView  soldOutBadge;
  public ImageView  statusBadge;

  public ImageView rareBadge;
  public ImageView heartIcon;
  public ImageView rarityBadge;
  public TextView  labelText;
  public ImageView reservedBadge;

  public ImageView checkedIcon;
  public View divider;

  // 合成相关：
  public RelativeLayout synthesisLayout;
  public TextView       synthesisText;
  public ImageView      synthesisIcon;

  /**
   * The cast to T is unchecked, so it is not verified here. A mismatched item type only surfaces
   * when the subclass uses the item as its concrete type.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void bind(Object holder, int position, Object itemData, ViewGroup parent) {
    bindView((ItemHolder) holder, position, (T) itemData, parent);
  }

  @Override
  public int getLayoutId() {
    return LayoutIds.item_product_list;
  }

  public abstract void bindItem(ItemHolder holder, int position, T itemData);

  public void bindView(ItemHolder holder, int position, T itemData, ViewGroup parent) {

    // A null holder or item returns before any lookup, so the views keep whatever the previous
    // bind put in them.
    if (holder == null || itemData == null) {
      return;
    }

    context = holder.itemView.getContext();
    final ViewFinder f = holder.getViewFinder();

    rootLayout = (ConstraintLayout) f.findView(ViewIds.layout_root);
    leftLayout = (RelativeLayout) f.findView(ViewIds.layout_left);
    mainLayout = (RelativeLayout) f.findView(ViewIds.layout_main);
    rightLayout = (RelativeLayout) f.findView(ViewIds.layout_right);
    normalLayout = (RelativeLayout) f.findView(ViewIds.layout_normal);
    leftCover = (ImageView) f.findView(ViewIds.iv_cover);
    rightCover = (ImageView) f.findView(ViewIds.iv_right_cover);
    topCover = (ImageView) f.findView(ViewIds.iv_top_cover);

    nameText = (TextView) f.findView(ViewIds.tv_sub_title);
    pelnoVelCover = f.findImageView(ViewIds.iv_blind_box_cover);
    // The author-avatar view is stored in countBadge. setAuthorInfo loads the circular author head
    // image into it.
    countBadge = f.findImageView(ViewIds.iv_author_avatar);
    titleLabel = f.findTextView(ViewIds.tv_name);
    rarityBadge = f.findImageView(ViewIds.iv_rarity);

    authorNameText = f.findTextView(ViewIds.tv_author_name);
    authorLayout = (LinearLayout) f.findView(ViewIds.layout_author);
    heartIcon = f.findImageView(ViewIds.iv_heart);

    priceText = f.findTextView(ViewIds.tv_price);
    currencyText = f.findTextView(ViewIds.tv_currency);
    tagLayout = (ConstraintLayout) f.findView(ViewIds.layout_tag);
    tagIcon = (ImageView) f.findView(ViewIds.iv_tag);

    soldOutBadge = f.findImageView(ViewIds.iv_sold_out);
    statusBadge = f.findImageView(ViewIds.iv_status);

    labelText = f.findTextView(ViewIds.tv_label);
    rareBadge = f.findImageView(ViewIds.iv_rare);

    checkedIcon = f.findImageView(ViewIds.iv_checked);
    divider = f.findView(ViewIds.view_divider);

    synthesisIcon = f.findImageView(ViewIds.iv_synthesis);
    synthesisLayout = (RelativeLayout) f.findView(ViewIds.layout_synthesis);
    synthesisText = f.findTextView(ViewIds.tv_synthesis);

    titleText = (TextView) f.findView(ViewIds.tv_title);

    reservedBadge = f.findImageView(ViewIds.iv_reserved);

    // A zero or negative column count is clamped to 1, so the width division below never divides
    // by zero.
    int columnCount = getColumnCount();

    if (columnCount <= 0) {
      columnCount = 1;
    }

    final int screenWidth = ScreenUtils.getScreenWidth(context);
    // Full screen width minus 15dp of margin on each side, split evenly per column. Example:
    // 1080px wide at 3x density gives (1080 - 90) / 2 = 495px.
    final int itemImageWidth = (screenWidth - 2 * DimenUtils.dpToPx(15)) / columnCount;
    // This cast requires mainLayout's parent to supply FrameLayout params. When none are set yet,
    // match-parent width (-1) is used.
    FrameLayout.LayoutParams mainLayoutLp = (FrameLayout.LayoutParams) mainLayout.getLayoutParams();
    if (mainLayoutLp == null) {
      mainLayoutLp = new FrameLayout.LayoutParams(-1, itemImageWidth);
    }
    // The height is overwritten on every bind, so a recycled view takes the current column width
    // and the image area stays square.
    mainLayoutLp.height = itemImageWidth;

    mainLayout.setLayoutParams(mainLayoutLp);
    // Runs last so the subclass sees every field already looked up and the image area already
    // sized.
    bindItem(holder, position, itemData);
  }

  /**
   * 获取每行的项数
   */
  public int getColumnCount() {
    // Subclasses override this to change the columns. bindView feeds it into the image height.
    return 2;
  }

  /**
   * 根据商品的类型和状态，设置界面布局
   */
  public void applyTypeAndStatus(GoodsTypeEnum typeEnum, GoodsSaleStatusEnum status, GoodsVFlagEnum vflagEnum) {
    // NORMAL shows the normal layout and BLIND_BOX shows the blind-box cover. Any other type
    // leaves both visibilities as they were.
    switch (typeEnum) {
      case NORMAL:
        normalLayout.setVisibility(View.VISIBLE);
        pelnoVelCover.setVisibility(View.INVISIBLE);
        break;
      case BLIND_BOX:
        normalLayout.setVisibility(View.INVISIBLE);
        pelnoVelCover.setVisibility(View.VISIBLE);
        break;
      default:
        break;
    }

    // setTextSize(float) uses sp. Not-on-sale items get regular 14/10 price and currency text.
    // Every other status gets bold 16/12 text in a different color.
    switch (status) {
      case SALE_NOT: // 未挂售，灰色价格字体
        priceText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        priceText.setTextSize(14);
        currencyText.setTextSize(10);
        priceText.setTextColor(Color.parseColor("#CCFFFFFF"));
        break;
      default:
        priceText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        priceText.setTextSize(16);
        currencyText.setTextSize(12);
        priceText.setTextColor(Color.parseColor("#FFFFFF"));
        break;
    }
  }

  /**
   * 重置合成状态
   */
  public void resetSynthesis() {
    // Hides the synthesis overlay and clears its text and icon, so a recycled card shows no
    // leftover state.
    synthesisLayout.setVisibility(View.GONE);
    synthesisText.setText("");
    synthesisIcon.setImageResource(0);
  }

  /**
   * 设置藏品作者相关信息
   *
   * @param authorId      作者id
   * @param authorName    作者name
   * @param authorHeadImg 作者头像url
   */
  public void setAuthorInfo(String authorId, String authorName, String authorHeadImg) {
    // Shows the author row by default.
    this.setAuthorInfo(authorId, authorName, authorHeadImg, true);
  }

  /**
   * Same as setAuthorInfo, under the name the label holder uses.
   */
  public void bindAuthorInfo(String authorId, String authorName, String authorHeadImg, boolean showAuthor) {
    setAuthorInfo(authorId, authorName, authorHeadImg, showAuthor);
  }

  /**
   * 设置藏品作者相关信息
   *
   * @param authorId      作者id
   * @param authorName    作者name
   * @param authorHeadImg 作者头像url
   * @param showAuthor   是否显示作者布局
   */
  public void setAuthorInfo(String authorId, String authorName, String authorHeadImg, boolean showAuthor) {
    authorNameText.setText(authorName);
    // The name is always set. The avatar is only requested when the row will be shown and the
    // context passes hasApplicationInfo.
    if (ActivityStateUtils.hasApplicationInfo(context) && showAuthor) {
      ImageLoader.getInstance().loadCircle(context, ImageUrlConfig.resolveImageUrl(authorHeadImg), ResDrawable.ic_default_avatar, ResDrawable.ic_default_avatar, ResDrawable.ic_default_avatar, countBadge);
    }
    authorLayout.setVisibility(showAuthor? View.VISIBLE : View.GONE);
  }

  public void setWidth(int width) {

    // Before the first bindView, rootLayout is null and the call does nothing. Otherwise only the
    // width changes, and missing params fall back to match-parent width with wrap-content height
    // (-1, -2) before being replaced.
    if (rootLayout == null) {
      return;
    }

    ViewGroup.LayoutParams lp = rootLayout.getLayoutParams();

    if (lp == null) {
      lp = new ViewGroup.LayoutParams(-1, -2);
    }

    lp.width = width;

    rootLayout.setLayoutParams(lp);
  }


  public void setPriceInfo(SpannableStringBuilder subTitle, String name, String priceText) {
    // Always passes ¥ as the currency, so the currency view is always shown on this path.
    setProductTexts(subTitle, name, priceText, "¥");
  }

  public void setProductTexts(SpannableStringBuilder subTitle, String name, String priceText, String currencyText) {
    this.nameText.setText(subTitle);
    this.titleLabel.setText(name);
    this.priceText.setText(priceText);
    this.currencyText.setText(currencyText);

    // TextUtils.isEmpty treats null and "" alike, so either one hides the currency view.
    this.currencyText.setVisibility(TextUtils.isEmpty(currencyText) ? View.GONE : View.VISIBLE);
  }

  /**
   * 设置子标题、名称、价格和货币符号
   * @param subTitle 子标题
   * @param name 名称
   * @param priceText 价格
   * @param currencyText 货币符号
   */
  public void setTexts(String subTitle, String name, String priceText, String currencyText) {
    SpannableStringBuilder subTitleSpan = new SpannableStringBuilder(subTitle);
    setProductTexts(subTitleSpan, name, priceText, currencyText);
  }

  /**
   * Builds "ID:" followed by the token id in the secondary text color, for example "ID:abc". A
   * null token gives "ID:". The whole span is 11dp.
   */
  public SpannableStringBuilder buildIdSpan(String tokenId) {
    SpannableStringBuilder sp1 = new SpannableStringBuilder("");
    // Returns an empty builder when the context fails hasApplicationInfo, because the color lookup
    // below needs the context's resources.
    if (!ActivityStateUtils.hasApplicationInfo(context)) {
      return sp1;
    }

    String tokenIdStr = StringUtils.nullToEmpty(tokenId);
    SpannableStringBuilder sp2 = new SpannableStringBuilder(tokenIdStr);
    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(context.getResources().getColor(Colors.text_secondary));
    sp2.setSpan(colorSpan2, 0, tokenIdStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    sp1.append("ID:");
    sp1.append(sp2);
    sp1.setSpan(new AbsoluteSizeSpan(DimenUtils.dpToPx(11)), 0, sp1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return sp1;
  }

  /**
   * Builds "# " plus the number plus "/" plus the limit, with the "/limit" part in the secondary
   * color and the whole span at 14dp. Example: gNum "12" and limit 100 give "# 12/100", and a null
   * gNum gives "# /100".
   */
  public SpannableStringBuilder buildCountSpan(String gNum, int sellLimit) {
    String numStr = StringUtils.nullToEmpty(gNum);
    SpannableStringBuilder sp1 = new SpannableStringBuilder("");
    if (!ActivityStateUtils.hasApplicationInfo(context)) {
      return sp1;
    }

    String countStr = "/" + sellLimit;
    SpannableStringBuilder sp2 = new SpannableStringBuilder(countStr);
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(Colors.text_secondary));
    sp2.setSpan(colorSpan, 0, countStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    sp1.append("# ");
    sp1.append(numStr);
    sp1.append(sp2);
    sp1.setSpan(new AbsoluteSizeSpan(DimenUtils.dpToPx(14)), 0, sp1.length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    return sp1;
  }

  /**
   * 设置藏品合成状态
   */
  public void setSynthesisStatus(GoodsSaleStatusEnum status) {
    LogTool.log("##### BaseProductListItemHandler_SynthesisStatus: " + status);
    // Only the locked and synthesizing states show the overlay. Every other status hides it but
    // leaves the previous text and icon in place.
    switch (status) {
      case SYNTHESIS_LOCKED:
        synthesisLayout.setVisibility(View.VISIBLE);
        synthesisText.setText("锁定中...");
        synthesisIcon.setImageResource(SynthesisDrawable.ic_synthesis_locked);
        break;
      case SYNTHESIZING:
        synthesisLayout.setVisibility(View.VISIBLE);
        synthesisText.setText("合成中...");
        synthesisIcon.setImageResource(SynthesisDrawable.ic_synthesizing);
        break;
      default:
        synthesisLayout.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * Both branches clear the icon's image. Only the visibility differs.
   */
  public void setBadgeVisible(boolean visible) {
    if (visible) {
      checkedIcon.setImageResource(0);
      checkedIcon.setVisibility(View.VISIBLE);
    } else {
      checkedIcon.setImageResource(0);
      checkedIcon.setVisibility(View.GONE);
    }
  }

  /**
   * The URL is passed through resolveImageUrl and then toFullUrl before loading with 10dp rounded
   * top corners and a placeholder. Nothing loads when the context fails hasApplicationInfo.
   */
  public void loadImage(String iconUrl, ImageView iconView) {
    if (!ActivityStateUtils.hasApplicationInfo(context)) {
      return;
    }

    iconUrl = ImageUrlConfig.resolveImageUrl(iconUrl);
    iconUrl = ImageUrlConfig.toFullUrl(iconUrl);

    app.image.ImageLoader.instance.loadTopRoundedImage(iconView, iconUrl, DimenUtils.dpToPx(10), ResDrawable.img_placeholder);
  }

  /**
   * Switches to the blind-box presentation and loads the cover into pelnoVelCover.
   */
  public void showRightCover(String coverUrl) {
    normalLayout.setVisibility(View.INVISIBLE);
    pelnoVelCover.setVisibility(View.VISIBLE);
    loadImage(coverUrl, pelnoVelCover);
  }

  /**
   * Switches to the normal presentation and loads the cover into leftCover.
   */
  public void showLeftCover(String coverUrl) {
    normalLayout.setVisibility(View.VISIBLE);
    pelnoVelCover.setVisibility(View.INVISIBLE);
    loadImage(coverUrl, leftCover);
  }
  
}
