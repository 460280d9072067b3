/*
 * Renders one album card in a synthesis selection list: album name, element count, cover image,
 * chosen number as "#num/limit", a picked mark and a missing-album prompt. bindData casts and
 * calls bind, which caches the views; bindItem then fills them and attaches click handlers.
 * Picking state comes from the item's SynthesisListener, whose getPickedNums maps an album id to a
 * chosen goods id. That id is matched against the album's goods list to find the number shown.
 * Card and pick-area clicks call onPickNum with different callback objects, and both buy views
 * call onBuyArt.
 */
package app.product.orderholders;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetor.api.product.beans.SynthesisArtInfoBean;
import com.view.libs.widgets.textview.AutoSizeTextView;

import app.agreement.ImageUrlConfig;
import app.resources.adapter.items.ItemDelegate;
import app.resources.adapter.items.ItemHolder;
import app.product.Colors;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.activity.ImageLoader;
import app.util2.LogTool;
import app.util.display.DimenUtils;
import app.ui.support.ActivityStateUtils;
import app.ui.support.ViewFinder;
import app.util3.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * 合成艺术品
 */
@Deprecated
public class SynthesisArtHolder implements ItemDelegate {

    public Context context = null;
    public View goodsView = null;            // 点击选号
    public ImageView goodsImage = null;
    public TextView countText = null;
    public ImageView pickedIcon = null;      // 已选标记
    public View missingAlbumView = null;     // 缺少专辑
    public View toBuyView = null;
    public TextView titleText = null;
    public View pickNumView = null;          // 选号
    public AutoSizeTextView priceText = null;          // 已选号码

    @Override
    public int getLayoutId() {
        return LayoutIds.itemSynthesisArt;
    }

    @Override
    public void bindData(Object viewHolder, int position, Object model, ViewGroup parent) {
        bind((ItemHolder) viewHolder, position, (SynthesisArtItem) model, parent);
    }

    /**
     * 合成 item_绑定数据
     */
    public final void bindItem(final int position, final SynthesisArtItem data) {
        LogTool.log("#### Synthesis ------- item_bindData");

        if (data == null) {
            return;
        }
        SynthesisArtInfoBean artInfo = data.getArtInfo();
        if (artInfo == null) {
            return;
        }

        final String albumId = artInfo.getAlbumId();
        final String albumName = artInfo.getGoodsName();

        // 专辑元素个数
        List<SynthesisArtInfoBean> goodsList = artInfo.getGoodsList();
        // A missing list counts as 0 elements and hides the count badge; 3 elements show "x3".
        int nArtCount = goodsList == null ? 0 : goodsList.size();

        titleText.setText(albumName);
        countText.setText("x" + nArtCount);
        countText.setVisibility(nArtCount == 0 ? View.GONE : View.VISIBLE);

        // The sell limit becomes the number after the slash and is captured by the pick handlers.
        // The span set on the next line is replaced further down once the picked number is known.
        int count = StringUtils.toInt(artInfo.getSellLimit());
        priceText.setText(buildNumSpan(artInfo.getgNum(), StringUtils.toInt(artInfo.getSellLimit())));

        // 加载封面图
        String imageUrl = ImageUrlConfig.getImageUrl(artInfo.getGoodsPic());
        ImageLoader.getInstance().loadUrl(context, imageUrl, goodsImage);

        // Defaults to the first element's number. With an empty list it stays empty, which gives
        // "#/limit".
        String nPickIndex = nArtCount > 0 ? goodsList.get(0).getgNum() : "";
        // 已选择艺术品
        boolean hasPickedArt = false;
        final SynthesisArtItem.SynthesisListener listener = data.getListener();
        if (listener != null) {
            Map<String, String> pickedNums = listener.getPickedNums();
            // For example, if pickedNums maps album "a1" to goods id "g7", the loop finds the
            // element whose gId is "g7", marks the card as picked and shows that element's gNum.
            // If nothing matches, the first element's number stays and the mark is hidden.
            if (pickedNums.containsKey(albumId)) {
                String pickedNum = pickedNums.get(albumId);
                for (SynthesisArtInfoBean gig : goodsList) {
                    if (gig != null) {
                        if (!TextUtils.isEmpty(pickedNum) && pickedNum.equals(gig.getgId())) {
                            hasPickedArt = true;
                            nPickIndex = gig.getgNum();
                            break;
                        }
                    }
                }
            }
        }

        pickedIcon.setVisibility(hasPickedArt ? View.VISIBLE : View.GONE);

        priceText.setText(buildNumSpan(nPickIndex, count));

        // 缺少 专辑元素
        if (artInfo.isSynthesisMissingAlbum()) {
            missingAlbumView.setVisibility(View.VISIBLE);
        } else {
            missingAlbumView.setVisibility(View.GONE);
        }

        // 选号
        goodsView.setOnClickListener(v -> pickFirstArtNum(listener, data, count, v));
        // The card and the pick area both report the album to onPickNum, but each builds a
        // different callback object from this holder and the limit.
        pickNumView.setOnClickListener(v -> pickSecondArtNum(listener, data, count, v));
        // 点击购买
        missingAlbumView.setOnClickListener(v -> {
            LogTool.log("#### Synthesis ------- toBuyArt()");
            if (listener != null) {
                listener.onBuyArt(data.getArtInfo());
            }
        });
        // The missing-album prompt and this buy view do the same thing: they hand the album to
        // onBuyArt when a listener exists.
        toBuyView.setOnClickListener(v -> {
            LogTool.log("#### Synthesis ------- toBuyArt()");
            if (listener != null) {
                listener.onBuyArt(data.getArtInfo());
            }
        });
    }

