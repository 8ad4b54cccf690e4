/*
 * Describes one communication tile: a request type id, a short name, a message, a priority, a
 * doBlock value, an image resource id, an optional BaseAction and a linked supervision id. It
 * extends ModelEntityBase and adds its fields to that base's Parcel format. The Parcel constructor
 * calls super(in) before reading its own fields, and writeToParcel calls the super method before
 * writing them, so the base data always comes first. runAction hands off to the stored action when
 * one is set.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.utils.communicationtile.actions.BaseAction;

public class CommunicationTile extends ModelEntityBase {
    private long reqTypeId;
    private String shortName;
    private String message;
    private long priority;
    private long doBlock;
    private int imageRes;
    private BaseAction action;
    private long supervisionLinkedId;


    public CommunicationTile() {
    }

    /**
     * super(in) must consume exactly the base fields first; the reads after it follow
     * writeToParcel's order field for field.
     */
    public CommunicationTile(Parcel in) {
        super(in);
        reqTypeId =in.readLong();
        shortName =in.readString();
        message = in.readString();
        priority = in.readLong();
        doBlock =in.readLong();
        imageRes =in.readInt();
        // Reads back whatever BaseAction subclass was written, or null if none was, loading
        // classes with BaseAction's class loader.
        action = in.readParcelable(BaseAction.class.getClassLoader());
        supervisionLinkedId = in.readLong();
    }

    public static final Parcelable.Creator<CommunicationTile> CREATOR = new Parcelable.Creator<CommunicationTile>() {
        @Override
        public CommunicationTile createFromParcel(Parcel in) {
            return new CommunicationTile(in);
        }

        @Override
        public CommunicationTile[] newArray(int size) {
            return new CommunicationTile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public long getReqTypeId() {
        return reqTypeId;
    }

    public void setReqTypeId(long reqTypeId) {
        this.reqTypeId = reqTypeId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getPriority() {
        return priority;
    }

    public void setPriority(long priority) {
        this.priority = priority;
    }

    public long getDoBlock() {
        return doBlock;
    }

    public void setDoBlock(long doBlock) {
        this.doBlock = doBlock;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setAction(BaseAction action) {
        this.action = action;
    }

    public long getSupervisionLinkedId() {
        return supervisionLinkedId;
    }

    public void setSupervisionLinkedId(long supervisionLinkedId) {
        this.supervisionLinkedId = supervisionLinkedId;
    }

    /**
     * Does nothing when no action is set, so callers can invoke it on any tile.
     */
    public void runAction() {
        if(this.action != null) {
            action.run();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(reqTypeId);
        dest.writeString(shortName);
        dest.writeString(message);
        dest.writeLong(priority);
        dest.writeLong(doBlock);
        dest.writeInt(imageRes);
        // writeParcelable stores the action's class name along with its data, which lets the
        // reader rebuild the same subclass.
        dest.writeParcelable(action, flags);
        dest.writeLong(supervisionLinkedId);
    }

    public BaseAction getAction() {
        return action;
    }
}
