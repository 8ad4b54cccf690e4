/*
 * An immutable pair of image type and image URL that moves between components as a parcelable.
 * Both are written and read in the same order: type, then URL.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The client's avatar: the kind of image and the address it is loaded from. Either may be null.
 */
public class AvatarModel implements Parcelable
{
    private final String imageType;
    private final String imageUrl;

    public AvatarModel(String imageType, String imageUrl)
    {
        this.imageType = imageType;
        this.imageUrl = imageUrl;
    }

    protected AvatarModel(Parcel in)
    {
        // This order must match writeToParcel. Both fields are strings, so swapping the two reads
        // would silently swap type and URL.
        imageType = in.readString();
        imageUrl = in.readString();
    }

    public static final Parcelable.Creator<AvatarModel> CREATOR = new Parcelable.Creator<AvatarModel>() {
        @Override
        public AvatarModel createFromParcel(Parcel source) {
            return new AvatarModel(source);
        }

        @Override
        public AvatarModel[] newArray(int size) {
            return new AvatarModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(imageType);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getImageUrl()
    {
        // May be null, since the constructor accepts any value.
        return imageUrl;
    }
}
