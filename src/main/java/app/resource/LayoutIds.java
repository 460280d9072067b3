package app.resource;

import art.i8.wanka.R;

/**
 * Layout resource ids by the names the code uses (R.layout). Layout files are named in lower case,
 * so a camel-case name here points at its snake-case file.
 */
public final class LayoutIds {

    public static final int card_item = R.layout.card_item;

    public static final int certForm = R.layout.cert_form;

    public static final int comment_item = R.layout.comment_item;

    /**
     * constraintLayout names the constraint_layout file, not the ConstraintLayout widget class.
     */
    public static final int constraintLayout = R.layout.constraint_layout;

    public static final int detailRow = R.layout.detail_row;

    public static final int editForm = R.layout.edit_form;

    public static final int editItem = R.layout.edit_item;

    public static final int emptyErrorView = R.layout.empty_error_view;

    public static final int fold_flow = R.layout.fold_flow;

    public static final int frameList = R.layout.frame_list;

    public static final int imageText = R.layout.image_text;

    public static final int imageTextLayout = R.layout.image_text_layout;

    /**
     * This is not the same file as ViewTypes.infoBar, which points at photo_info_bar.
     */
    public static final int infoBar = R.layout.info_bar;

    /**
     * itemCard is item_card, a different file from card_item above.
     */
    public static final int itemCard = R.layout.item_card;

    public static final int itemPlayer = R.layout.item_player;

    public static final int labelIcon = R.layout.label_icon;

    public static final int layout_banner_item = R.layout.layout_banner_item;

    public static final int layout_empty_refresh = R.layout.layout_empty_refresh;

    /**
     * layout_product_detail, productDetail and productDetailLayout are three separate files; pick
     * by file, not by name.
     */
    public static final int layout_product_detail = R.layout.layout_product_detail;

    public static final int layout_product_list = R.layout.layout_product_list;

    public static final int layout_recycler_frame = R.layout.layout_recycler_frame;

    public static final int layout_tab_pager = R.layout.layout_tab_pager;

    /**
     * listRefresh (list_refresh) is neither refresh_list nor refreshList. Word order in the name
     * matters.
     */
    public static final int listRefresh = R.layout.list_refresh;

    public static final int listTitleBar = R.layout.list_title_bar;

    public static final int listToolbar = R.layout.list_toolbar;

    public static final int main_tabs = R.layout.main_tabs;

    public static final int orderList = R.layout.order_list;

    public static final int pickerLayout = R.layout.picker_layout;

    public static final int popupList = R.layout.popup_list;

    public static final int popupQuantity = R.layout.popup_quantity;

    public static final int popupRange = R.layout.popup_range;

    public static final int priceLayout = R.layout.price_layout;

    public static final int privacySetting = R.layout.privacy_setting;

    public static final int productDetail = R.layout.product_detail;

    public static final int productDetailLayout = R.layout.product_detail_layout;

    public static final int profile = R.layout.profile;

    public static final int progress = R.layout.progress;

    public static final int realNameCertHint = R.layout.real_name_cert_hint;

    public static final int realNameCertLayout = R.layout.real_name_cert_layout;

    public static final int recycler = R.layout.recycler;

    /**
     * refresh_list and refreshList are different files: refresh_list and refresh_list_page.
     */
    public static final int refresh_list = R.layout.refresh_list;

    public static final int refreshEmpty = R.layout.refresh_empty;

    public static final int refreshList = R.layout.refresh_list_page;

    public static final int refreshListBody = R.layout.refresh_list_body;

    public static final int refreshToolbar = R.layout.refresh_toolbar;

    public static final int relativeImage = R.layout.relative_image;

    public static final int selectList = R.layout.select_list;

    /**
     * simple_text and simpleText differ: simple_text and simple_text_view.
     */
    public static final int simple_text = R.layout.simple_text;

    public static final int simpleText = R.layout.simple_text_view;

    public static final int singleText = R.layout.single_text;

    /**
     * tab_pager, tabbedPager and tabPager are three files: tab_pager, tabbed_pager and
     * tab_pager_page.
     */
    public static final int tab_pager = R.layout.tab_pager;

