/*
 * Packs many small zero-argument callbacks into one class: the kind fixed at construction picks a
 * branch of invoke, and arg is cast to whatever that branch needs, so a mismatched pair fails with
 * a ClassCastException on the first call. Side-effect branches return Unit and the others return
 * the value they build. Kind 0 undoes the path registration made by DataStoreFactory, and kind 27
 * lists classpath roots, reading the central directory of each jar it finds. Any kind not matched
 * yields a SessionTask.
 */
package app.datastore

import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.j1_2
import app.actions.ActionCallback
import app.actions.PendingAction
import app.callbacks.DeferredCallback
import app.connections.DatabaseConnection
import app.database.DatabaseTask
import app.descriptors.TypeDescriptor
import app.div.DivView
import app.holders.ValueHolder
import app.io.Buffers
import app.keys.StateKey
import app.network.TlsConnection
import app.pages.DetailPage
import app.pages.EditorPage
import app.pages.ListPage
import app.pages.SettingsPage
import app.pages.SummaryPage
import app.paths.FilePaths
import app.paths.PathFilter
import app.query.DatabaseQuery
import app.recycler.RecyclerContainer
import app.recycler.RecyclerFocusHelper
import app.resources.ResourcesContext
import app.resources.WrappedResources
import app.screens.PrimaryScreen
import app.screens.SecondaryScreen
import app.session.Session
import app.sqlite.DatabaseOpenHelper
import app.storage.TemplateStorage
import app.time.DateTime
import app.variables.VariableController
import app.work.SessionTask
import app.zip.ClasspathFileSystem
import app.zip.EndOfCentralDirectory
import app.zip.ZipArchive
import app.zip.ZipEntryRecord
import app.zip.ZipFiles
import java.io.File
import java.io.IOException
import java.net.URI
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.LinkedHashSet
import kotlin.jvm.internal.Lambda

