package com.brimetor.art.product;

import art.i8.wanka.R;

/**
 * ButterKnife 风格的 R2：@BindView 注解里的视图 id（与 R.id 相同；几处短名指向 _ViewBinding 查找的同一个 id）。
 */
public final class R2 {

    private R2() {
    }

    public static final class id {

        public static final int cl_rootView = R.id.cl_root_view;

        public static final int fl_product_added_sort = R.id.fl_product_added_sort;

        public static final int fl_rarity_sort = R.id.fl_rarity_sort;

        public static final int fl_sale_state_sort = R.id.fl_sale_state_sort;

        public static final int fl_search_result_vp = R.id.fl_search_result_view_pager;

        public static final int fl_type_tabs_container = R.id.fl_type_tabs_container;

        public static final int ll_search_param_panel = R.id.ll_search_param_panel;

        public static final int tl_product_type_tabs = R.id.tl_product_type_tabs;

        public static final int tv_product_added_sort = R.id.tv_product_added_sort;

        public static final int tv_rarity_sort = R.id.tv_rarity_sort;

        public static final int tv_sale_state_sort = R.id.tv_sale_state_sort;

        public static final int v_toolbarBottomLine = R.id.v_toolbar_bottom_line;

        private id() {
        }
    }
}
