/*
 * Binds an artwork product card by classifying the product bean. bindItem records the page type,
 * styles layout and price for type and sale status, and redraws the badges. bindByType then routes
 * blind boxes to bindPelnoVel and normal goods to bindNormalLabel or bindOtherLabel, depending on
 * the label. Each branch picks a cover URL, builds the subtitle and price text, and fills the
 * shared views through the base-class helpers. pageType is assigned first in bindItem because the
 * badge and author steps read it.
 */
package app.product.holder;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.brimetor.api.product.beans.ArtProductInfoBean;
import com.brimetor.art.product.enums.GoodsLabelEnum;
import com.brimetor.art.product.enums.GoodsRarityEnum;
import com.brimetor.art.product.enums.GoodsSaleStatusEnum;
import com.brimetor.art.product.enums.GoodsTypeEnum;
import com.brimetor.art.product.enums.GoodsVFlagEnum;
import com.brimetor.art.product.enums.PersonMainPageTypeEnum;

import app.agreement.ImageUrlConfig;
import app.resources.adapter.items.ItemHolder;
import app.resell.pricing.PriceFormatter;
import app.util2.SoftCountDownTimer;

public class ProductListItemHandler extends BaseProductListItemHandler<ArtProductItem> {

    /**
     * Copied from the item on every bind. PERSON and MINE hide the author row and the status and
     * sold-out badges.
     */
    public PersonMainPageTypeEnum pageType;

    /**
     * When non-null, its onFinish runs each time the badges are reset.
     */
    public SoftCountDownTimer pendingCallback;

    /**
     * 盲盒
     */
    public final void bindPelnoVel(ArtProductInfoBean itemData) {
        GoodsSaleStatusEnum saleStatus = GoodsSaleStatusEnum.getStatus(itemData.getOnSale());

        final String coverUrl = getCoverUrl(itemData);
        final String subtitle = "";
        final String title = TextUtils.isEmpty(itemData.getAlbumName()) ? itemData.getgName() : itemData.getAlbumName(); // 优先读取合集名称
        String priceText;
        String currencyText;

        // Not-on-sale items show a fixed label and no currency. Otherwise the formatted price
        // shows with ¥, except when the formatter returns "--", which shows no currency.
        if (saleStatus == GoodsSaleStatusEnum.SALE_NOT) {
            priceText = "未挂售";
            currencyText = "";
        } else {
            priceText = PriceFormatter.getInstance().formatPrice(itemData.getPriceCny());
            if (!"--".equals(priceText)) {
                currencyText = "¥";
            } else {
                currencyText = "";
            }
        }

        showRightCover(coverUrl);
        setTexts(subtitle, title, priceText, currencyText);
        // The author row is shown on every page type except PERSON and MINE.
        setAuthorInfo(itemData.getAuthorId(), itemData.getAuthorName(), itemData.getAuthorHeadImage(), pageType != PersonMainPageTypeEnum.PERSON && pageType != PersonMainPageTypeEnum.MINE);
    }

    /**
     * 普通藏品，标签为 NORMAL 或 NOT_HEAVY
     */
    public final void bindNormalLabel(ArtProductInfoBean itemData) {
        final String coverUrl = getCoverUrl(itemData);

        final String title = TextUtils.isEmpty(itemData.getAlbumName()) ? itemData.getgName() : itemData.getAlbumName(); // 优先读取合集名称
        final SpannableStringBuilder textSpan = buildCountSpan(itemData.getgNum(), itemData.getSellLimit());

        showLeftCover(coverUrl);
        // setPriceInfo always adds ¥, so on this path the currency shows whatever the sale status
        // or price.
        setPriceInfo(textSpan, title, PriceFormatter.getInstance().formatPrice(itemData.getPriceCny()));
        setAuthorInfo(itemData.getAuthorId(), itemData.getAuthorName(), itemData.getAuthorHeadImage(), pageType != PersonMainPageTypeEnum.PERSON && pageType != PersonMainPageTypeEnum.MINE);
    }

    /**
     * 普通藏品，其他标签
     */
    public final void bindOtherLabel(ArtProductInfoBean itemData) {
        final GoodsSaleStatusEnum saleStatus = GoodsSaleStatusEnum.getStatus(itemData.getOnSale());
        final String coverUrl = getCoverUrl(itemData);

        String priceText;
        String currencyText;

        final SpannableStringBuilder textSpan;
        // origin 为 "1" 或限量不超过 1 份时显示藏品 ID，否则显示编号/限量
        final boolean notLimit = "1".equals(itemData.getOrigin());
        // Example: a product with sellLimit 1, or origin "1" with any limit, shows "ID:token". A
        // limit of 100 with another origin shows "# gNum/100".
        if (notLimit || itemData.getSellLimit() <= 1) {
            textSpan = buildIdSpan(itemData.getTokenId());
        } else {
            textSpan = buildCountSpan(itemData.getgNum(), itemData.getSellLimit());
        }
        final String title = TextUtils.isEmpty(itemData.getAlbumName()) ? itemData.getgName() : itemData.getAlbumName(); // 优先读取合集名称
        // Same price and currency rule as bindPelnoVel.
        if (saleStatus == GoodsSaleStatusEnum.SALE_NOT) {
            priceText = "未挂售";
            currencyText = "";
        } else {
            priceText = PriceFormatter.getInstance().formatPrice(itemData.getPriceCny());
            if (!"--".equals(priceText)) {
                currencyText = "¥";
            } else {
                currencyText = "";
            }
        }

        showLeftCover(coverUrl);
        setProductTexts(textSpan, title, priceText, currencyText);
        setAuthorInfo(itemData.getAuthorId(), itemData.getAuthorName(), itemData.getAuthorHeadImage(), pageType != PersonMainPageTypeEnum.PERSON && pageType != PersonMainPageTypeEnum.MINE);
    }

