/*
 * Callback that reports a boolean state change for the item at a position.
 */
package app.common.callback

interface ItemStateListener {
    fun onItemStateChanged(position: Int, state: Boolean)
}
