/*
 * Fragment base that wraps a subclass's view binding under a shared toolbar. The layout is built
 * in code as a RelativeLayout, with the toolbar at the top and the content below it. After
 * inflating, it exposes the toolbar's views through open properties and lets subclasses adjust the
 * toolbar. It then sets the back icon, its ripple and click, and the status bar font from the
 * toolbar's background color.
 */
package app.ui.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import app.databinding.ToolbarBinding
import art.i8.wanka.R
import app.statusbar.isNearWhite
import app.statusbar.logDebug
import app.statusbar.setFragmentDarkFont
import app.statusbar.setFragmentTitleBar
import app.statusbar.setRippleBackground
import ui.FragmentUtils

abstract class BaseToolbarFragment<VB : ViewBinding>(
    protected open val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseLoadingFragment() {
    protected open var backButton: ImageView? = null
    protected open var rightTextView: TextView? = null
    protected open var menuButton: ImageView? = null
    protected open var titleView: TextView? = null
    protected open var divider: View? = null
    /**
     * Forces the status bar font darkness; null lets the toolbar background decide.
     */
    protected open val darkStatusBar: Boolean? = null
    private var toolbarBinding: ToolbarBinding? = null
    private var _binding: VB? = null
    protected val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        logDebug(this.getCurrentClassName(), "onCreateView")

        _binding = bindingInflater(inflater, container, false)
        val contentView = binding.root

        val parentLayout = RelativeLayout(context)

        // onToolbarCreated runs after the view properties are set but before setupToolbar, so a
        // back-button icon or click set there is replaced.
        toolbarBinding = ToolbarBinding.inflate(layoutInflater).also { binding ->
            backButton = binding.toolbarBack
            rightTextView = binding.subtitleText
            menuButton = binding.avatarImage
            titleView = binding.titleText
            divider = binding.divider
            onToolbarCreated(binding.root)

            parentLayout.addView(
                binding.root, RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }

        val contentViewParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ).apply {
            // The content is placed by the toolbar root's id, so that root needs an id in its
            // layout for the content to sit below it.
            addRule(RelativeLayout.BELOW, toolbarBinding?.root?.id ?: -1)
        }

        parentLayout.addView(contentView, contentViewParams)
        setupToolbar(toolbarBinding)
        return parentLayout
    }

    private fun setupToolbar(toolbarBinding: ToolbarBinding?) {
        toolbarBinding?.let {
            // Only a plain color background is read; any other background counts as Color.WHITE
            // for the near-white test.
            val backgroundColor = when (val background = it.root.background) {
                is ColorDrawable -> background.color
                else -> Color.WHITE
            }
            val isLightStatusBar = backgroundColor.isNearWhite()
            it.toolbarBack.setOnClickListener(this::onBackClick)
            it.toolbarBack.setImageResource(if (isLightStatusBar) R.drawable.ic_back_dark else R.drawable.ic_back_light)
            it.toolbarBack.setRippleBackground(backgroundColor = backgroundColor)
            setFragmentDarkFont(darkStatusBar ?: isLightStatusBar)
            setFragmentTitleBar(it.root)
        }
    }

    private fun onBackClick(view: View) {
        // When the helper reports the back press as unhandled, the host activity finishes; if the
        // fragment is detached, activity is null and nothing happens.
        if (!FragmentUtils.helper.handleFragmentBack(this)) {
            activity?.finish()
        }
    }

    open fun onToolbarCreated(toolbar: Toolbar?) {}
}
