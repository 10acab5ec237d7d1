/*
 * Abstraction over an open SQLite connection: queries come as SqliteQuery objects that bind their
 * own arguments, statements are compiled from SQL text, and transactions use the begin,
 * setTransactionSuccessful and endTransaction calls.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Closeable;

import statement.SqliteStatement;

public interface SqliteDatabase extends Closeable {

    Cursor query(SqliteQuery query);

    SqliteStatement compileStatement(String sql);

    void beginTransaction();

    boolean inTransaction();

    boolean isWriteAheadLoggingEnabled();

    void executeUpdate(Object[] bindArgs);

    void setTransactionSuccessful();

    void endTransaction();

    int update(ContentValues values, Object[] args);

    boolean isOpen();

    void beginTransactionNonExclusive();

    void yieldIfContendedSafely();

    void execSQL(String ddlStatement);
}
