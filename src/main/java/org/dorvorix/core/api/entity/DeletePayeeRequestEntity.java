package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Names the payee to delete; filled by TransmorphUtils from a PayeeList.
 */
public class DeletePayeeRequestEntity {

    @SerializedName("id")
    @Expose
    private Long id;

    public void setId(Long id) {
        this.id = id;
    }
}
