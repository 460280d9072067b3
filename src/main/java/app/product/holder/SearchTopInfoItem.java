/*
 * Wraps a SearchMainTopInfoBean and its click listener, both handed to the superclass, with top
 * and bottom indexes; getViewHandlerName names SearchTopItemDelegate as the class that draws it.
 */
package app.product.holder;

import com.brimetor.api.product.beans.SearchMainTopInfoBean;

/**
 * 搜索页顶部信息条目
 */
public class SearchTopInfoItem extends AbstractProductItemData<SearchMainTopInfoBean> {

    public int topIndex;
    public int bottomIndex;

    /**
     * Leaves both indexes at 0.
     */
    public SearchTopInfoItem() {}

    public int getTopIndex() {
        return topIndex;
    }

    public int getBottomIndex() {
        return bottomIndex;
    }

    public SearchTopInfoItem(int topIndex, int bottomIndex, SearchMainTopInfoBean searchMainTopInfoBean, OnItemClickListener onItemClickListener) {
        super(searchMainTopInfoBean, onItemClickListener);
        this.topIndex = topIndex;
        this.bottomIndex = bottomIndex;
    }

    @Override
    public String getViewHandlerName() {
        return SearchTopItemDelegate.class.getName();
    }
}
