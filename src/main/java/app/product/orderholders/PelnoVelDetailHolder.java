/*
 * Renders one candidate held by a PelnoVelDetailItem as an image, issue count, name, price,
 * probability and rarity icon. bindView looks up eight child views into fields, and bindData reads
 * the ListDTO and chooses what to show from two flags. A displayPrice of "1" reveals the real name
 * and price, otherwise a fixed placeholder name appears and the price views are hidden. A
 * probability of 1 shows the percentage, otherwise those views are hidden. In each branch both
 * text and visibility are set, so a reused row shows nothing left from its previous candidate.
 */
package app.product.orderholders;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.brimetor.api.product.beans.PelnoVelDetailBean;
import com.brimetor.art.product.enums.GoodsRarityEnum;

import app.activity.ImageLoader;
import app.agreement.ImageUrlConfig;
import app.resources.adapter.items.ItemDelegate;
import app.resources.adapter.items.ItemHolder;
import app.resource.LayoutIds;
import app.product.ResDrawable;
import app.resource.ViewIds;

public class PelnoVelDetailHolder implements ItemDelegate {
    public ImageView picView;
    public TextView issueCountView;
    public TextView nameView;
    public TextView probabilityView;
    public TextView percentageView;
    public TextView originalPriceView;
    public TextView priceView;
    public ImageView rarityIconView;

    @Override
    public int getLayoutId() {
        return LayoutIds.item_blind_box_detail;
    }

    @Override
    public void bind(Object holder, int position, Object item, ViewGroup parent) {
        bindView((ItemHolder) holder, position, (PelnoVelDetailItem) item, parent);
    }

    /**
     * A null holder returns before lookup, so bindData never runs without the view fields having
     * been set at least once.
     */
    public void bindView(ItemHolder itemHolder, int position, PelnoVelDetailItem item, ViewGroup parent) {
        if (itemHolder == null) {
            return;
        }
        picView = (ImageView) itemHolder.getViewFinder().findView(ViewIds.picture);
        issueCountView = (TextView) itemHolder.getViewFinder().findView(ViewIds.issue_count);
        nameView = (TextView) itemHolder.getViewFinder().findView(ViewIds.title);
        probabilityView = (TextView) itemHolder.getViewFinder().findView(ViewIds.probability_label);
        percentageView = (TextView) itemHolder.getViewFinder().findView(ViewIds.percentage);
        originalPriceView = (TextView) itemHolder.getViewFinder().findView(ViewIds.price_label);
        priceView = (TextView) itemHolder.getViewFinder().findView(ViewIds.price);
        rarityIconView = (ImageView) itemHolder.getViewFinder().findView(ViewIds.rarity_icon);

        bindData(itemHolder, item);
    }

    /**
     * Returns before touching any view when the item or its candidate is null.
     */
    public final void bindData(ItemHolder holder, PelnoVelDetailItem item) {
        if (item == null) {
            return;
        }
        PelnoVelDetailBean.ListDTO candidate = item.getItem();
        if (candidate == null) {
            return;
        }
        String itemPic = candidate.getPic();
        // Loads the candidate picture from the URL that ImageUrlConfig.buildImageUrl builds,
        // centre-cropped with all corners rounded, and shows the placeholder drawable until it
        // arrives.
        ImageLoader.getInstance().loadRoundedCorners(holder.itemView.getContext(),
                ImageUrlConfig.buildImageUrl(itemPic),
                picView, ResDrawable.image_placeholder, 0,
                ImageView.ScaleType.CENTER_CROP, RoundedCornersTransformation.CornerType.ALL, null);

        int probability = candidate.getProbability();
        String displayPrice = candidate.getDisplayPrice();
        String itemName = candidate.getName();
        String itemPrice = candidate.getPrice();
        String rarity = candidate.getRarity();
        String percentage = candidate.getPercentage();
        int issueNum = candidate.getIssueNum();
        String issueCount = "";
        // Counts of zero or below hide the view with INVISIBLE rather than GONE, so the row keeps
        // its layout space. For example, issueNum 500 gives the label text followed by 500, and 0
        // gives empty hidden text.
        if (issueNum > 0) {
            issueCount = String.format("总数量:%1$s", String.valueOf(issueNum));
            issueCountView.setVisibility(View.VISIBLE);
        } else {
            issueCountView.setVisibility(View.INVISIBLE);
        }
        issueCountView.setText(issueCount);
        // Comparing with the constant first means a null displayPrice takes the hidden-price
        // branch instead of throwing.
        if ("1".equals(displayPrice)) {
            nameView.setText(itemName);

            priceView.setText(itemPrice);
            priceView.setVisibility(View.VISIBLE);

            originalPriceView.setText("原价");
            originalPriceView.setVisibility(View.VISIBLE);
        } else {
            // The price views use GONE here, so they free their space, unlike the issue count.
            nameView.setText("神秘款");

            priceView.setText("");
            priceView.setVisibility(View.GONE);

            originalPriceView.setText("");
            originalPriceView.setVisibility(View.GONE);
        }

        // Only the exact value 1 shows the probability label and percentage; 0 or any other value
        // hides both.
        if (probability == 1) {
            probabilityView.setText("概率");
            probabilityView.setVisibility(View.VISIBLE);
            percentageView.setText(percentage);
            percentageView.setVisibility(View.VISIBLE);
        } else {
            probabilityView.setText("");
            probabilityView.setVisibility(View.GONE);
            percentageView.setText("");
            percentageView.setVisibility(View.GONE);
        }

        // 更新等级View显示
        GoodsRarityEnum rarityType = GoodsRarityEnum.getRarity(rarity);
        // An empty rarity or RARITY_O clears the icon with resource 0. Any other value uses the
        // enum's resId.
        if (TextUtils.isEmpty(rarity) || rarityType == GoodsRarityEnum.RARITY_O) {
            rarityIconView.setImageResource(0);
        } else {
            rarityIconView.setImageResource(GoodsRarityEnum.getRarity(rarity).resId);
        }
    }
}
