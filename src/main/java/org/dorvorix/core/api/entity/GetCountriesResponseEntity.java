/*
 * Gson response body with the "countryList" array read into CountryList items.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Countries available in the requested language.
 */
public class GetCountriesResponseEntity {

    @SerializedName("countryList")
    @Expose
    private List<CountryList> countryList = new ArrayList<CountryList>();

    /**
     * Returns the backing list, which is empty rather than null when the key was absent.
     */
    public List<CountryList> getCountryList() {
        return countryList;
    }
}
