/*
 * Walks chains of steps between two keys, checks whether a range configuration allows a
 * transition, and dispatches intents to locally registered receivers. Dispatch matches the intent
 * against every receiver filter listed for its action, queues one PendingBroadcast holding all
 * matches, and signals the hub's handler.
 */
package app.util2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.broadcast.LocalBroadcastHub
import app.broadcast.ReceiverRecord
import app.ranges.RangeConfiguration
import app.ranges.StepRegistry
import app.records.PendingBroadcast
import app.util3.BundleUtils

object LocalBroadcastUtils {
    /**
     * Собирает значения по цепочке ключей из treemap в промежутке (fromKey, toKey] или [toKey, fromKey);
     * возвращает null, если цепочка не найдена.
     */
    @JvmStatic
     fun StepRegistry.collectKeysInRange(fromKey: Int, toKey: Int): List<Any>? {
        // Equal keys need no steps, so an empty list is returned rather than null.
        if (fromKey == toKey) return emptyList()

        val ascending = toKey > fromKey
        val result = ArrayList<Any>()
        var current = fromKey
        while (if (ascending) current < toKey else current > toKey) {
            val targets = steps[current] ?: return null
            // Going up, keys are scanned from highest so the first in (current, toKey] is the
            // farthest jump; going down, lowest first gives the farthest jump in [toKey, current).
            // Example: from 1 to 5 with steps[1] keys {2, 3, 7} and steps[3] keys {5}, 7 is
            // skipped, then 3 and 5 are taken, giving two values.
            val keys = if (ascending) targets.descendingKeySet() else targets.keys
            var found = false
            for (key in keys) {
                val inRange = if (ascending) key in current + 1..toKey else key in toKey until current
                if (inRange) {
                    result.add(targets[key]!!)
                    // Each accepted key is strictly closer to toKey and never past it, so the loop
                    // ends.
                    current = key
                    found = true
                    break
                }
            }
            // A missing step map or no key in range at any point makes the whole chain fail with
            // null, not a partial list.
            if (!found) return null
        }
        return result
    }
    /**
     * Проверка, что обработка включена для перехода от fromKey к toKey: при fromKey > toKey
     * требуется !reversed, а fromKey не должен входить в excludedKeys.
     */
    @JvmStatic
     fun RangeConfiguration.isEnabledForRange(fromKey: Int, toKey: Int): Boolean =
        (fromKey <= toKey || !reversed) && enabled && excludedKeys?.contains(fromKey) != true

    @JvmStatic
    fun broadcastAction(action: String?) {
        // Wraps the bundle from BundleUtils.create in an intent with this action through
        // sendLocalBroadcast.
        val bundle = BundleUtils.create()
        sendLocalBroadcast(bundle, action)
    }

    /** Рассылает intent подходящим локальным получателям; доставка идёт через handler. */
    @JvmStatic
    fun sendLocalBroadcast(bundle: Bundle, action: String?) {
        val context = AppContext.get()
        val hub = LocalBroadcastHub.get(context)
        val intent = Intent(action).apply {
            putExtras(bundle)
        }
        // All reads of hub.actions and all changes to the broadcasting flags happen while holding
        // the hub.receivers lock.
        synchronized(hub.receivers) {
            val intentAction = intent.action
            val type = intent.resolveTypeIfNeeded(hub.appContext.contentResolver)
            val data: Uri? = intent.data
            val scheme = intent.scheme
            val categories: Set<String>? = intent.categories
            val debug = (intent.flags and Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0
            if (debug) {
                Log.v("LocalBroadcastManager", "Resolving type $type scheme $scheme of intent $intent")
            }
            val entries = hub.actions[intent.action]
            if (entries != null) {
                if (debug) {
                    Log.v("LocalBroadcastManager", "Action list: $entries")
                }
                var matched: ArrayList<ReceiverRecord>? = null
                for (i in 0 until entries.size) {
                    val record = entries[i]
                    if (debug) {
                        Log.v("LocalBroadcastManager", "Matching against filter ${record.filter}")
                    }
                    // broadcasting marks a record already taken in this pass, so a record listed
                    // twice is queued only once.
                    if (record.broadcasting) {
                        if (debug) {
                            Log.v("LocalBroadcastManager", "  Filter's target already added")
                        }
                    } else {
                        val match = record.filter.match(intentAction, type, scheme, data, categories, "LocalBroadcastManager")
                        // IntentFilter.match returns a non-negative code on success and a negative
                        // code on failure, decoded below only for the log.
                        if (match >= 0) {
                            if (debug) {
                                Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match))
                            }
                            if (matched == null) {
                                matched = ArrayList()
                            }
                            matched.add(record)
                            record.broadcasting = true
                        } else if (debug) {
                            val reason = when (match) {
                                -4 -> "category"
                                -3 -> "action"
                                -2 -> "data"
                                -1 -> "type"
                                else -> "unknown reason"
                            }
                            Log.v("LocalBroadcastManager", "  Filter did not match: $reason")
                        }
                    }
                }
                // Flags are cleared before queueing so the next call starts fresh; with no match
                // nothing is queued and the call returns silently.
                if (matched != null) {
                    for (i in 0 until matched.size) {
                        matched[i].broadcasting = false
                    }
                    hub.pendingBroadcasts.add(PendingBroadcast(intent, matched, false))
                    // Message 1 is sent only when none is pending, so back-to-back calls do not
                    // stack duplicate messages.
                    if (!hub.handler.hasMessages(1)) {
                        hub.handler.sendEmptyMessage(1)
                    }
                }
            }
        }
    }
}
