/*
 * Exposes the public Documents and Pictures directories and the app cache directory, and opens
 * password-protected PDFs with PDFBox under a memory limit taken from the device's current free
 * memory.
 */
package app.pdf

import android.app.ActivityManager
import android.os.Environment
import app.util2.AppContext
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.File
import java.io.InputStream
import kotlin.math.roundToLong

object PdfStorage {
    val documentsDir: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
    private val imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    val tempDir: File get() = AppContext.get().cacheDir

    fun openEncrypted(inputStream: InputStream, password: String): PDDocument {
        val cacheOptions = memoryCacheConfig()
        return PDDocument.load(inputStream, password, cacheOptions)
    }

    // Allows the document cache to use half of the memory available above the low-memory threshold
    fun memoryCacheConfig(): MemoryUsageSetting {
        val minfo = ActivityManager.MemoryInfo()
        (AppContext.get().getSystemService("activity") as ActivityManager).getMemoryInfo(minfo)
        // For example, 1 GB free with a 200 MB threshold leaves 800 MB, so 400 MB may stay in
        // memory and PDFBox spills the rest to temporary files.
        val availableInBytes = minfo.availMem - minfo.threshold
        val maxMemory = (availableInBytes * 0.5f).roundToLong()
        return MemoryUsageSetting.setupMixed(maxMemory)
    }
}
