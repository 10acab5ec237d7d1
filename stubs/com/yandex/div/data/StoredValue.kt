// Stand-in for DivKit's StoredValue (com.yandex.div, not served by the registry here): a named value
// kept in DivKit's stored-values store, one class per Type.
package com.yandex.div.data

import com.yandex.div.evaluable.types.Color
import com.yandex.div.evaluable.types.Url
import org.json.JSONArray
import org.json.JSONObject

sealed class StoredValue {
    abstract val name: String

    enum class Type { STRING, INTEGER, BOOLEAN, NUMBER, COLOR, URL, ARRAY, DICT }

    data class StringStoredValue(override val name: String, val value: String) : StoredValue()
    data class IntegerStoredValue(override val name: String, val value: Long) : StoredValue()
    data class BooleanStoredValue(override val name: String, val value: Boolean) : StoredValue()
    data class DoubleStoredValue(override val name: String, val value: Double) : StoredValue()
    data class ColorStoredValue(override val name: String, val value: Color) : StoredValue()
    data class UrlStoredValue(override val name: String, val value: Url) : StoredValue()
    data class ArrayStoredValue(override val name: String, val value: JSONArray) : StoredValue()
    data class DictStoredValue(override val name: String, val value: JSONObject) : StoredValue()
}
