package app.actions;

import app.editing.DrawEvent;
import app.pdf.selection.SelectionEvent;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$app$editing$DrawEvent;
    public static final int[] $SwitchMap$app$editing$SelectionEvent;

    static {
        // Each enum ordinal maps to a case number starting at 1; a slot left unset stays 0 and
        // matches no case.
        int[] drawMap = new int[DrawEvent.values().length];
        try {
            // NoSuchFieldError is ignored, so a constant missing at run time leaves its slot 0
            // instead of failing class initialization.
            drawMap[DrawEvent.START_DRAW.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            drawMap[DrawEvent.END_DRAW.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            drawMap[DrawEvent.DRAW_PROGRESS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$editing$DrawEvent = drawMap;
        int[] selectionMap = new int[SelectionEvent.values().length];
        try {
            selectionMap[SelectionEvent.SELECTION_ENABLED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectionMap[SelectionEvent.SELECTION_DISABLED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectionMap[SelectionEvent.SELECTION_PROGRESS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectionMap[SelectionEvent.SELECTION_START.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            selectionMap[SelectionEvent.SELECTION_END.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$editing$SelectionEvent = selectionMap;
    }
}
