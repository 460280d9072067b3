/*
 * Holds the app's night-mode choice in a process-wide singleton, reads it from preferences on
 * construction and applies it through AppCompatDelegate. Each change saves the choice, stamps
 * lastChangeTime and posts a NightThemeChangedEvent on the default EventBus.
 */
package app.ui.common;

import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import app.mvp.BaseView;

import org.greenrobot.eventbus.EventBus;

public class ThemeManager {

    public static class NightThemeChangedEvent {
    }

    /**
     * Singleton
     */
    public static ThemeManager getInstance() {
        return instance;
    }

    public static ThemeManager instance = new ThemeManager();

    public ThemeManager() {
        // A stored 0 means night mode, and a missing value defaults to 1, which is day mode.
        this.nightMode = PrefsAccessor.getInt("wanka_user_config", "wanka_night_theme", 1) == 0;
        // 2 turns the night mode on, 1 turns it off
        AppCompatDelegate.setDefaultNightMode(nightMode ? 2 : 1);
    }

    public boolean nightMode;

    public long lastChangeTime;

    public void setNightMode(boolean nightMode) {
        this.lastChangeTime = System.currentTimeMillis();
        this.nightMode = nightMode;
        PrefsAccessor.putStringChecked("wanka_user_config", "wanka_night_theme", nightMode ? "0" : "1");
        AppCompatDelegate.setDefaultNightMode(nightMode ? 2 : 1);

        EventBus.getDefault().post(new ThemeManager.NightThemeChangedEvent());
    }

    public void syncWithSystem(BaseView currentPage) {
        int currentNightMode = (currentPage.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        boolean systemNightMode = currentNightMode == Configuration.UI_MODE_NIGHT_YES;

        // When the page's configuration disagrees, the stored choice is re-applied rather than the
        // system's. For example, a dark system with a stored false calls setNightMode(false),
        // which also re-saves the choice and posts the event.
        if (systemNightMode != getNightMode()) {
            setNightMode(getNightMode());
        }

    }

    public boolean getNightMode() {
        return nightMode;
    }

}
