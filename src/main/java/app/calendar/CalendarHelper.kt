/*
 * Inserts an event with one alert reminder into the system calendar provider and reports the
 * outcome through a ReminderCallback. addEvent derives an end time five minutes after the start,
 * then asks findCalendarId for a calendar id; that method takes the first calendar row the
 * provider returns, or inserts a local account as a sync adapter and queries again. It then
 * inserts the event row and a reminder row linked to the new event id, and looks the event up
 * again by exact field match to get the id it reports. hasEvent and findEventId share that match
 * rule, and every cursor value is read through readColumn.
 */
package app.calendar

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import java.util.Calendar
import java.util.TimeZone

object CalendarHelper {

    /**
     * 添加系统日历账户
     */
    private fun createCalendarAccount(context: Context?): Long {
        // Callers treat any negative id as failure, so a null context maps to -1 here.
        if (context == null) return -1L
        val displayName = "demoapp"
        val accountName = "demoapp"
        val timeZone = TimeZone.getDefault()
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, displayName)
            put(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.demoapp")
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "${accountName}账户")
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
            put(
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER
            )
            // 同步
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName)
            // 组织者不可回复
            put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        }
        // Calendars rows can be inserted only as a sync adapter, which is why the caller flag plus
        // the account name and type are appended to the URI.
        val uri = Uri.parse(CalendarContract.Calendars.CONTENT_URI.toString())
            .buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "com.android.demoapp")
            .build()
        val insertUri = context.contentResolver.insert(uri, values)
        // The new row id is the last path segment of the returned URI; a null URI means the
        // provider rejected the insert.
        return if (insertUri != null) ContentUris.parseId(insertUri) else -1
    }

    /**
     * 添加系统日历事件 event
     *
     * @param context
     * @param title
     * @param description
     * @param startMillis
     * @param minutes
     * @param callback
     */
    fun addEvent(
        context: Context?, title: String?, description: String?, startMillis: Long,
        minutes: Int, callback: ReminderCallback?
    ) {
        // The Calendar round trip leaves the millis unchanged; for example, startMillis 1000 gives
        // startTime 1000 and endTime 301000, since the end is always start plus 300000 ms.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startMillis
        val startTime = calendar.time.time
        // 默认5分钟
        calendar.timeInMillis = startTime + 5 * 60 * 1000
        val endTime = calendar.time.time
        // 提示参数错误
        if (context == null) {
            // Failure callbacks still carry the computed start and end times so the caller can
            // tell which attempt failed; the event id is always null on these paths.
            callback?.onResult(false, "Context is null!", null, title, description, startTime, endTime)
            return
        }
        // 系统日历账户不存在
        val calendarID = findCalendarId(context)
        if (calendarID < 0) {
            callback?.onResult(false, "请添加系统日历账户", null, title, description, startTime, endTime)
            return
        }
        // 添加系统日历事件
        val event = ContentValues().apply {
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, description)
            put(CalendarContract.Events.CALENDAR_ID, calendarID)
            put(CalendarContract.Events.DTSTART, startTime)
            put(CalendarContract.Events.DTEND, endTime)
            put(CalendarContract.Events.HAS_ALARM, 1)
            // The event stores this fixed zone id, not the device default that
            // createCalendarAccount puts on the calendar.
            put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai")
        }
        val newEvent = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event)
        if (newEvent == null) {
            callback?.onResult(false, "添加日历事件失败", null, title, description, startTime, endTime)
            return
        }
        // 事件提醒的设定
        val values = ContentValues().apply {
            // The reminder is tied to the event through the id parsed from the inserted event URI,
            // and minutes is how long before DTSTART the alert fires.
            put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent))
            put(CalendarContract.Reminders.MINUTES, minutes)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        // The outcome of this insert does not change the callback, which reports success once the
        // event row exists.
        context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values)
        // The id comes from a fresh scan rather than from newEvent, so it is the first row with
        // the same title, description and times, or null if no row matches.
        val calendarEventId = findEventId(context, title, description, startTime, endTime)
        callback?.onResult(true, "已添加到日历提醒", calendarEventId, title, description, startTime, endTime)
    }

    /**
     * 获取系统日历账户ID
     */
    private fun findCalendarId(context: Context?): Int {
        if (context == null) return -1
        // The first query is tried before any insert, so repeated calls reuse an existing calendar
        // instead of creating duplicates.
        var calendarId = queryCalendarId(context)
        if (calendarId < 0) {
            // Re-querying after creation returns the provider's first calendar row, which need not
            // be the one just inserted if others exist.
            calendarId = if (createCalendarAccount(context) >= 0) queryCalendarId(context) else -1
        }
        return calendarId
    }

    /**
     * 获取日历账户ID
     */
    private fun queryCalendarId(context: Context?): Int {
        if (context == null) return -1
        // Query exceptions, such as a SecurityException when calendar permission is missing, are
        // logged and turned into a null cursor, which then yields -1.
        val calendars = try {
            context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, null, null, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return try {
            // use closes the cursor on every path; an empty cursor gives -1, and a missing _ID
            // column gives the default 0.
            calendars?.use {
                if (it.count > 0) {
                    it.moveToFirst()
                    readColumn(it, CalendarContract.Calendars._ID, 0)
                } else {
                    -1
                }
            } ?: -1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 查找提醒事件
     *
     * @param context
     * @param title
     * @param description
     * @param startTime
     * @param endTime
     * @return
     */
    fun hasEvent(context: Context?, title: String?, description: String?, startTime: Long, endTime: Long): Boolean {
        if (context == null) return false

        // The whole events table is queried with no selection and filtered in memory below.
        val cursor = try {
            context.contentResolver.query(CalendarContract.Events.CONTENT_URI, null, null, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        val exist = try {
            cursor?.use {
                var result = false
                if (it.count > 0) {
                    // A fresh cursor starts before the first row, so moveToNext visits every row,
                    // including the first.
                    while (it.moveToNext()) {
                        val eventTitle = readColumn(it, CalendarContract.Events.TITLE, "")
                        val eventDesc = readColumn(it, CalendarContract.Events.DESCRIPTION, "")
                        val eventStart = readColumn(it, CalendarContract.Events.DTSTART, 0L)
                        val eventEnd = readColumn(it, CalendarContract.Events.DTEND, 0L)
                        // A null title or description never matches, and the times must be equal
                        // to the millisecond.
                        if (title != null && title == eventTitle
                            && description != null && description == eventDesc
                            && startTime == eventStart && endTime == eventEnd
                        ) {
                            result = true
                            break
                        }
                    }
                }
                result
            } ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        return exist
    }

    /**
     * 查找提醒事件
     *
     * @param context
     * @param title
     * @param description
     * @param startTime
     * @param endTime
     * @return
     */
    private fun findEventId(context: Context?, title: String?, description: String?, startTime: Long, endTime: Long): Long? {
        // Uses the same match rule as hasEvent but returns the matching row's _ID; it yields null
        // when the context or cursor is null, nothing matches, or reading throws.
        if (context == null) return null

        val cursor = try {
            val result = context.contentResolver.query(CalendarContract.Events.CONTENT_URI, null, null, null, null)
            result
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        return try {
            cursor?.use {
                var result: Long? = null
                if (it.count > 0) {
                    while (it.moveToNext()) {
                        val eventId = readColumn(it, CalendarContract.Events._ID, 0L)
                        val eventTitle = readColumn(it, CalendarContract.Events.TITLE, "")
                        val eventDesc = readColumn(it, CalendarContract.Events.DESCRIPTION, "")
                        val eventStart = readColumn(it, CalendarContract.Events.DTSTART, 0L)
                        val eventEnd = readColumn(it, CalendarContract.Events.DTEND, 0L)
                        if (title != null && title == eventTitle
                            && description != null && description == eventDesc
                            && startTime == eventStart && endTime == eventEnd
                        ) {
                            result = eventId
                            break
                        }
                    }
                }
                result
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Chooses the cursor getter from the runtime type of default: 0L reads a Long and "" reads a
     * String. A null from getString falls through as? to default.toString(), so a SQL NULL text
     * column yields "" for a "" default.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> readColumn(cursor: Cursor?, column: String, default: T): T {
        if (cursor == null) return default
        val index = cursor.getColumnIndex(column)
        // getColumnIndex returns -1 for an unknown column name, which maps to the default instead
        // of throwing.
        if (index < 0) return default
        return try {
            when (default) {
                is Int -> cursor.getInt(index)
                is Long -> cursor.getLong(index)
                is Float -> cursor.getFloat(index)
                is Double -> cursor.getDouble(index)
                is Short -> cursor.getShort(index)
                else -> cursor.getString(index)
            } as? T ?: default.toString() as T
        } catch (e: Exception) {
            // Any getter exception, such as a type the cursor cannot convert, also returns the
            // default.
            default
        }
    }

}
