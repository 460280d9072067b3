/*
 * Wraps one shared lenient Gson instance for turning objects into JSON and back, plus an org.json
 * reader that flattens a JSON object's top-level entries into a string map. The parse methods
 * catch exceptions and return an empty list, null or a partial map instead of throwing.
 */
package app.util

import android.text.TextUtils
import app.statusbar.requireLogArgs
import com.google.gson.GsonBuilder as f_2
import org.json.JSONObject
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object JsonUtils {

    // 构建共享的 Gson 实例
    private val gson = f_2()
        .disableHtmlEscaping()
        .setLenient()
        .enableComplexMapKeySerialization()
        .create()

    fun <T> parseList(json: String?, clazz: Class<T>): ArrayList<T> {
        var objList = arrayListOf<T>()
        try {
            // Gson builds a List type as an ArrayList by default, which this cast relies on;
            // malformed input leaves the empty list.
            objList = gson.fromJson<Any>(json, ListParameterizedType(clazz)) as ArrayList<T>
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return objList
    }

    fun <T> fromJson(json: String?, clazz: Class<T>?): T? {
        var t: T? = null
        try {
            t = gson.fromJson(json, clazz)
        } catch (e: Exception) {
            requireLogArgs("JsonUtils", "Exception:${e.message}")
        }
        return t
    }

    fun parseStringMap(json: String?): Map<String, String> {
        val map = mutableMapOf<String, String>()
        if (json == null || json.isEmpty()) return map
        try {
            val jsonObject = JSONObject(json)
            val iterator = jsonObject.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                // JSON nulls and values whose text is empty are skipped, and nested values are
                // kept as their JSON text; {"a":1,"b":null,"c":""} gives {"a":"1"}.
                val value = jsonObject.opt(key).takeIf {
                    JSONObject.NULL != it
                }
                if (value == null || TextUtils.isEmpty(value.toString())) continue
                map[key] = value.toString()
            }
        } catch (e: Exception) {
            // Entries added before the exception stay in the returned map.
            requireLogArgs("JsonUtils", "Exception:${e.message} Value:$json")
        }
        return map
    }

    fun toJson(obj: Any?): String {
        return gson.toJson(obj)
    }

    /**
     * Describes List<T> to Gson at runtime, with List as the raw type and the given class as its
     * only type argument.
     */
    private class ListParameterizedType<T>(wrapper: Class<T>) : ParameterizedType {
        private val elementClass: Class<*>

        init {
            elementClass = wrapper
        }

        override fun getActualTypeArguments(): Array<Type> = arrayOf<Type>(elementClass)
        override fun getOwnerType(): Type = List::class.java
        override fun getRawType(): Type = List::class.java
    }
}
