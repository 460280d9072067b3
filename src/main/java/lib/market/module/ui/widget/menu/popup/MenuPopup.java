package lib.market.module.ui.widget.menu.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * An action menu (a MenuBuilder's visible items, icon and title) in a popup under an anchor view,
 * as wide as the given width. One popup at a time: showing a new one closes the last.
 */
@SuppressLint("RestrictedApi")
public final class MenuPopup {

    /**
     * A tap on a menu row: the row, the anchor, its position, the item id and the item.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(View view, View anchorView, int position, long id, MenuItem menuItem);
    }

    private static PopupWindow current;

    private MenuPopup() {
    }

    public static void show(Activity activity, final View anchor, int width, MenuBuilder menu,
                            final OnMenuItemClickListener listener) {
        dismiss();
        if (activity == null || anchor == null || menu == null) {
            return;
        }
        final List<MenuItem> items = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                items.add(item);
            }
        }
        final int padding = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return items.get(position).getItemId();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                MenuItem item = items.get(position);
                row.setText(item.getTitle());
                row.setTextColor(Color.BLACK);
                row.setPadding(padding, padding, padding, padding);
                row.setCompoundDrawablePadding(padding);
                row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
                return row;
            }
        });
        listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            if (listener != null) {
                listener.onMenuItemClick(view, anchor, position, id, items.get(position));
            }
        });
        PopupWindow popup = new PopupWindow(listView, width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(() -> {
            if (current == popup) current = null;
        });
        current = popup;
        popup.showAsDropDown(anchor);
    }

    public static void dismiss() {
        if (current != null) {
            if (current.isShowing()) {
                current.dismiss();
            }
            current = null;
        }
    }
}
