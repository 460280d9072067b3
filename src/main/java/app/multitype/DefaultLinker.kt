/*
 * Maps every item, at any position, to linker index 0.
 */
package app.multitype

class DefaultLinker<T : Any> : Linker<T> {
    override fun index(position: Int, item: T): Int {
        return 0
    }
}
