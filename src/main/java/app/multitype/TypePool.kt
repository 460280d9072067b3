/*
 * Registry of type entries, looked up by class or adapter position.
 */
package app.multitype

interface TypePool {

    fun <T : Any> register(entry: TypeEntry<T>)

    fun isRegistered(clazz: Class<*>): Boolean

    fun <T : Any> getType(position: Int): TypeEntry<T>

    fun indexOf(clazz: Class<*>): Int
}
