/*
 * True when any file in the list has exactly this path; an empty list gives false.
 */
package app.dialogs

import app.data.PdfFile

suspend fun List<PdfFile>.containsPath(path: String): Boolean = any { it.path == path }
