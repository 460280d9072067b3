/*
 * Renders an EnvironmentItem into a list row: onBind casts the generic holder and data, bindItem
 * looks up the name TextView, and bindEnvironment sets its text and click handler. The context and
 * nameView fields are overwritten on every bind, so they always hold the most recently bound row's
 * values.
 */
package app.environment;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import art.i8.wanka.R;

import com.brimetor.art.app.manager.EnvDialogManger;

import app.resources.adapter.items.ItemDelegate;
import app.resources.adapter.items.ItemHolder;

public class EnvironmentViewHolder implements ItemDelegate {
    public Context context;
    public TextView nameView;

    @Override
    public void onBind(Object viewHolder, int position, Object data, ViewGroup parent) {
        bindItem((ItemHolder) viewHolder, position, (EnvironmentItem) data, parent);
    }

    /**
     * A null holder returns early, leaving the fields from the previous bind in place.
     */
    public void bindItem(ItemHolder viewHolder, int position, EnvironmentItem data, ViewGroup parent) {//数据渲染
        if(null == viewHolder){
            return;
        }
        context = viewHolder.itemView.getContext();
        nameView = viewHolder.getViews().findView(R.id.tv_menu_name);

        bindEnvironment(viewHolder, data);
    }

    public final void bindEnvironment(ItemHolder viewHolder, EnvironmentItem data){
        if(null == data){
            return;
        }

        final EnvDialogManger.EveironmentEnum environment = data.getEnvironment();
        if(null != environment){
            nameView.setText(environment.envName);
        }

        // 注册事件
        final EnvironmentItem.OnSelectListener onSelectListener = data.getListener();
        // The lambda captures the listener and environment read at bind time; with a null listener
        // the click does nothing.
        nameView.setOnClickListener(v -> {
            if(null != onSelectListener){
                onSelectListener.onSelect(environment);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_eveironment_menu_list;
    }
}
