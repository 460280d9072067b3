/*
 * Fills one resale product row from a ResellProductData. bindItem reads the product info, sets
 * type and status state, and rebuilds the badges through updateBadges. It then applies the
 * synthesis flag, lets dispatchByType pick one of three row layouts, and finally sets the click
 * listener. updateBadges and dispatchByType use the same label test (NORMAL or NOT_HEAVY), so a
 * normal good that can get a rarity badge is exactly one drawn by showNormalGoods. Every show
 * method takes its cover from getCoverUrl and uses one price rule: SALE_NOT shows the fixed text
 * 未挂售 (not listed) with no unit, and any other status shows the formatted CNY price.
 */
package app.product.holder;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.brimetor.api.product.beans.ResellProductInfoBean;
import com.brimetor.art.product.enums.GoodsLabelEnum;
import com.brimetor.art.product.enums.GoodsRarityEnum;
import com.brimetor.art.product.enums.GoodsSaleStatusEnum;
import com.brimetor.art.product.enums.GoodsTypeEnum;
import com.brimetor.art.product.enums.GoodsVFlagEnum;

import app.util2.SoftCountDownTimer;
import app.agreement.ImageUrlConfig;
import app.resources.adapter.items.ItemHolder;
import app.resell.pricing.PriceFormatter;
import app.product.ResDrawable;

/**
 * Resell列表商品条目处理器
 */
public class ResellGoodsHolder extends BaseProductListItemHandler<ResellProductData> {

    /**
     * When set, resetViews calls its onFinish at the start of every badge reset; null skips that
     * step.
     */
    public SoftCountDownTimer countDownTimer;

