/*
 * Adds a sale reminder to the device calendar and builds the alarm-icon label shown with it.
 * requestReminder is the entry point. It stops if insertCalendarEvent returns true. Otherwise it
 * inserts right away when calendar read and write permission is already held, and if not it
 * requests that permission and inserts only after it is granted. Insert results reach the user as
 * toasts through InsertResultCallback. Both insertCalendarEvent and requestReminder format the
 * event title with the same template, so the check and the insert use the same text.
 */
package com.brimetor.art.product.manager

import android.Manifest
import android.content.Context
import android.text.SpannableStringBuilder
import androidx.fragment.app.FragmentActivity
import java.util.Calendar
import app.calendar.CalendarHelper
import app.calendar.ReminderCallback
import app.util2.TimeUtils
import app.util.display.DimenUtils
import app.ui.support.ToastUtils
import app.ui.common.PermissionUtils
import widget.span.image.CenteredImageSpan
import art.i8.wanka.R

/**
 * 提醒管理
 *
 */
class ReminderManager {

    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so there is one instance even under
         * concurrent first access.
         */
        private val lazyInstance = lazy { ReminderManager() }

        fun getInstance() = lazyInstance.value
    }

    /**
     * Shows a fixed success toast. On failure, it shows whatever title the helper passes back.
     */
    private class InsertResultCallback : ReminderCallback {
        override fun onResult(
            success: Boolean,
            title: String?,
            calendarId: Long?,
            description: String?,
            location: String?,
            startTime: Long,
            endTime: Long
        ) {
            if (success) {
                ToastUtils.showShort("设置提醒成功")
            } else {
                ToastUtils.showShort(title)
            }
        }
    }

    /**
     * A null context returns without inserting or showing a toast. The end time is passed as 0.
     */
    fun insertReminder(context: Context?, title: String, description: String?, startTime: Long) {
        if (context == null) return
        CalendarHelper.addEvent(
            context,
            title,
            description,
            startTime,
            0,
            InsertResultCallback()
        )
    }

    fun insertCalendarEvent(
        context: Context?,
        name: String?,
        description: String?,
        startTime: Long
    ): Boolean {
        // A null context returns false, so requestReminder goes on to its permission path.
        val mActivity = context ?: return false

        // The name fills %1$s. A null name is formatted as the text null.
        val event = "丸卡【%1\$s】即将开售!".format(name)

        val permissions = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )

        // The context must be an instance of FragmentActivity, or this cast throws ClassCastException. Without
        // calendar permission the method reports false.
        if (!PermissionUtils.hasPermissions(mActivity as FragmentActivity, *permissions)) {
            return false
        }

        val calendar = Calendar.getInstance()

        calendar.timeInMillis = startTime
        // Setting the time and reading it back through Calendar gives the same milliseconds, so
        // eventStartTime equals startTime.
        val eventStartTime = calendar.time.time

        // the event lasts five minutes
        calendar.timeInMillis = startTime + 300000
        // For example, startTime 1,000,000 gives eventEndTime 1,300,000.
        val eventEndTime = calendar.time.time

        // Returns true only when permission is held and CalendarHelper.hasEvent is true for this
        // title, description and window.
        return CalendarHelper.hasEvent(
            mActivity, event, description,
            eventStartTime, eventEndTime
        )
    }

    fun buildReminderText(context: Context?, startTime: Long): CharSequence? {
        // A null context yields an empty string, not null.
        val mActivity = context ?: return ""

        // startTime is divided by 1000 before formatting, so 90000 becomes 90.
        val startTimeStr = TimeUtils.formatDurationShort(startTime / 1000).toString()

        val text = "设置购买提醒\n%1\$s".format(startTimeStr)

        val ssb = SpannableStringBuilder()
        // The two spaces give the image span one character to cover, from index 0 to 1, plus a gap
        // before the text.
        val ssbIcon = SpannableStringBuilder("  ")
        val drawable = mActivity.resources.getDrawable(R.mipmap.ic_reminder_alarm_icon)
        // Scales the icon to an 11dp square, converted to pixels.
        drawable.setBounds(0, 0, DimenUtils.dpToPx(11f), DimenUtils.dpToPx(11f))
        ssbIcon.setSpan(CenteredImageSpan(drawable), 0, 1, 1)
        ssb.append(ssbIcon).append(text)
        return ssb
    }

    fun requestReminder(context: Context?, name: String?, description: String?, startTime: Long) {
        // A true result ends the call here without inserting anything.
        if (insertCalendarEvent(context, name, description, startTime)) {
            return
        }

        val event = "丸卡【%1\$s】即将开售!".format(name)

        val permissions = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )

        // A null context casts to null. A non-null context that is not a FragmentActivity throws
        // ClassCastException.
        val activity = context as FragmentActivity?
        if (PermissionUtils.hasPermissions(activity, *permissions)) {
            insertReminder(context, event, description, startTime)
            return
        }

        // The grant callback casts its argument to Boolean. The other callback only shows a toast.
        PermissionUtils.requestPermissionsWithCallbacks(activity, permissions,
            { o -> onCalendarPermissionResult(this, context, event, description, startTime, o as Boolean) },
            { onCalendarPermissionDenied(it) })

    }

    /**
     * The lambda always passes this as manager.
     */
    private fun onCalendarPermissionResult(
        manager: ReminderManager,
        context: Context?,
        event: String,
        description: String?,
        startTime: Long,
        granted: Boolean
    ) {
        if (granted) {
            manager.insertReminder(context, event, description, startTime)
        } else {
            ToastUtils.showShort("日历权限授权失败，请到系统设置页手动开启日历读写权限!")
        }
    }

    /**
     * The argument is not read. The toast is the same as the one for a refused grant.
     */
    private fun onCalendarPermissionDenied(deniedForever: Any?) {
        ToastUtils.showShort("日历权限授权失败，请到系统设置页手动开启日历读写权限!")
    }
}
