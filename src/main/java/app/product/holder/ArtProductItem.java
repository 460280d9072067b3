/*
 * Pairs an ArtProductInfoBean with a click listener, both handed to the base class, and names
 * ProductListItemHandler as the handler that renders this entry.
 */
package app.product.holder;

import com.brimetor.api.product.beans.ArtProductInfoBean;

public class ArtProductItem extends AbstractProductItemData<ArtProductInfoBean> {

    @Override
    public String getViewHandlerName() {
        return ProductListItemHandler.class.getName();
    }

    public ArtProductItem() {
    }

    public ArtProductItem(ArtProductInfoBean productInfoBean, OnItemClickListener onItemClickListener) {
        super(productInfoBean, onItemClickListener);
    }
}