    /**
     * With null product info only the click listener is set, and a click then reports null info.
     */
    @Override
    public void bindItem(ItemHolder holder, int position, ResellProductData data) {
        ResellProductInfoBean info = data.getProductInfo();
        if (info != null) {
            applyTypeAndStatus(
                    GoodsTypeEnum.getType(info.getgType()),
                    GoodsSaleStatusEnum.getStatus(info.getOnSale()),
                    GoodsVFlagEnum.getType(info.getvFlag())
            );

            updateBadges(
                    GoodsTypeEnum.getType(info.getgType()),
                    GoodsSaleStatusEnum.getStatus(info.getOnSale()),
                    GoodsLabelEnum.getLabel(info.getLabel()),
                    GoodsRarityEnum.getRarity(info.getRarity())
            );

            // Only the exact string "1" turns the flag on; null or any other value passes false,
            // and calling equals on the literal keeps a null value from throwing.
            setBadgeVisible("1".equals(info.getSynthesis()));

            dispatchByType(info);
        }

        // The lambda keeps this bind's position and info but reads the listener at click time, so
        // a listener attached to data later is still used; with none, a click does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (data.getOnItemClickListener() != null) {
                data.getOnItemClickListener().onItemClick(position, info, data.getPageType());
            }
        });
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either falls back to the thumbnail, which is
     * passed on even if it is empty too; the chosen path becomes a full URL first, then a display
     * URL.
     */
    public final String getCoverUrl(ResellProductInfoBean info) {
        String pic = info.getCoverPic();
        if (TextUtils.isEmpty(pic)) {
            pic = info.getThumbPic();
        }
        return ImageUrlConfig.toDisplayUrl(ImageUrlConfig.toFullUrl(pic));
    }

    public final void showNormalGoods(ResellProductInfoBean info) {
        GoodsSaleStatusEnum status = GoodsSaleStatusEnum.getStatus(info.getOnSale());
        String coverUrl = getCoverUrl(info);
        showLeftCover(coverUrl);

        SpannableStringBuilder countSpan = buildCountSpan(info.getgNum(), info.getSellLimit());

        String price;
        String unit;
        if (status == GoodsSaleStatusEnum.SALE_NOT) {
            price = "未挂售";
            unit = "";
        } else {
            price = PriceFormatter.getInstance().formatPrice(info.getPriceCny());
            // Leaving out ¥ for the "--" placeholder keeps the row from showing ¥--.
            unit = "--".equals(price) ? "" : "¥";
        }

        setProductTexts(countSpan, info.getgName(), price, unit);
        setAuthorInfo(info.getAuthorId(), info.getAuthorName(), info.getAuthorHeadImage());
    }

    public final void showOtherGoods(ResellProductInfoBean info) {
        GoodsSaleStatusEnum status = GoodsSaleStatusEnum.getStatus(info.getOnSale());
        String coverUrl = getCoverUrl(info);
        showLeftCover(coverUrl);

        SpannableStringBuilder idSpan;
        // The token id is shown when origin is exactly "1" or sellLimit is 1 or less, 0 and
        // negatives included; for example origin "0" with sellLimit 5 gives the count text, while
        // sellLimit 1 gives the token id.
        if ("1".equals(info.getOrigin()) || info.getSellLimit() <= 1) {
            idSpan = buildIdSpan(info.getTokenId());
        } else {
            idSpan = buildCountSpan(info.getgNum(), info.getSellLimit());
        }

        String price;
        String unit;
        if (status == GoodsSaleStatusEnum.SALE_NOT) {
            price = "未挂售";
            unit = "";
        } else {
            price = PriceFormatter.getInstance().formatPrice(info.getPriceCny());
            unit = "--".equals(price) ? "" : "¥";
        }

        setProductTexts(idSpan, info.getgName(), price, unit);
        setAuthorInfo(info.getAuthorId(), info.getAuthorName(), info.getAuthorHeadImage());
    }

    public final void showPelnoVelGoods(ResellProductInfoBean info) {
        GoodsSaleStatusEnum status = GoodsSaleStatusEnum.getStatus(info.getOnSale());
        String coverUrl = getCoverUrl(info);
        showRightCover(coverUrl);

        String price;
        String unit;
        if (status == GoodsSaleStatusEnum.SALE_NOT) {
            price = "未挂售";
            unit = "";
        } else {
            price = PriceFormatter.getInstance().formatPrice(info.getPriceCny());
            unit = "--".equals(price) ? "" : "¥";
        }

        int sellLimit = info.getSellLimit();
        int issueNum = info.getIssueNum();
        // sellLimit is used unless it is exactly 0, in which case issueNum is used instead;
        // sellLimit 0 with issueNum 200 shows 200, while sellLimit -1 gives -1, fails the > 0 test
        // and hides the divider.
        int showNum = sellLimit != 0 ? sellLimit : issueNum;
        if (showNum > 0) {
            divider.setVisibility(View.VISIBLE);
            titleText.setText(String.valueOf(showNum));
        } else {
            divider.setVisibility(View.GONE);
        }

        tagLayout.setBackgroundResource(ResDrawable.pelnoVelTagBackground);
        tagIcon.setVisibility(View.GONE);

        // Blind-box rows pass an empty string where the other layouts pass a count or id span.
        setTexts("", info.getgName(), price, unit);
        setAuthorInfo(info.getAuthorId(), info.getAuthorName(), info.getAuthorHeadImage());
    }

    /**
     * A type matching neither case draws nothing, leaving the cover, texts and author views
     * untouched by this call.
     */
    public final void dispatchByType(ResellProductInfoBean info) {
        GoodsTypeEnum type = GoodsTypeEnum.getType(info.getgType());
        switch (type) {
            case NORMAL:
                GoodsLabelEnum label = GoodsLabelEnum.getLabel(info.getLabel());
                if (label == GoodsLabelEnum.NORMAL || label == GoodsLabelEnum.NOT_HEAVY) {
                    showNormalGoods(info);
                } else {
                    showOtherGoods(info);
                }
                break;
            case BLIND_BOX:
                showPelnoVelGoods(info);
                break;
        }
    }

    public final void updateBadges(GoodsTypeEnum goodsType, GoodsSaleStatusEnum status,
                                   GoodsLabelEnum label, GoodsRarityEnum rarity) {
        // resetViews first hides every badge and clears the label, so a status with no case below,
        // or a branch that sets nothing, leaves the row without badges.
        resetViews();
        resetSynthesis();

        switch (status) {
            case SALE_HOT:
                statusBadge.setVisibility(View.VISIBLE);
                statusBadge.setImageResource(0);
                break;
            case SALE_SOON:
                statusBadge.setVisibility(View.VISIBLE);
                statusBadge.setImageResource(0);
                break;
            case SALE_NOT:
                statusBadge.setVisibility(View.VISIBLE);
                statusBadge.setImageResource(0);
                break;
            case SOLD_OUT:
                // Sold-out goods of type NORMAL with the NORMAL or NOT_HEAVY label show their
                // rarity image (rarity.resId), sold-out blind boxes show the sold-out badge, and
                // any other sold-out good keeps it hidden.
                if (goodsType == GoodsTypeEnum.NORMAL && (label == GoodsLabelEnum.NORMAL || label == GoodsLabelEnum.NOT_HEAVY)) {
                    rareBadge.setVisibility(View.VISIBLE);
                    rareBadge.setImageResource(rarity.resId);
                } else if (goodsType == GoodsTypeEnum.BLIND_BOX) {
                    soldOutBadge.setVisibility(View.VISIBLE);
                    soldOutBadge.setImageResource(0);
                } else {
                    soldOutBadge.setVisibility(View.GONE);
                    soldOutBadge.setImageResource(0);
                }
                break;
            case TO_SYNTHESIZED:
            case SYNTHESIS_LOCKED:
            case SYNTHESIZING:
                setSynthesisStatus(status);
                break;
            case RESELL:
                // Resale blind boxes get no badge, and any combination other than the two tested
                // here stays with the hidden badges left by resetViews.
                if (goodsType == GoodsTypeEnum.BLIND_BOX) {
                    // no badge
                } else if (goodsType == GoodsTypeEnum.NORMAL && (label == GoodsLabelEnum.NORMAL || label == GoodsLabelEnum.NOT_HEAVY)) {
                    rareBadge.setVisibility(View.VISIBLE);
                    rareBadge.setImageResource(rarity.resId);
                }
                break;
        }
    }

    /**
     * The timer's onFinish runs before any view is cleared; each badge is both hidden and given
     * resource 0, and the label loses its text and background.
     */
    public final void resetViews() {
        if (countDownTimer != null) {
            countDownTimer.onFinish();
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