    /**
     * Does nothing when the item has no listener; the same holds for pickSecondArtNum.
     */
    private void pickFirstArtNum(SynthesisArtItem.SynthesisListener listener, SynthesisArtItem data, int count, View view) {
        LogTool.log("#### Synthesis ------- pickArtNum1()");
        if (listener != null) {
            listener.onPickNum(data.getArtInfo(), new BurnArcBinderKey(this, count));
        }
    }

    private void pickSecondArtNum(SynthesisArtItem.SynthesisListener listener, SynthesisArtItem data, int count, View view) {
        LogTool.log("#### Synthesis ------- pickArtNum2()");
        if (listener != null) {
            listener.onPickNum(data.getArtInfo(), new SynthesisBinderKey(this, count));
        }
    }

    /**
     * Returns an empty builder when ActivityStateUtils reports no application info for the
     * context. Otherwise it builds "#" + num1 + "/" + num2, colours the "/num2" tail muted, and
     * sets the whole string to 10dp converted to pixels. For example, "12" and 100 give "#12/100",
     * and a null num1 gives "#/100".
     */
    public SpannableStringBuilder buildNumSpan(String num1, int num2) {
        String numText = StringUtils.nullToEmpty(num1);

        SpannableStringBuilder builder = new SpannableStringBuilder("");

        if (!ActivityStateUtils.hasApplicationInfo(context)) {
            return builder;
        }

        String quantity = "/" + num2;
        SpannableStringBuilder builder4Num = new SpannableStringBuilder(quantity);
        builder4Num.setSpan(new ForegroundColorSpan(context.getResources().getColor(Colors.textMuted)), 0, quantity.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append("#").append(numText).append(builder4Num);
        builder.setSpan(new AbsoluteSizeSpan(DimenUtils.dp2px(10)), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Returns before touching any view when the finder is missing. All fields must be filled
     * before bindItem, because it writes to each of them.
     */
    public void bind(ItemHolder viewHolder, int position, SynthesisArtItem data, ViewGroup parent) {
        ViewFinder itemFinder = viewHolder.getViewFinder();
        if (viewHolder.getViewFinder() == null) {
            return;
        }
        context = viewHolder.itemView.getContext();
        goodsView = itemFinder.findView(ViewIds.synthesisGoods);
        goodsImage = (ImageView) itemFinder.findView(ViewIds.synthesisGoodsImage);
        countText = (TextView) itemFinder.findView(ViewIds.synthesisCount);
        pickedIcon = (ImageView) itemFinder.findView(ViewIds.synthesisPickedIcon);
        missingAlbumView = itemFinder.findView(ViewIds.synthesisMissingAlbum);
        toBuyView = itemFinder.findView(ViewIds.synthesisToBuy);
        titleText = (TextView) itemFinder.findView(ViewIds.synthesisAlbumName);
        pickNumView = itemFinder.findView(ViewIds.synthesisPickNum);
        priceText = (AutoSizeTextView) itemFinder.findView(ViewIds.synthesisPickedNum);

        bindItem(position, data);
    }
}
