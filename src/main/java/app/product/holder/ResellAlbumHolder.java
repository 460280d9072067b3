/*
 * Renders one resell album tile. bindView casts the raw arguments to a holder and a
 * ResellAlbumData. bindHolder then looks up the views into the public fields and makes the cover
 * container square from the screen width. Last, bindData fills the name, issue and circulation
 * counts, price, rounded cover image and rarity icon. The view fields are shared state, so
 * bindData depends on bindHolder having looked them up for the same row first.
 */
package app.product.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.brimetor.api.product.beans.ResellAlbumInfoBean;
import com.brimetor.art.product.enums.GoodsRarityEnum;

import app.activity.ImageLoader;
import app.agreement.ImageUrlConfig;
import app.resource.LayoutIds;
import app.product.ResDrawable;
import app.resource.ViewIds;
import app.resources.adapter.items.ItemDelegate;
import app.resources.adapter.items.ItemHolder;
import app.util.display.DimenUtils;
import app.util.display.ScreenUtils;
import app.util3.StringUtils;

public class ResellAlbumHolder implements ItemDelegate {
    public Context context;
    public View container;
    public TextView nameView;
    public TextView issueView;
    public TextView currencyView;
    public TextView priceView;
    public TextView priceUnitView;
    public ImageView coverImage;
    public AppCompatImageView rarityIcon;
    public TextView soldView;

    @Override
    public int getLayoutId() {
        return LayoutIds.item_resell_album;
    }

    /**
     * When the album is null, every view keeps its previous content and only the click handler is
     * replaced.
     */
    public void bindData(ItemHolder itemHolder, int position, ResellAlbumData data) {
        ResellAlbumInfoBean item = data.getAlbum();
        if (item != null) {
            String price = item.getPrice();

            nameView.setText(item.getAlbumName());
            // Each count is formatted as the number followed by a unit character, and the sold
            // count also gets a circulation prefix.
            issueView.setText(String.format("%1$s份", String.valueOf(item.getIssueNum())));
            soldView.setText(String.format("流通: %1$s份", String.valueOf(item.getSoldNum())));

            // A price whose numeric value equals zero is shown as "--" with the currency and unit
            // hidden. Any non-zero price is shown as its raw string with both made visible.
            boolean gone = StringUtils.toBigDecimal(price).doubleValue() == 0;
            if (gone) {
                priceView.setText("--");
                currencyView.setVisibility(View.GONE);
                priceUnitView.setVisibility(View.GONE);
            } else {
                priceView.setText(price);
                currencyView.setVisibility(View.VISIBLE);
                priceUnitView.setVisibility(View.VISIBLE);
            }

            // The cover is cropped to fill and rounded only at the top corners, with the
            // placeholder shown while it loads.
            ImageLoader.getInstance().loadRoundedCorners(itemHolder.itemView.getContext(),
                    ImageUrlConfig.normalizeUrl(item.getThumbPic()), coverImage,
                    ResDrawable.image_placeholder, 0, ImageView.ScaleType.CENTER_CROP,
                    RoundedCornersTransformation.CornerType.TOP, null);

            // An empty rarity hides the icon, but its image is still set from whatever
            // GoodsRarityEnum returns for that value.
            String rarity = item.getRarity();
            rarityIcon.setVisibility(
                    TextUtils.isEmpty(rarity) ? View.GONE : View.VISIBLE);
            rarityIcon.setImageResource(GoodsRarityEnum.getRarity(rarity).resId);
        }

        // The lambda captures this bind's position and album, so a recycled tile reports only its
        // latest binding.
        itemHolder.itemView.setOnClickListener(v -> {
            if (data.getListener() != null) {
                data.getListener().onItemClick(position, item);
            }
        });
    }

    @Override
    public void bindView(Object itemHolder, int position, Object data, ViewGroup parent) {
        bindHolder((ItemHolder) itemHolder, position, (ResellAlbumData) data, parent);
    }

    public void bindHolder(ItemHolder itemHolder, int position, ResellAlbumData data,
                           ViewGroup parent) {
        if (itemHolder == null) {
            return;
        }

        context = itemHolder.itemView.getContext();

        container = itemHolder.getViewFinder().findView(ViewIds.layout_album_cover);
        nameView = itemHolder.getViewFinder().findView(ViewIds.tv_album_name);
        issueView = itemHolder.getViewFinder().findView(ViewIds.tv_issue_num);
        currencyView = itemHolder.getViewFinder().findView(ViewIds.tv_currency);
        priceView = itemHolder.getViewFinder().findView(ViewIds.tv_price);
        priceUnitView = itemHolder.getViewFinder().findView(ViewIds.tv_price_unit);
        coverImage = itemHolder.getViewFinder().findView(ViewIds.iv_album_cover);
        rarityIcon = itemHolder.getViewFinder().findView(ViewIds.iv_rarity);
        soldView = itemHolder.getViewFinder().findView(ViewIds.tv_sold_num);

        // The tile width is half of the screen width after two 15dp margins and one 10dp gap. If
        // dp2px(15) is 45 and dp2px(10) is 30 on a 1080px screen, the result is (1080 - 90 - 30) /
        // 2 = 480.
        int itemWidth = (ScreenUtils.getScreenWidth(context)
                - DimenUtils.dp2px(15) * 2 - DimenUtils.dp2px(10)) / 2;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container
                .getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    itemWidth);
        }
        // Setting the height to the same width keeps the cover square. The cast requires the
        // container's parent to be a FrameLayout.
        layoutParams.height = itemWidth;
        container.setLayoutParams(layoutParams);

        bindData(itemHolder, position, data);
    }
}
