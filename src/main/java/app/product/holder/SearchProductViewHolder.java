/*
 * Binds one product row in the search results. bindItem first points this class's badge fields at
 * the base row's views and sizes the row by tab type. When product info is present, it applies
 * type and sale status, resets and redraws the corner badges, and fills cover, title, price and
 * author through bindByType. bindByType picks one of three binders from the goods type and label;
 * each one resolves the cover with getCoverUrl and formats the price in the same way.
 * updateStatusIcons and resetStatusViews write to the badge fields, so those fields must be
 * assigned in bindItem before either one runs.
 */
package app.product.holder;

import android.widget.ImageView;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.brimetor.api.product.beans.SearchProductInfoBean;
import com.brimetor.art.product.enums.GoodsLabelEnum;
import com.brimetor.art.product.enums.GoodsRarityEnum;
import com.brimetor.art.product.enums.GoodsSaleStatusEnum;
import com.brimetor.art.product.enums.GoodsTypeEnum;
import com.brimetor.art.product.enums.GoodsVFlagEnum;

import app.agreement.ImageUrlConfig;
import app.resell.pricing.PriceFormatter;
import app.resources.adapter.items.ItemHolder;
import app.util2.SoftCountDownTimer;
import app.util3.StringUtils;

/**
 * 搜索页-专辑/商品column-holder
 */
public class SearchProductViewHolder extends BaseProductListItemHandler<SearchProductItem> {

    /**
     * resetStatusViews calls onFinish on this countdown, when one is set, before it clears the
     * badges.
     */
    public SoftCountDownTimer loadTask;

    /**
     * This list's names for the row's badge views, taken from the base row on every bind:
     * the sale tag is statusBadge, the rarity mark rareBadge, the type mark reservedBadge.
     */
    public ImageView saleTagIcon;
    /**
     * Points at soldOutBadge after each bind, and is made visible only for a sold-out blind box.
     */
    public ImageView soldOutIcon;
    /**
     * Holds the rarity drawable, shown only for normal goods labelled NORMAL or NOT_HEAVY that are
     * sold out or on resell.
     */
    public ImageView rarityIcon;
    /**
     * Within this class it is only ever hidden and cleared.
     */
    public ImageView typeIcon;

    @Override
    public void bindItem(ItemHolder holder, int position, SearchProductItem item) {
        // The fields are set again on every bind so that they always follow the base views this
        // holder wraps right now, before the badge methods below read them.
        saleTagIcon = statusBadge;
        soldOutIcon = soldOutBadge;
        rarityIcon = rareBadge;
        typeIcon = reservedBadge;
        // The tab type drives setWidth, and it is -1 for an item that came from the no-argument
        // constructor.
        int tabType = item.getTabType();
        setWidth(tabType);
        SearchProductInfoBean info = item.getProductInfo();
        // With null info nothing below is rebound, so badges, cover and texts keep whatever the
        // views last showed.
        if (info != null) {
            // gType is a string that is parsed to an int here and looked up as a GoodsTypeEnum
            // twice, and bindByType parses it again on its own.
            int goodsType = StringUtils.toInt(info.getgType());
            // 应用商品状态信息
            applyTypeAndStatus(
                    GoodsTypeEnum.getType(goodsType),
                    GoodsSaleStatusEnum.getStatus(info.getOnSale()),
                    GoodsVFlagEnum.getType(info.getvFlag()));
            // 状态图标
            updateStatusIcons(
                    GoodsTypeEnum.getType(goodsType),
                    GoodsSaleStatusEnum.getStatus(info.getOnSale()),
                    GoodsLabelEnum.getLabel(info.getLabel()),
                    GoodsRarityEnum.getRarity(info.getRarity()));
            // 绑定数据
            bindByType(info);
        }
        // The listener is attached outside the null check, so a tap still reports the position, a
        // possibly null info and the page type. With no listener on the item, a tap does nothing.
        holder.itemView.setOnClickListener(v ->{
            if(item.getOnItemClickListener() != null){
                item.getOnItemClickListener().onItemClick(position, info, item.getPageType());
            }
        });
    }

    // ==================== 核心入口 ====================

