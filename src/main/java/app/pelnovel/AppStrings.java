package app.pelnovel;

import art.i8.wanka.R;

/**
 * 商品、订单与寄售页面的文案（R.string 的别名）。
 */
public final class AppStrings {

    public static final int ACTIVITY_INVALID = R.string.product_activity_invalid;

    public static final int LOGIN_EXPIRED = R.string.product_login_expired;

    public static final int action_button_text = R.string.product_action_button_text;

    public static final int defaultNoDataTips = R.string.product_default_no_data_tips;

    public static final int defaultOrderErrorTip = R.string.product_default_order_error_tip;

    public static final int detail_notice = R.string.product_detail_notice;

    public static final int emptyMessage = R.string.product_empty_message;

    public static final int emptyTip = R.string.product_empty_tip;

    public static final int errorMessage = R.string.product_error_message;

    public static final int exchange_positive_day = R.string.product_exchange_positive_day;

    public static final int issueNumFormat = R.string.product_issue_num_format;

    public static final int loadFailedTip = R.string.product_load_failed_tip;

    public static final int mini_bag_has_been_frozen = R.string.product_mini_bag_has_been_frozen;

    public static final int mini_bag_sold_out = R.string.product_mini_bag_sold_out;

    /**
     * networkError, networkErrorRes, networkErrorTip and networkErrorTips are four separate
     * resources, not one text under four names.
     */
    public static final int networkError = R.string.product_network_error;

    public static final int networkErrorRes = R.string.product_network_error_res;

    public static final int networkErrorTip = R.string.product_network_error_tip;

    public static final int networkErrorTips = R.string.product_network_error_tips;

    public static final int poundageRateFormat = R.string.product_poundage_rate_format;

    /**
     * One of the few entries without the product_ prefix: this resource is shared beyond these
     * pages, so editing its text changes them too.
     */
    public static final int priceFormat = R.string.priceFormat;

    public static final int resellBoxNumTips = R.string.product_resell_box_num_tips;

    public static final int resellFeeFormat = R.string.product_resell_fee_format;

    public static final int resellNotice = R.string.product_resell_notice;

    public static final int resellSaleNotice = R.string.product_resell_sale_notice;

    /**
     * Not the same resource as resellNotice: this one maps to product_detail_resell_notice, that
     * one to product_resell_notice.
     */
    public static final int resell_notice = R.string.product_detail_resell_notice;

    /**
     * The same holds for retry, retryButtonText, retryLabel and retryText: each points at its own
     * string, so changing one leaves the others.
     */
    public static final int retry = R.string.product_retry;

    public static final int retryButtonText = R.string.product_retry_button_text;

    public static final int retryLabel = R.string.product_retry_label;

    public static final int retryText = R.string.product_retry_text;

    public static final int searchResultAlbumLabel = R.string.product_search_result_album_label;

    public static final int search_no_data_tips = R.string.product_search_no_data_tips;

    public static final int soldNumFormat = R.string.product_sold_num_format;

    public static final int synthesis_confirm_format = R.string.product_synthesis_confirm_format;

    public static final int synthesis_desc_format = R.string.product_synthesis_desc_format;

    public static final int synthesis_goods_detail = R.string.product_synthesis_goods_detail;

    public static final int tip_no_data = R.string.product_tip_no_data;

    public static final int tip_no_network = R.string.product_tip_no_network;

    public static final int unavailableTip = R.string.product_unavailable_tip;

    /**
     * Holds constants only; never instantiated.
     */
    private AppStrings() {
    }
}
