/*
 * Marks the empty-state row, with an optional type and top margin.
 */
package app.ui.adapter

class EmptyItem(val type: Int? = null, val marginTop: Int? = null)
