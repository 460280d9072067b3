package shared.app.main.common.widget.popup.grid.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ui.menu.delegate.MenuItem;

/**
 * One entry of the search page's filter popups: a MenuItem with its tap listener.
 */
public class ResellGridMenuDelegate<T extends MenuItem.MenuInfo> extends MenuItem<T> {

    /** A tap on an entry: position, entry, and the row's title and icon views. */
    public interface ItemClickListener<T> extends MenuItem.ClickListener<T> {
        /**
         * Implement this one. The View overload below forwards here with typed views.
         */
        void onItemClick(int position, T info, TextView titleView, ImageView iconView);

        /** The rows draw their title in a TextView and their icon in an ImageView. */
        @Override
        default void onItemClick(int position, T info, View titleView, View badgeView) {
            // The casts throw ClassCastException unless the row passes a TextView title and an
            // ImageView icon.
            onItemClick(position, info, (TextView) titleView, (ImageView) badgeView);
        }
    }

    public ResellGridMenuDelegate(T menuInfo, ItemClickListener<T> listener) {
        super(menuInfo, listener);
    }
}
