/*
 * Read-only Gson model of a payment source account: each field has only a getter, so its values
 * come from deserialized JSON, and any key missing there stays null.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One source account offered for a payment. mark selects the account colour.
 */
public class SuitableAccount {

    @SerializedName("accountId")
    @Expose
    private Long accountId;
    @SerializedName("accountName")
    @Expose
    private String accountName;
    @SerializedName("ccyId")
    @Expose
    private Long ccyId;
    /**
     * Boxed Boolean, so a missing key gives null rather than false; unboxing getIsDefault without
     * a check can throw.
     */
    @SerializedName("isDefault")
    @Expose
    private Boolean isDefault;
    @SerializedName("mark")
    @Expose
    private String mark;

    public Long getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public Long getCcyId() {
        return ccyId;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public String getMark() {
        return mark;
    }
}
