/*
 * Wraps a single question text and exposes it through toString. It parcels that text as one
 * string. Its id is not stored but derived from the object's hash code.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SecretQuestion implements HasId {

    // ----------------------------------------
    // Parcelable members
    // ----------------------------------------

    public static final Parcelable.Creator<SecretQuestion> CREATOR = new Parcelable.Creator<SecretQuestion>() {

        @Override
        public SecretQuestion createFromParcel(Parcel src) {
            return new SecretQuestion(src);
        }

        @Override
        public SecretQuestion[] newArray(int size) {
            return new SecretQuestion[size];
        }
    };

    // ----------------------------------------
    // Members
    // ----------------------------------------

    private String text;

    // ----------------------------------------
    // Type overrides
    // ----------------------------------------

    @Override
    public String toString() {
        // Returns the raw text, which is null if it was constructed or parceled with null.
        return text;
    }

    @Override
    public long getId() {
        // hashCode is not overridden here, so this is Object's identity-based hash widened to
        // long. Two instances with equal text usually get different ids, and an instance rebuilt
        // from a parcel gets a new one.
        return this.hashCode();
    }

    // ----------------------------------------
    // Constructors
    // ----------------------------------------

    public SecretQuestion(String text) {
        this.text = text;
    }

    public SecretQuestion(Parcel src) {
        // Reads the one string that writeToParcel wrote; a null text written there comes back as
        // null.
        this.text = src.readString();
    }

    // ----------------------------------------
    // Parcelable behavior
    // ----------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }
}
