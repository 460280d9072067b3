/*
 * Binds a product row in the label style. bindItem applies type, status and flag through the base
 * handler, and shows a badge when the product's synthesis value is "1". bindByType then chooses
 * one of three binders. Each binder picks a cover side, builds the hint, name and price texts,
 * sets author info, and finally calls applyLayout. applyLayout runs last so that its sizes,
 * paddings and margins override whatever the shared setters left on the views.
 */
package app.product.holder;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.brimetor.api.product.beans.ArtProductInfoBean;
import com.brimetor.art.product.enums.GoodsLabelEnum;
import com.brimetor.art.product.enums.GoodsSaleStatusEnum;
import com.brimetor.art.product.enums.GoodsTypeEnum;
import com.brimetor.art.product.enums.GoodsVFlagEnum;

import app.agreement.ImageUrlConfig;
import app.resell.pricing.PriceFormatter;
import app.resources.adapter.items.ItemHolder;
import app.util.display.DimenUtils;

public class ProductLabelHolder extends BaseProductListItemHandler<ProductLabelData> {

    /**
     * Restyles the row after binding. Every view is null-checked, but the layout params are cast
     * to RelativeLayout.LayoutParams, so each styled view must sit inside a RelativeLayout. The
     * context must also be an Activity for the width calculation.
     */
    public void applyLayout() {
        int dpSmall = DimenUtils.dp2px(4);
        int dpMiddle = DimenUtils.dp2px(8);
        int paddingValue = DimenUtils.dp2px(10);

        if (leftCover != null) {
            leftCover.setPadding(0, 0, 0, 0);
        }
        if (rightCover != null) {
            rightCover.setPadding(0, paddingValue, 0, paddingValue);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightCover
                    .getLayoutParams();
            if (layoutParams != null) {
                layoutParams.leftMargin = dpMiddle;
                rightCover.setLayoutParams(layoutParams);
            }
        }
        if (topCover != null) {
            topCover.setPadding(0, paddingValue, 0, paddingValue);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topCover
                    .getLayoutParams();
            if (layoutParams != null) {
                layoutParams.rightMargin = dpMiddle;
                topCover.setLayoutParams(layoutParams);
            }
        }
        if (titleLabel != null) {
            titleLabel.setTextSize(13);
        }
        if (priceText != null) {
            priceText.setTextSize(14);
            priceText.setPadding(0, 0, 0, dpSmall);
        }
        if (currencyText != null) {
            currencyText.setPadding(0, 0, 0, dpSmall);
        }
        if (nameText != null) {
            nameText.setTextSize(12);
        }

        // The row height is computed from the screen width minus two 15dp margins and two 10dp
        // gaps, then divided by 3 twice and multiplied by 4 using integer math. If dp2px(15) is 45
        // and dp2px(10) is 30 on a 1080px screen, the steps are 1080 - 90 - 60 = 930, then 930 / 3
        // = 310, then 310 / 3 = 103, and finally 103 × 4 = 412.
        if (mainLayout != null) {
            int width = (DimenUtils.getScreenWidth((Activity) context)
                    - DimenUtils.dp2px(15) * 2 - DimenUtils.dp2px(10) * 2) / 3 / 3 * 4;
            // A non-positive result, for example from a very narrow screen, falls back to a 150dp
            // height.
            if (width <= 0) {
                width = DimenUtils.dp2px(150);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainLayout
                    .getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, width);
            }
            // The height is set even on existing params, so a recycled row always gets the
            // computed height.
            layoutParams.height = width;
            mainLayout.setLayoutParams(layoutParams);
            mainLayout.setBackgroundColor(Color.WHITE);
        }

