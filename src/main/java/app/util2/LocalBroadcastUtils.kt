package app.util2

import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase

object LocalBroadcastUtils {
    /**
     * Собирает значения по цепочке ключей из treemap в промежутке (fromKey, toKey] или [toKey, fromKey);
     * возвращает null, если цепочка не найдена.
     */
    @JvmStatic
     fun RoomDatabase.MigrationContainer.collectKeysInRange(fromKey: Int, toKey: Int): List<Any>? =
        findMigrationPath(fromKey, toKey)
    /**
     * Проверка, что обработка включена для перехода от fromKey к toKey: при fromKey > toKey
     * требуется !reversed, а fromKey не должен входить в excludedKeys.
     */
    @JvmStatic
     fun DatabaseConfiguration.isEnabledForRange(fromKey: Int, toKey: Int): Boolean =
        isMigrationRequired(fromKey, toKey)

    @JvmStatic
    fun broadcastAction(action: String?) {
        val bundle = Bundle()
        sendLocalBroadcast(bundle, action)
    }

    /** Рассылает intent подходящим локальным получателям; доставка идёт через handler. */
    @JvmStatic
    fun sendLocalBroadcast(bundle: Bundle, action: String?) {
        val intent = Intent(action).apply {
            putExtras(bundle)
        }
        LocalBroadcastManager.getInstance(AppContext.get()).sendBroadcast(intent)
    }
}
