/*
 * Three scan-type constants that also implement Parcelable; describeContents reports no special
 * contents.
 */
package org.dorvorix.core.model.enums;

import android.os.Parcel;
import android.os.Parcelable;

public enum DocumentScanType implements Parcelable {

    INITIAL,
    RESCAN,
    RESCAN_FROM_PROFILE;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
