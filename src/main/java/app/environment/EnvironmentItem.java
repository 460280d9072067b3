/*
 * Timeline list entry that pairs one EveironmentEnum value with a selection callback;
 * getViewHandlerName names EnvironmentViewHolder as its renderer, which reads both fields back
 * through the getters to label the row and forward clicks.
 */
package app.environment;

import com.brimetor.art.app.manager.EnvDialogManger;

import app.resources.adapter.items.TimelineEntry;

public class EnvironmentItem implements TimelineEntry {
    public EnvDialogManger.EveironmentEnum environment;
    public OnSelectListener listener;
    public interface OnSelectListener {
        void onSelect(EnvDialogManger.EveironmentEnum value);
    }

    public EnvironmentItem(EnvDialogManger.EveironmentEnum environment, OnSelectListener listener) {
        this.environment = environment;
        this.listener = listener;
    }

    @Override
    public String getViewHandlerName() {
        return EnvironmentViewHolder.class.getName();
    }

    public EnvDialogManger.EveironmentEnum getEnvironment() {
        return environment;
    }

    public EnvironmentItem.OnSelectListener getListener() {
        return listener;
    }

}
