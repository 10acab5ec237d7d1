/*
 * Wraps a DiskLruCache of files and doubles as a batch accumulator, a preference clearer and a
 * Handler scheduler, each role casting the five untyped fields to its own types. get and put map a
 * CacheKey to a safe key through the KeyGenerator in holder, and put serializes writers per key
 * through the KeyLocker in entries. The cache opens lazily from directory and accumulatedDuration,
 * so both must be set before the first get or put.
 */
package app.cache

import android.os.Handler
import android.util.Log
import app.disklru.DiskLruCache
import app.imageloader.CacheKey
import app.imageloader.FileEncoder
import app.imageloader.Options
import app.locking.KeyLocker
import app.pdf.ui.StateHolder
import app.preferences.DocumentScanLauncher
import app.preferences.KeyGenerator
import app.task.DispatchRunnable
import app.util3.ConfigHost
import app.util3.Flags
import app.util3.Preferences
import app.work.EncodeOptions
import com.google.android.gms.internal.measurement.u2_2
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

private const val TAG = "DiskLruCacheWrapper"

/**
 * A cache that stores entries in a disk-cache directory
 */
class DiskCacheWrapper : DiskCache {
    // Maximum cache size, running batch total or delay of scheduled work
    @JvmField
    var accumulatedDuration: Long = 0

    // Key generator, handler holder or preference key of the timestamp
    @JvmField
    var holder: Any? = null

    // Cache directory, times of the batch items or a preference key
    @JvmField
    var directory: Any? = null

    // Write locker, batch items, lock of the scheduled work or a preference key
    @JvmField
    var entries: Any? = null

    // Disk cache, config host, scheduled work or preferences
    @JvmField
    var cache: Any? = null

    constructor(host: ConfigHost) {
        cache = host
    }

    constructor()

