/*
 * A product entry for resell goods. It passes the product and click listener to its base class and
 * names ResellGoodsHolder as the delegate that renders it.
 */
package app.product.holder;

import com.brimetor.api.product.beans.ResellProductInfoBean;

public class ResellProductData extends AbstractProductItemData<ResellProductInfoBean> {
    public ResellProductData() {
    }

    public ResellProductData(ResellProductInfoBean entity, OnItemClickListener listener) {
        super(entity, listener);
    }

    @Override
    public String getViewHandlerName() {
        return ResellGoodsHolder.class.getName();
    }
}
