package ui.menu.delegate;

import android.view.View;

import app.resources.adapter.items.TimelineEntry;

/**
 * One entry of a menu list (grid menu, action menu): what it shows (its MenuInfo) and what a tap
 * does (its ClickListener). MenuItemDelegate draws it.
 */
public class MenuItem<T extends MenuItem.MenuInfo> implements TimelineEntry {

    /**
     * What a menu entry shows: icon, title and their colours, background and selection state.
     */
    public interface MenuInfo {
        int getMenuIcon();

        int getMenuNormalBgResource();

        int getMenuNormalColor();

        int getMenuSelectColor();

        int getMenuSelectedBgResource();

        int getMenuSelectedStyle();

        String getMenuTitle();

        int getMenuTitleSize();

        boolean isOnlyShowSelectIcon();

        boolean isSelected();
    }

    /**
     * A tap on an entry: its position, its info, and the title and badge views of the row.
     */
    public interface ClickListener<T> {
        void onItemClick(int position, T info, View titleView, View badgeView);
    }

    /**
     * Both fields are set once in the constructor, and the getters return these same references.
     */
    public final T menuInfo;
    public final ClickListener<T> clickListener;

    /**
     * Neither argument is checked, so a null info or listener is stored as it is.
     */
    public MenuItem(T menuInfo, ClickListener<T> clickListener) {
        this.menuInfo = menuInfo;
        this.clickListener = clickListener;
    }

    public T getMenuInfo() {
        return menuInfo;
    }

    public ClickListener<T> getClickListener() {
        return clickListener;
    }

    @Override
    public String getViewHandlerName() {
        // This is a class literal, so the name follows any rename or move of MenuItemDelegate.
        return MenuItemDelegate.class.getName();
    }
}
