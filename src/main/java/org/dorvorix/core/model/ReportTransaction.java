/*
 * A concrete Transaction subtype that adds no fields, so its parcel layout is exactly the base
 * Transaction layout. CREATOR rebuilds instances through the protected Parcel constructor.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportTransaction extends Transaction {

    // ----------------------------------------
    // Parcelable members
    // ----------------------------------------

    public static final Parcelable.Creator<ReportTransaction> CREATOR = new Parcelable.Creator<ReportTransaction>() {

        @Override
        public ReportTransaction createFromParcel(Parcel source) {
            return new ReportTransaction(source);
        }

        @Override
        public ReportTransaction[] newArray(int size) {
            return new ReportTransaction[size];
        }
    };

    // ----------------------------------------
    // Constructors
    // ----------------------------------------

    public ReportTransaction() {
        super();
    }

    protected ReportTransaction(Parcel src) {
        // Reads nothing itself; every value it gets comes from the base reader, in the base
        // writer's order.
        super(src);
    }
}
