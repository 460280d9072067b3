package ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity as d_2

class FragmentUtils {

    companion object Helper {
        /** The helper itself, for callers that write FragmentUtils.helper. */
        val helper: Helper get() = this

        /**
         * 传递 Back 事件到子 Fragment
         * 实现后，Activity 中不要调用 super.onBackPressed();
         * @return 处理当前事件返回 true，不处理返回 false
         */
        fun handleChildFragmentBack(fragment: Fragment): Boolean {

            return handleFragmentManagerBack(fragment.childFragmentManager)

        }

        /**
         * Activity[androidx.fragment.app.FragmentActivity] 中处理 BackHandler 逻辑
         *
         * 实现后，Activity 中不要调用 super.onBackPressed();
         */
        fun handleActivityBack(fragmentActivity: d_2): Boolean {
            return handleFragmentManagerBack(fragmentActivity.supportFragmentManager)
        }

        /**
         * @return 处理当前事件返回 true，不处理返回 false
         */
        private fun handleFragmentManagerBack(fragmentManager: FragmentManager?): Boolean {
            // A null manager means nothing can handle back, so the result is false.
            val fragments = fragmentManager?.fragments ?: return false
            // Walks fragments from last to first, so the most recently added gets priority.
            var i = fragments.size - 1
            while (i >= 0) {
                val fragment = fragments[i--]
                // 检查所有实现 BackHandler 接口的 Fragment 是否处理了返回事件
                if (isBackHandlingFragment(fragment)) {
                    return true
                }
            }

            // When no fragment consumes the event, this branch pops the manager's back stack
            // and reports handled; otherwise it returns false.
            return if (fragmentManager.backStackEntryCount > 0) {
                fragmentManager.popBackStackImmediate()
                true
            } else false

        }

        /**
         * Fragment 中处理 BackHandler 逻辑
         *
         * 实现后，Activity 中不要调用 super.onBackPressed();
         */
        fun handleFragmentBack(fragment: Fragment?): Boolean {
            return isBackHandlingFragment(fragment)
        }

        /**
         * @return 如果当前 Fragment 是 [BackHandler] 的实现且经过逻辑处理后返回 true，就返回 true
         */
        private fun isBackHandlingFragment(fragment: Fragment?): Boolean {
            // Fragments that do not implement BackHandler never consume the event.
            return fragment is BackHandler
                    && fragment.handleBackPress()
        }
    }
}
