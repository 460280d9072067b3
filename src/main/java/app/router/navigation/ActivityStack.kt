/*
 * Tracks activities in push order, newest last, and finishes the ones above a chosen activity.
 * Callers must push and remove entries themselves, while finishAfter removes each entry from the
 * list before calling finish on it.
 */
package app.router.navigation

import android.app.Activity

object ActivityStack {
    private val activities = mutableListOf<Activity>()

    fun push(activity: Activity) {
        activities.add(activity)
    }

    fun findActivity(className: String?): Activity? {
        return activities.firstOrNull { it.componentName.className == className }
    }

    fun findLoginActivity(): Activity? {
        return findActivity("com.brimetor.art.uc.activity.LoginActivity")
    }

    fun findMainActivity(): Activity? {
        return findActivity("com.brimetor.art.app.activity.AppMainActivity")
    }

    fun forEach(action: (Activity) -> Unit) {
        for (i in 0 until activities.size) {
            action(activities[i])
        }
    }

    /**
     * Throws NoSuchElementException when nothing has been pushed.
     */
    fun getTop(): Activity = activities.last()

    fun remove(activity: Activity) {
        activities.remove(activity)
    }

    fun finishAbove(record: Activity?) {
        // When record is null or not in the list, indexOfLast gives -1, so every tracked activity
        // is finished.
        finishAfter(activities.indexOfLast { it == record })
    }

    fun finishAboveMain() {
        val main = findMainActivity()
        // If no main activity is tracked, main?.javaClass is null and no item matches, so the
        // whole stack is finished.
        finishAfter(activities.indexOfLast { item ->
            if (item.javaClass == main?.javaClass) {
                return@indexOfLast true
            } else
                return@indexOfLast false
        })
    }

    // 从栈顶开始依次关闭 index 之后的所有 Activity
    private fun finishAfter(index: Int) {
        // Copies the slice first because the loop removes from the live list; for stack [A, B, C]
        // and index 0, C is finished and then B.
        val list = if (index < 0)
            activities.toList()
        else
            activities.subList(index + 1, activities.size).toList()
        list.reversed().forEach { it ->
            activities.remove(it)
            it.finish()
        }
    }
}
