/*
 * Gathers view ids as public static final int constants in two blocks: the first holds int
 * literals, and the rest copy fields of Android's generated R.id class by name. Several constants
 * copy the same R.id field as another, so they are equal and interchangeable in any id comparison.
 * Several pairs with near-identical spelling read different R.id fields and are not
 * interchangeable. The literal entries are compile-time constants, so classes that read them carry
 * the value itself and must be recompiled when one changes.
 */
package app.resource;

import art.i8.wanka.R;

/**
 * 视图ID常量
 */
public final class ViewIds {

    /**
     * Literal entries are fixed numbers with no link to R.id, so they keep their value when the
     * generated resource ids change.
     */
    public static final int viewId7f09008f = 2131296399;

    public static final int viewId7f090090 = 2131296400;

    public static final int viewId7f090091 = 2131296401;

    public static final int viewId7f090093 = 2131296403;

    public static final int viewId7f090094 = 2131296404;

    public static final int viewId7f090095 = 2131296405;

    public static final int viewId7f090096 = 2131296406;

    public static final int viewId7f0900d7 = 2131296471;

    public static final int viewId7f0900d8 = 2131296472;

    public static final int viewId7f0900d9 = 2131296473;

    public static final int viewId7f0900e3 = 2131296483;

    public static final int viewId7f0900ff = 2131296511;

    public static final int viewId7f09010a = 2131296522;

    public static final int viewId7f090137 = 2131296567;

    public static final int viewId7f090172 = 2131296626;

    public static final int viewId7f090173 = 2131296627;

    public static final int viewId7f090174 = 2131296628;

    public static final int viewId7f090175 = 2131296629;

    public static final int viewId7f090176 = 2131296630;

    public static final int viewId7f090177 = 2131296631;

    public static final int viewId7f090178 = 2131296632;

    public static final int viewId7f090179 = 2131296633;

    public static final int viewId7f09017a = 2131296634;

    public static final int viewId7f09017b = 2131296635;

    public static final int viewId7f09017c = 2131296636;

    public static final int viewId7f090183 = 2131296643;

    /**
     * The literals are not kept in numeric order: this run restarts at 2131296361, below the
     * 2131296643 on the line above, so a lookup by value has to scan the whole block.
     */
    public static final int viewId7f090069 = 2131296361;

    public static final int viewId7f09006a = 2131296362;

    public static final int viewId7f09006b = 2131296363;

    public static final int viewId7f09006c = 2131296364;

    public static final int viewId7f09006d = 2131296365;

    public static final int viewId7f09006e = 2131296366;

    public static final int viewId7f09006f = 2131296367;

    public static final int viewId7f090070 = 2131296368;

    public static final int viewId7f090071 = 2131296369;

    public static final int viewId7f090072 = 2131296370;

    public static final int viewId7f090073 = 2131296371;

    public static final int viewId7f090074 = 2131296372;

    public static final int viewId7f090075 = 2131296373;

    public static final int viewId7f090076 = 2131296374;

    public static final int viewId7f090077 = 2131296375;

    public static final int viewId7f090084 = 2131296388;

    public static final int viewId7f090085 = 2131296389;

    public static final int viewId7f090086 = 2131296390;

    public static final int viewId7f090087 = 2131296391;

    public static final int viewId7f090088 = 2131296392;

    public static final int viewId7f090089 = 2131296393;

    public static final int viewId7f09008a = 2131296394;

    public static final int viewId7f09008b = 2131296395;

    public static final int viewId7f09008c = 2131296396;

    public static final int viewId7f09008d = 2131296397;

    public static final int viewId7f09008e = 2131296398;

    /**
     * This run jumps up to 2131297062 and climbs to 2131297321 before the next drop.
     */
    public static final int viewId7f090326 = 2131297062;

    public static final int viewId7f09032c = 2131297068;

    public static final int viewId7f09032d = 2131297069;

    public static final int viewId7f090335 = 2131297077;

    public static final int viewId7f090348 = 2131297096;

    public static final int viewId7f09034d = 2131297101;

    public static final int viewId7f090353 = 2131297107;

    public static final int viewId7f09036c = 2131297132;

    public static final int viewId7f090383 = 2131297155;

    public static final int viewId7f090384 = 2131297156;

    public static final int viewId7f09038c = 2131297164;

    public static final int viewId7f09038d = 2131297165;

    public static final int viewId7f09038e = 2131297166;

    public static final int viewId7f090391 = 2131297169;

    public static final int viewId7f090392 = 2131297170;

    public static final int viewId7f0903ab = 2131297195;

    public static final int viewId7f0903fb = 2131297275;

    public static final int viewId7f0903fc = 2131297276;

    public static final int viewId7f0903fd = 2131297277;

    public static final int viewId7f0903fe = 2131297278;

    public static final int viewId7f0903ff = 2131297279;

    public static final int viewId7f090400 = 2131297280;

    public static final int viewId7f090402 = 2131297282;

    public static final int viewId7f090427 = 2131297319;

    public static final int viewId7f090428 = 2131297320;

    public static final int viewId7f090429 = 2131297321;

    /**
     * Value order drops again here, to 2131296644 after 2131297321 just above.
     */
    public static final int viewId7f090184 = 2131296644;

    public static final int viewId7f090185 = 2131296645;

    public static final int viewId7f090186 = 2131296646;

    public static final int viewId7f090187 = 2131296647;

    public static final int viewId7f090188 = 2131296648;

    public static final int viewId7f090189 = 2131296649;

    public static final int viewId7f09018a = 2131296650;

    public static final int viewId7f09018b = 2131296651;

    public static final int viewId7f09018c = 2131296652;

    public static final int viewId7f0901ea = 2131296746;

    public static final int viewId7f090206 = 2131296774;

    public static final int viewId7f09024c = 2131296844;

    public static final int viewId7f09024f = 2131296847;

    public static final int viewId7f09025f = 2131296863;

    public static final int viewId7f090295 = 2131296917;

    public static final int viewId7f0902b6 = 2131296950;

    public static final int viewId7f0902b7 = 2131296951;

    public static final int viewId7f0902b8 = 2131296952;

    public static final int viewId7f0902db = 2131296987;

    public static final int viewId7f0902f3 = 2131297011;

    public static final int viewId7f0902f5 = 2131297013;

    public static final int viewId7f090304 = 2131297028;

    public static final int viewId7f090308 = 2131297032;

    public static final int viewId7f09030b = 2131297035;

    public static final int viewId7f09030c = 2131297036;

    public static final int viewId7f09031d = 2131297053;

    public static final int viewId7f09048b = 2131297419;

    public static final int viewId7f09048c = 2131297420;

    public static final int viewId7f09048d = 2131297421;

    public static final int viewId7f09048f = 2131297423;

    public static final int viewId7f090493 = 2131297427;

    public static final int viewId7f090494 = 2131297428;

    public static final int viewId7f090495 = 2131297429;

    public static final int viewId7f090496 = 2131297430;

    public static final int viewId7f090497 = 2131297431;

    public static final int viewId7f090498 = 2131297432;

    public static final int viewId7f090499 = 2131297433;

    public static final int viewId7f09049a = 2131297434;

    public static final int viewId7f0904a3 = 2131297443;

    public static final int viewId7f090513 = 2131297555;

    public static final int viewId7f09053a = 2131297594;

    public static final int viewId7f090540 = 2131297600;

    public static final int viewId7f090550 = 2131297616;

    public static final int viewId7f090552 = 2131297618;

    public static final int viewId7f090585 = 2131297669;

    public static final int viewId7f0905e5 = 2131297765;

    public static final int viewId7f0905e6 = 2131297766;

    public static final int viewId7f0905e7 = 2131297767;

    public static final int viewId7f09062c = 2131297836;

    public static final int viewId7f090644 = 2131297860;

    public static final int viewId7f090645 = 2131297861;

    public static final int viewId7f090646 = 2131297862;

