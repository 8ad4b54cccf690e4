/*
 * Gson response body holding one list of Sharedaccountdetail entries, read from the
 * "sharedaccountdetails" key.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The participants an account is shared with.
 */
public class GetAccountSharingDetailsResponseEntity {

    /**
     * Starts empty, so a reply without this key yields an empty list rather than null.
     */
    @SerializedName("sharedaccountdetails")
    @Expose
    private List<Sharedaccountdetail> sharedaccountdetails = new ArrayList<Sharedaccountdetail>();

    public List<Sharedaccountdetail> getSharedaccountdetails() {
        return sharedaccountdetails;
    }
}
