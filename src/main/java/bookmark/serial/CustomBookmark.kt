/*
 * Bookmark of one page in a file, with an optional name. Equality and hashing cover all three
 * fields, and toString gives the bookmark's JSON form.
 */
package bookmark.serial

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable(with = CustomBookmarkSerializer::class)
class CustomBookmark(val path: String, val page: Int, val name: String = "") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomBookmark) return false

        if (path != other.path) return false
        if (page != other.page) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + page
        result = 31 * result + name.hashCode()
        return result
    }

    /**
     * Gives text such as {"path":"/a.pdf","page":3}. An empty name is left out when the Json
     * instance does not encode defaults.
     */
    override fun toString() = Json.encodeToString(serializer(), this)

    companion object
}