    /**
     * Another restart: 2131297322 follows 2131297862.
     */
    public static final int viewId7f09042a = 2131297322;

    public static final int viewId7f09042b = 2131297323;

    public static final int viewId7f09042c = 2131297324;

    public static final int viewId7f09042d = 2131297325;

    public static final int viewId7f09042e = 2131297326;

    public static final int viewId7f09042f = 2131297327;

    public static final int viewId7f090431 = 2131297329;

    public static final int viewId7f090432 = 2131297330;

    public static final int viewId7f090433 = 2131297331;

    public static final int viewId7f090434 = 2131297332;

    public static final int viewId7f090435 = 2131297333;

    public static final int viewId7f09043e = 2131297342;

    public static final int viewId7f090457 = 2131297367;

    public static final int viewId7f09047e = 2131297406;

    public static final int viewId7f09047f = 2131297407;

    public static final int viewId7f090480 = 2131297408;

    public static final int viewId7f090481 = 2131297409;

    public static final int viewId7f090482 = 2131297410;

    public static final int viewId7f090483 = 2131297411;

    public static final int viewId7f090484 = 2131297412;

    public static final int viewId7f090485 = 2131297413;

    public static final int viewId7f090486 = 2131297414;

    public static final int viewId7f090487 = 2131297415;

    public static final int viewId7f090488 = 2131297416;

    public static final int viewId7f090489 = 2131297417;

    public static final int viewId7f09048a = 2131297418;

    /**
     * These three values, 2131298243 to 2131298246, are larger than every literal that follows
     * them in the block.
     */
    public static final int viewId7f0907c3 = 2131298243;

    public static final int viewId7f0907c5 = 2131298245;

    public static final int viewId7f0907c6 = 2131298246;

    public static final int viewId7f09064c = 2131297868;

    public static final int viewId7f09066b = 2131297899;

    public static final int viewId7f09067d = 2131297917;

    public static final int viewId7f09067e = 2131297918;

    public static final int viewId7f090687 = 2131297927;

    public static final int viewId7f09068f = 2131297935;

    public static final int viewId7f0906af = 2131297967;

    public static final int viewId7f0906bc = 2131297980;

    public static final int viewId7f0906bf = 2131297983;

    public static final int viewId7f0906c8 = 2131297992;

    public static final int viewId7f0906d9 = 2131298009;

    public static final int viewId7f0906e7 = 2131298023;

    public static final int viewId7f09071a = 2131298074;

    public static final int viewId7f090765 = 2131298149;

    public static final int viewId7f090772 = 2131298162;

    public static final int viewId7f09077e = 2131298174;

    public static final int viewId7f09077f = 2131298175;

    public static final int viewId7f090780 = 2131298176;

    public static final int viewId7f090781 = 2131298177;

    public static final int viewId7f09079d = 2131298205;

    public static final int viewId7f0907af = 2131298223;

    public static final int viewId7f0907b4 = 2131298228;

    public static final int viewId7f0907b5 = 2131298229;

    public static final int viewId7f0907b6 = 2131298230;

    public static final int viewId7f0907b7 = 2131298231;

    /**
     * The last literal; every constant after it copies an R.id field instead.
     */
    public static final int viewId7f0907b8 = 2131298232;

    // Ids by name, as the layouts declare them (R.id).

    public static final int E6 = R.id.E6;

    public static final int F = R.id.F;

    public static final int M = R.id.M;

    public static final int M5 = R.id.M5;

    public static final int N5 = R.id.N5;

    /**
     * spv_superPlayer further down reads this same field, so both names compare equal.
     */
    public static final int SUPER_PLAYER = R.id.SUPER_PLAYER;

    public static final int TOP_TAB_ALL = R.id.TOP_TAB_ALL;

    public static final int TOP_TAB_ALL_2 = R.id.TOP_TAB_ALL_2;

    public static final int TOP_TAB_ALL_3 = R.id.TOP_TAB_ALL_3;

    public static final int TOP_TAB_SALE = R.id.TOP_TAB_SALE;

    public static final int TOP_TAB_SALE_2 = R.id.TOP_TAB_SALE_2;

    public static final int TOP_TAB_SALE_3 = R.id.TOP_TAB_SALE_3;

    public static final int U5 = R.id.U5;

    public static final int V5 = R.id.V5;

    public static final int W3 = R.id.W3;

    public static final int X3 = R.id.X3;

    public static final int actionDivider = R.id.actionDivider;

    public static final int actionIcon = R.id.actionIcon;

    public static final int actionLayout = R.id.actionLayout;

    public static final int actionText = R.id.actionText;

    public static final int activity_info = R.id.activity_info;

    public static final int agreementCheckBox = R.id.agreementCheckBox;

    public static final int agreementText = R.id.agreementText;

    public static final int aplv_product_list_view = R.id.aplv_product_list_view;

    public static final int arrowImageId = R.id.arrowImageId;

    public static final int art_number = R.id.art_number;

    public static final int artistText = R.id.artistText;

    public static final int authorLayout = R.id.authorLayout;

    public static final int authorNameText = R.id.authorNameText;

    public static final int avatarImage = R.id.avatarImage;

    public static final int avatarImageId = R.id.avatarImageId;

    public static final int backButton = R.id.backButton;

    public static final int backIcon = R.id.backIcon;

    public static final int backImage = R.id.backImage;

    public static final int background = R.id.background;

    public static final int badgeImage = R.id.badgeImage;

    public static final int bannerDivider = R.id.bannerDivider;

    public static final int bannerImage = R.id.bannerImage;

    public static final int bannerLayout = R.id.bannerLayout;

    public static final int bannerSubtitleText = R.id.bannerSubtitleText;

    public static final int bannerTitleText = R.id.bannerTitleText;

    public static final int bannerView = R.id.bannerView;

    public static final int banner_icon = R.id.banner_icon;

    public static final int banner_label = R.id.banner_label;

    public static final int bottomDivider = R.id.bottomDivider;

    public static final int bottomLayout = R.id.bottomLayout;

    public static final int bottomPanel = R.id.bottomPanel;

    public static final int bottomText = R.id.bottomText;

    public static final int bottomView = R.id.bottomView;

    public static final int brandText = R.id.brandText;

    public static final int btnCertConfirm = R.id.btnCertConfirm;

    public static final int btnCertResultOperate = R.id.btnCertResultOperate;

    public static final int btnGoHome = R.id.btnGoHome;

    public static final int btnMyArt = R.id.btnMyArt;

    public static final int btn_confirm = R.id.btn_confirm;

    public static final int btn_confirm_reset = R.id.btn_confirm_reset;

    /**
     * confirmSaleButton reads this same R.id field, so the two names give one id.
     */
    public static final int btn_confirm_sale = R.id.btn_confirm_sale;

    public static final int burn_arc_name = R.id.burn_arc_name;

    public static final int burn_arc_number = R.id.burn_arc_number;

    public static final int burn_arc_root = R.id.burn_arc_root;

    public static final int buyLayout = R.id.buyLayout;

    public static final int cancelArea = R.id.cancelArea;

    public static final int cardLayout = R.id.cardLayout;

    public static final int cardTitleText = R.id.cardTitleText;

    public static final int card_item_action_text = R.id.card_item_action_text;

    public static final int card_item_content_layout = R.id.card_item_content_layout;

    public static final int card_item_divider = R.id.card_item_divider;

    public static final int card_item_left_icon = R.id.card_item_left_icon;

    public static final int card_item_right_icon = R.id.card_item_right_icon;

    public static final int card_item_subtitle_text = R.id.card_item_subtitle_text;

    public static final int card_item_title_text = R.id.card_item_title_text;

    public static final int cartLayout = R.id.cartLayout;

    public static final int certCheckBox = R.id.certCheckBox;

    public static final int certEdit1 = R.id.certEdit1;

    public static final int certEdit2 = R.id.certEdit2;

