/*
 * Holds one search result: a SearchProductInfoBean and a click listener, plus the tab type,
 * position and count that SearchProductViewHolder reads when it lays out the row.
 */
package app.product.holder;

import com.brimetor.api.product.beans.SearchProductInfoBean;

/**
 * 搜索页-专辑/商品column-item
 */
public class SearchProductItem extends AbstractProductItemData<SearchProductInfoBean> {
    /**
     * Stays -1 unless the full constructor sets it, so an item built with the no-argument
     * constructor reports -1 from getTabType.
     */
    public int tabType = -1;
    public int position;
    public int count;

    @Override
    public String getViewHandlerName() {
        return SearchProductViewHolder.class.getName();
    }

    public SearchProductItem() {

    }

    public SearchProductItem(int tabType, int position, int count, SearchProductInfoBean productInfoBean, OnItemClickListener onItemClickListener) {
        super(productInfoBean, onItemClickListener);
        this.tabType = tabType;
        this.position = position;
        this.count = count;
    }

    public int getTabType() {
        return tabType;
    }
}
