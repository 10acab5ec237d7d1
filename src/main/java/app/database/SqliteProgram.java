/*
 * Binds typed values, or null, to the numbered parameters of a compiled SQL program, which is
 * closed after use.
 */
package app.database;

import java.io.Closeable;

public interface SqliteProgram extends Closeable {
    void bindNull(int index);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindBlob(int index, byte[] value);

    void bindString(int index, String value);
}