    public static final int certEdit3 = R.id.certEdit3;

    public static final int certFrame = R.id.certFrame;

    public static final int certImage = R.id.certImage;

    public static final int certImage1 = R.id.certImage1;

    public static final int certImage2 = R.id.certImage2;

    public static final int certImage3 = R.id.certImage3;

    public static final int certImage4 = R.id.certImage4;

    public static final int certImage5 = R.id.certImage5;

    public static final int certLinearLayout1 = R.id.certLinearLayout1;

    public static final int certLinearLayout2 = R.id.certLinearLayout2;

    public static final int certRelativeLayout = R.id.certRelativeLayout;

    public static final int certText1 = R.id.certText1;

    public static final int certText2 = R.id.certText2;

    public static final int certText3 = R.id.certText3;

    public static final int certText4 = R.id.certText4;

    public static final int certView1 = R.id.certView1;

    public static final int certView2 = R.id.certView2;

    public static final int certView3 = R.id.certView3;

    public static final int cetInputText = R.id.cetInputText;

    public static final int cl_coordinator_layout = R.id.cl_coordinator_layout;

    public static final int cl_merge_activity = R.id.cl_merge_activity;

    public static final int cl_root_container = R.id.cl_root_container;

    public static final int cl_root_view = R.id.cl_root_view;

    public static final int cl_synthesis_root_view = R.id.cl_synthesis_root_view;

    public static final int cl_system_maintain = R.id.cl_system_maintain;

    public static final int clearIcon = R.id.clearIcon;

    public static final int clearLayout = R.id.clearLayout;

    public static final int closeButton = R.id.closeButton;

    public static final int closeIcon = R.id.closeIcon;

    public static final int codeHint = R.id.codeHint;

    public static final int colorLabelText = R.id.colorLabelText;

    public static final int colorText = R.id.colorText;

    public static final int comment_item_avatar_image = R.id.comment_item_avatar_image;

    public static final int comment_item_badge_image = R.id.comment_item_badge_image;

    public static final int comment_item_comments_text = R.id.comment_item_comments_text;

    public static final int comment_item_divider = R.id.comment_item_divider;

    public static final int comment_item_frame_container = R.id.comment_item_frame_container;

    public static final int comment_item_info_layout = R.id.comment_item_info_layout;

    public static final int comment_item_level_text = R.id.comment_item_level_text;

    public static final int comment_item_likes_text = R.id.comment_item_likes_text;

    public static final int comment_item_name_text = R.id.comment_item_name_text;

    public static final int comment_item_rank_text = R.id.comment_item_rank_text;

    public static final int comment_item_time_text = R.id.comment_item_time_text;

    public static final int confirmButton = R.id.confirmButton;

    /**
     * Equal to btn_confirm_sale, because both read R.id.btn_confirm_sale.
     */
    public static final int confirmSaleButton = R.id.btn_confirm_sale;

    public static final int content = R.id.content;

    public static final int contentBottomDivider = R.id.contentBottomDivider;

    public static final int contentBottomLayout = R.id.contentBottomLayout;

    public static final int contentBottomText = R.id.contentBottomText;

    public static final int contentLayout = R.id.contentLayout;

    public static final int contentLayoutId = R.id.contentLayoutId;

    public static final int contentScrollView = R.id.contentScrollView;

    public static final int contentText = R.id.contentText;

    public static final int controlLayout = R.id.controlLayout;

    public static final int countText = R.id.countText;

    public static final int countTextId = R.id.countTextId;

    public static final int coverImage = R.id.coverImage;

    public static final int coverLayout = R.id.coverLayout;

    public static final int currencyText = R.id.currencyText;

    public static final int dateText = R.id.dateText;

    public static final int dateTextId = R.id.dateTextId;

    public static final int descLayout = R.id.descLayout;

    public static final int detailBottomView = R.id.detailBottomView;

    public static final int detailTopView = R.id.detailTopView;

    public static final int detail_banner = R.id.detail_banner;

    public static final int detail_brand_text = R.id.detail_brand_text;

    public static final int detail_desc_text = R.id.detail_desc_text;

    public static final int detail_footer_text = R.id.detail_footer_text;

    public static final int detail_frame = R.id.detail_frame;

    public static final int detail_image = R.id.detail_image;

    public static final int detail_info_container = R.id.detail_info_container;

    public static final int detail_name_text = R.id.detail_name_text;

    public static final int detail_price_text = R.id.detail_price_text;

    public static final int detail_primary_image = R.id.detail_primary_image;

    public static final int detail_scroll_view = R.id.detail_scroll_view;

    public static final int detail_secondary_image = R.id.detail_secondary_image;

    public static final int detail_stock_text = R.id.detail_stock_text;

    public static final int diamondImage = R.id.diamondImage;

    public static final int discountPriceText = R.id.discountPriceText;

    public static final int discountText = R.id.discountText;

    public static final int divider = R.id.divider;

    public static final int divider1 = R.id.divider1;

    public static final int divider2 = R.id.divider2;

    public static final int divider3 = R.id.divider3;

    public static final int divider4 = R.id.divider4;

    /**
     * Reads R.id.dividerId, a field separate from R.id.divider above, so the two names are not
     * interchangeable.
     */
    public static final int dividerId = R.id.dividerId;

    public static final int dividerView = R.id.dividerView;

    public static final int durationText = R.id.durationText;

    public static final int editInput = R.id.editInput;

    public static final int edt_resell_sale_price_input = R.id.edt_resell_sale_price_input;

    public static final int eev_error_view = R.id.eev_error_view;

    public static final int elapsedText = R.id.elapsedText;

    public static final int emptyButton = R.id.emptyButton;

    public static final int emptyErrorView = R.id.emptyErrorView;

    public static final int emptyImage = R.id.emptyImage;

    public static final int emptyMessage = R.id.emptyMessage;

    public static final int emptyView = R.id.emptyView;

    /**
     * Not the same field as emptyView two lines up: this one reads R.id.empty_view.
     */
    public static final int empty_view = R.id.empty_view;

    public static final int et_keywords_input = R.id.et_keywords_input;

    public static final int extraLayout = R.id.extraLayout;

    public static final int extra_text = R.id.extra_text;

    public static final int favoriteIcon = R.id.favoriteIcon;

    public static final int firstFrame = R.id.firstFrame;

    /**
     * mFlPlayerPanel reads this same field, so either name matches this view's id.
     */
    public static final int flPlayerPanel = R.id.flPlayerPanel;

    public static final int fl_btn_goBack = R.id.fl_btn_goBack;

    public static final int fl_btn_goHome = R.id.fl_btn_goHome;

    public static final int fl_menu_product_added_sort = R.id.fl_menu_product_added_sort;

    public static final int fl_menu_sale_status = R.id.fl_menu_sale_status;

    public static final int fl_product_added_sort = R.id.fl_product_added_sort;

    public static final int fl_rarity_sort = R.id.fl_rarity_sort;

    public static final int fl_sale_state_sort = R.id.fl_sale_state_sort;

    public static final int fl_search_his_container = R.id.fl_search_his_container;

    public static final int fl_search_list_view_pager = R.id.fl_search_list_view_pager;

    public static final int fl_search_result_view_pager = R.id.fl_search_result_view_pager;

    public static final int fl_type_tabs_container = R.id.fl_type_tabs_container;

    public static final int fold_flow_cover_image = R.id.fold_flow_cover_image;

    public static final int fold_flow_first_list = R.id.fold_flow_first_list;

    public static final int fold_flow_first_section = R.id.fold_flow_first_section;

    public static final int fold_flow_footer_text = R.id.fold_flow_footer_text;

    public static final int fold_flow_header_text = R.id.fold_flow_header_text;

    public static final int fold_flow_second_list = R.id.fold_flow_second_list;

    public static final int fold_flow_second_section = R.id.fold_flow_second_section;

    public static final int footerLayout = R.id.footerLayout;

