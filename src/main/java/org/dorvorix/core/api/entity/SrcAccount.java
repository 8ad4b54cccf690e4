/*
 * Account record read from JSON by Gson. It holds a name, two Long balance figures, two pending
 * amounts, a currency code with its numeric id, an id, a virtualCardId and two Boolean flags.
 * Instances are plain mutable holders. equals and hashCode are derived from all eleven fields, so
 * two records with the same id but any differing balance are unequal.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SrcAccount {

    @SerializedName("accountName")
    @Expose
    private String accountName;

    /**
     * Separate from balance; the class neither derives one from the other nor checks that they
     * agree.
     */
    @SerializedName("availableBalance")
    @Expose
    private Long availableBalance;

    @SerializedName("balance")
    @Expose
    private Long balance;

    /**
     * ccy and ccyID are stored independently, and equals compares both, so records with the same
     * ccyID but different ccy strings are unequal.
     */
    @SerializedName("ccy")
    @Expose
    private String ccy;

    /**
     * The key is "ccyID" with a capital ID; Gson matches keys exactly, so JSON using "ccyId" would
     * leave this null.
     */
    @SerializedName("ccyID")
    @Expose
    private Long ccyID;

    @SerializedName("id")
    @Expose
    private Long id;

    /**
     * isDefault and main are separate flags; nothing here keeps only one account marked.
     */
    @SerializedName("isDefault")
    @Expose
    private Boolean isDefault;

    @SerializedName("main")
    @Expose
    private Boolean main;

    /**
     * Boxed Long, so a missing pending amount stays null instead of 0.
     */
    @SerializedName("pendingIn")
    @Expose
    private Long pendingIn;

    @SerializedName("pendingOut")
    @Expose
    private Long pendingOut;

    @SerializedName("virtualCardId")
    @Expose
    private Long virtualCardId;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public Long getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(Long availableBalance) {
        this.availableBalance = availableBalance;
    }

    public Long getBalance() {
        return balance;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    public String getCcy() {
        return ccy;
    }

    public void setCcy(String ccy) {
        this.ccy = ccy;
    }

    public Long getCcyID() {
        return ccyID;
    }

    public void setCcyID(Long ccyID) {
        this.ccyID = ccyID;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public Boolean getMain() {
        return main;
    }

    public void setMain(Boolean main) {
        this.main = main;
    }

    public Long getPendingIn() {
        return pendingIn;
    }

    public void setPendingIn(Long pendingIn) {
        this.pendingIn = pendingIn;
    }

    public Long getPendingOut() {
        return pendingOut;
    }

    public void setPendingOut(Long pendingOut) {
        this.pendingOut = pendingOut;
    }

    public Long getVirtualCardId() {
        return virtualCardId;
    }

    public void setVirtualCardId(Long virtualCardId) {
        this.virtualCardId = virtualCardId;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Output reflects all fields by reflection, so new fields show up without editing this
        // method.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Because id is only one of eleven inputs, a HashSet of SrcAccount treats a refreshed copy
        // with a new balance as a different element.
        return new HashCodeBuilder().append(accountName)
            .append(availableBalance)
            .append(balance)
            .append(ccy)
            .append(ccyID)
            .append(id)
            .append(isDefault)
            .append(main)
            .append(pendingIn)
            .append(pendingOut)
            .append(virtualCardId)
            .toHashCode();
    }

    /**
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof SrcAccount) == false) {
            return false;
        }
        SrcAccount rhs = ((SrcAccount) other);
        // Boolean null and Boolean.FALSE are unequal here, as are Long null and 0L.
        return new EqualsBuilder().append(accountName, rhs.accountName)
            .append(availableBalance, rhs.availableBalance)
            .append(balance, rhs.balance)
            .append(ccy, rhs.ccy)
            .append(ccyID, rhs.ccyID)
            .append(id, rhs.id)
            .append(isDefault, rhs.isDefault)
            .append(main, rhs.main)
            .append(pendingIn, rhs.pendingIn)
            .append(pendingOut, rhs.pendingOut)
            .append(virtualCardId, rhs.virtualCardId)
            .isEquals();
    }

}
