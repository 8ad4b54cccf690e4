/*
 * Holds an image as a base64 string together with a numeric review state, and can travel through
 * an Android Parcel. Only the state and a hash of the image go into the parcel. The image text is
 * saved in ImageCache under that hash on write and fetched back by it on read, so the reading side
 * must see the same cache contents.
 */
package org.dorvorix.core.model.converters;

import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.activity.registration.storage.ImageCache;

public class ImageModel implements Parcelable {
    private String base64Image;

    private Long stateID;

    /**
     * Maps state ids to named states, and byStateID falls back to UNKNOWN for any id without a
     * constant. For example, 10 gives APPROVED and 3 gives UNKNOWN.
     */
    public enum ImageModelState {
        NEW(0L),
        APPROVED(10L),
        RESCAN(-5L),
        REJECTED(-10L),
        UNKNOWN(-1L);

        private Long stateID;

        ImageModelState(final Long stateID) {
            this.stateID = stateID;
        }

        public Long getStateID() {
            return stateID;
        }

        public static ImageModelState byStateID(final long stateID) {
            for (ImageModelState val : values()) {
                // The Long from getStateID is unboxed here, so this is a numeric comparison, not a
                // reference check.
                if (val.getStateID() == stateID) {
                    return val;
                }
            }
            return UNKNOWN;
        }
    }

    public ImageModel() {
    }

    public ImageModel(final Long stateID) {
        this.stateID = stateID;
        base64Image = "";
    }

    public ImageModel(final ImageModelState state, final String base64Image) {
        this.stateID = state.getStateID();
        this.base64Image = base64Image;
    }

    public ImageModel(final Long stateID, final String base64Image) {
        this.stateID = stateID;
        this.base64Image = base64Image;
    }

    /**
     * A null id is looked up as -1, which is UNKNOWN's id.
     */
    public ImageModelState getState() {
        if (stateID == null) {
            return ImageModelState.byStateID(-1L);
        }
        return ImageModelState.byStateID(stateID);
    }

    public Long getStateID() {
        return stateID;
    }

    public void setStateID(final Long stateID) {
        this.stateID = stateID;
    }

    public void setStateID(final ImageModelState imageModelState) {
        this.stateID = imageModelState.getStateID();
    }

    public String getBase64Image() {
        return base64Image;
    }

    public void setBase64Image(final String base64Image) {
        this.base64Image = base64Image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // A null state is written as UNKNOWN's id, so after unparceling stateID is never null.
        dest.writeLong(this.stateID == null ? ImageModelState.UNKNOWN.getStateID() : this.stateID);

        // Only the decimal hashCode of the image crosses the parcel, and a null image sends an
        // empty key.
        final String imageHash = this.base64Image == null ? "" : Integer.toString(this.base64Image.hashCode());
        dest.writeString(imageHash);

        // Null images are never stored in the cache.
        if (imageHash.length() > 0) {
            ImageCache.INSTANCE.save(imageHash, this.base64Image);
        }
    }

    /**
     * Restores the image by looking up the parcelled hash in ImageCache; whatever the cache
     * returns for that key becomes base64Image.
     */
    protected ImageModel(final Parcel in) {
        this.stateID = in.readLong();

        final String imageHash = in.readString();
        this.base64Image = ImageCache.INSTANCE.get(imageHash);
    }

    public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
        public ImageModel createFromParcel(final Parcel source) {
            return new ImageModel(source);
        }

        public ImageModel[] newArray(final int size) {
            return new ImageModel[size];
        }
    };
}