    public static final int footerText = R.id.footerText;

    public static final int fragmentContainer = R.id.fragmentContainer;

    public static final int frame_recycler_view = R.id.frame_recycler_view;

    public static final int goBuy = R.id.goBuy;

    public static final int gridLayout = R.id.gridLayout;

    public static final int grid_view = R.id.grid_view;

    public static final int guaranteeText = R.id.guaranteeText;

    // The switch row and its icon are one view: the icon's click listener reports this id.
    public static final int haveOnlyMyselfSwitch = R.id.ivHaveOnlyMyself;

    public static final int headerLayout = R.id.headerLayout;

    public static final int icon = R.id.icon;

    public static final int iconA = R.id.iconA;

    public static final int iconB = R.id.iconB;

    public static final int iconC = R.id.iconC;

    public static final int iconD = R.id.iconD;

    public static final int iconImage = R.id.iconImage;

    public static final int iconImageId = R.id.iconImageId;

    public static final int idHint = R.id.idHint;

    public static final int idIcon = R.id.idIcon;

    public static final int idLabel = R.id.idLabel;

    public static final int idLayout = R.id.idLayout;

    public static final int imageView = R.id.imageView;

    public static final int imageView1 = R.id.imageView1;

    public static final int imageView2 = R.id.imageView2;

    public static final int imageView3 = R.id.imageView3;

    public static final int imageView4 = R.id.imageView4;

    public static final int imageView5 = R.id.imageView5;

    public static final int imgIcon = R.id.imgIcon;

    public static final int img_activity = R.id.img_activity;

    public static final int img_control = R.id.img_control;

    public static final int includeSingleProduct = R.id.includeSingleProduct;

    public static final int indicatorDivider = R.id.indicatorDivider;

    public static final int indicatorDot = R.id.indicatorDot;

    public static final int indicatorLabel = R.id.indicatorLabel;

    public static final int indicatorLayout = R.id.indicatorLayout;

    public static final int indicatorNextArrow = R.id.indicatorNextArrow;

    public static final int indicatorPrevArrow = R.id.indicatorPrevArrow;

    public static final int infoLayout = R.id.infoLayout;

    public static final int irlv_resell_income_detail_list = R.id.irlv_resell_income_detail_list;

    public static final int irlv_summary_list = R.id.irlv_summary_list;

    public static final int irvProductList = R.id.irvProductList;

    public static final int irv_product_list = R.id.irv_product_list;

    public static final int issue_count = R.id.issue_count;

    public static final int itemContainer = R.id.itemContainer;

    public static final int item_list_container = R.id.item_list_container;

    public static final int item_list_header = R.id.item_list_header;

    public static final int item_list_recycler_view = R.id.item_list_recycler_view;

    public static final int item_list_title = R.id.item_list_title;

    public static final int item_list_toolbar = R.id.item_list_toolbar;

    public static final int ivCertResultIcon = R.id.ivCertResultIcon;

    public static final int ivGoodsIcon = R.id.ivGoodsIcon;

    /**
     * haveOnlyMyselfSwitch above reads this same field, so the two constants are equal.
     */
    public static final int ivHaveOnlyMyself = R.id.ivHaveOnlyMyself;

    /**
     * mIvPelnoVelPic reads this same field and is equal to it.
     */
    public static final int ivPelnoVelPic = R.id.ivPelnoVelPic;

    public static final int ivRarityIcon = R.id.ivRarityIcon;

    /**
     * saleOnlyMyselfSwitch reads this same field, so the two constants are equal.
     */
    public static final int ivSaleOnlyMyself = R.id.ivSaleOnlyMyself;

    public static final int iv_activity_pic = R.id.iv_activity_pic;

    public static final int iv_album_cover = R.id.iv_album_cover;

    public static final int iv_album_icon = R.id.iv_album_icon;

    public static final int iv_anim_view = R.id.iv_anim_view;

    public static final int iv_author_avatar = R.id.iv_author_avatar;

    public static final int iv_back_btn = R.id.iv_back_btn;

    public static final int iv_blind_box_cover = R.id.iv_blind_box_cover;

    public static final int iv_checked = R.id.iv_checked;

    public static final int iv_cover = R.id.iv_cover;

    public static final int iv_heart = R.id.iv_heart;

    public static final int iv_input_cancel = R.id.iv_input_cancel;

    public static final int iv_order_detail_status_icon = R.id.iv_order_detail_status_icon;

    public static final int iv_rare = R.id.iv_rare;

    /**
     * A separate field from iv_rare just above, despite the shared prefix.
     */
    public static final int iv_rarity = R.id.iv_rarity;

    public static final int iv_resell_product_icon = R.id.iv_resell_product_icon;

    public static final int iv_reserved = R.id.iv_reserved;

    public static final int iv_right_cover = R.id.iv_right_cover;

    public static final int iv_select_flag = R.id.iv_select_flag;

    public static final int iv_sold_out = R.id.iv_sold_out;

    public static final int iv_status = R.id.iv_status;

    public static final int iv_synthesis = R.id.iv_synthesis;

    public static final int iv_tag = R.id.iv_tag;

    public static final int iv_top_cover = R.id.iv_top_cover;

    public static final int labelA = R.id.labelA;

    public static final int labelB = R.id.labelB;

    public static final int labelText = R.id.labelText;

    public static final int labelTextId = R.id.labelTextId;

    public static final int layout_action = R.id.layout_action;

    public static final int layout_album_cover = R.id.layout_album_cover;

    public static final int layout_author = R.id.layout_author;

    public static final int layout_burn = R.id.layout_burn;

    public static final int layout_left = R.id.layout_left;

    public static final int layout_main = R.id.layout_main;

    public static final int layout_normal = R.id.layout_normal;

    public static final int layout_result_root = R.id.layout_result_root;

    public static final int layout_right = R.id.layout_right;

    public static final int layout_root = R.id.layout_root;

    public static final int layout_step_success = R.id.layout_step_success;

    public static final int layout_synthesis = R.id.layout_synthesis;

    public static final int layout_tag = R.id.layout_tag;

    public static final int leftIconId = R.id.leftIconId;

    public static final int listTitleText = R.id.listTitleText;

    public static final int list_app_bar = R.id.list_app_bar;

    public static final int list_bottom_bar = R.id.list_bottom_bar;

    public static final int list_bottom_frame = R.id.list_bottom_frame;

    public static final int list_collapsing_toolbar = R.id.list_collapsing_toolbar;

    public static final int list_coordinator = R.id.list_coordinator;

    public static final int list_cover_image = R.id.list_cover_image;

    public static final int list_divider = R.id.list_divider;

    public static final int list_grid = R.id.list_grid;

    public static final int list_header_layout = R.id.list_header_layout;

    public static final int list_refresh_layout = R.id.list_refresh_layout;

    public static final int list_subtitle_text = R.id.list_subtitle_text;

    public static final int list_title_text = R.id.list_title_text;

    public static final int list_top_frame = R.id.list_top_frame;

    public static final int llRarityPanel = R.id.llRarityPanel;

    public static final int ll_search_input_panel = R.id.ll_search_input_panel;

    public static final int ll_search_param_panel = R.id.ll_search_param_panel;

    public static final int ll_sort_menu_panel = R.id.ll_sort_menu_panel;

    public static final int ll_sort_panel = R.id.ll_sort_panel;

    public static final int logoImageId = R.id.logoImageId;

    public static final int lv_burn = R.id.lv_burn;

    public static final int lv_info = R.id.lv_info;

    public static final int lv_log = R.id.lv_log;

    public static final int lyricsText = R.id.lyricsText;

    /**
     * Second name for R.id.flPlayerPanel, equal to flPlayerPanel.
     */
    public static final int mFlPlayerPanel = R.id.flPlayerPanel;

    /**
     * Second name for R.id.ivPelnoVelPic, equal to ivPelnoVelPic.
     */
    public static final int mIvPelnoVelPic = R.id.ivPelnoVelPic;

