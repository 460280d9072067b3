/*
 * Binds one menu row. bindView looks up the row's container, background, icon, title and badge
 * views through the holder's view finder and stores them in public fields. updateMenu then styles
 * those views from the item's MenuInfo and installs a click handler. The fields hold the views of
 * the most recently bound row, and handleClick passes titleView and badgeView from those fields to
 * the listener.
 */
package ui.menu.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ResIds;
import app.resources.ViewTypes;
import app.resources.adapter.items.ItemDelegate;
import app.resources.adapter.items.ItemHolder;

/**
 * 菜单显示
 */
@SuppressWarnings("unused")
public class MenuItemDelegate implements ItemDelegate {

    public FrameLayout containerLayout;
    public FrameLayout backgroundLayout;
    public ImageView iconView;
    public TextView titleView;
    public ImageView badgeView;

    /**
     * The casts are unchecked, so the adapter must pass an ItemHolder and a MenuItem or a
     * ClassCastException is thrown.
     */
    @Override
    public void onBindViewHolder(Object holder, int position, Object item, ViewGroup parent) {
        bindView((ItemHolder) holder, position, (MenuItem) item, parent);
    }

    @Override
    public int getItemViewType() {
        return ViewTypes.MENU_ITEM;
    }

    /**
     * Returns without touching any view when item or MenuInfo is null, so the views keep whatever
     * an earlier bind set.
     */
    public final void updateMenu(ItemHolder holder, int position, MenuItem item) {
        if (item == null || item.getMenuInfo() == null) {
            return;
        }
        MenuItem.MenuInfo menuInfo = item.getMenuInfo();
        if (menuInfo == null) {
            return;
        }
        boolean isSelected = menuInfo.isSelected();
        // Only style value 258 switches between the normal and selected background resources.
        // Every other value calls setBackgroundResource(0), which removes the background.
        int selectedStyle = menuInfo.getMenuSelectedStyle();
        //按选中状态切换背景
        if (selectedStyle == 258) {
            int normalResource = menuInfo.getMenuNormalBgResource();
            int selectedResource = menuInfo.getMenuSelectedBgResource();
            backgroundLayout.setBackgroundResource(isSelected ? selectedResource : normalResource);
        } else {
            backgroundLayout.setBackgroundResource(0);
        }
        // An icon resource of 0 hides the icon. Otherwise the icon is always shown, or shown only
        // while selected when isOnlyShowSelectIcon is true.
        if (menuInfo.getMenuIcon() != 0) {
            //隐藏Icon
            if(menuInfo.isOnlyShowSelectIcon()){
                iconView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            }else{
                iconView.setVisibility(View.VISIBLE);
            }
            iconView.setImageResource(menuInfo.getMenuIcon());
        } else {
            iconView.setVisibility(View.GONE);
        }
        String title = menuInfo.getMenuTitle();
        titleView.setText(title);
        //设置不同的颜色
        int menuItemColor = isSelected ? menuInfo.getMenuSelectColor() : menuInfo.getMenuNormalColor();
        titleView.setTextColor(menuItemColor);
        //设置字体大小
        float menuItemSize = menuInfo.getMenuTitleSize();
        // TextView.setTextSize(float) reads the value as scaled pixels (sp).
        titleView.setTextSize(menuItemSize);
        //设置点击事件
        MenuItem.ClickListener listener = item.getClickListener();
        // listener and position are captured at bind time, and binding the row again replaces this
        // handler.
        holder.itemView.setOnClickListener(view -> handleClick(listener, position, menuInfo, view));
    }

    /**
     * Does nothing without a listener. Otherwise it forwards the captured position, the MenuInfo
     * and the current titleView and badgeView fields.
     */
    private void handleClick(MenuItem.ClickListener listener, int position, MenuItem.MenuInfo info, View view) {
        if (listener != null) {
            listener.onItemClick(position, info, titleView, badgeView);
        }
    }

    /**
     * A null holder skips binding entirely. The views are looked up again on every bind before
     * updateMenu styles them.
     */
    public void bindView(ItemHolder holder, int position, MenuItem item, ViewGroup group) {
        if (holder == null) {
            return;
        }
        containerLayout = (FrameLayout) holder.getViewFinder().findView(ResIds.CONTAINER_LAYOUT);
        backgroundLayout = (FrameLayout) holder.getViewFinder().findView(ResIds.BACKGROUND_LAYOUT);
        iconView = holder.getViewFinder().findImageView(ResIds.ICON_VIEW);
        titleView = holder.getViewFinder().findTextView(ResIds.TITLE_VIEW);
        badgeView = holder.getViewFinder().findImageView(ResIds.BADGE_VIEW);
        updateMenu(holder, position, item);
    }
}
