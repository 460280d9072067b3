package com.brimetor.art.base.widgets.expandable;

/**
 * 文本收缩状态
 */
public enum StatusType {
    //展开
    STATUS_EXPAND,
    //收起
    STATUS_CONTRACT
}
