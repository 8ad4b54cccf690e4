/*
 * Makes the two event kinds passable through a Parcel by writing each constant's ordinal as an int
 * and reading it back as an index into values().
 */
package org.dorvorix.core.views.eventlist;

import android.os.Parcel;
import android.os.Parcelable;

public enum EventType implements Parcelable {
    MY,
    PARTICIPANT;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.ordinal());
    }

    public static final Creator<EventType> CREATOR = new Creator<EventType>() {

        public EventType createFromParcel(Parcel in) {
            // Decoding depends on constant order, so reordering or inserting constants remaps
            // stored ordinals, and an out-of-range int throws ArrayIndexOutOfBoundsException.
            return EventType.values()[in.readInt()];
        }

        public EventType[] newArray(int size) {
            return new EventType[size];
        }
    };
}
