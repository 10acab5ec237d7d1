/*
 * Lookup tables that turn the ordinals of DrawState and SelectionState into dense case numbers
 * starting at 1, for switch statements elsewhere. Each table has one slot per enum constant, and
 * slots left unset hold 0.
 */
package app.actions;

import app.pdf.selection.SelectionState;
import selection.DrawState;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$app$editing$DrawEvent;
    public static final int[] $SwitchMap$app$editing$SelectionEvent;

    static {
        int[] drawMap = new int[DrawState.values().length];
        try {
            // Each entry is set in its own try, so a constant missing at run time, which raises
            // NoSuchFieldError, leaves only its own slot at 0 and the rest of the table filled.
            drawMap[DrawState.START_DRAW.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            drawMap[DrawState.END_DRAW.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            drawMap[DrawState.DRAW_PROGRESS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$editing$DrawEvent = drawMap;
        int[] selectionMap = new int[SelectionState.values().length];
        try {
            selectionMap[SelectionState.SELECTION_ENABLED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectionMap[SelectionState.SELECTION_DISABLED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectionMap[SelectionState.SELECTION_PROGRESS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectionMap[SelectionState.SELECTION_START.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectionMap[SelectionState.SELECTION_END.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$editing$SelectionEvent = selectionMap;
    }
}
