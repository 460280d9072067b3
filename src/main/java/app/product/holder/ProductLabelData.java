/*
 * A product entry for label-style rows. It passes the product and item-click listener to its base
 * class, keeps an extra listener, and names ProductLabelHolder as its renderer.
 */
package app.product.holder;

import com.brimetor.api.product.beans.ArtProductInfoBean;

public class ProductLabelData extends AbstractProductItemData<ArtProductInfoBean> {
    public ProductClickListener clickListener;

    public ProductLabelData() {
    }

    public ProductLabelData(
            ArtProductInfoBean productInfo,
            ProductClickListener listener, OnItemClickListener onItemClickListener) {

        super(productInfo, onItemClickListener);
        clickListener = listener;
    }

    @Override
    public String getViewHandlerName() {
        return ProductLabelHolder.class.getName();
    }

    /**
     * Declares no methods, so a holder cannot call anything through clickListener.
     */
    public interface ProductClickListener {
    }
}
