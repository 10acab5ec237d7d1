package storage

import android.content.Context
import android.os.Environment
import app.pdf.PdfStorage

/** Where the scan looks for PDFs besides the storage root. */
object StoragePaths {
    /** The Documents folder, where the app saves the files it creates. */
    fun defaultScanPath(context: Context): String = PdfStorage.documentsDir.absolutePath

    fun externalStoragePath(): String = Environment.getExternalStorageDirectory().absolutePath
}
