/*
 * Carries one album's SynthesisArtInfoBean and the listener that SynthesisArtHolder uses to pick,
 * buy and read current picks; the handler name routes the item to that holder. The getPickedNums
 * map is keyed by album id and holds the picked goods id, which the holder matches against the
 * album's goods.
 */
package app.product.orderholders;

import com.brimetor.api.product.beans.SynthesisArtInfoBean;

import app.resources.adapter.items.TimelineEntry;

import java.util.Map;

/**
 * 合成艺术品
 */
@Deprecated
public class SynthesisArtItem implements TimelineEntry {

    public SynthesisArtInfoBean artInfo = null;
    public SynthesisListener listener = null;

    public SynthesisArtItem() {
    }

    public SynthesisArtItem(SynthesisArtInfoBean artInfo, SynthesisListener listener) {
        this.artInfo = artInfo;
        this.listener = listener;
    }

    @Override
    public String getViewHandlerName() {
        return SynthesisArtHolder.class.getName();
    }

    public SynthesisArtInfoBean getArtInfo() {
        return artInfo;
    }

    public SynthesisListener getListener() {
        return listener;
    }

    public interface SynthesisListener {

        // 选号回调
        void onPickNum(SynthesisArtInfoBean artInfo, NumberCallback callback);

        // 立即购买回调
        void onBuyArt(SynthesisArtInfoBean artInfo);

        // 获取已选择的参与合成的商品数据
        Map<String, String> getPickedNums();
    }

    /**
     * Has no methods; the holder passes objects built from itself and the sell limit to onPickNum
     * as this type.
     */
    public interface NumberCallback {

    }
}
