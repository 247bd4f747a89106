/*
 * Saves and restores a search view's iconified flag by writing it into a Parcel right after the
 * parent's saved state, and reading it back in the same order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import savedstate.SavedStateBase;

public final class SearchViewSavedState extends SavedStateBase {
    public static final Parcelable.Creator<SearchViewSavedState> CREATOR = new StateCreator(0);
    public boolean isIconified;

    /**
     * Reading mirrors writeToParcel: the super constructor consumes the parent state first, then
     * the flag is read as the next value, so the two orders must stay in step.
     */
    public SearchViewSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.isIconified = ((Boolean) parcel.readValue(null)).booleanValue();
    }

    @Override
    public final String toString() {
        return "SearchView.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " isIconified=" + this.isIconified + "}";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
        parcel.writeValue(Boolean.valueOf(this.isIconified));
    }

    /**
     * Used when saving: wraps the parent state and leaves isIconified false until it is set.
     */
    public SearchViewSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
