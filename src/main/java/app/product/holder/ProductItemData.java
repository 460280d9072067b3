/*
 * Product list item model that wraps an ArtProductInfoBean and a click listener, and names
 * ProductCardHolder as its view handler.
 */
package app.product.holder;

import com.brimetor.api.product.beans.ArtProductInfoBean;

public class ProductItemData extends AbstractProductItemData<ArtProductInfoBean> {
  public ProductItemData() {
    super();
  }

  public ProductItemData (ArtProductInfoBean artProductInfoBean, OnItemClickListener onItemClickListener) {
    super(artProductInfoBean, onItemClickListener);
  }

  @Override
  public String getViewHandlerName() {
    return ProductCardHolder.class.getName();
  }
}
