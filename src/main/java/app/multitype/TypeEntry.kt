/*
 * Bundles an item class with its delegate and linker for registration.
 */
package app.multitype

data class TypeEntry<T : Any>(
    val clazz: Class<out T>,
    val delegate: ItemDelegate<T, *>,
    val linker: Linker<T>
) {
    override fun toString(): String = "Type(clazz=$clazz, delegate=$delegate, linker=$linker)"
}
