/*
 * Binds a product card row from ProductItemData. bindItem reads the product's type, sale status
 * and flag. It applies them through the base handler, then sets the badges with updateBadges, and
 * then fills the cover, texts and author with bindByType. updateBadges first calls resetViews, so
 * a recycled row starts with every badge hidden before the current status is drawn. The only state
 * kept across binds is countDownTimer, which drives the pre-sale label.
 */
package app.product.holder;

import android.text.TextUtils;
import android.view.View;

import com.brimetor.api.product.beans.ArtProductInfoBean;
import com.brimetor.art.product.enums.GoodsSaleStatusEnum;
import com.brimetor.art.product.enums.GoodsTypeEnum;
import com.brimetor.art.product.enums.GoodsVFlagEnum;

import app.agreement.ImageUrlConfig;
import app.resell.pricing.PriceFormatter;
import app.resources.adapter.items.ItemHolder;
import app.util2.SoftCountDownTimer;
import app.util2.TimeUtils;

public class ProductCardHolder extends BaseProductListItemHandler<ProductItemData> {

    public SoftCountDownTimer countDownTimer;

    /**
     * Clears everything updateBadges may have shown, first ending any countdown left in the field
     * from an earlier bind. It hides each badge and label and zeroes its image, text and
     * background.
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
    }

    /**
     * Shows the cover on the right side. The album name is used as the title, falling back to the
     * goods name when the album name is empty.
     */
    public final void bindPelnoVel(ArtProductInfoBean productInfo) {
        GoodsSaleStatusEnum saleStatus = GoodsSaleStatusEnum.getStatus(productInfo.getOnSale());
        String coverUrl = getCoverUrl(productInfo);
        showRightCover(coverUrl);

        String albumName = TextUtils.isEmpty(productInfo.getAlbumName())
                ? productInfo.getgName() : productInfo.getAlbumName();

        String price;
        String currency;
        // Unlisted goods show a fixed text with no currency instead of a formatted price.
        if (saleStatus == GoodsSaleStatusEnum.SALE_NOT) {
            price = "未挂售";
            currency = "";
        } else {
            price = PriceFormatter.getInstance().formatPrice(productInfo.getPriceCny());
            // The currency sign is shown only when the formatter returns a real number. If
            // formatPrice returns "--", the currency is left blank, so the row reads just "--".
            currency = !"--".equals(price) ? "¥" : "";
        }
        setTexts("", albumName, price, currency);
        setAuthorInfo(productInfo.getAuthorId(), productInfo.getAuthorName(),
                productInfo.getAuthorHeadImage());
    }

    /**
     * This body is identical to bindPelnoVel, so both types render the same fields here.
     */
    public final void bindNormal(ArtProductInfoBean productInfo) {

        GoodsSaleStatusEnum saleStatus = GoodsSaleStatusEnum.getStatus(productInfo.getOnSale());
        String coverUrl = getCoverUrl(productInfo);
        showRightCover(coverUrl);

        String albumName = TextUtils.isEmpty(productInfo.getAlbumName())
                ? productInfo.getgName() : productInfo.getAlbumName();

        String price;
        String currency;
        if (saleStatus == GoodsSaleStatusEnum.SALE_NOT) {
            price = "未挂售";
            currency = "";
        } else {
            price = PriceFormatter.getInstance().formatPrice(productInfo.getPriceCny());
            currency = !"--".equals(price) ? "¥" : "";
        }
        setTexts("", albumName, price, currency);
        setAuthorInfo(productInfo.getAuthorId(), productInfo.getAuthorName(),
                productInfo.getAuthorHeadImage());
    }

    /**
     * Prefers the cover picture and falls back to the thumbnail when the cover is empty. The
     * result is normalized first and then turned into a full URL.
     */
    public final String getCoverUrl(ArtProductInfoBean product) {
        String coverPic = product.getCoverPic();
        if (TextUtils.isEmpty(coverPic)) coverPic = product.getThumbPic();
        return ImageUrlConfig.toFullUrl(ImageUrlConfig.normalizeUrl(coverPic));
    }

