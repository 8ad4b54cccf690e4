/*
 * Gson response body whose "availableMccCategories" array becomes a list of AvailableMccCategory
 * objects.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * All merchant categories with their state.
 */
public class GetAvailableMccCategoriesResponseEntity {

    /**
     * The initializer runs through the implicit no-arg constructor, so a missing key gives an
     * empty list, not null.
     */
    @SerializedName("availableMccCategories")
    @Expose
    private List<AvailableMccCategory> availableMccCategories = new ArrayList<AvailableMccCategory>();

    public List<AvailableMccCategory> getAvailableMccCategories() {
        return availableMccCategories;
    }
}
