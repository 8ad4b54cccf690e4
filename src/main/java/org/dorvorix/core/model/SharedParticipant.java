/*
 * A participant record that extends ParticipantBase with two invitation flags, accepted and
 * canceled, and an optional ParticipantStatus. The parcel holds the base fields first, then the
 * two flags as 0/1 bytes. It ends with a presence byte for the status, followed by the status's
 * integer code only when the status is set.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.model.enums.ParticipantStatus;

public class SharedParticipant extends ParticipantBase {

    // ----------------------------------------
    // Parcelable members
    // ----------------------------------------

    public static final Parcelable.Creator<SharedParticipant> CREATOR = new Parcelable.Creator<SharedParticipant>() {

        @Override
        public SharedParticipant createFromParcel(Parcel src) {
            return new SharedParticipant(src);
        }

        @Override
        public SharedParticipant[] newArray(int size) {
            return new SharedParticipant[size];
        }
    };

    // ----------------------------------------
    // Members
    // ----------------------------------------

    private boolean acceptedShareInvitation;
    private boolean canceledShareInvitation;

    private ParticipantStatus status;

    // ----------------------------------------
    // Constructor
    // ----------------------------------------

    public SharedParticipant() {
        super();
    }

    /**
     * Field order must mirror writeToParcel: base fields, accepted flag, canceled flag, status
     * presence flag, status code when present.
     */
    protected SharedParticipant(Parcel src) {
        super(src);
        // Only a byte of exactly 1 reads as true; the writer emits either 1 or 0.
        this.acceptedShareInvitation = src.readByte() == 1;
        this.canceledShareInvitation = src.readByte() == 1;
        // A presence byte of 0 means no status int was written, so readInt is skipped and status
        // stays null.
        if (src.readByte() == 1) {
            this.status = ParticipantStatus.byStatusCode(src.readInt());
        }
    }

    // ----------------------------------------
    // Parcelable behavior
    // ----------------------------------------

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first so that super(src) finds them at the front when reading.
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (this.acceptedShareInvitation ? 1 : 0));
        dest.writeByte((byte) (this.canceledShareInvitation ? 1 : 0));
        // Example: a null status writes a single 0 and no int, while a set status writes 1
        // followed by getStatusCode(). The reader's presence check keeps it aligned in both cases.
        dest.writeByte((byte) (this.status != null ? 1 : 0));
        if (this.status != null) {
            dest.writeInt(this.status.getStatusCode());
        }
    }

    // ----------------------------------------
    // Getter / Setters
    // ----------------------------------------

    public boolean isAcceptedShareInvitation() {
        return acceptedShareInvitation;
    }

    public void setAcceptedShareInvitation(boolean acceptedShareInvitation) {
        this.acceptedShareInvitation = acceptedShareInvitation;
    }

    public boolean isCanceledShareInvitation() {
        return canceledShareInvitation;
    }

    public void setCancelledShareInvitation(boolean canceledShareInvitation) {
        this.canceledShareInvitation = canceledShareInvitation;
    }

    public ParticipantStatus getStatus() {
        return status;
    }

    public void setStatus(ParticipantStatus status) {
        this.status = status;
    }
}
