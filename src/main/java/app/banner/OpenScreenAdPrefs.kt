/*
 * Stores the open-screen ad's settings in MMKV through MmkvPref delegates on FilterPrefs.mmkv,
 * each with its own key and a default of 0, 0L or an empty string. openFlag reads and writes the
 * same stored value as isOpen, so both names stay in step.
 */
package app.banner

import app.prefs.FilterPrefs
import app.prefs.MmkvPref
import com.syrovio.commonmodule.sp2.BaseMMKVSharedPrefs

object OpenScreenAdPrefs : BaseMMKVSharedPrefs() {

    var jumpType: Int by MmkvPref(
        FilterPrefs.mmkv,
        "open_screen_ad_jump_type",
        0,
    )

    /**
     * Kept as an Int, so it reads 0 until something writes a value.
     */
    var isOpen: Int by MmkvPref(
        FilterPrefs.mmkv,
        "open_screen_ad_is_open",
        0,
    )

    // 跳转id
    var relationId: Long by MmkvPref(
        FilterPrefs.mmkv,
        "open_screen_ad_relation_id",
        0L,
    )
    /**
     * 图片地址
     */
    var adImgUrl: String by MmkvPref(
        FilterPrefs.mmkv,
        "open_screen_ad_img_url",
        "",
    )
    /**
     * 链接地址
     */
    var adLinkUrl: String by MmkvPref(
        FilterPrefs.mmkv,
        "open_screen_ad_link_url",
        "",
    )

    /**
     * 开始时间
     */
    var adStartTime: Long by MmkvPref(
        FilterPrefs.mmkv,
        "open_screen_ad_start_time",
        0L,
    )

    /**
     * 结束时间
     */
    var adEndTime: Long by MmkvPref(
        FilterPrefs.mmkv,
        "open_screen_ad_end_time",
        0L,
    )


    /**
     * The name AdManager and MainPresenter use for isOpen.
     */
    var openFlag: Int
        get() = isOpen
        set(value) {
            isOpen = value
        }
}
