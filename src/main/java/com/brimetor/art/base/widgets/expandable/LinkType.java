package com.brimetor.art.base.widgets.expandable;

public enum LinkType {

    //网页超链接类型
    LINK_TYPE,
    //@ 人
    MENTION_TYPE,
    //本身，无链接类型
    SELF,

    /**
     * No comment in the source explains this constant; it is used as named.
     */
    TITLE,

    // 标签
    PREFIX_MARK,
    PREFIX_LABEL,

}
