/*
 * Defines the fixed tab entries with string ids and labels; fromId maps an id back to its entry
 * and returns UNKNOWN for a null or unmatched id.
 */
package com.brimetor.art.product.enums

import java.io.Serializable

/**
 * 类目 Tab 项定义
 */
enum class ClassifyTabEnum(var id: String, var label: String) : Serializable {
    UNKNOWN("-99", "未知"),
    COLLECT("-3", "我的关注"),
    RECOMMEND("-2", "推荐"),
    ALL("-1", "全部");

    companion object {
        fun fromId(id: String?): ClassifyTabEnum {
            for (item in values()) {
                if (id == item.id) {
                    return item
                }
            }
            return UNKNOWN
        }
    }
}
