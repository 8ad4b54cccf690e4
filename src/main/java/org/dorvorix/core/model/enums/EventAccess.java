/*
 * Three event access levels, each tied to an integer code and a string resource for its label. The
 * code is what crosses a Parcel: writeToParcel writes it, and CREATOR reads it back and maps it
 * through valueOf(int). getName and toString turn the resource into text through the activity that
 * ApplicationWrapper reports as current.
 */
package org.dorvorix.core.model.enums;

import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;

public enum EventAccess implements Parcelable {
    PUBLIC(1, R.string.public_event_access),
    PALS(2, R.string.pals_event_access),
    INVITEES(3, R.string.invitees_event_access);

    private final int code;
    private final int nameResId;

    EventAccess(int code, int nameResId) {
        this.code = code;
        this.nameResId = nameResId;
    }

    /**
     * Overloads the enum's valueOf(String); codes other than 1, 2 or 3 give null, and CREATOR
     * passes that null on unchanged.
     */
    public static EventAccess valueOf(int code) {
        for (EventAccess op : values()) {
            if (op.code == code) {
                return op;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    /**
     * The text is looked up again on each call through the current activity, so the label follows
     * that activity's resources.
     */
    public String getName() {
        return ApplicationWrapper.getApp().getCurrentActivity().getString(nameResId);
    }

    /**
     * String concatenation and anything else that calls toString show the localized label rather
     * than the constant name.
     */
    @Override
    public String toString() {
        return getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The code is written so the value can be rebuilt on read.
        dest.writeInt(code);
    }

    /**
     * Reads back the single int that writeToParcel wrote, so the read order must stay in step with
     * the write.
     */
    public static final Parcelable.Creator<EventAccess> CREATOR = new Parcelable.Creator<EventAccess>() {
        @Override
        public EventAccess createFromParcel(Parcel in) {
            return EventAccess.valueOf(in.readInt());
        }

        @Override
        public EventAccess[] newArray(int size) {
            return new EventAccess[size];
        }
    };
}
