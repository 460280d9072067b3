package lib.refresh.widget.header.drag

/**
 * Told how far the refresh header is pulled down: 0 at rest, growing with the pull (one step per
 * pixel), so a screen can fade its top bar while the user drags.
 */
interface RefreshDragCallback {
    /**
     * Empty by default, so implementers override it only if needed. RefreshDragHeader passes the
     * pull offset here, clamped at 0.
     */
    fun onDragChanged(color: Int) {
    }
}