    public final void bindByType(SearchProductInfoBean info) {
        // Normal goods labelled NORMAL or NOT_HEAVY get the count-style title. Normal goods with
        // any other label get the edition title. Blind boxes get the right-side cover layout, and
        // any other type binds nothing. For example, a NORMAL good with a label outside those two
        // goes to bindEditionInfo.
        GoodsTypeEnum goodsType = GoodsTypeEnum.getType(StringUtils.toInt(info.getgType()));
        switch (goodsType) {
            case NORMAL:
                GoodsLabelEnum labelType = GoodsLabelEnum.getLabel(info.getLabel());
                switch (labelType) {
                    case NORMAL:
                    case NOT_HEAVY:
                        bindNormalInfo(info);
                        break;
                    default:
                        bindEditionInfo(info);
                        break;
                }
                break;
            case BLIND_BOX:
                bindPelnoVelInfo(info);
                break;
            default:
                break;
        }
    }

    // ==================== 销售信息 ====================

    /** 盲盒 */
    public final void bindPelnoVelInfo(SearchProductInfoBean info) {
        // This binder differs from the other two: it shows the right cover, passes an empty title
        // string, and sends the name through setTexts rather than a spanned title.
        GoodsSaleStatusEnum status = GoodsSaleStatusEnum.getStatus(info.getOnSale());
        String coverUrl = getCoverUrl(info);
        // Cover
        showRightCover(coverUrl);
        // Title
        String title = "";
        String priceStr = "";
        String currency = "";
        // Unlisted goods show the fixed unlisted text with no currency sign, and every other
        // status formats priceCny.
        if (status == GoodsSaleStatusEnum.SALE_NOT) {
            priceStr = "未挂售";
        } else {
            priceStr = info.getPriceCny();
            // The formatter is initialized right before formatting on every bind, in each of the
            // three binders.
            PriceFormatter.initialize();
            priceStr = PriceFormatter.formatPrice(priceStr);
            // When the formatter returns "--" there is no usable price, so the ¥ sign is left out;
            // any other result is shown with ¥.
            boolean isValidPrice = !"--".equals(priceStr);
            currency = isValidPrice ? "¥" : "";
        }
        setTexts(title, info.getgName(), priceStr, currency);
        setAuthorInfo(info.getAuthorId(), info.getAuthorName(), info.getAuthorHeadImage());
    }

    /** 普通 */
    public final void bindNormalInfo(SearchProductInfoBean info) {
        GoodsSaleStatusEnum status = GoodsSaleStatusEnum.getStatus(info.getOnSale());
        String coverUrl = getCoverUrl(info);
        // Cover
        showLeftCover(coverUrl);
        // The title span is built from the good's number and its sell limit.
        SpannableStringBuilder title = buildCountSpan(info.getgNum(), info.getSellLimit());
        String priceStr = "";
        String currency = "";
        if (status == GoodsSaleStatusEnum.SALE_NOT) {
            priceStr = "未挂售";
        } else {
            priceStr = info.getPriceCny();
            PriceFormatter.initialize();
            priceStr = PriceFormatter.formatPrice(priceStr);
            boolean isValidPrice = !"--".equals(priceStr);
            currency = isValidPrice ? "¥" : "";
        }
        setProductTexts(title, info.getgName(), priceStr, currency);
        setAuthorInfo(info.getAuthorId(), info.getAuthorName(), info.getAuthorHeadImage());
    }

    /** 版次 */
    public final void bindEditionInfo(SearchProductInfoBean info) {
        GoodsSaleStatusEnum status = GoodsSaleStatusEnum.getStatus(info.getOnSale());
        String coverUrl = getCoverUrl(info);
        // Cover
        showLeftCover(coverUrl);
        SpannableStringBuilder title = null;
        // Origin "1", or a sell limit of one or less, shows the token id span; otherwise the count
        // span is built from gNum and sellLimit. For example, origin "2" with sellLimit 5 takes
        // the count branch, while sellLimit 1 takes the token id whatever the origin is.
        if("1".equals(info.getOrigin()) || info.getSellLimit() <= 1) {
            title = buildIdSpan(info.getTokenId());
        } else {
            title = buildCountSpan(info.getgNum(), info.getSellLimit());
        }
        String priceStr = "";
        String currency = "";
        if (status == GoodsSaleStatusEnum.SALE_NOT) {
            priceStr = "未挂售";
        } else {
            priceStr = info.getPriceCny();
            PriceFormatter.initialize();
            priceStr = PriceFormatter.formatPrice(priceStr);
            boolean isValidPrice = !"--".equals(priceStr);
            currency = isValidPrice ? "¥" : "";
        }
        setProductTexts(title, info.getgName(), priceStr, currency);
        setAuthorInfo(info.getAuthorId(), info.getAuthorName(), info.getAuthorHeadImage());
    }

