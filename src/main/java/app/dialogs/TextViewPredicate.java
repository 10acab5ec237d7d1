/*
 * Single-argument predicate that reports whether a value is a TextView. Five shared instances
 * exist for kinds 0 to 4, yet every kind, including any other value given to the public
 * constructor, runs the same instanceof test.
 */
package app.dialogs;

import android.widget.TextView;

import kotlin.jvm.functions.Function1;

public final class TextViewPredicate implements Function1 {
    public static final TextViewPredicate FIRST = new TextViewPredicate(0);
    public static final TextViewPredicate SECOND = new TextViewPredicate(1);
    public static final TextViewPredicate THIRD = new TextViewPredicate(2);
    public static final TextViewPredicate FOURTH = new TextViewPredicate(3);
    public static final TextViewPredicate FIFTH = new TextViewPredicate(4);
    public final int kind;

    public TextViewPredicate(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // instanceof yields false for null, so a null argument gives Boolean false rather
                // than throwing.
                return Boolean.valueOf(obj instanceof TextView);
            case 1:
                return Boolean.valueOf(obj instanceof TextView);
            case 2:
                return Boolean.valueOf(obj instanceof TextView);
            case 3:
                return Boolean.valueOf(obj instanceof TextView);
            default:
                // The default branch covers kind 4 and any kind outside 0 to 3, with the same test
                // as the others.
                return Boolean.valueOf(obj instanceof TextView);
        }
    }
}
