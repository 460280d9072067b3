/*
 * Draws one opened blind-box result card. bindView looks up the cover, name, rarity, number and
 * limit views into fields and calls bindItem. bindItem fills those views from the item's product
 * bean through showResult and installs a click listener. showResult uses the fields, so it must
 * run after bindView for the same holder.
 */
package app.product.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetor.api.product.beans.ArtProductInfoBean;
import com.brimetor.art.product.enums.GoodsLabelEnum;
import com.brimetor.art.product.enums.GoodsRarityEnum;
import com.brimetor.art.product.enums.GoodsTypeEnum;
import com.brimetor.art.product.enums.GoodsVFlagEnum;

import app.agreement.ImageUrlConfig;
import app.resources.adapter.items.ItemDelegate;
import app.resources.adapter.items.ItemHolder;
import app.image.ImageLoader;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.statusbar.ScreenUtilsKt;
import app.ui.support.ViewFinder;
import app.util2.LogTool;
import app.util3.StringUtils;

import java.util.Locale;

public class OpenPelnoVelResultHandler implements ItemDelegate {

    @Override
    public void bind(Object holder, int position, Object data, ViewGroup parent) {
        bindView((ItemHolder) holder, position, (OpenPelnoVelResultData) data, parent);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_open_blind_box_result;
    }

    public View rootView;
    public ImageView coverImage;
    public TextView nameText;
    public ImageView rarityImage;
    public TextView numberText;
    public TextView limitText;

    public void bindItem(ItemHolder holder, int position, OpenPelnoVelResultData data) {
        final ArtProductInfoBean artProductInfoBean = data.getProductInfo();
        showResult(holder.itemView.getContext(), artProductInfoBean);
        // The listener is read when the click happens, so a null listener makes the click do
        // nothing.
        holder.itemView.setOnClickListener(v -> {
            if (data.getOnItemClickListener() != null) {
                data.getOnItemClickListener().onItemClick(position, artProductInfoBean, data.getPageType());
            }
        });

    }

    /**
     * Picks the cover picture, then the thumbnail when StringUtils.isNullString reports the cover
     * empty, then the details picture. The chosen URL is resolved and made absolute.
     */
    public final String getCoverUrl(ArtProductInfoBean itemData) {
        String coverUrl = itemData.getCoverPic();
        if (StringUtils.isNullString(coverUrl)) {
            coverUrl = itemData.getThumbPic();
        }
        coverUrl = ImageUrlConfig.resolveImageUrl(StringUtils.isNullString(coverUrl) ? itemData.getDetailsPic() : coverUrl);
        return ImageUrlConfig.toFullUrl(coverUrl);
    }

    public void bindView(ItemHolder holder, int position, OpenPelnoVelResultData itemData, ViewGroup parent) {
        if (holder == null) {
            return;
        }
        final ViewFinder f = holder.getViewFinder();
        rootView = f.findView(ViewIds.layout_result_root);
        coverImage = (ImageView) f.findView(ViewIds.iv_cover);
        nameText = (TextView) f.findView(ViewIds.tv_name);
        rarityImage = (ImageView) f.findView(ViewIds.iv_rare);
        numberText = (TextView) f.findView(ViewIds.tv_number);
        limitText = (TextView) f.findView(ViewIds.tv_limit);
        bindItem(holder, position, itemData);
    }


    public final void showResult(Context context, ArtProductInfoBean artProductInfoBean) {

        // A null bean returns early, leaving the views as the last bind left them.
        if (artProductInfoBean == null) {
            return;
        }

        final String coverUrl = getCoverUrl(artProductInfoBean);
        // Loads the cover with a 10dp corner radius from ScreenUtilsKt.dpToPx.
        ImageLoader.instance.loadImage(coverImage, coverUrl, ScreenUtilsKt.dpToPx(10));

        final String gname = artProductInfoBean.getName();
        LogTool.log("##### [OpenPelnoVelResult]  gName: " + gname);
        nameText.setText(gname);
        // The name view is hidden when isNullString reports the name empty.
        nameText.setVisibility(StringUtils.isNullString(gname) ? View.GONE : View.VISIBLE);

        // Number and limit go in separate views. Example: gNum "7" and sellLimit 500 show "#7" and
        // "/500".
        numberText.setText(String.format(Locale.getDefault(), "#%s", artProductInfoBean.getgNum()));
        limitText.setText(String.format(Locale.getDefault(), "/%d", artProductInfoBean.getSellLimit()));

        final GoodsVFlagEnum vflagEnum = GoodsVFlagEnum.getType(artProductInfoBean.getvFlag());
        final GoodsTypeEnum typeEnum = GoodsTypeEnum.getType(artProductInfoBean.getgType());
        final GoodsRarityEnum rarityEnum = GoodsRarityEnum.getRarity(artProductInfoBean.getRarity());
        final GoodsLabelEnum labelEnum = GoodsLabelEnum.getLabel(artProductInfoBean.getLabel());

        // The rarity image is always made visible and set from the rarity enum's resource id.
        rarityImage.setVisibility(View.VISIBLE);
        rarityImage.setImageResource(rarityEnum.resId);

    }

}
