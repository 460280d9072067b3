/*
 * Receives the result of adding a calendar event, along with the attempted fields.
 */
package app.calendar

interface ReminderCallback {
    fun onResult(
        success: Boolean, message: String?, calendarEventId: Long?, title: String?,
        description: String?, startMillis: Long, endMillis: Long
    )
}