    public static final int mRelControl = R.id.mRelControl;

    public static final int mRelativeLayout5 = R.id.mRelativeLayout5;

    public static final int mTvOpenMaxNumTips = R.id.pageActionButton;

    /**
     * Equal to tvOpenOneByOne; both read R.id.tvOpenOneByOne.
     */
    public static final int mTvOpenOneByOne = R.id.tvOpenOneByOne;

    /**
     * Equal to tvOpenPelnoVel; both read R.id.tvOpenPelnoVel.
     */
    public static final int mTvOpenPelnoVel = R.id.tvOpenPelnoVel;

    /**
     * Equal to videoCloudView; both read R.id.videoCloudView.
     */
    public static final int mVideoCloudView = R.id.videoCloudView;

    public static final int mainLayout = R.id.mainLayout;

    public static final int main_tabs_app_bar = R.id.main_tabs_app_bar;

    public static final int main_tabs_back_button = R.id.main_tabs_back_button;

    public static final int main_tabs_collapsing_toolbar = R.id.main_tabs_collapsing_toolbar;

    public static final int main_tabs_content = R.id.main_tabs_content;

    public static final int main_tabs_divider = R.id.main_tabs_divider;

    public static final int main_tabs_empty_view = R.id.main_tabs_empty_view;

    public static final int main_tabs_favorite_button = R.id.main_tabs_favorite_button;

    public static final int main_tabs_header = R.id.main_tabs_header;

    public static final int main_tabs_included_header = R.id.main_tabs_included_header;

    public static final int main_tabs_search_button = R.id.main_tabs_search_button;

    public static final int main_tabs_share_button = R.id.main_tabs_share_button;

    public static final int main_tabs_tab_layout = R.id.main_tabs_tab_layout;

    public static final int main_tabs_title_text = R.id.main_tabs_title_text;

    public static final int main_tabs_toolbar = R.id.main_tabs_toolbar;

    public static final int main_tabs_view_pager = R.id.main_tabs_view_pager;

    public static final int materialText = R.id.materialText;

    public static final int maxCodeInput = R.id.maxCodeInput;

    public static final int maxPriceInput = R.id.maxPriceInput;

    public static final int menuButton = R.id.menuButton;

    public static final int messageTextId = R.id.messageTextId;

    public static final int metIdentityNumberInput = R.id.metIdentityNumberInput;

    public static final int metMobilePhoneInput = R.id.metMobilePhoneInput;

    public static final int metRealNameInput = R.id.metRealNameInput;

    public static final int minCodeInput = R.id.minCodeInput;

    public static final int minPriceInput = R.id.minPriceInput;

    public static final int minusButton = R.id.minusButton;

    public static final int moreButton = R.id.moreButton;

    public static final int nameInput = R.id.nameInput;

    public static final int nameLabel = R.id.nameLabel;

    public static final int nameLayout = R.id.nameLayout;

    public static final int nameText = R.id.nameText;

    public static final int navIconId = R.id.navIconId;

    public static final int nextButton = R.id.nextButton;

    public static final int nsv_scroll_view = R.id.nsv_scroll_view;

    public static final int oldPriceText = R.id.oldPriceText;

    public static final int openBoxBg = R.id.openBoxBg;

    public static final int openBoxBtm = R.id.openBoxBtm;

    public static final int openBoxLight = R.id.openBoxLight;

    /**
     * Equal to openBoxBg, and the next two lines likewise repeat openBoxBtm and openBoxLight under
     * other spellings, reading the same R.id fields.
     */
    public static final int open_box_bg = R.id.openBoxBg;

    public static final int open_box_btm = R.id.openBoxBtm;

    public static final int open_box_light = R.id.openBoxLight;

    public static final int operation_time = R.id.operation_time;

    public static final int optional_view = R.id.optional_view;

    public static final int orderDiamondIcon = R.id.orderDiamondIcon;

    public static final int orderGoodsName = R.id.orderGoodsName;

    public static final int orderNumber = R.id.orderNumber;

    public static final int orderPrice = R.id.orderPrice;

    public static final int orderQuantity = R.id.orderQuantity;

    public static final int orderRemainTime = R.id.orderRemainTime;

    public static final int orderStatusIcon = R.id.orderStatusIcon;

    public static final int orderStatusText = R.id.orderStatusText;

    public static final int orderThumbnail = R.id.orderThumbnail;

    public static final int orderTime = R.id.orderTime;

    public static final int originalPriceText = R.id.originalPriceText;

    public static final int pageActionButton = R.id.pageActionButton;

    public static final int payChannelView = R.id.payChannelView;

    public static final int pcpv_pay_channel_list = R.id.pcpv_pay_channel_list;

    public static final int pelnoVelIcon = R.id.pelnoVelIcon;

    public static final int percentage = R.id.percentage;

    public static final int phoneInput = R.id.phoneInput;

    public static final int phoneLabel = R.id.phoneLabel;

    public static final int phoneLayout = R.id.phoneLayout;

    public static final int picture = R.id.picture;

    public static final int playButton = R.id.playButton;

    public static final int playImage = R.id.playImage;

    public static final int playerTitleText = R.id.playerTitleText;

    public static final int plusButton = R.id.plusButton;

    public static final int pop_cancel_btn = R.id.pop_cancel_btn;

    public static final int pop_confirm_btn = R.id.pop_confirm_btn;

    public static final int pop_content = R.id.pop_content;

    public static final int pop_recycler_list = R.id.pop_recycler_list;

    public static final int pop_title = R.id.pop_title;

    public static final int prevButton = R.id.prevButton;

    public static final int price = R.id.price;

    public static final int priceHint = R.id.priceHint;

    public static final int priceInfoLayout = R.id.priceInfoLayout;

    public static final int priceLayout = R.id.priceLayout;

    public static final int priceText = R.id.priceText;

    public static final int price_label = R.id.price_label;

    public static final int probability_label = R.id.probability_label;

    public static final int productImage = R.id.productImage;

    public static final int productName = R.id.productName;

    public static final int profileImage1 = R.id.profileImage1;

    public static final int profileImage2 = R.id.profileImage2;

    public static final int profileImage3 = R.id.profileImage3;

    public static final int profileImage4 = R.id.profileImage4;

    public static final int profileImage5 = R.id.profileImage5;

    public static final int profileImage6 = R.id.profileImage6;

    public static final int profileImage7 = R.id.profileImage7;

    public static final int profileImage8 = R.id.profileImage8;

    public static final int profileLayout1 = R.id.profileLayout1;

    public static final int profileLayout2 = R.id.profileLayout2;

    public static final int profileLayout3 = R.id.profileLayout3;

    public static final int profileLayout4 = R.id.profileLayout4;

    public static final int profileLayout5 = R.id.profileLayout5;

    public static final int profileLayout6 = R.id.profileLayout6;

    public static final int profileLayout7 = R.id.profileLayout7;

    public static final int profileScroll = R.id.profileScroll;

    public static final int profileText1 = R.id.profileText1;

    public static final int profileText2 = R.id.profileText2;

    public static final int profileText3 = R.id.profileText3;

    public static final int profileText4 = R.id.profileText4;

    public static final int profileText5 = R.id.profileText5;

    public static final int profileText6 = R.id.profileText6;

    public static final int profileText7 = R.id.profileText7;

    public static final int profileToolbar = R.id.profileToolbar;

    public static final int profileView1 = R.id.profileView1;

    public static final int profileView2 = R.id.profileView2;

    public static final int profileView3 = R.id.profileView3;

    public static final int profileView4 = R.id.profileView4;

    public static final int profile_header_arrow_image = R.id.profile_header_arrow_image;

    public static final int profile_header_count_text = R.id.profile_header_count_text;

    public static final int profile_header_date_text = R.id.profile_header_date_text;

