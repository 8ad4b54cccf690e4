/*
 * Holds thirteen nullable account values that Gson maps from JSON: accountName, Long balance
 * figures, ccy and ccyID, id and five Boolean flags. The accessors only store and return, so
 * nothing ties availableBalance to balance, pendingIn or pendingOut. equals and hashCode compare
 * all thirteen fields through Apache Commons Lang builders in the same order, and toString prints
 * them by reflection.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class DeclinePaymentTransferResponseEntity {

    @SerializedName("accountName")
    @Expose
    private String accountName;
    /**
     * Balances are Long wrappers, so an absent key gives null, not 0, and arithmetic such as
     * balance minus pendingOut needs null checks before unboxing.
     */
    @SerializedName("availableBalance")
    @Expose
    private Long availableBalance;
    @SerializedName("balance")
    @Expose
    private Long balance;
    @SerializedName("ccy")
    @Expose
    private String ccy;
    /**
     * The key is ccyID with a capital ID, matching CreateNewDipAccountResponseEntity but not
     * CurrencyList or DashAccList, which use ccyId.
     */
    @SerializedName("ccyID")
    @Expose
    private Long ccyID;
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("isDefault")
    @Expose
    private Boolean isDefault;
    @SerializedName("main")
    @Expose
    private Boolean main;
    /**
     * The flag keys own, shared and supervised carry no is prefix, unlike isMyShared and
     * isSupervised in CreateNewDipAccountResponseEntity; JSON using those keys would leave these
     * fields null here.
     */
    @SerializedName("own")
    @Expose
    private Boolean own;
    @SerializedName("pendingIn")
    @Expose
    private Long pendingIn;
    @SerializedName("pendingOut")
    @Expose
    private Long pendingOut;
    @SerializedName("shared")
    @Expose
    private Boolean shared;
    @SerializedName("supervised")
    @Expose
    private Boolean supervised;

    /**
     * accountName getter
     */
    public String getAccountName() {
        return accountName;
    }

    /**
     * accountName setter
     */
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * availableBalance getter
     */
    public Long getAvailableBalance() {
        return availableBalance;
    }

    /**
     * availableBalance setter
     */
    public void setAvailableBalance(Long availableBalance) {
        this.availableBalance = availableBalance;
    }

    /**
     * balance getter
     */
    public Long getBalance() {
        return balance;
    }

    /**
     * balance setter
     */
    public void setBalance(Long balance) {
        this.balance = balance;
    }

    /**
     * ccy getter
     */
    public String getCcy() {
        return ccy;
    }

    /**
     * ccy setter
     */
    public void setCcy(String ccy) {
        this.ccy = ccy;
    }

    /**
     * ccyID getter
     */
    public Long getCcyID() {
        return ccyID;
    }

    /**
     * ccyID setter
     */
    public void setCcyID(Long ccyID) {
        this.ccyID = ccyID;
    }

    /**
     * id getter
     */
    public Long getId() {
        return id;
    }

    /**
     * id setter
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * isDefault getter
     */
    public Boolean getIsDefault() {
        return isDefault;
    }

    /**
     * isDefault setter
     */
    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * main getter
     */
    public Boolean getMain() {
        return main;
    }

    /**
     * main setter
     */
    public void setMain(Boolean main) {
        this.main = main;
    }

    /**
     * own getter
     */
    public Boolean getOwn() {
        return own;
    }

    /**
     * own setter
     */
    public void setOwn(Boolean own) {
        this.own = own;
    }

    /**
     * pendingIn getter
     */
    public Long getPendingIn() {
        return pendingIn;
    }

    /**
     * pendingIn setter
     */
    public void setPendingIn(Long pendingIn) {
        this.pendingIn = pendingIn;
    }

    /**
     * pendingOut getter
     */
    public Long getPendingOut() {
        return pendingOut;
    }

    /**
     * pendingOut setter
     */
    public void setPendingOut(Long pendingOut) {
        this.pendingOut = pendingOut;
    }

    /**
     * shared getter
     */
    public Boolean getShared() {
        return shared;
    }

    /**
     * shared setter
     */
    public void setShared(Boolean shared) {
        this.shared = shared;
    }

    /**
     * supervised getter
     */
    public Boolean getSupervised() {
        return supervised;
    }

    /**
     * supervised setter
     */
    public void setSupervised(Boolean supervised) {
        this.supervised = supervised;
    }

    @Override
    public String toString() {
        // Prints every field by reflection, so fields added later appear without editing this
        // method.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // All thirteen fields feed the hash; a field added to the class but left out here and in
        // equals would let objects differing only in that field count as equal.
        return new HashCodeBuilder().append(accountName).append(availableBalance).append(balance).append(ccy).append(ccyID).append(id).append(isDefault).append(main).append(own).append(pendingIn).append(pendingOut).append(shared).append(supervised).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // A null argument fails this test, so equals(null) returns false.
        if (!(o instanceof DeclinePaymentTransferResponseEntity)) {
            return false;
        }
        DeclinePaymentTransferResponseEntity rhs = ((DeclinePaymentTransferResponseEntity) o);
        // Boolean flags compare by value, so Boolean.TRUE against a separately created true
        // Boolean is equal while null against false is not; after the first mismatch EqualsBuilder
        // skips the remaining pairs.
        return new EqualsBuilder().append(accountName, rhs.accountName).append(availableBalance, rhs.availableBalance).append(balance, rhs.balance).append(ccy, rhs.ccy).append(ccyID, rhs.ccyID).append(id, rhs.id).append(isDefault, rhs.isDefault).append(main, rhs.main).append(own, rhs.own).append(pendingIn, rhs.pendingIn).append(pendingOut, rhs.pendingOut).append(shared, rhs.shared).append(supervised, rhs.supervised).isEquals();
    }

}
