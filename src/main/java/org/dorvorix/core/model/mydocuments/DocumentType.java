/*
 * Lists document kinds, each tied to a numeric type id and to string resources for its label and
 * its info text. Lookup goes by the type id rather than by the enum ordinal. Parcelling writes
 * only the id and the label resource.
 */
package org.dorvorix.core.model.mydocuments;

import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.R;

public enum DocumentType implements Parcelable {

    ID(2, R.string.my_documents_id, R.string.update_id),
    PROOF_OF_ADDRESS(3, R.string.my_documents_proof, R.string.update_proof_of_address),
    PESEL(5, R.string.my_documents_pesel, R.string.update_back_id),
    SECOND_ID(6, R.string.my_documents_second_id, R.string.update_second_id),
    PROOF_OF_RELATIONSHIP(7, R.string.my_documents_proof_relationship, R.string.update_proof_of_relation),
    /**
     * Reuses the label and info strings of the ID constant, so only the type id tells these two
     * apart.
     */
    RESIDENCE_VISA_TYPE_D(11, R.string.my_documents_id, R.string.update_id)

    ;

    private final int typeId;
    private final int name;
    /**
     * Holds 0 when the two-argument constructor is used.
     */
    private final int infoString;

    DocumentType(int typeId, int name) {
        this(typeId, name, 0);
    }

    DocumentType(int typeId, int name, int infoString) {
        this.typeId = typeId;
        this.name = name;
        this.infoString = infoString;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getName() {
        return name;
    }

    /**
     * Ids that have no constant, such as 4, return null.
     */
    public static DocumentType byTypeId(int typeId) {
        for(DocumentType current:values()) {
            if (current.getTypeId() == typeId) {
                return current;
            }
        }
        return null;
    }

    public int getInfoString() {
        return infoString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(typeId);
        dest.writeInt(name);
    }
}
