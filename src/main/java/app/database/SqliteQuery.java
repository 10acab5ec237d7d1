/*
 * Pairs SQL text with code that binds its arguments onto a program.
 */
package app.database;

public interface SqliteQuery {

    String getSql();

    void bindTo(SqliteProgram program);
}
