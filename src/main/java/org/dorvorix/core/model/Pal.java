/*
 * Models a pal: a participant whose display name is its own palName, not the base class's
 * username-or-phone choice, and which carries palName through a Parcel along with the inherited
 * fields.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Pal extends ParticipantBase {


    public static final Parcelable.Creator<Pal> CREATOR = new Parcelable.Creator<Pal>() {
        @Override
        public Pal createFromParcel(Parcel source) {
            return new Pal(source);
        }

        @Override
        public Pal[] newArray(int size) {
            return new Pal[size];
        }
    };

    public Pal() {
        super();
    }

    protected Pal(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel appends palName after the base fields, and
        // the two orders must match.
        palName = in.readString();
    }

    private String palName;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.palName);
    }


    public String getPalName() {
        return palName;
    }

    public void setPalName(String palName) {
        this.palName = palName;
    }

    @Override
    public String getDisplayName() {
        return getPalName();
    }
}
