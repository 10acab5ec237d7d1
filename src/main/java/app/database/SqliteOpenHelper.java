/*
 * Names one database, hands out its writable SqliteDatabase and toggles write-ahead logging.
 */
package app.database;

import java.io.Closeable;

public interface SqliteOpenHelper extends Closeable {

    String getDatabaseName();

    SqliteDatabase getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
