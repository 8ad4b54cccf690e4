/*
 * Gson response body whose "reasonList" array is read into ReasonList entries, each an id and a
 * name.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Payment reasons offered for bank transfers.
 */
public class GetBankTransferReasonListResponseEntity {

    /**
     * Empty until Gson fills it, and it stays empty if the key is missing.
     */
    @SerializedName("reasonList")
    @Expose
    private List<ReasonList> reasonList = new ArrayList<ReasonList>();

    public List<ReasonList> getReasonList() {
        return reasonList;
    }
}
