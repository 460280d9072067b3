/*
 * Binds one card in the search page's top row from a SearchTopInfoItem. bindViews looks up every
 * child view of the holder and stores it in a field, then hands off to bindProductItem.
 * bindProductItem sizes the card by tab and pads the first and last cards. When info is present,
 * it styles the price, redraws the corner badges and fills cover, album name, floor price and
 * author. The album tab gets a full-width cover and a 210dp info area, and other tabs get a 100dp
 * cover and a 120dp info area. Every later method reads the view fields and the context set by
 * bindViews, so none of them may run before it for a given holder.
 */
package app.product.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.brimetor.api.product.beans.SearchMainTopInfoBean;
import com.brimetor.art.product.enums.GoodsLabelEnum;
import com.brimetor.art.product.enums.GoodsRarityEnum;
import com.brimetor.art.product.enums.GoodsSaleStatusEnum;
import com.brimetor.art.product.enums.GoodsTypeEnum;
import com.brimetor.art.product.enums.GoodsVFlagEnum;
import com.brimetor.art.product.enums.TabSearchTypeEnum;

import app.activity.ImageLoader;
import app.agreement.ImageUrlConfig;
import app.resource.LayoutIds;
import app.product.ResDrawable;
import app.resource.ViewIds;
import app.resources.adapter.items.ItemDelegate;
import app.resources.adapter.items.ItemHolder;
import app.ui.support.ActivityStateUtils;
import app.ui.support.ViewFinder;
import app.util.display.DensityUtil;
import app.util.display.DimenUtils;
import app.util2.SoftCountDownTimer;

/**
 * 搜索页-专辑/商品顶部Tab-item
 */
public class SearchTopItemDelegate implements ItemDelegate {

    /**
     * Taken from the item view on each bind. loadCover and bindAuthor pass it to the
     * activity-state check and to the image loader.
     */
    public Context context;
    public RelativeLayout itemContainer;
    public FrameLayout authorLayout;
    public RelativeLayout coverLayout;
    public RelativeLayout infoLayout;
    public ImageView coverImage;
    public TextView titleText;
    public ImageView avatarImage;
    public TextView authorNameText;
    public TextView priceText;
    public TextView currencyText;
    public TextView suffixText;
    public ImageView pelnoVelIcon;
    public ImageView saleTagIcon;
    public TextView labelText;
    public ImageView rarityIcon;
    public ImageView typeIcon;
    /**
     * When set, resetStatusViews calls onFinish on this timer before clearing the badges.
     */
    public SoftCountDownTimer loadTask;
    /**
     * Raw top index of the item bound last. bindSaleInfo compares it with the album tab type to
     * decide whether to drop the price suffix.
     */
    public int tabType;

    @Override
    public void onBindViewHolder(Object holder, int position, Object data, ViewGroup parent) {
        // The casts are unchecked, so holder must be an ItemHolder and data a SearchTopInfoItem or
        // null; bindViews ignores a null.
        bindViews((ItemHolder) holder, position, (SearchTopInfoItem) data, parent);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemSearchTop;
    }

    // ==================== 核心入口 ====================