    /**
     * Returns the entry's first file, or null on a miss or an IOException, which is only logged.
     */
    override fun get(key: CacheKey): File? {
        val safeKey = (holder as KeyGenerator).getSafeKey(key)

        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "Get: Obtained: $safeKey for for Key: $key")
        }

        var result: File? = null

        try {
            val value = getDiskCache().get(safeKey)
            if (value != null)  {
                result = value.files[0]
            }

        } catch (e: IOException) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Unable to get from disk cache", e)
            }
        }

        return result
    }

    @Synchronized
    @Throws(IOException::class)
    fun getDiskCache(): DiskLruCache {
        // @Synchronized keeps concurrent first callers from opening the cache twice.
        if (cache as DiskLruCache? == null) {
            cache = DiskLruCache.open(directory as File, accumulatedDuration)
        }
        return cache as DiskLruCache
    }

    override fun put(key: CacheKey, writer: DocumentScanLauncher) {
        val safeKey = (holder as KeyGenerator).getSafeKey(key)
        val locker = entries as KeyLocker
        // Looks up or creates the lock for safeKey, reusing a pooled idle one when available, and
        // bumps its holder count under the locker's monitor.
        val mutexForKey: KeyLock = synchronized(locker) {
            val locks = locker.locks as HashMap<String, KeyLock>
            var keyLock = locks[safeKey]
            if (keyLock == null) {
                val pool = locker.pool as KeyLockPool
                keyLock = synchronized(pool.idle) {
                    pool.idle.poll()
                }
                if (keyLock == null) {
                    keyLock = KeyLock()
                }
                locks[safeKey] = keyLock
            }
            keyLock.holders++
            keyLock
        }
        // Waits outside that monitor so callers of other keys are not stalled; the outer finally
        // releases the key even if encoding throws.
        mutexForKey.lock.lock()
        try {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "Put: Obtained: $safeKey for for Key: $key")
            }
            try {
                // We assume we only need to put once, so if data was written while we were trying to get
                // the lock, we can simply abort.
                val diskCache = getDiskCache()
                val aVal = diskCache.get(safeKey)

                // Another writer may have stored this key while this call waited for the lock, so
                // an existing entry ends the put.
                if (aVal != null) {
                    return
                }

                // The IllegalStateException is not an IOException, so it escapes put rather than
                // being logged.
                val editor = diskCache.edit(safeKey)
                    ?: throw IllegalStateException("Had two simultaneous puts for: $safeKey")
                    try {
                        val file = editor.getFile()
                        // A false result or an exception leaves committed unset, so the finally
                        // block aborts the edit.
                        if ((writer.encoder as FileEncoder).encode(writer.data, file, writer.options as Options)) {
                            DiskLruCache.completeEdit(editor.cache, editor, true)
                            editor.committed = true
                        }
                    } finally {
                        if (!editor.committed) {
                            try {
                                editor.abort()
                            } catch (ignored: IOException) {
                            }
                        }
                    }


            } catch (e: IOException) {
                if (Log.isLoggable(TAG, Log.WARN)) {
                    Log.w(TAG, "Unable to put to disk cache", e)
                }
            }
        } finally {

            (entries as KeyLocker).release(safeKey)
        }
    }

    /**
     * Removes the keys named by directory and entries and stores the current time under the key
     * named by holder; apply writes asynchronously.
     */
    fun clearPrefs() {
        val prefs = cache as Preferences
        prefs.checkReady()
        val currentTimeMillis = System.currentTimeMillis()
        val edit = prefs.sharedPreferences().edit()
        edit.remove(directory as String)
        edit.remove(entries as String)
        edit.putLong(holder as String, currentTimeMillis)
        edit.apply()
    }

    /**
     * Returns false either on rejecting item (other hour, size limit) or, at the final count
     * check, after adding item and filling the batch.
     */
    fun canAccept(time: Long, item: u2_2): Boolean {
        if(entries == null)
            entries  = ArrayList<u2_2>()
        if(directory == null)
            directory  = ArrayList<Long>()
        val items = entries as ArrayList<u2_2>
        val times = directory as ArrayList<Long>

        //make sure the items are of the same hour
        if (items.isNotEmpty() && items[0].q() / 1000L / 60L / 60L != item.q() / 1000L / 60L / 60L) {
            return false
        }

        val total: Long

        total = accumulatedDuration + item.d()

        val host = cache as ConfigHost
        // With batchSizeCheck on, the first item is taken whatever its size; otherwise every item,
        // the first included, must keep the total below maxBatchSize.
        if (host.config().isEnabled(null, Flags.batchSizeCheck)) {
            if (items.isNotEmpty()) {
                host.config()
                if (total >= Math.max(0, Flags.maxBatchSize.get(null) as Int)) {
                    return false
                }
            }
        } else {
            host.config()
            if (total >= Math.max(0, Flags.maxBatchSize.get(null) as Int)) {
                return false
            }
        }
        accumulatedDuration = total
        items.add(item)
        times.add(time)
        val size = items.size
        host.config()
        // With maxBatchCount 3, the third accepted item returns false; the floor of 1 makes every
        // item end the batch when the flag is 0 or less.
        return size < Math.max(1, Flags.maxBatchCount.get(null) as Int)
    }

    fun cancel(token: EncodeOptions) {
        // Unposts the callback only when one was registered for this token.
        val e_2 = synchronized(entries!!) { (cache as LinkedHashMap<EncodeOptions, Runnable>).remove(token) }
        if (e_2 != null) {
            ((holder as StateHolder).value as Handler).removeCallbacks(e_2)
        }
    }

    fun schedule(token: EncodeOptions) {
        // The map entry lets cancel find this runnable; the delay is accumulatedDuration
        // milliseconds.
        val e_2 = DispatchRunnable(this, 4, token)
        synchronized(entries!!) { (cache as LinkedHashMap<EncodeOptions, Runnable>).put(token, e_2) }
        ((holder as StateHolder).value as Handler).postDelayed(e_2, accumulatedDuration)
    }
}
