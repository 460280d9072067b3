package app.art.module.base.widget.popup.menu.grid;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ui.menu.delegate.MenuItem;

/**
 * One entry of a sort / filter popup: a MenuItem with its tap listener.
 */
public class GridMenuItem<T extends MenuItem.MenuInfo> extends MenuItem<T> {

    /** A tap on an entry: position, entry, and the row's title and icon views. */
    public interface OnMenuClickListener<T> extends MenuItem.ClickListener<T> {
        void onItemClick(int position, T info, TextView titleView, ImageView iconView);

        /** The rows draw their title in a TextView and their icon in an ImageView. */
        @Override
        default void onItemClick(int position, T info, View titleView, View badgeView) {
            // Routes the base callback to the typed one; a row passing other view types makes the
            // cast throw ClassCastException.
            onItemClick(position, info, (TextView) titleView, (ImageView) badgeView);
        }
    }

    public GridMenuItem(T menuInfo, OnMenuClickListener<T> listener) {
        super(menuInfo, listener);
    }
}
