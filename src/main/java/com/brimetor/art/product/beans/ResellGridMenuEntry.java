/*
 * Extends GridMenuEntry without adding any state. Its two widest constructors pass a text size of
 * 14. The five-argument constructor takes its normal and selected colors from
 * AppInfoUtils.getColorSafe on the Colors text constants.
 */
package com.brimetor.art.product.beans;

import app.util2.AppInfoUtils;
import app.product.Colors;

import java.io.Serializable;

/**
 * 销售菜单实体
 */

public class ResellGridMenuEntry<K> extends GridMenuEntry<K> implements Serializable {

    public ResellGridMenuEntry() {
        super();
    }

    public ResellGridMenuEntry(K menuId, String menuName) {
        super(menuId, menuName);
    }

    public ResellGridMenuEntry(K menuId, String menuName, int menuIconRes) {
        super(menuId, menuName, menuIconRes);
    }

    public ResellGridMenuEntry(K menuId, String menuName,int menuIconRes,  boolean isSelected, boolean isOnlyShowSelectIcon) {
        // The 14 reaches menuTextSize as it stands, because the superclass converts no constructor
        // argument.
        super(menuId, menuName,menuIconRes, 14
                , AppInfoUtils.getColorSafe(Colors.TEXT_NORMAL), AppInfoUtils.getColorSafe(Colors.TEXT_SELECTED)
                , isSelected,isOnlyShowSelectIcon);
    }

    public ResellGridMenuEntry(K menuId, String menuName, int menuIconRes
            , int menuNormalColor, int menuSelectColor, int menuSelectedStyle, int menuNormalBgResource
            , int menuSelectedBgResource, boolean isSelected, boolean isOnlyShowSelectIcon) {
        // Callers supply the colors and background resources here, and only the text size is
        // fixed.
        super(menuId, menuName, menuIconRes, 14
                , menuNormalColor, menuSelectColor, menuSelectedStyle, menuNormalBgResource,
                menuSelectedBgResource, isSelected, isOnlyShowSelectIcon);
    }
}