    /**
     * Only NORMAL and BLIND_BOX types fill the cover, texts and author. Any other type leaves
     * those views as they were.
     */
    public final void bindByType(ArtProductInfoBean product) {
        GoodsTypeEnum type = GoodsTypeEnum.getType(product.getgType());
        switch (type) {
            case NORMAL: {
                bindNormal(product);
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

    /**
     * Every call starts with resetViews, so each case below only has to turn on what it needs.
     * RESELL and unmatched statuses end with everything hidden.
     */
    public final void updateBadges(GoodsTypeEnum type, GoodsSaleStatusEnum saleStatus,
                              ArtProductInfoBean product) {
        resetViews();
        switch (saleStatus) {
            case SALE_SOON: {
                statusBadge.setVisibility(View.VISIBLE);
                statusBadge.setImageResource(0);
                long onSaleTime = product.getOnSaleTime();
                // The countdown starts only when onSaleTime is above 1000. It is treated as
                // milliseconds remaining and shown in whole seconds. For example, 90500 is shown
                // as the duration of 90 seconds, while a value of 1000 or less shows no label at
                // all.
                if (onSaleTime > 1000) {
                    labelText.setVisibility(View.VISIBLE);
                    labelText.setBackgroundResource(0);
                    labelText.setText("    " + TimeUtils.formatDuration(onSaleTime / 1000));
                    // counts down to the sale start, hiding the label when done
                    countDownTimer = new SoftCountDownTimer(onSaleTime, 1000,
                            new SoftCountDownTimer.CountDownListener() {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    labelText.setText("    " + TimeUtils.formatDuration(
                                            millisUntilFinished / 1000));
                                    // A tick with under one second left ends the countdown at once
                                    // rather than showing a zero-second label.
                                    if (millisUntilFinished < 1000) {
                                        onFinish();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    labelText.setVisibility(View.GONE);
                                    statusBadge.setImageResource(0);
                                    // Clearing the field lets resetViews on the next bind skip a
                                    // timer that has already finished.
                                    countDownTimer.cancel();
                                    countDownTimer = null;
                                }
                            });
                    countDownTimer.start();
                }
                break;
            }
            case SALE_HOT: {
                statusBadge.setVisibility(View.VISIBLE);
                statusBadge.setImageResource(0);
                break;
            }
            case SALE_NOT: {
                statusBadge.setVisibility(View.VISIBLE);
                statusBadge.setImageResource(0);
                break;
            }
            case SOLD_OUT: {
                // Among sold-out goods, only blind boxes show the sold-out badge. Other types keep
                // it hidden.
                if (type == GoodsTypeEnum.BLIND_BOX) {
                    soldOutBadge.setVisibility(View.VISIBLE);
                    soldOutBadge.setImageResource(0);
                } else {
                    soldOutBadge.setVisibility(View.GONE);
                    soldOutBadge.setImageResource(0);
                }
                break;
            }
            case RESELL: {
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void bindItem(ItemHolder itemHolder, int position, ProductItemData data) {
        ArtProductInfoBean productInfo = data.getProductInfo();
        if (productInfo != null) {
            GoodsTypeEnum type = GoodsTypeEnum.getType(productInfo.getgType());
            GoodsSaleStatusEnum saleStatus = GoodsSaleStatusEnum.getStatus(productInfo.getOnSale());

            GoodsVFlagEnum vFlagEnum = GoodsVFlagEnum.getType(productInfo.getvFlag());
            // Type, status and flag are applied before updateBadges and bindByType, which then
            // adjust the badges and content on top.
            applyTypeAndStatus(type, saleStatus, vFlagEnum);

            updateBadges(type, saleStatus, productInfo);

            bindByType(productInfo);
        }

        // The click handler is set even when the product is null, and in that case the null
        // product is passed to the listener. It reads the entry's listener at click time, not at
        // bind time.
        itemHolder.itemView.setOnClickListener(v -> {
            if (data.getOnItemClickListener() != null) {
                data.getOnItemClickListener().onItemClick(position, productInfo, data.getPageType());
            }
        });
    }

}
