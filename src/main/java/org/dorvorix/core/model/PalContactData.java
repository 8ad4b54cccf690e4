/*
 * Wraps a Pal as contact data. The constructor seeds the base with the pal's name and phone and
 * copies its image URLs, while the icon and its cache key come from the wrapped pal. The pal
 * itself is parcelled after the base fields.
 */
package org.dorvorix.core.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class PalContactData extends ContactData {

    public static final Parcelable.Creator<ContactData> CREATOR = new Parcelable.Creator<ContactData>() {

        @Override
        public ContactData createFromParcel(Parcel source) {
            return new PalContactData(source);
        }

        @Override
        public ContactData[] newArray(int size) {
            return new PalContactData[size];
        }
    };


    private Pal pal;

    public PalContactData(Pal pal, int thumbnailSize) {
        // The second base argument is passed as null; name and phone come from the pal.
        super(pal.getPalName(), null, pal.getPhone(), thumbnailSize);
        this.pal = pal;
        this.setImageMURL(pal.getImageMURL());
        this.setImageSURL(pal.getImageSURL());
    }

    public PalContactData(Parcel in) {
        super(in);
        this.pal = in.readParcelable(Pal.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.pal, flags);
    }

    @Override
    public Bitmap getIconBitmap() {
        return pal.getIconBitmap();
    }

    @Override
    public String getIconCacheId() {
        // Combines the pal's image with this object's default thumbnail size; for example, an
        // empty base64 image at size 64 gives "defaultPalIcon|64".
        return pal.getIconCacheId(getDefaultThumbnailSize());
    }

    public Pal getPal() {
        return pal;
    }

    @Override
    public boolean isPal() {
        return true;
    }
}