    public void bindViews(ItemHolder holder, int position, SearchTopInfoItem data, ViewGroup parent) {
        // A null holder or null data leaves the card exactly as it was.
        if (holder == null || data == null) return;
        context = holder.itemView.getContext();
        ViewFinder f = holder.getViewFinder();

        // The views are looked up again on every bind, so the fields always match the holder being
        // bound, not the one bound before it.
        itemContainer = (RelativeLayout) f.findView(ViewIds.itemContainer);
        authorLayout  = (FrameLayout) f.findView(ViewIds.authorLayout);
        coverLayout   = (RelativeLayout) f.findView(ViewIds.coverLayout);
        infoLayout    = (RelativeLayout) f.findView(ViewIds.infoLayout);
        coverImage    = f.findImageView(ViewIds.coverImage);
        titleText     = f.findTextView(ViewIds.titleText);

        avatarImage      = f.findImageView(ViewIds.avatarImage);
        authorNameText   = f.findTextView(ViewIds.authorNameText);
        priceText        = f.findTextView(ViewIds.priceText);
        currencyText     = f.findTextView(ViewIds.currencyText);
        suffixText       = f.findTextView(ViewIds.suffixText);
        pelnoVelIcon     = f.findImageView(ViewIds.pelnoVelIcon);
        saleTagIcon      = f.findImageView(ViewIds.saleTagIcon);
        labelText        = f.findTextView(ViewIds.labelText);
        rarityIcon       = f.findImageView(ViewIds.rarityIcon);
        typeIcon         = f.findImageView(ViewIds.typeIcon);

        bindProductItem(holder, position, data);
    }

