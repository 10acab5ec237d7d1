/*
 * Page variant pointing at a single image file path.
 */
package app.data

data class ImagePage(val filePath: String) : Page()
