/*
 * Gson model of a shared-account participant; each @SerializedName equals its field name. Only
 * cancelled and phoneNumber have setters, so accepted and userName are filled only by
 * deserialization or stay null.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One participant of a shared account, identified by phone number.
 */
public class Sharedaccountdetail {

    /**
     * Boxed Boolean, so a key absent from the JSON leaves null rather than false; check before
     * unboxing.
     */
    @SerializedName("accepted")
    @Expose
    private Boolean accepted;
    @SerializedName("cancelled")
    @Expose
    private Boolean cancelled;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    public Boolean getAccepted() {
        return accepted;
    }

    public Boolean getCancelled() {
        return cancelled;
    }

    public void setCancelled(Boolean cancelled) {
        this.cancelled = cancelled;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
