/*
 * Page variant identifying one page by file path and index.
 */
package app.data

data class FilePage(val filePath: String, val index: Int) : Page()
