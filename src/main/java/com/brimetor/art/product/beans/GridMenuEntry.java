/*
 * Holds the data for one grid menu cell: an id of caller-chosen type K, a title, an icon resource,
 * a text size, normal and selected colors, background resources, a selected style and two flags.
 * The menu widget reads these through the MenuDelegate.Item getters. Callers fill the entry
 * through constructors of growing width or through setters. Any field a constructor leaves unset
 * keeps its declared default. Serializing an entry throws NotSerializableException when its K
 * value is not Serializable.
 */
package com.brimetor.art.product.beans;

import android.graphics.Color;

import app.util.display.DimenUtils;
import lib.app.product.ui.widget.menu.grid.delegate.MenuDelegate;

import java.io.Serializable;

/**
 * 网格菜单数据实体。
 */
public class GridMenuEntry<K> implements MenuDelegate.Item, Serializable {
    private K menuId;
    private String menuName;
    private int menuIconRes;

    /**
     * The default comes from DimenUtils.toPx(16.0F). Every constructor and setter stores its text
     * size argument unchanged.
     */
    private int menuTextSize = DimenUtils.toPx(16.0F);

    /**
     * Both colors start out equal, so selection changes no text color unless a caller sets them
     * apart.
     */
    private int menuNormalColor = Color.parseColor("#000000");
    private int menuSelectColor = Color.parseColor("#000000");

    /**
     * These three fields have no setters. They stay 0 unless the eleven-argument constructor sets
     * them.
     */
    private int menuNormalBgResource = 0;
    private int menuSelectedBgResource = 0;

    private int menuSelectedStyle = 0;

    private boolean isSelected = false;
    private boolean isOnlyShowSelectIcon=false;


    public GridMenuEntry() {
    }

    /**
     * Returns the same field as getMenuIconRes, so setMenuIconRes changes what the widget draws.
     */
    @Override
    public int getMenuIcon() {
        return menuIconRes;
    }

    public K getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getMenuIconRes() {
        return menuIconRes;
    }

    @Override
    public int getMenuNormalBgResource() {
        return menuNormalBgResource;
    }

    @Override
    public int getMenuNormalColor() {
        return menuNormalColor;
    }

    @Override
    public int getMenuSelectColor() {
        return menuSelectColor;
    }

    @Override
    public int getMenuSelectedBgResource() {
        return menuSelectedBgResource;
    }

    @Override
    public int getMenuSelectedStyle() {
        return menuSelectedStyle;
    }

    public int getMenuTextSize() {
        return menuTextSize;
    }

    /**
     * Returns menuName and getMenuTitleSize returns menuTextSize, so setMenuName and
     * setMenuTextSize change what the widget shows.
     */
    @Override
    public String getMenuTitle() {
        return menuName;
    }

    @Override
    public int getMenuTitleSize() {
        return menuTextSize;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }



    @Override
    public boolean isOnlyShowSelectIcon() {
        return isOnlyShowSelectIcon;
    }

    public void setMenuIconRes(int menuIconRes) {
        this.menuIconRes = menuIconRes;
    }

    public void setMenuId(K menuId) {
        this.menuId = menuId;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setMenuNormalColor(int menuNormalColor) {
        this.menuNormalColor = menuNormalColor;
    }

    public void setMenuSelectColor(int menuSelectColor) {
        this.menuSelectColor = menuSelectColor;
    }

    public void setMenuTextSize(int menuTextSize) {
        this.menuTextSize = menuTextSize;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public void setOnlyShowSelectIcon(boolean onlyShowSelectIcon) {
        isOnlyShowSelectIcon = onlyShowSelectIcon;
    }

    /**
     * Leaves the icon at 0 and every style field at its default.
     */
    public GridMenuEntry(K menuId, String menuName) {
        this.menuId = menuId;
        this.menuName = menuName;
    }



    public GridMenuEntry(K menuId, String menuName, int menuIconRes) {
        this.menuId = menuId;
        this.menuName = menuName;
        this.menuIconRes = menuIconRes;
    }

    /**
     * Leaves the selected style and both background resources at 0.
     */
    public GridMenuEntry(K menuId, String menuName,int menuIconRes, int menuTextSize, int menuNormalColor
            , int menuSelectColor, boolean isSelected,boolean isOnlyShowSelectIcon) {
        this.menuId = menuId;
        this.menuName = menuName;
        this.menuIconRes = menuIconRes;
        this.menuTextSize = menuTextSize;
        this.menuNormalColor = menuNormalColor;
        this.menuSelectColor = menuSelectColor;
        this.isSelected = isSelected;
        this.isOnlyShowSelectIcon=isOnlyShowSelectIcon;
    }

    public GridMenuEntry(K menuId, String menuName, int menuIconRes, int menuTextSize, int menuNormalColor
            , int menuSelectColor,int menuSelectedStyle,int menuNormalBgResource,int menuSelectedBgResource, boolean isSelected
            ,boolean isOnlyShowSelectIcon) {
        this.menuId = menuId;
        this.menuName = menuName;
        this.menuIconRes = menuIconRes;
        this.menuTextSize = menuTextSize;
        this.menuNormalColor = menuNormalColor;
        this.menuSelectColor = menuSelectColor;
        this.menuSelectedStyle=menuSelectedStyle;
        this.menuNormalBgResource=menuNormalBgResource;
        this.menuSelectedBgResource=menuSelectedBgResource;

        this.isSelected = isSelected;
        this.isOnlyShowSelectIcon=isOnlyShowSelectIcon;
    }
}
