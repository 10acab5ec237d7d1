/*
 * Holds one folder of photos, giving its display name, cover image path and photo count; equality
 * and hashing use all three stored fields together.
 */
package app.pages

class Folder(val path: String, val coverPath: String, val photoCount: Int) {
    /**
     * The name is the last path segment, so "/sdcard/DCIM" gives "DCIM" and "/a/" gives "". A path
     * with no slash, including an empty one, is used whole.
     */
    val name =
        if (path.contains("/"))
            path.substringAfterLast("/")
        else
            path

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Folder) return false

        if (path != other.path) return false
        if (coverPath != other.coverPath) return false
        if (photoCount != other.photoCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + coverPath.hashCode()
        result = 31 * result + photoCount
        return result
    }

    override fun toString(): String {
        return "Folder(path=$path, coverPath=$coverPath, photoCount=$photoCount)"
    }


}