    public static final int profile_header_icon_image = R.id.profile_header_icon_image;

    public static final int profile_header_info_layout = R.id.profile_header_info_layout;

    public static final int profile_header_price_text = R.id.profile_header_price_text;

    public static final int profile_header_separator = R.id.profile_header_separator;

    public static final int profile_header_subtitle_text = R.id.profile_header_subtitle_text;

    public static final int profile_header_thumb_image = R.id.profile_header_thumb_image;

    public static final int profile_header_title_text = R.id.profile_header_title_text;

    public static final int progressBar = R.id.progressBar;

    public static final int progressBarId = R.id.progressBarId;

    public static final int promoLayout = R.id.promoLayout;

    public static final int quantityInput = R.id.quantityInput;

    public static final int rarityIcon = R.id.rarityIcon;

    /**
     * Reads R.id.rarity_icon, not the R.id.rarityIcon field used by rarityIcon above.
     */
    public static final int rarity_icon = R.id.rarity_icon;

    public static final int ratingText = R.id.ratingText;

    public static final int recommendList = R.id.recommendList;

    public static final int recyclerContent = R.id.recyclerContent;

    public static final int recyclerView = R.id.recyclerView;

    public static final int refreshLayout = R.id.refreshLayout;

    /**
     * Reads R.id.refresh_layout, a field separate from R.id.refreshLayout above.
     */
    public static final int refresh_layout = R.id.refresh_layout;

    public static final int refresh_list = R.id.refresh_list;

    public static final int refresh_list_empty_view = R.id.refresh_list_empty_view;

    public static final int refresh_list_footer = R.id.refresh_list_footer;

    public static final int refresh_list_recycler_view = R.id.refresh_list_recycler_view;

    public static final int refresh_list_refresh_layout = R.id.refresh_list_refresh_layout;

    public static final int refresh_list_title_text = R.id.refresh_list_title_text;

    public static final int remark = R.id.remark;

    public static final int repeatButton = R.id.repeatButton;

    public static final int resellOperationTime = R.id.resellOperationTime;

    public static final int resellRemark = R.id.resellRemark;

    public static final int resellUserName = R.id.resellUserName;

    public static final int resetButton = R.id.resetButton;

    public static final int returnText = R.id.returnText;

    public static final int reviewLayout = R.id.reviewLayout;

    public static final int rightIconId = R.id.rightIconId;

    public static final int rlProductInfoPanel = R.id.rlProductInfoPanel;

    public static final int rlProductListPanel = R.id.rlProductListPanel;

    public static final int rl_search_top_panel = R.id.rl_search_top_panel;

    public static final int rl_tabs_container = R.id.rl_tabs_container;

    public static final int rlvListView = R.id.rlvListView;

    public static final int rlv_order_info_form = R.id.rlv_order_info_form;

    public static final int rlv_recycler_list = R.id.rlv_recycler_list;

    // The switch row and its icon are one view: the icon's click listener reports this id.
    public static final int saleOnlyMyselfSwitch = R.id.ivSaleOnlyMyself;

    public static final int saleTagIcon = R.id.saleTagIcon;

    public static final int salesText = R.id.salesText;

    public static final int scrollView = R.id.scrollView;

    public static final int searchBar = R.id.searchBar;

    /**
     * Reads R.id.searchBarId, not the R.id.searchBar field of the line above.
     */
    public static final int searchBarId = R.id.searchBarId;

    public static final int searchIcon = R.id.searchIcon;

    public static final int searchInput = R.id.searchInput;

    public static final int search_container = R.id.search_container;

    public static final int search_empty_hint = R.id.search_empty_hint;

    /**
     * Distinct from searchIcon: this reads R.id.search_icon.
     */
    public static final int search_icon = R.id.search_icon;

    /**
     * Distinct from searchInput: this reads R.id.search_input.
     */
    public static final int search_input = R.id.search_input;

    public static final int secondFrame = R.id.secondFrame;

    public static final int selectImage = R.id.selectImage;

    public static final int selectLayout = R.id.selectLayout;

    public static final int selectShapeText = R.id.selectShapeText;

    public static final int selectText1 = R.id.selectText1;

    public static final int selectText2 = R.id.selectText2;

    public static final int selectText3 = R.id.selectText3;

    public static final int sellerText = R.id.sellerText;

    public static final int separatorView = R.id.separatorView;

    public static final int serviceText = R.id.serviceText;

    public static final int shareButton = R.id.shareButton;

    public static final int shareIcon = R.id.shareIcon;

    public static final int share_btn_tx = R.id.share_btn_tx;

    public static final int shippingText = R.id.shippingText;

    public static final int shopNameText = R.id.shopNameText;

    public static final int shopTagText = R.id.shopTagText;

    public static final int shuffleButton = R.id.shuffleButton;

    public static final int simpleTextView = R.id.simpleTextView;

    public static final int simple_text_message_text = R.id.simple_text_message_text;

    public static final int sizeLayout = R.id.sizeLayout;

    public static final int sizeText = R.id.sizeText;

    public static final int skuLayout = R.id.skuLayout;

    public static final int slidingTabLayout = R.id.slidingTabLayout;

    /**
     * Equal to SUPER_PLAYER; both read R.id.SUPER_PLAYER.
     */
    public static final int spv_superPlayer = R.id.SUPER_PLAYER;

    public static final int srlSmartLayout = R.id.srlSmartLayout;

    public static final int srl_refresh_layout = R.id.srl_refresh_layout;

    public static final int statusBarView = R.id.statusBarView;

    public static final int step_title_txt = R.id.step_title_txt;

    public static final int stockText = R.id.stockText;

    public static final int submitInput = R.id.submitInput;

    public static final int submitLabel = R.id.submitLabel;

    public static final int submitLayout = R.id.submitLayout;

    public static final int subtitle = R.id.subtitle;

    public static final int subtitleText = R.id.subtitleText;

    public static final int subtitleTextId = R.id.subtitleTextId;

    public static final int suffixText = R.id.suffixText;

    public static final int synthesisAlbumName = R.id.synthesisAlbumName;

    public static final int synthesisCount = R.id.synthesisCount;

    public static final int synthesisGoods = R.id.synthesisGoods;

    public static final int synthesisGoodsImage = R.id.synthesisGoodsImage;

    public static final int synthesisMissingAlbum = R.id.synthesisMissingAlbum;

    public static final int synthesisPickNum = R.id.synthesisPickNum;

    public static final int synthesisPickedIcon = R.id.synthesisPickedIcon;

    public static final int synthesisPickedNum = R.id.synthesisPickedNum;

    public static final int synthesisToBuy = R.id.synthesisToBuy;

    public static final int synthesis_info = R.id.synthesis_info;

    public static final int t3 = R.id.t3;

    public static final int tabLayout = R.id.tabLayout;

    public static final int tabSubtitleText = R.id.tabSubtitleText;

    public static final int tabTitleText = R.id.tabTitleText;

    public static final int tab_back_icon = R.id.tab_back_icon;

    public static final int tab_container = R.id.tab_container;

    public static final int tab_divider = R.id.tab_divider;

    /**
     * Reads R.id.tab_layout, separate from the R.id.tabLayout field used by tabLayout.
     */
    public static final int tab_layout = R.id.tab_layout;

    public static final int tab_pager_divider = R.id.tab_pager_divider;

    public static final int tab_pager_frame_container = R.id.tab_pager_frame_container;

    public static final int tab_pager_header_layout = R.id.tab_pager_header_layout;

    public static final int tab_pager_sub_header = R.id.tab_pager_sub_header;

    public static final int tab_pager_tab_layout = R.id.tab_pager_tab_layout;

    public static final int tab_pager_toolbar = R.id.tab_pager_toolbar;

    public static final int tab_pager_view_pager = R.id.tab_pager_view_pager;

    public static final int tab_title_text = R.id.tab_title_text;

    public static final int tab_toolbar = R.id.tab_toolbar;