        if (rightLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightLayout
                    .getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            int margin = 0;
            layoutParams.topMargin = margin;
        }
    }

    /**
     * Blind boxes use the right-side cover and the goods name, with an empty hint. The price uses
     * the same unlisted and currency rule as the other binders.
     */
    public final void bindPelnoVel(ArtProductInfoBean productInfo) {
        GoodsSaleStatusEnum saleStatus = GoodsSaleStatusEnum.getStatus(productInfo.getOnSale());
        String coverUrl = getCoverUrl(productInfo);
        showRightCover(coverUrl);

        String price;
        String currency;
        if (saleStatus == GoodsSaleStatusEnum.SALE_NOT) {
            price = "未挂售";
            currency = "";
        } else {
            price = PriceFormatter.getInstance().formatPrice(productInfo.getPriceCny());
            currency = !"--".equals(price) ? "¥" : "";
        }
        setTexts("", productInfo.getgName(), price, currency);

        bindAuthorInfo(productInfo.getAuthorId(), productInfo.getAuthorName(),
                productInfo.getAuthorHeadImage(), false);

        applyLayout();
    }

    public final void bindNumbered(ArtProductInfoBean productInfo) {
        GoodsSaleStatusEnum saleStatus = GoodsSaleStatusEnum.getStatus(productInfo.getOnSale());

        String coverUrl = getCoverUrl(productInfo);
        showLeftCover(coverUrl);

        SpannableStringBuilder nameHint;
        final String prefix = "#";
        String gNum = productInfo.getgNum();
        // The goods number falls back to the identifier when empty. The count tries the sell limit
        // first, then the issue number. For example, a sell limit of 0 and an issue number of 500
        // give a count of 500.
        if (TextUtils.isEmpty(gNum)) gNum = productInfo.getgIdentifier();
        int count = productInfo.getSellLimit();
        if (count <= 0) count = productInfo.getgIssueNum();
        // When neither source gives a positive count, the hint is just "#" followed by the number.
        // Otherwise buildCountSpan formats the number together with the count.
        if (count <= 0) {
            nameHint = new SpannableStringBuilder(prefix + gNum);
        } else {
            nameHint = buildCountSpan(gNum, count);
        }

        String price;
        String currency;
        if (saleStatus == GoodsSaleStatusEnum.SALE_NOT) {
            price = "未挂售";
            currency = "";
        } else {
            price = PriceFormatter.getInstance().formatPrice(productInfo.getPriceCny());
            currency = !"--".equals(price) ? "¥" : "";
        }
        setProductTexts(nameHint, productInfo.getgName(), price, currency);

        bindAuthorInfo(productInfo.getAuthorId(), productInfo.getAuthorName(),
                productInfo.getAuthorHeadImage(), false);

        applyLayout();
    }

    public final void bindStandard(ArtProductInfoBean productInfo) {
        GoodsSaleStatusEnum saleStatus = GoodsSaleStatusEnum.getStatus(productInfo.getOnSale());

        String coverUrl = getCoverUrl(productInfo);
        showLeftCover(coverUrl);

        SpannableStringBuilder numHint;
        String gNum = productInfo.getgNum();
        if (TextUtils.isEmpty(gNum)) gNum = productInfo.getgIdentifier();
        int count = productInfo.getSellLimit();
        if (count <= 0) count = productInfo.getgIssueNum();
        // Unlike bindNumbered, the standard binder passes the count to buildCountSpan even when it
        // is zero or negative.
        numHint = buildCountSpan(gNum, count);

        String price;
        String currency;
        if (saleStatus == GoodsSaleStatusEnum.SALE_NOT) {
            price = "未挂售";
            currency = "";
        } else {
            price = PriceFormatter.getInstance().formatPrice(productInfo.getPriceCny());
            currency = !"--".equals(price) ? "¥" : "";
        }
        setProductTexts(numHint, productInfo.getgName(), price, currency);

        bindAuthorInfo(productInfo.getAuthorId(), productInfo.getAuthorName(),
                productInfo.getAuthorHeadImage(), false);

        applyLayout();
    }

    /**
     * Prefers the cover picture, falling back to the thumbnail, then normalizes it and makes it a
     * full URL.
     */
    public final String getCoverUrl(ArtProductInfoBean product) {
        String coverPic = product.getCoverPic();
        if (TextUtils.isEmpty(coverPic)) coverPic = product.getThumbPic();
        return ImageUrlConfig.toFullUrl(ImageUrlConfig.normalizeUrl(coverPic));
    }

    public final void bindByType(ArtProductInfoBean product) {
        GoodsTypeEnum type = GoodsTypeEnum.getType(product.getgType());
        switch (type) {
            case NORMAL: {
                GoodsLabelEnum labelEnum = GoodsLabelEnum.getLabel(product.getLabel());
                // Normal goods labelled NORMAL or NOT_HEAVY use the standard binder, and every
                // other label uses the numbered binder. Types other than NORMAL and BLIND_BOX fill
                // no content.
                if (labelEnum == GoodsLabelEnum.NORMAL || labelEnum == GoodsLabelEnum.NOT_HEAVY) {
                    bindStandard(product);
                } else {
                    bindNumbered(product);
                }
                break;
            }
            case BLIND_BOX: {
                bindPelnoVel(product);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void bindItem(ItemHolder itemHolder, int position, ProductLabelData data) {
        ArtProductInfoBean productInfo = data.getProductInfo();
        if (productInfo != null) {
            GoodsTypeEnum type = GoodsTypeEnum.getType(productInfo.getgType());
            GoodsSaleStatusEnum saleStatus = GoodsSaleStatusEnum.getStatus(productInfo.getOnSale());
            GoodsVFlagEnum vFlagEnum = GoodsVFlagEnum.getType(productInfo.getvFlag());
            applyTypeAndStatus(type, saleStatus, vFlagEnum);

            // The badge is shown only when synthesis is exactly the string "1". A null or any
            // other value hides it.
            setBadgeVisible("1".equals(productInfo.getSynthesis()));

            bindByType(productInfo);
        }

        // The handler is set even for a null product and passes it as is. The listener is read
        // from the entry when the row is clicked.
        itemHolder.itemView.setOnClickListener(v -> {
            if (data.getOnItemClickListener() != null) {
                data.getOnItemClickListener().onItemClick(position, productInfo, data.getPageType());
            }
        });
    }


}
