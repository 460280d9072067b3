package app.platform.sdk.res;

import art.i8.wanka.R;

/**
 * String resources of the push SDK glue (Getui result texts), aliased from R.
 */
public final class Strings {
    /**
     * The number in each name matches its resource name. Codes with no entry, such as 30004 in
     * this group, have no text here.
     */
    public static final int bind_alias_error_30001 = R.string.bind_alias_error_30001;
    public static final int bind_alias_error_30002 = R.string.bind_alias_error_30002;
    public static final int bind_alias_error_30003 = R.string.bind_alias_error_30003;
    public static final int bind_alias_error_30005 = R.string.bind_alias_error_30005;
    public static final int bind_alias_error_30006 = R.string.bind_alias_error_30006;
    public static final int bind_alias_error_30007 = R.string.bind_alias_error_30007;
    public static final int bind_alias_error_30008 = R.string.bind_alias_error_30008;
    /**
     * The *_result_default entries are separate resources for each group: bind alias, set tag and
     * unbind alias.
     */
    public static final int bind_alias_result_default = R.string.bind_alias_result_default;
    public static final int bind_alias_success = R.string.bind_alias_success;
    public static final int payload_keyword = R.string.payload_keyword;
    /**
     * The set-tag codes skip 20005 and 20007; there is no text for them here.
     */
    public static final int set_tag_error_20001 = R.string.set_tag_error_20001;
    public static final int set_tag_error_20002 = R.string.set_tag_error_20002;
    public static final int set_tag_error_20003 = R.string.set_tag_error_20003;
    public static final int set_tag_error_20004 = R.string.set_tag_error_20004;
    public static final int set_tag_error_20006 = R.string.set_tag_error_20006;
    public static final int set_tag_error_20008 = R.string.set_tag_error_20008;
    public static final int set_tag_error_20009 = R.string.set_tag_error_20009;
    public static final int set_tag_error_20010 = R.string.set_tag_error_20010;
    public static final int set_tag_error_20011 = R.string.set_tag_error_20011;
    public static final int set_tag_result_default = R.string.set_tag_result_default;
    public static final int set_tag_success = R.string.set_tag_success;
    /**
     * The unbind-alias group uses the same code numbers as the bind-alias group but separate
     * resources, so each text can differ.
     */
    public static final int unbind_alias_error_30001 = R.string.unbind_alias_error_30001;
    public static final int unbind_alias_error_30002 = R.string.unbind_alias_error_30002;
    public static final int unbind_alias_error_30003 = R.string.unbind_alias_error_30003;
    public static final int unbind_alias_error_30005 = R.string.unbind_alias_error_30005;
    public static final int unbind_alias_error_30006 = R.string.unbind_alias_error_30006;
    public static final int unbind_alias_error_30007 = R.string.unbind_alias_error_30007;
    public static final int unbind_alias_error_30008 = R.string.unbind_alias_error_30008;
    public static final int unbind_alias_result_default = R.string.unbind_alias_result_default;
    public static final int unbind_alias_success = R.string.unbind_alias_success;
    /** PictureActionPopWindow's tips (base). */
    public static final int action_tip = R.string.action_tip;
    /**
     * A separate resource from action_tip.
     */
    public static final int action_tip_single = R.string.action_tip_single;
}
