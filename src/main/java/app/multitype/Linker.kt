/*
 * Picks a delegate index from an item and its adapter position.
 */
package app.multitype

interface Linker<T> {
    fun index(position: Int, item: T): Int
}
