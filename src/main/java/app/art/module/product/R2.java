package app.art.module.product;

import art.i8.wanka.R;

/**
 * ButterKnife 风格的 R2：@BindView 注解里的视图 id（与 R.id 相同）。
 */
public final class R2 {

    private R2() {
    }

    public static final class id {

        /**
         * The names copy the layout ids unchanged, so a binding reads the same as it would with
         * R.id.
         */
        public static final int aplv_product_list_view = R.id.aplv_product_list_view;

        public static final int cl_root_view = R.id.cl_root_view;

        public static final int cl_system_maintain = R.id.cl_system_maintain;

        public static final int fl_menu_product_added_sort = R.id.fl_menu_product_added_sort;

        public static final int fl_menu_sale_status = R.id.fl_menu_sale_status;

        public static final int ll_sort_menu_panel = R.id.ll_sort_menu_panel;

        public static final int ll_sort_panel = R.id.ll_sort_panel;

        public static final int srl_refresh_layout = R.id.srl_refresh_layout;

        public static final int tv_goods_num_sort = R.id.tv_goods_num_sort;

        public static final int tv_make_deal_sort = R.id.tv_make_deal_sort;

        public static final int tv_menu_filter = R.id.tv_menu_filter;

        public static final int tv_price_sort = R.id.tv_price_sort;

        public static final int tv_product_added_sort = R.id.tv_product_added_sort;

        public static final int tv_sale_status = R.id.tv_sale_status;

        public static final int tv_total_sort = R.id.tv_total_sort;

        public static final int v_place_holder_height = R.id.v_place_holder_height;

        public static final int v_top_line = R.id.v_top_line;

        private id() {
        }
    }
}
