/*
 * Gson response body mapping the "availCountryList" array to AvailCountryList items.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Countries open for one bank transfer type.
 */
public class GetBankTransferAvailCountriesResponseEntity {

    /**
     * Defaults to an empty list, so iterating over it needs no null check when the key is absent.
     */
    @SerializedName("availCountryList")
    @Expose
    private List<AvailCountryList> availCountryList = new ArrayList<AvailCountryList>();

    public List<AvailCountryList> getAvailCountryList() {
        return availCountryList;
    }
}
