/*
 * Lets subclasses wrap a parent's Parcelable state. EMPTY_STATE marks the absence of a parent: the
 * wrapping constructor maps it to null, writeToParcel writes that null, and the Parcel constructor
 * maps a null read back to EMPTY_STATE, so the marker survives a round trip.
 */
package app.savedstate;

import app.viewpager.SavedStateCreator;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base class for saved state that wraps the saved state of its parent.
 */
public abstract class AbsSavedState implements Parcelable {

    public static final EmptyState EMPTY_STATE = new EmptyState();
    public static final Parcelable.Creator<AbsSavedState> CREATOR = new SavedStateCreator(17);
    public final Parcelable superState;

    public AbsSavedState() {
        this.superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.superState, flags);
    }

    public AbsSavedState(Parcelable superState) {
        // Null is rejected. A caller with no parent state passes EMPTY_STATE instead.
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = superState != EMPTY_STATE ? superState : null;
    }

    public AbsSavedState(Parcel source, ClassLoader loader) {
        // Subclasses reading from a parcel must call this first, because the parent state is
        // written ahead of their own fields.
        Parcelable superState = source.readParcelable(loader);
        this.superState = superState != null ? superState : EMPTY_STATE;
    }
}
