/*
 * Carries an album name, one SynthesisArtInfoBean and a PickListener for an entry on the
 * number-picking page. getViewHandlerName routes the entry to SynthesisArtHolder2. The no-argument
 * constructor leaves the name empty and the bean and listener null.
 */
package app.product.orderholders;

import android.widget.TextView;

import com.brimetor.api.product.beans.SynthesisArtInfoBean;

import app.resources.adapter.items.TimelineEntry;

import java.util.Map;

/**
 * 选号页 合成艺术品
 */
@Deprecated
public class SynthesisPickItem implements TimelineEntry {

    public String albumName = "";
    public SynthesisArtInfoBean artInfo = null;
    public PickListener listener = null;

    public SynthesisPickItem() {
    }

    public SynthesisPickItem(String albumName, SynthesisArtInfoBean artInfo, PickListener listener) {
        this.albumName = albumName;
        this.artInfo = artInfo;
        this.listener = listener;
    }

    @Override
    public String getViewHandlerName() {
        return SynthesisArtHolder2.class.getName();
    }

    public String getAlbumName() {
        return albumName;
    }

    public SynthesisArtInfoBean getArtInfo() {
        return artInfo;
    }

    public PickListener getListener() {
        return listener;
    }

    /**
     * onPick receives an index, the album id, the bean, a TextView and a ResultCallback. The
     * callback's onResult takes a String-to-String map, the same shape that getPickedNums returns.
     */
    public interface PickListener {

        // 选号回调
        void onPick(int pIndex, String albumId, SynthesisArtInfoBean artInfo, TextView indexView,
                    ResultCallback callback);

        // 获取已选择的参与合成的商品数据
        Map<String, String> getPickedNums();
    }

    public interface ResultCallback {

        void onResult(Map<String, String> pickedMap);
    }
}