    /** 获取封面URL */
    public final String getCoverUrl(SearchProductInfoBean info) {
        // An empty cover pic falls back to the thumb pic. The result is then normalized and passed
        // through buildUrl, in that order.
        String coverUrl = info.getCoverPic();
        if(TextUtils.isEmpty(coverUrl)) coverUrl = info.getThumbPic();
        coverUrl = ImageUrlConfig.normalizeUrl(coverUrl);
        coverUrl = ImageUrlConfig.buildUrl(coverUrl);
        return coverUrl;
    }

    // ==================== 状态图标 ====================

    /** 根据销售状态更新角标 */
    public final void updateStatusIcons(GoodsTypeEnum goodsType, GoodsSaleStatusEnum saleStatus,
                                  GoodsLabelEnum labelType, GoodsRarityEnum rarity) {
        // Every badge is hidden and cleared first, so each case below only turns on what it needs
        // and nothing stays from an earlier bind. A status not listed in the switch leaves all
        // badges hidden.
        resetStatusViews();
        // 销售状态
        switch (saleStatus) {
            // For SALE_NOT, SALE_HOT and SALE_SOON only blind boxes show the sale tag, and normal
            // goods keep every badge hidden.
            case SALE_NOT: // 未挂售
                // 盲盒
                if(goodsType == GoodsTypeEnum.BLIND_BOX) {
                    saleTagIcon.setVisibility(View.VISIBLE);
                    saleTagIcon.setImageResource(0);
                }
                break;
            case SALE_HOT: // 热售
                // 盲盒 - 热售
                if(goodsType == GoodsTypeEnum.BLIND_BOX) {
                    saleTagIcon.setVisibility(View.VISIBLE);
                    saleTagIcon.setImageResource(0);
                }
                break;
            // When sold out, normal goods with a plain label show the rarity drawable, blind boxes
            // show the sold-out badge, and any other combination keeps it hidden.
            case SOLD_OUT: // 售空
                if(goodsType == GoodsTypeEnum.NORMAL && (labelType == GoodsLabelEnum.NORMAL || labelType == GoodsLabelEnum.NOT_HEAVY)) {
                    // 普通商品 - 无/非重点
                    rarityIcon.setVisibility(View.VISIBLE);
                    rarityIcon.setImageResource(rarity.resId);
                } else if(goodsType == GoodsTypeEnum.BLIND_BOX) {
                    // 盲盒 - 售空
                    soldOutIcon.setVisibility(View.VISIBLE);
                    soldOutIcon.setImageResource(0);
                } else {
                    soldOutIcon.setVisibility(View.GONE);
                    soldOutIcon.setImageResource(0);
                }
                break;
            case SALE_SOON: // 即将发售
                if(goodsType == GoodsTypeEnum.BLIND_BOX) {
                    saleTagIcon.setVisibility(View.VISIBLE);
                    saleTagIcon.setImageResource(0);
                }
                break;
            // On resell, blind boxes show nothing, and normal goods show rarity only with label
            // NORMAL or NOT_HEAVY.
            case RESELL: // 转卖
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

    /**
     * Calls onFinish on a held countdown, then hides and clears the sold-out, sale tag, label,
     * type and rarity views. The label also loses its text and its background.
     */
    public final void resetStatusViews() {
        if(loadTask != null) {
            loadTask.onFinish();
        }
        soldOutIcon.setVisibility(View.GONE);
        soldOutIcon.setImageResource(0);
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
}