    public static final int tab_view_pager = R.id.tab_view_pager;

    public static final int tagLayout = R.id.tagLayout;

    public static final int tagText = R.id.tagText;

    public static final int tbvTopToolBar = R.id.tbvTopToolBar;

    public static final int tbvTopToolBarBack = R.id.tbvTopToolBarBack;

    public static final int tbvTopToolBarTitle = R.id.tbvTopToolBarTitle;

    /**
     * Reads R.id.tbv_top_tool_bar, separate from the field behind tbvTopToolBar; the same holds
     * for the back entry below and tbvTopToolBarBack.
     */
    public static final int tbv_top_tool_bar = R.id.tbv_top_tool_bar;

    public static final int tbv_top_tool_bar_back = R.id.tbv_top_tool_bar_back;

    public static final int textView = R.id.textView;

    public static final int thumbImage = R.id.thumbImage;

    public static final int timeText = R.id.timeText;

    public static final int title = R.id.title;

    public static final int titleBar = R.id.titleBar;

    public static final int titleText = R.id.titleText;

    public static final int titleTextId = R.id.titleTextId;

    public static final int tl_product_type_tabs = R.id.tl_product_type_tabs;

    public static final int toast_message = R.id.toast_message;

    public static final int toolbar = R.id.toolbar;

    public static final int toolbarBackIcon = R.id.toolbarBackIcon;

    public static final int toolbarImage = R.id.toolbarImage;

    public static final int toolbarSubtitleId = R.id.toolbarSubtitleId;

    public static final int toolbarText = R.id.toolbarText;

    public static final int toolbarTitleId = R.id.toolbarTitleId;

    public static final int topToolBar = R.id.topToolBar;

    public static final int topToolbarBack = R.id.topToolbarBack;

    public static final int topView = R.id.topView;

    public static final int top_bg_yellow = R.id.top_bg_yellow;

    /**
     * Equal to topToolbarBack; both read R.id.topToolbarBack.
     */
    public static final int top_toolbar_back = R.id.topToolbarBack;

    public static final int tvBindBandTips = R.id.tvBindBandTips;

    public static final int tvCertResultTips = R.id.tvCertResultTips;

    public static final int tvCertResultTitle = R.id.tvCertResultTitle;

    public static final int tvCountTips = R.id.tvCountTips;

    public static final int tvIdNumber = R.id.tvIdNumber;

    public static final int tvName = R.id.tvName;

    public static final int tvOpenMaxNumTips = R.id.tvOpenMaxNumTips;

    public static final int tvOpenOneByOne = R.id.tvOpenOneByOne;

    public static final int tvOpenPelnoVel = R.id.tvOpenPelnoVel;

    public static final int tvPelnoVelName = R.id.tvPelnoVelName;

    public static final int tvRarityValue = R.id.tvRarityValue;

    public static final int tvTotalNum = R.id.tvTotalNum;

    public static final int tv_activity_info = R.id.tv_activity_info;

    public static final int tv_activity_name = R.id.tv_activity_name;

    public static final int tv_album_name = R.id.tv_album_name;

    public static final int tv_album_num = R.id.tv_album_num;

    public static final int tv_author_name = R.id.tv_author_name;

    public static final int tv_checked_num = R.id.tv_checked_num;

    public static final int tv_complaint = R.id.tv_complaint;

    public static final int tv_currency = R.id.tv_currency;

    public static final int tv_goods_num_sort = R.id.tv_goods_num_sort;

    public static final int tv_goodsname = R.id.tv_goodsname;

    public static final int tv_issue_num = R.id.tv_issue_num;

    public static final int tv_item_type_name = R.id.tv_item_type_name;

    public static final int tv_label = R.id.tv_label;

    public static final int tv_limit = R.id.tv_limit;

    public static final int tv_make_deal_sort = R.id.tv_make_deal_sort;

    public static final int tv_menu_filter = R.id.tv_menu_filter;

    /**
     * Reads R.id.tv_name, separate from the R.id.tvName field used by tvName.
     */
    public static final int tv_name = R.id.tv_name;

    public static final int tv_number = R.id.tv_number;

    public static final int tv_operate_btn = R.id.tv_operate_btn;

    public static final int tv_order_detail_status_desc = R.id.tv_order_detail_status_desc;

    public static final int tv_order_detail_status_text = R.id.tv_order_detail_status_text;

    /**
     * Reads R.id.tv_pelnoVel_name, separate from the field behind tvPelnoVelName.
     */
    public static final int tv_pelnoVel_name = R.id.tv_pelnoVel_name;

    public static final int tv_price = R.id.tv_price;

    public static final int tv_price_sort = R.id.tv_price_sort;

    public static final int tv_price_unit = R.id.tv_price_unit;

    public static final int tv_product_added_sort = R.id.tv_product_added_sort;

    public static final int tv_quantity = R.id.tv_quantity;

    public static final int tv_rarity_sort = R.id.tv_rarity_sort;

    public static final int tv_resell_buy_price = R.id.tv_resell_buy_price;

    public static final int tv_resell_product_title = R.id.tv_resell_product_title;

    public static final int tv_resell_sale_notice = R.id.tv_resell_sale_notice;

    public static final int tv_room = R.id.tv_room;

    public static final int tv_sale_state_sort = R.id.tv_sale_state_sort;

    public static final int tv_sale_status = R.id.tv_sale_status;

    public static final int tv_search_page_title = R.id.tv_search_page_title;

    public static final int tv_sold_num = R.id.tv_sold_num;

    public static final int tv_sub_title = R.id.tv_sub_title;

    public static final int tv_synthesis = R.id.tv_synthesis;

    public static final int tv_synthesis_bottom_tips = R.id.tv_synthesis_bottom_tips;

    public static final int tv_synthesis_desc = R.id.tv_synthesis_desc;

    public static final int tv_title = R.id.tv_title;

    /**
     * Equal to tvTotalNum; both read R.id.tvTotalNum, while tv_total_sort below reads its own
     * field.
     */
    public static final int tv_total_num = R.id.tvTotalNum;

    public static final int tv_total_sort = R.id.tv_total_sort;

    public static final int twoLineDivider = R.id.twoLineDivider;

    public static final int twoLineSubtitle = R.id.twoLineSubtitle;

    public static final int twoLineTitle = R.id.twoLineTitle;

    public static final int txt_activity_info = R.id.txt_activity_info;

    public static final int txt_activity_name = R.id.txt_activity_name;

    public static final int txt_control = R.id.txt_control;

    public static final int txt_no_burn_data = R.id.txt_no_burn_data;

    public static final int txt_share_status = R.id.txt_share_status;

    public static final int typeIcon = R.id.typeIcon;

    public static final int user_name = R.id.user_name;

    public static final int utb_layout = R.id.utb_layout;

    public static final int v3 = R.id.v3;

    public static final int v_place_holder_height = R.id.v_place_holder_height;

    public static final int v_summary_list_line = R.id.v_summary_list_line;

    public static final int v_toolbar_bottom_line = R.id.v_toolbar_bottom_line;

    public static final int v_top_line = R.id.v_top_line;

    public static final int valueTextId = R.id.valueTextId;

    public static final int videoCloudView = R.id.videoCloudView;

    public static final int videoImage = R.id.videoImage;

    public static final int videoPlayer = R.id.videoPlayer;

    /**
     * These viewId-prefixed entries read R.id fields, unlike the literal block at the top.
     */
    public static final int viewIdABeta = R.id.viewIdABeta;

    public static final int viewIdB = R.id.viewIdB;

    public static final int viewIdBBeta = R.id.viewIdBBeta;

    public static final int viewIdCBeta = R.id.viewIdCBeta;

    public static final int viewIdD = R.id.viewIdD;

    public static final int viewIdDBeta = R.id.viewIdDBeta;

    public static final int viewIdE = R.id.viewIdE;

    public static final int viewIdEBeta = R.id.viewIdEBeta;

