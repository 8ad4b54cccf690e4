/*
 * A Transaction subtype that adds notification details: description, priority, available actions,
 * shared-account data, state id and name, and a read flag. Its parcel is the base Transaction
 * layout followed by description, priority and avlActions, in that order on both sides. The other
 * notification fields are held only in memory, so a copy rebuilt from a parcel has null, zero or
 * false for them. CREATOR rebuilds instances through the protected Parcel constructor.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionNotification extends Transaction {

    /**
     * Public so the framework can find it when unparceling; also reached through getCREATOR.
     */
    public static final Parcelable.Creator<TransactionNotification> CREATOR = new Parcelable.Creator<TransactionNotification>() {

        @Override
        public TransactionNotification createFromParcel(Parcel src) {
            return new TransactionNotification(src);
        }

        @Override
        public TransactionNotification[] newArray(int size) {
            return new TransactionNotification[size];
        }
    };

    private String description;
    /**
     * A boxed Long, so unlike the primitive ids it stays null until setNotifyId is called.
     */
    private Long notifyId;

    private long notificationTypeID;

    private long sharedAccountID;
    private String sharedAccountName;
    private String sharedAccountNote;
    private String sharedAccountOwnerName;
    private long transactionStateID;
    private String transactionStateName;
    private long priority;
    private String avlActions;
    /**
     * Starts as false and, like most fields here, is not parceled, so an unparceled copy always
     * reads as unread.
     */
    private boolean isRead;

    public TransactionNotification() {
        super();
    }

    protected TransactionNotification(Parcel src) {
        super(src);
        // Runs after super(src) has consumed every base value. The three reads here must keep the
        // writer's order: description, priority, avlActions.
        this.description = src.readString();

        this.priority = src.readLong();
        this.avlActions = src.readString();

    }

    /**
     * Returns the same CREATOR instance held in the static field.
     */
    public static Creator<TransactionNotification> getCREATOR() {
        return CREATOR;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base values go first so the base constructor reads them back before the three values
        // appended below.
        super.writeToParcel(dest, flags);

        dest.writeString(this.description);
        dest.writeLong(this.priority);
        dest.writeString(this.avlActions);

    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public Long getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(Long notifyId) {
        this.notifyId = notifyId;
    }

    public long getNotificationTypeID() {
        return notificationTypeID;
    }

    public void setNotificationTypeID(long notificationTypeID) {
        this.notificationTypeID = notificationTypeID;
    }

    public long getSharedAccountID() {
        return sharedAccountID;
    }

    public void setSharedAccountID(long sharedAccountID) {
        this.sharedAccountID = sharedAccountID;
    }

    public String getSharedAccountName() {
        return sharedAccountName;
    }

    public void setSharedAccountName(String sharedAccountName) {
        this.sharedAccountName = sharedAccountName;
    }

    public String getSharedAccountNote() {
        return sharedAccountNote;
    }

    public void setSharedAccountNote(String sharedAccountNote) {
        this.sharedAccountNote = sharedAccountNote;
    }

    public String getSharedAccountOwnerName() {
        return sharedAccountOwnerName;
    }

    public void setSharedAccountOwnerName(String sharedAccountOwnerName) {
        this.sharedAccountOwnerName = sharedAccountOwnerName;
    }

    public long getTransactionStateID() {
        return transactionStateID;
    }

    public void setTransactionStateID(long transactionStateID) {
        this.transactionStateID = transactionStateID;
    }

    public String getTransactionStateName() {
        return transactionStateName;
    }

    public void setTransactionStateName(String transactionStateName) {
        this.transactionStateName = transactionStateName;
    }

    public long getPriority() {
        return priority;
    }

    public void setPriority(long priority) {
        this.priority = priority;
    }

    public String getAvlActions() {
        return avlActions;
    }

    public void setAvlActions(String avlActions) {
        this.avlActions = avlActions;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }
}