class SwitchLambda(
    val kind: Int,
    val arg: Any?
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val file = arg as File
            val absolutePath = file.absolutePath
            val lock = DataStoreFactory.lock
            // Takes the same lock as DataStoreFactory.createDataStore, so removal cannot
            // interleave with its check-then-add; afterwards a new store may open the same path.
            synchronized(lock) {
                DataStoreFactory.activePaths.remove(absolutePath)
            }
            Unit
        }
        1 -> WrappedResources(ResourcesContext.superResources(arg as ResourcesContext))
        2 -> {
            (arg as PendingAction).run()
            Unit
        }
        3 -> {
            (arg as ActionCallback).invoke()
            Unit
        }
        // The zone comes from DateTime itself, not from arg; only the instant is taken from the
        // instance.
        4 -> Calendar.getInstance(DateTime.timeZone).apply { timeInMillis = (arg as DateTime).timestampMillis }
        // Returns an empty slot array with one null per descriptor, e.g. three descriptors give an
        // array of three nulls.
        5 -> arrayOfNulls<ValueHolder>((arg as Array<TypeDescriptor>).size)
        // The !! throws if the connection has no handshake yet, and every certificate must be an
        // X509Certificate or the cast fails.
        6 -> ((arg as TlsConnection).handshake!!.peerCertificates() as Iterable<Certificate>).map { it as X509Certificate }
        7 -> {
            val query = (arg as DatabaseTask).query as DatabaseQuery
            val connection = query.connection as DatabaseConnection
            // Opening the writable database, bumping openCount and recording the calling thread
            // happen together under the connection's monitor; the query runs only after the lock
            // is released.
            val database = synchronized(connection) {
                connection.database = (connection.openHelper as DatabaseOpenHelper).writableDatabase
                connection.openCount++
                (connection.threads as LinkedHashSet<Thread>).add(Thread.currentThread())
                connection.database as SQLiteDatabase
            }
            query.execute(database)
        }
        // Builds the key text as name, then #variant only when variant is non-empty, then #suffix:
        // name a, empty variant and suffix x give a#x, while variant v gives a#v#x.
        8 -> (arg as StateKey).run { "$name${if (variant.isNotEmpty()) "#$variant" else ""}#$suffix" }
        9 -> {
            (arg as DeferredCallback).invoke()
            Unit
        }
        // Even cases hand out a screen, odd cases resolve the store owner from a wrapped producer
        10 -> arg as PrimaryScreen
        11 -> (arg as SwitchLambda).invoke() as j1_2
        12 -> arg as SecondaryScreen
        13 -> (arg as SwitchLambda).invoke() as j1_2
        14 -> arg as ListPage
        15 -> (arg as SwitchLambda).invoke() as j1_2
        16 -> arg as DetailPage
        17 -> (arg as SwitchLambda).invoke() as j1_2
        18 -> arg as EditorPage
        19 -> (arg as SwitchLambda).invoke() as j1_2
        20 -> arg as SettingsPage
        21 -> (arg as SwitchLambda).invoke() as j1_2
        22 -> arg as SummaryPage
        23 -> (arg as SwitchLambda).invoke() as j1_2
        24 -> {
            (arg as DivView).div2Component.divVariableController
        }
        // Returns null instead of throwing when no MD5 digest is available, after reporting the
        // failure through the storage's error logger.
        25 -> try {
            MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            (arg as TemplateStorage).errorLogger.logError(IllegalStateException("Storage cannot work with templates!", e))
            null
        }
        26 -> (arg as RecyclerContainer).run {
            // Yields null when the container has no RecyclerView; otherwise the view's
            // focusability is changed before the helper is attached.
            recyclerView?.let {
                it.descendantFocusability = 262144
                RecyclerFocusHelper(it, this)
            }
        }
        27 -> {
            val fileSystem = arg as ClasspathFileSystem
            val classLoader = fileSystem.classLoader
            // Directory roots: only URLs with the file protocol are kept, each paired with the
            // system file system as a file system and a path within it.
            val fileRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                if (url.protocol != "file") null else {
                    Pair(fileSystem.systemFileSystem, FilePaths.fromFile(File(url.toURI())))
                }
            }
            // Jar roots: every manifest found behind a jar:file: URL marks one jar to open as an
            // archive.
            val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                val s = url.toString()
                if (!s.startsWith("jar:file:")) null else {
                    val k = s.lastIndexOf("!")
                    if (k == -1) null else {
                        // Cuts the jar: prefix and everything from the last ! on, so
                        // jar:file:/lib/a.jar!/META-INF/MANIFEST.MF becomes file:/lib/a.jar.
                        val s1 = s.substring(4, k)
                        val zipPath = FilePaths.fromFile(File(URI.create(s1)))
                        val store = fileSystem.systemFileSystem
                        // The handle is closed by use once the archive index is built, also when
                        // parsing throws.
                        val archive = store.openHandle(zipPath).use { handle ->
                            // Scan backwards for the end of central directory record
                            var scanOffset = handle.size() - 22
                            // A file shorter than the fixed 22-byte end record cannot be a zip,
                            // e.g. size 10 gives offset -12 and fails here.
                            if (scanOffset < 0L) {
                                throw IOException("not a zip: size=" + handle.size())
                            }
                            // The search goes back at most 65536 bytes from the last possible
                            // record start, covering the longest comment a two-byte length can
                            // declare; a 100-byte file is searched at offsets 78 down to 0.
                            val stopOffset = Math.max(scanOffset - 65536L, 0L)
                            var commentByteCount = 0
                            lateinit var record: EndOfCentralDirectory
                            while (true) {
                                val source = Buffers.buffer(handle.source(scanOffset))
                                try {
                                    // Each candidate offset opens a fresh buffered source, which
                                    // the finally block closes whether or not the signature
                                    // matches.
                                    if (source.readIntLe() == 101010256) {
                                        val diskNumber = source.readShortLe().toInt() and 0xffff
                                        val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                        val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                        val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                        // Any sign of a multi-disk archive is rejected: both disk
                                        // numbers must be zero and the per-disk entry count must
                                        // equal the total.
                                        if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        source.skip(4L)
                                        // Masking reads the four bytes as unsigned, so offsets at
                                        // or above 2^31 stay positive.
                                        val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                        commentByteCount = source.readShortLe().toInt() and 0xffff
                                        record = EndOfCentralDirectory(commentByteCount, entryCount, centralDirectoryOffset)
                                        // The comment bytes are read and discarded; only their
                                        // count is kept in the record.
                                        source.readText(commentByteCount)
                                        break
                                    }
                                } finally {
                                    source.close()
                                }
                                scanOffset--
                                if (scanOffset < stopOffset) {
                                    throw IOException("not a zip: end of central directory signature not found")
                                }
                            }
                            // A ZIP64 locator right before the record replaces its counts and offsets
                            val locatorOffset = scanOffset - 20
                            // The locator occupies the 20 bytes right before the end record; it
                            // points at the 64-bit record, whose counts and offset then replace
                            // those read above while the comment length is kept.
                            if (locatorOffset > 0L) {
                                Buffers.buffer(handle.source(locatorOffset)).use { locator ->
                                    if (locator.readIntLe() == 117853008) {
                                        val diskWithZip64 = locator.readIntLe()
                                        val zip64Offset = locator.readLongLe()
                                        // The locator must declare a single disk and place the
                                        // 64-bit record on disk zero.
                                        if (locator.readIntLe() != 1 || diskWithZip64 != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        Buffers.buffer(handle.source(zip64Offset)).use { zip64 ->
                                            val signature = zip64.readIntLe()
                                            if (signature != 101075792) {
                                                throw IOException(
                                                    "bad zip: expected " + ZipFiles.hex(101075792) +
                                                            " but was " + ZipFiles.hex(signature)
                                                )
                                            }
                                            // Skips the fields ahead of the disk numbers; the
                                            // later skip of 8 passes over the field before the
                                            // central directory offset.
                                            zip64.skip(12L)
                                            val diskNumber = zip64.readIntLe()
                                            val diskWithCentralDir = zip64.readIntLe()
                                            val entryCount = zip64.readLongLe()
                                            if (entryCount != zip64.readLongLe() || diskNumber != 0 || diskWithCentralDir != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            zip64.skip(8L)
                                            val centralDirectoryOffset = zip64.readLongLe()
                                            record = EndOfCentralDirectory(commentByteCount, entryCount, centralDirectoryOffset)
                                        }
                                    }
                                }
                            }
                            val centralDirectoryOffset = record.centralDirectoryOffset
                            val entries = ArrayList<ZipEntryRecord>()
                            // Reads exactly entryCount central directory entries in sequence,
                            // starting at the recorded offset.
                            Buffers.buffer(handle.source(centralDirectoryOffset)).use { reader ->
                                val entryCount = record.entryCount
                                var index = 0L
                                while (index < entryCount) {
                                    val entry = ZipFiles.readEntry(reader)
                                    // An entry whose local header would start at or after the
                                    // central directory counts as corrupt and aborts the whole
                                    // jar.
                                    if (entry.offset >= centralDirectoryOffset) {
                                        throw IOException("bad zip: local file header offset >= central directory offset")
                                    }
                                    // Entries rejected by PathFilter are read past but left out of
                                    // the index.
                                    if (PathFilter.accepts(entry.canonicalPath)) {
                                        entries.add(entry)
                                    }
                                    index++
                                }
                            }
                            ZipArchive(zipPath, store, ZipFiles.buildIndex(entries))
                        }
                        // Each jar contributes its archive paired with the shared root path of
                        // ClasspathFileSystem.
                        Pair(archive, ClasspathFileSystem.root)
                    }
                }
            }
            // Directory roots come before jar roots in the returned list.
            fileRoots + jarRoots
        }
        else -> SessionTask(arg as Session, 1)
    }
}