    public static final int tabbedPager = R.layout.tabbed_pager;

    public static final int tabPager = R.layout.tab_pager_page;

    public static final int textRelative = R.layout.text_relative;

    public static final int toast_view = R.layout.toast_view;

    public static final int toolbar = R.layout.toolbar;

    public static final int updateUserInfoLayout = R.layout.update_user_info_layout;

    public static final int videoBanner = R.layout.video_banner;

    public static final int walletItem = R.layout.wallet_item;

    public static final int walletListLayout = R.layout.wallet_list_layout;

    // Product screens, lists and widgets.

    public static final int DIFF_ALBUM_MAIN = R.layout.diff_album_main;

    public static final int activityOpenPelnoVelResult = R.layout.activity_open_pelno_vel_result;

    public static final int activityOrderListMain = R.layout.activity_order_list_main;

    public static final int activityPelnoVelOrderConfirm = R.layout.activity_pelno_vel_order_confirm;

    public static final int activityResellPelnoVel = R.layout.activity_resell_pelno_vel;

    public static final int activity_open_blind_box_dynamic_page = R.layout.activity_open_blind_box_dynamic_page;

    public static final int activity_open_blind_box_multi_result = R.layout.activity_open_blind_box_multi_result;

    public static final int activity_order_detail = R.layout.activity_order_detail;

    public static final int activity_resell_reset_pwd = R.layout.activity_resell_reset_pwd;

    public static final int activity_search_main = R.layout.activity_search_main;

    public static final int activity_synthesis_main = R.layout.activity_synthesis_main;

    public static final int activity_synthesis_result = R.layout.activity_synthesis_result;

    public static final int activity_video_dynamic = R.layout.activity_video_dynamic;

    /**
     * artGridListLayout points at view_art_grid_list, not at fragment_art_grid_list below.
     */
    public static final int artGridListLayout = R.layout.view_art_grid_list;

    public static final int fragment_art_grid_list = R.layout.fragment_art_grid_list;

    public static final int fragment_diff_album_child_list = R.layout.fragment_diff_album_child_list;

    public static final int fragment_search_main_tab = R.layout.fragment_search_main_tab;

    public static final int fragment_search_result_list = R.layout.fragment_search_result_list;

    public static final int itemDotIndicator = R.layout.item_dot_indicator;

    public static final int itemOrderDetail = R.layout.item_order_detail;

    public static final int itemResellRecord = R.layout.item_resell_record;

    public static final int itemSearchTop = R.layout.item_search_top;

    public static final int itemSynthesisArt = R.layout.item_synthesis_art;

    public static final int itemTwoLine = R.layout.item_two_line;

    public static final int item_blind_box_detail = R.layout.item_blind_box_detail;

    public static final int item_blind_box_open_record = R.layout.item_blind_box_open_record;

    public static final int item_image_text = R.layout.item_image_text;

    public static final int item_label = R.layout.item_label;

    public static final int item_merge_activity = R.layout.item_merge_activity;

    public static final int item_open_blind_box_result = R.layout.item_open_blind_box_result;

    public static final int item_product_list = R.layout.item_product_list;

    public static final int item_resell_album = R.layout.item_resell_album;

    public static final int item_synthesis_art_number = R.layout.item_synthesis_art_number;

    public static final int item_synthesis_burn_arc = R.layout.item_synthesis_burn_arc;

    public static final int popup_synthesis = R.layout.popup_synthesis;

    /**
     * r0, w0 and y0 have short names unrelated to their files. Search by the file name on the
     * right to find their layouts.
     */
    public static final int r0 = R.layout.item_art_detail_banner;

    public static final int resellProduct = R.layout.resell_product;

    public static final int w0 = R.layout.view_product_operate_bottom_panel;

    public static final int y0 = R.layout.view_buy_status_button;
    /** ContainerActivity's content (base). */
    public static final int activityContainer = R.layout.activity_container;
    /** EditDialogHelper's content (base). */
    public static final int dialogEdit = R.layout.dialog_edit;
}
