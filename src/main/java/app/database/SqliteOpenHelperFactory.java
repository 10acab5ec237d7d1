/*
 * Builds a SqliteOpenHelper from the given ChipSelectionState.
 */
package app.database;

import app.chip.ChipSelectionState;

public interface SqliteOpenHelperFactory {

    SqliteOpenHelper create(ChipSelectionState state);
}