    public void bindProductItem(ItemHolder holder, int position, SearchTopInfoItem item) {
        SearchMainTopInfoBean info = item.getProductInfo();
        // The field keeps the raw index, and the local flag shadows it: 1 for the album tab and 0
        // otherwise. The flag drives sizing and padding below.
        this.tabType = item.getTopIndex();
        int tabType = this.tabType == TabSearchTypeEnum.ALBUM.type ? 1 : 0;

        RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams)coverLayout.getLayoutParams();
        RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams)infoLayout.getLayoutParams();
        if (tabType == 1) {
            String authorName = info == null ? "" : info.getAuthorName();
            // On the album tab the author area shows only when there is an author name; with null
            // info the name counts as empty and the area is hidden.
            authorLayout.setVisibility(TextUtils.isEmpty(authorName)?View.GONE:View.VISIBLE);
            coverParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            infoParams.height = DimenUtils.dpToPx((float)210);
            priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,(float)16);
        } else {
            authorLayout.setVisibility(View.GONE);
            coverParams.width = DimenUtils.dpToPx((float)100);
            infoParams.height = DimenUtils.dpToPx((float)120);
            priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,(float)14);
        }
        coverLayout.setLayoutParams(coverParams);

        // The bottom index is used as the number of cards. On non-album tabs the first card gets
        // 5dp left padding, the last gets 5dp right padding, and all others get none. With a count
        // of 3, position 0 pads left, position 2 pads right and position 1 pads neither. With a
        // count of 1 the single card pads left only, because the first branch wins.
        int count = item.getBottomIndex();
        if (tabType == 0 && position == 0) {
            itemContainer.setPadding(DimenUtils.dpToPx(5f), 0, 0, 0);
        } else if (tabType == 0 && position == count-1) {
            itemContainer.setPadding(0, 0, DimenUtils.dpToPx(5f), 0);
        } else {
            itemContainer.setPadding(0, 0, 0, 0);
        }

        if (info != null) {
            // This runs after the tab sizing, so when info is present its setTextSize call, which
            // uses scaled units by default, replaces the dip size set above.
            updatePriceStyle(
                    info.getType(),
                    GoodsSaleStatusEnum.getStatus(info.getOnSale()),
                    GoodsVFlagEnum.getType(info.getvFlag()));
            updateStatusIcons(
                    GoodsTypeEnum.getType(info.getType()),
                    GoodsSaleStatusEnum.getStatus(info.getOnSale()),
                    GoodsLabelEnum.getLabel(info.getLabel()),
                    GoodsRarityEnum.getRarity(info.getRarity()));
            bindSaleInfo(info);
        }
        // The listener is attached even without info and then passes a null info on. A missing
        // listener makes taps do nothing.
        holder.itemView.setOnClickListener(v ->{
            if(item.getOnItemClickListener() != null){
                item.getOnItemClickListener().onItemClick(position, info, item.getPageType());
            }
        });
    }

    // ==================== 销售信息 ====================

    public final void bindSaleInfo(SearchMainTopInfoBean info) {
        GoodsSaleStatusEnum status = GoodsSaleStatusEnum.getStatus(info.getOnSale());
        String coverUrl = getCoverUrl(info);
        // Cover
        loadCover(coverUrl, coverImage);
        String priceStr = "";
        String currency = "";
        String suffix = "";
        // An unlisted card shows the fixed unlisted text with no currency or suffix. Otherwise the
        // floor price is shown as given, with ¥ and the 起 suffix.
        if (status == GoodsSaleStatusEnum.SALE_NOT) {
            priceStr = "未挂售";
        } else {
            priceStr = info.getFloorPrice();
            currency = "¥";
            suffix = "起";
        }
        // The suffix is blanked on the album tab. For example, a listed card on another tab shows
        // ¥, the floor price and 起, while on the album tab it shows ¥ and the price only.
        suffix = tabType == TabSearchTypeEnum.ALBUM.type ? "" : suffix;
        bindTexts(info.getAlbumName(), priceStr, currency, suffix);
        bindAuthor(info.getAuthorName(), info.getAuthorHeadImage());
    }

    /** 获取封面URL */
    public final String getCoverUrl(SearchMainTopInfoBean info) {
        String coverUrl = info.getThumbPic();
        if(TextUtils.isEmpty(coverUrl)) coverUrl = info.getThumbPic();
        // The URL is normalized before buildUrl, the same order loadCover applies again to the URL
        // it receives.
        coverUrl = ImageUrlConfig.normalizeUrl(coverUrl);
        coverUrl = ImageUrlConfig.buildUrl(coverUrl);
        return coverUrl;
    }

    /** 加载封面图 */
    public void loadCover(String url, ImageView target) {
        url = ImageUrlConfig.buildUrl(ImageUrlConfig.normalizeUrl(url));
        // Loading is skipped unless hasApplicationInfo accepts the context. The image is drawn
        // fit-center with 2dp rounded corners on all sides, over the cover placeholder.
        if(ActivityStateUtils.hasApplicationInfo(context)){
            int radius = DensityUtil.dpToPx(2);
            ImageLoader.getInstance().loadRoundedCorners(context, url, target,
                    ResDrawable.coverPlaceholder, radius, ImageView.ScaleType.FIT_CENTER,
                    RoundedCornersTransformation.CornerType.ALL, null);
        }
    }

    /** 设置作者信息 */
    public void bindAuthor(String authorName, String headImage) {
        // 作者名称
        authorNameText.setText(authorName);
        // The name view hides itself when the name is empty. The avatar URL is only normalized,
        // not passed through buildUrl, and the avatar placeholder drawable is given for each of
        // loadCircle's three drawable arguments.
        authorNameText.setVisibility(TextUtils.isEmpty(authorName) ? View.GONE : View.VISIBLE);
        String url = ImageUrlConfig.normalizeUrl(headImage);
        if(ActivityStateUtils.hasApplicationInfo(context)){
            ImageLoader.getInstance().loadCircle(context, url,
                    ResDrawable.avatarPlaceholder, ResDrawable.avatarPlaceholder, ResDrawable.avatarPlaceholder, avatarImage);
        }
    }

    // ==================== 文本绑定 ====================

    public void bindTexts(String title, String price, String currency, String suffix) {
        titleText.setText(title);
        priceText.setText(price);
        currencyText.setText(currency);
        // The currency and suffix views collapse when their text is empty, so an unlisted card
        // shows only the price text.
        currencyText.setVisibility(TextUtils.isEmpty(currency) ? View.GONE : View.VISIBLE);
        suffixText.setText(suffix);
        suffixText.setVisibility(TextUtils.isEmpty(suffix) ? View.GONE : View.VISIBLE);
    }

    // ==================== 状态图标 ====================

    /** 根据销售状态更新角标 */
    public final void updateStatusIcons(GoodsTypeEnum goodsType, GoodsSaleStatusEnum saleStatus,
                                  GoodsLabelEnum labelType, GoodsRarityEnum rarity) {
        // All badges are reset first. Unlike the list row, this card shows the sale tag for every
        // goods type on SALE_NOT, SALE_HOT and SALE_SOON.
        resetStatusViews();
        // 销售状态
        switch (saleStatus) {
            case SALE_NOT: // 未挂售
                saleTagIcon.setVisibility(View.VISIBLE);
                saleTagIcon.setImageResource(0);
                break;
            case SALE_HOT: // 热售
                saleTagIcon.setVisibility(View.VISIBLE);
                saleTagIcon.setImageResource(0);
                break;
            // When sold out, normal goods with a plain label show rarity, blind boxes show
            // pelnoVelIcon, and any other combination keeps it hidden.
            case SOLD_OUT: // 售空
                if(goodsType == GoodsTypeEnum.NORMAL && (labelType == GoodsLabelEnum.NORMAL || labelType == GoodsLabelEnum.NOT_HEAVY)) {
                    // 普通商品 - 无/非重点
                    rarityIcon.setVisibility(View.VISIBLE);
                    rarityIcon.setImageResource(rarity.resId);
                } else if(goodsType == GoodsTypeEnum.BLIND_BOX) {
                    // 盲盒 - 售空
                    pelnoVelIcon.setVisibility(View.VISIBLE);
                    pelnoVelIcon.setImageResource(0);
                } else {
                    pelnoVelIcon.setVisibility(View.GONE);
                    pelnoVelIcon.setImageResource(0);
                }
                break;
            case SALE_SOON: // 即将发售
                saleTagIcon.setVisibility(View.VISIBLE);
                saleTagIcon.setImageResource(0);
                break;
            // On resell, only normal goods labelled NORMAL or NOT_HEAVY show the rarity drawable;
            // blind boxes and other types show nothing.
            case RESELL: // 转售
                if(goodsType == GoodsTypeEnum.BLIND_BOX) {

                } else if(goodsType == GoodsTypeEnum.NORMAL){
                    // 普通商品 - 无/非重点
                    if(labelType == GoodsLabelEnum.NORMAL || labelType == GoodsLabelEnum.NOT_HEAVY) {
                        rarityIcon.setVisibility(View.VISIBLE);
                        rarityIcon.setImageResource(rarity.resId);
                    }
                }
                break;
        }
    }

    /** 重置状态视图 */
    public final void resetStatusViews() {
        // Calls onFinish on a held countdown, then hides and clears every badge view this delegate
        // uses, including the label's text and background, so a reused card starts with no badges.
        if(loadTask != null) {
            loadTask.onFinish();
        }
        pelnoVelIcon.setVisibility(View.GONE);
        pelnoVelIcon.setImageResource(0);
        saleTagIcon.setVisibility(View.GONE);
        saleTagIcon.setImageResource(0);
        labelText.setVisibility(View.GONE);
        labelText.setText("");
        labelText.setBackgroundResource(0);
        typeIcon.setVisibility(View.GONE);
        typeIcon.setImageResource(0);
        rarityIcon.setVisibility(View.GONE);
        rarityIcon.setImageResource(0);
    }

    /** 更新价格样式 */
    public void updatePriceStyle(int goodsType, GoodsSaleStatusEnum saleStatus, GoodsVFlagEnum flagType) {
        // Only the sale status is read here. Unlisted prices get normal weight, size 14 and
        // #80808C, and every other status gets bold, size 16 and #141519.
        switch (saleStatus) {
            case SALE_NOT: // 未挂售
                priceText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                priceText.setTextSize(14);
                priceText.setTextColor(Color.parseColor("#80808C"));
                break;
            default:
                priceText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                priceText.setTextSize(16);
                priceText.setTextColor(Color.parseColor("#141519"));
                break;
        }

        int tabAlbumType = TabSearchTypeEnum.ALBUM.type;
    }
}
