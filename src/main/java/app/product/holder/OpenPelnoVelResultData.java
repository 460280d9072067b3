package app.product.holder;

import com.brimetor.api.product.beans.ArtProductInfoBean;

/**
 * Item model for one opened blind-box result. It is drawn by OpenPelnoVelResultHandler.
 */
public class OpenPelnoVelResultData extends AbstractProductItemData<ArtProductInfoBean> {

    public OpenPelnoVelResultData() {
        super();
    }

    public OpenPelnoVelResultData(ArtProductInfoBean artProductInfoBean, OnItemClickListener onItemClickListener) {
        super(artProductInfoBean, onItemClickListener);
    }

    @Override
    public String getViewHandlerName() {
        return OpenPelnoVelResultHandler.class.getName();
    }
}
