/*
 * Gson request body carrying a list of Sharedaccountdetail and an invitation string; both fields
 * are write-only through setters.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Participants whose sharing changed, and the invitation text sent to them.
 */
public class UpdateAccountSharingDetailsRequestEntity {

    /**
     * Starts as an empty list, so a body whose setter is never called still holds a list rather
     * than null; the setter replaces it.
     */
    @SerializedName("sharedaccountdetails")
    @Expose
    private List<Sharedaccountdetail> sharedaccountdetails = new ArrayList<Sharedaccountdetail>();
    @SerializedName("invitation")
    @Expose
    private String invitation;

    public void setSharedaccountdetails(List<Sharedaccountdetail> sharedaccountdetails) {
        this.sharedaccountdetails = sharedaccountdetails;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }
}
