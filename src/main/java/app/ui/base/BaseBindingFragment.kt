/*
 * Fragment base that inflates a view binding through the constructor's inflater function. When a
 * subclass opts in, it also registers itself with the default EventBus for the lifetime of the
 * view.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus

abstract class BaseBindingFragment<VB : ViewBinding>(
    protected open val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseLoadingFragment() {
    private var _binding: VB? = null
    /**
     * Throws before onCreateView and after onDestroyView; call hasBinding first to check.
     */
    protected val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment system adds the returned root to the
        // container.
        _binding = bindingInflater(inflater, container, false)
        registerEventBus()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        unregisterEventBus()
    }

    /** 子类重写控制是否注册 */
    protected open fun isEventBusEnabled(): Boolean = false

    private fun registerEventBus() {
        if (!isEventBusEnabled()) return
        // Greenrobot EventBus throws when a subscriber is registered twice or has no @Subscribe
        // methods, so subclasses that opt in need at least one such method.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    protected fun hasBinding() = _binding != null
}