    public static final int viewIdF = R.id.viewIdF;

    public static final int viewIdG = R.id.viewIdG;

    public static final int viewIdHBeta = R.id.viewIdHBeta;

    public static final int viewIdSmallGBeta = R.id.viewIdSmallGBeta;

    public static final int viewIdSmallHBeta = R.id.viewIdSmallHBeta;

    public static final int viewIdSmallJBeta = R.id.viewIdSmallJBeta;

    public static final int viewIdSmallKBeta = R.id.viewIdSmallKBeta;

    public static final int viewIdSmallLAlpha = R.id.viewIdSmallLAlpha;

    public static final int viewIdSmallMAlpha = R.id.viewIdSmallMAlpha;

    public static final int viewIdSmallNAlpha = R.id.viewIdSmallNAlpha;

    public static final int viewIdSmallPBeta = R.id.viewIdSmallPBeta;

    public static final int viewIdSmallQBeta = R.id.viewIdSmallQBeta;

    public static final int viewIdSmallRBeta = R.id.viewIdSmallRBeta;

    public static final int viewIdSmallSBeta = R.id.viewIdSmallSBeta;

    public static final int viewIdSmallTBeta = R.id.viewIdSmallTBeta;

    public static final int viewIdSmallUBeta = R.id.viewIdSmallUBeta;

    public static final int viewIdSmallVBeta = R.id.viewIdSmallVBeta;

    public static final int viewIdSmallWBeta = R.id.viewIdSmallWBeta;

    public static final int viewIdSmallXBeta = R.id.viewIdSmallXBeta;

    public static final int viewIdSmallYBeta = R.id.viewIdSmallYBeta;

    public static final int viewIdSmallZBeta = R.id.viewIdSmallZBeta;

    public static final int viewPager = R.id.viewPager;

    public static final int viewRealNameBtnCl = R.id.viewRealNameBtnCl;

    public static final int viewRealNameCertComplete = R.id.viewRealNameCertComplete;

    public static final int viewRealNameCertDefault = R.id.viewRealNameCertDefault;

    public static final int viewRealNameCertResult = R.id.viewRealNameCertResult;

    public static final int view_divider = R.id.view_divider;

    public static final int vtl_search_result_tabs = R.id.vtl_search_result_tabs;

    public static final int walletCard = R.id.walletCard;

    public static final int walletCover = R.id.walletCover;

    public static final int walletStatus = R.id.walletStatus;

    public static final int walletTopToolBar = R.id.walletTopToolBar;

    public static final int walletTopToolBarBack = R.id.walletTopToolBarBack;

    public static final int webView = R.id.webView;

    public static final int weightText = R.id.weightText;

    public static final int wishImage = R.id.wishImage;

    public static final int word_wrap_view = R.id.word_wrap_view;

    public static final int zoomImage = R.id.zoomImage;

    /**
     * The detailRow, editItem, labelIcon, refreshEmpty, refreshList and refreshToolbar entries
     * from here read R.id fields of their own spelling, separate from look-alike entries above
     * such as detail_desc_text or refresh_list_footer.
     */
    public static final int detailRowCodeText = R.id.detailRowCodeText;

    public static final int detailRowContentLayout = R.id.detailRowContentLayout;

    public static final int detailRowDescriptionText = R.id.detailRowDescriptionText;

    public static final int detailRowDividerView = R.id.detailRowDividerView;

    public static final int detailRowFooterText = R.id.detailRowFooterText;

    public static final int detailRowIconImage = R.id.detailRowIconImage;

    public static final int detailRowLabelText = R.id.detailRowLabelText;

    public static final int detailRowSubtitleText = R.id.detailRowSubtitleText;

    public static final int detailRowTitleText = R.id.detailRowTitleText;

    public static final int editItemBadgeImage = R.id.editItemBadgeImage;

    public static final int editItemContentLayout = R.id.editItemContentLayout;

    public static final int editItemDiamondImage = R.id.editItemDiamondImage;

    public static final int editItemDiscountText = R.id.editItemDiscountText;

    public static final int editItemDividerView = R.id.editItemDividerView;

    public static final int editItemFooterLayout = R.id.editItemFooterLayout;

    public static final int editItemFrameLayout = R.id.editItemFrameLayout;

    public static final int editItemHeaderLayout = R.id.editItemHeaderLayout;

    public static final int editItemImageFirst = R.id.editItemImageFirst;

    public static final int editItemImageSecond = R.id.editItemImageSecond;

    public static final int editItemImageThird = R.id.editItemImageThird;

    public static final int editItemInputField = R.id.editItemInputField;

    public static final int editItemOriginalPriceText = R.id.editItemOriginalPriceText;

    public static final int editItemPriceText = R.id.editItemPriceText;

    public static final int editItemRatingText = R.id.editItemRatingText;

    public static final int editItemStockText = R.id.editItemStockText;

    public static final int editItemSubtitleText = R.id.editItemSubtitleText;

    public static final int editItemTitleText = R.id.editItemTitleText;

    public static final int frameListRecyclerView = R.id.frameListRecyclerView;

    public static final int labelIconDetailLayout = R.id.labelIconDetailLayout;

    public static final int labelIconIconImage = R.id.labelIconIconImage;

    public static final int labelIconLabelText = R.id.labelIconLabelText;

    public static final int labelIconValueText = R.id.labelIconValueText;

    public static final int refreshEmptyEmptyLayout = R.id.refreshEmptyEmptyLayout;

    public static final int refreshEmptyLeftImage = R.id.refreshEmptyLeftImage;

    public static final int refreshEmptyRecyclerView = R.id.refreshEmptyRecyclerView;

    public static final int refreshEmptyRefreshLayout = R.id.refreshEmptyRefreshLayout;

    public static final int refreshListContentFrame = R.id.refreshListContentFrame;

    public static final int refreshListFooterLayout = R.id.refreshListFooterLayout;

    public static final int refreshListListView = R.id.refreshListListView;

    public static final int refreshListRefreshLayout = R.id.refreshListRefreshLayout;

    public static final int refreshListSecondListView = R.id.refreshListSecondListView;

    public static final int refreshToolbarActionButton = R.id.refreshToolbarActionButton;

    public static final int refreshToolbarBackButton = R.id.refreshToolbarBackButton;

    public static final int refreshToolbarListView = R.id.refreshToolbarListView;

    public static final int refreshToolbarLogoImage = R.id.refreshToolbarLogoImage;

    public static final int refreshToolbarRefreshLayout = R.id.refreshToolbarRefreshLayout;

    public static final int refreshToolbarTitleText = R.id.refreshToolbarTitleText;

    public static final int refreshToolbarToolbar = R.id.refreshToolbarToolbar;

    public static final int niet_resell_sale_num_input = R.id.niet_resell_sale_num_input;

    public static final int tv_resell_box_num_tips = R.id.tv_resell_box_num_tips;

    public static final int fl_diff_album_list_view_pager = R.id.fl_diff_album_list_view_pager;

    public static final int iv_search_btn = R.id.iv_search_btn;

    public static final int tv_album_count_info = R.id.tv_album_count_info;

    public static final int iv_share_btn = R.id.iv_share_btn;

    public static final int ttn_album_desc = R.id.ttn_album_desc;

    public static final int iv_head_bg_img = R.id.iv_head_bg_img;

    public static final int bsb_buy_button = R.id.bsb_buy_button;

    public static final int abl_album_app_bar = R.id.abl_album_app_bar;

    public static final int ctl_album_collapsing_layout = R.id.ctl_album_collapsing_layout;

    public static final int v_top_status_bar = R.id.v_top_status_bar;

    public static final int ll_top_tab_panel = R.id.ll_top_tab_panel;

    /**
     * Like every R.id-based constant here, this takes whatever value the generated class assigns
     * to the field.
     */
    public static final int include_album_info_panel = R.id.include_album_info_panel;
}