    public final void bindByType(ArtProductInfoBean itemData) {
        final GoodsTypeEnum typeEnum = GoodsTypeEnum.getType(itemData.getgType());
        // Types other than NORMAL and BLIND_BOX fill no texts or covers.
        switch (typeEnum) {
            case NORMAL:
                final GoodsLabelEnum labelEnum = GoodsLabelEnum.getLabel(itemData.getLabel());
                switch (labelEnum) {
                    case NORMAL:
                    case NOT_HEAVY:
                        bindNormalLabel(itemData);
                        break;
                    default:
                        bindOtherLabel(itemData);
                        break;
                }
                break;
            case BLIND_BOX:
                bindPelnoVel(itemData);
                break;
            default:
                break;
        }
    }

    @Override
    public void bindItem(ItemHolder holder, int position, ArtProductItem itemData) {
        final ArtProductInfoBean goodsInfo = itemData.getProductInfo();
        // When the bean is null, no views are updated. Only the click listener is installed, and
        // it passes a null product.
        if (goodsInfo != null) {
            pageType = itemData.getPageType();
            applyTypeAndStatus(GoodsTypeEnum.getType(goodsInfo.getgType()), GoodsSaleStatusEnum.getStatus(goodsInfo.getOnSale()), GoodsVFlagEnum.getType(goodsInfo.getvFlag()));
            updateBadges(GoodsTypeEnum.getType(goodsInfo.getgType()), GoodsSaleStatusEnum.getStatus(goodsInfo.getOnSale()),GoodsLabelEnum.getLabel(goodsInfo.getLabel()), GoodsRarityEnum.getRarity(goodsInfo.getRarity()));
            bindByType(goodsInfo);
        }
        holder.itemView.setOnClickListener(v -> {
            if (itemData.getOnItemClickListener() != null) {
                itemData.getOnItemClickListener().onItemClick(position, goodsInfo, itemData.getPageType());
            }
        });
    }

    public final String getCoverUrl(ArtProductInfoBean itemData) {
        String coverUrl = itemData.getCoverPic();
        // Falls back to the thumbnail when the cover is null or empty. Unlike the result handler,
        // there is no third fallback.
        coverUrl = ImageUrlConfig.resolveImageUrl(TextUtils.isEmpty(coverUrl)?  itemData.getThumbPic() : coverUrl);
        return ImageUrlConfig.toFullUrl(coverUrl);
    }


    /**
     * 更新商品角标
     */
    public final void updateBadges(GoodsTypeEnum typeEnum, GoodsSaleStatusEnum saleStatusEnum, GoodsLabelEnum labelEnum, GoodsRarityEnum rarityLevelEnum) {
        // Clears every badge first so a recycled holder never keeps badges from its previous item.
        resetViews();

        final boolean isPerson = pageType == PersonMainPageTypeEnum.PERSON || pageType == PersonMainPageTypeEnum.MINE;

        switch (saleStatusEnum) {
            case SALE_SOON:
                statusBadge.setVisibility(isPerson ? View.GONE : View.VISIBLE);
                statusBadge.setImageResource(0);
                break;
            case SALE_HOT:
                statusBadge.setVisibility(isPerson ? View.GONE : View.VISIBLE);
                statusBadge.setImageResource(0);
                break;
            // A sold-out normal item with a NORMAL or NOT_HEAVY label shows its rarity badge.
            // Otherwise the sold-out badge appears only for blind boxes on non-person pages.
            case SOLD_OUT:
                final boolean isNormal = typeEnum == GoodsTypeEnum.NORMAL;
                if (isNormal && (labelEnum == GoodsLabelEnum.NORMAL || labelEnum == GoodsLabelEnum.NOT_HEAVY)) {
                    rareBadge.setVisibility(View.VISIBLE);
                    rareBadge.setImageResource(rarityLevelEnum.resId);
                } else {
                    final boolean isNormalLabel = typeEnum == GoodsTypeEnum.BLIND_BOX;
                    soldOutBadge.setVisibility(isNormalLabel && !isPerson ? View.VISIBLE : View.GONE);
                    soldOutBadge.setImageResource(0);
                }
                break;
            case SALE_NOT:
                statusBadge.setVisibility(isPerson ? View.GONE : View.VISIBLE);
                statusBadge.setImageResource(0);
                break;
            // Resale shows nothing for blind boxes. For normal items it shows the rarity badge
            // only when the label is NORMAL or NOT_HEAVY.
            case RESELL:
                if (typeEnum == GoodsTypeEnum.BLIND_BOX) {
                    break;
                }
                if (typeEnum == GoodsTypeEnum.NORMAL) {
                    if (labelEnum == GoodsLabelEnum.NORMAL || labelEnum == GoodsLabelEnum.NOT_HEAVY) {
                        rareBadge.setVisibility(View.VISIBLE);
                        rareBadge.setImageResource(rarityLevelEnum.resId);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 重置角标
     */
    public final void resetViews() {
        // The pending timer's onFinish runs before the badge views are hidden and cleared.
        if (pendingCallback != null) {
            pendingCallback.onFinish();
        }

        soldOutBadge.setVisibility(View.GONE);
        soldOutBadge.setImageResource(0);

        statusBadge.setVisibility(View.GONE);
        statusBadge.setImageResource(0);

        labelText.setVisibility(View.GONE);
        labelText.setText("");
        labelText.setBackgroundResource(0);

        reservedBadge.setVisibility(View.GONE);
        reservedBadge.setImageResource(0);

        rareBadge.setVisibility(View.GONE);
        rareBadge.setImageResource(0);
    }

}
