/*
 * Gson response body reading the "clientPalList" array into ClientPalList items.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's DiP pals.
 */
public class GetPalsListResponseEntity {

    /**
     * Empty by default, so to a caller a reply with no pals looks the same as one that lacks the
     * key.
     */
    @SerializedName("clientPalList")
    @Expose
    private List<ClientPalList> clientPalList = new ArrayList<ClientPalList>();

    public List<ClientPalList> getClientPalList() {
        return clientPalList;
    }
}
