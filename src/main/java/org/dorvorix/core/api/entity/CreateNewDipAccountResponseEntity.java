/*
 * Holds eighteen nullable values that Gson maps from the JSON keys in each @SerializedName: Long
 * amounts and identifiers, Boolean flags and display strings. Getters and setters only store and
 * return, so no value is derived from another and balance, blocked, pendingIn and pendingOut are
 * kept as received, never checked against availableBalance. equals and hashCode cover all eighteen
 * fields through Apache Commons Lang builders, and toString prints them by reflection.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CreateNewDipAccountResponseEntity {

    @SerializedName("accountName")
    @Expose
    private String accountName;
    /**
     * The amounts are Long wrappers, so an absent key leaves null rather than 0, and unboxing one
     * into a long for arithmetic throws NullPointerException when it is null.
     */
    @SerializedName("availableBalance")
    @Expose
    private Long availableBalance;
    @SerializedName("balance")
    @Expose
    private Long balance;
    @SerializedName("blocked")
    @Expose
    private Long blocked;
    @SerializedName("canOpenPlasticCard")
    @Expose
    private Boolean canOpenPlasticCard;
    @SerializedName("canOpenVirtualCard")
    @Expose
    private Boolean canOpenVirtualCard;
    /**
     * ccy is kept as text and ccyID as a number, with no check that they agree; the ccyID key uses
     * a capital ID, so JSON carrying ccyId, the spelling CurrencyList uses, would leave this field
     * null.
     */
    @SerializedName("ccy")
    @Expose
    private String ccy;
    @SerializedName("ccyID")
    @Expose
    private Long ccyID;
    @SerializedName("id")
    @Expose
    private Long id;
    /**
     * Gson matches the key isDefault to this field directly; the getter is named getIsDefault, but
     * Gson reads fields rather than getters, so that name does not affect the JSON.
     */
    @SerializedName("isDefault")
    @Expose
    private Boolean isDefault;
    @SerializedName("isMyShared")
    @Expose
    private Boolean isMyShared;
    @SerializedName("isSupervised")
    @Expose
    private Boolean isSupervised;
    @SerializedName("main")
    @Expose
    private Boolean main;
    /**
     * maskedPan is stored exactly as received; nothing in this class alters its text.
     */
    @SerializedName("maskedPan")
    @Expose
    private String maskedPan;
    @SerializedName("pendingIn")
    @Expose
    private Long pendingIn;
    @SerializedName("pendingOut")
    @Expose
    private Long pendingOut;
    @SerializedName("plasticCardId")
    @Expose
    private Long plasticCardId;
    /**
     * plasticCardStatus is a plain String, not an enum, so any value in the JSON is accepted and
     * equals compares it by exact text.
     */
    @SerializedName("plasticCardStatus")
    @Expose
    private String plasticCardStatus;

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
     * blocked getter
     */
    public Long getBlocked() {
        return blocked;
    }

    /**
     * blocked setter
     */
    public void setBlocked(Long blocked) {
        this.blocked = blocked;
    }

    /**
     * canOpenPlasticCard getter
     */
    public Boolean getCanOpenPlasticCard() {
        return canOpenPlasticCard;
    }

    /**
     * canOpenPlasticCard setter
     */
    public void setCanOpenPlasticCard(Boolean canOpenPlasticCard) {
        this.canOpenPlasticCard = canOpenPlasticCard;
    }

    /**
     * canOpenVirtualCard getter
     */
    public Boolean getCanOpenVirtualCard() {
        return canOpenVirtualCard;
    }

    /**
     * canOpenVirtualCard setter
     */
    public void setCanOpenVirtualCard(Boolean canOpenVirtualCard) {
        this.canOpenVirtualCard = canOpenVirtualCard;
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
     * isMyShared getter
     */
    public Boolean getIsMyShared() {
        return isMyShared;
    }

    /**
     * isMyShared setter
     */
    public void setIsMyShared(Boolean isMyShared) {
        this.isMyShared = isMyShared;
    }

    /**
     * isSupervised getter
     */
    public Boolean getIsSupervised() {
        return isSupervised;
    }

    /**
     * isSupervised setter
     */
    public void setIsSupervised(Boolean isSupervised) {
        this.isSupervised = isSupervised;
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
     * maskedPan getter
     */
    public String getMaskedPan() {
        return maskedPan;
    }

    /**
     * maskedPan setter
     */
    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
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
     * plasticCardId getter
     */
    public Long getPlasticCardId() {
        return plasticCardId;
    }

    /**
     * plasticCardId setter
     */
    public void setPlasticCardId(Long plasticCardId) {
        this.plasticCardId = plasticCardId;
    }

    /**
     * plasticCardStatus getter
     */
    public String getPlasticCardStatus() {
        return plasticCardStatus;
    }

    /**
     * plasticCardStatus setter
     */
    public void setPlasticCardStatus(String plasticCardStatus) {
        this.plasticCardStatus = plasticCardStatus;
    }

    @Override
    public String toString() {
        // reflectionToString walks the fields by reflection, so it prints all eighteen, maskedPan
        // included, and picks up new fields without edits, unlike equals and hashCode, which name
        // each field.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // The fields are appended in the same order as in equals; the order changes the resulting
        // number, since each step computes total times 37 plus the value's hash, but not whether
        // equal objects hash alike.
        return new HashCodeBuilder().append(accountName).append(availableBalance).append(balance).append(blocked).append(canOpenPlasticCard).append(canOpenVirtualCard).append(ccy).append(ccyID).append(id).append(isDefault).append(isMyShared).append(isSupervised).append(main).append(maskedPan).append(pendingIn).append(pendingOut).append(plasticCardId).append(plasticCardStatus).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        // A reference match returns true at once and skips all eighteen comparisons.
        if (o == this) {
            return true;
        }
        if (!(o instanceof CreateNewDipAccountResponseEntity)) {
            return false;
        }
        CreateNewDipAccountResponseEntity rhs = ((CreateNewDipAccountResponseEntity) o);
        // EqualsBuilder checks each pair for null and then calls equals, so two separate Long
        // objects holding 500 are equal, while null against 0 or null against false is not; once
        // one pair differs, the remaining appends are skipped.
        return new EqualsBuilder().append(accountName, rhs.accountName).append(availableBalance, rhs.availableBalance).append(balance, rhs.balance).append(blocked, rhs.blocked).append(canOpenPlasticCard, rhs.canOpenPlasticCard).append(canOpenVirtualCard, rhs.canOpenVirtualCard).append(ccy, rhs.ccy).append(ccyID, rhs.ccyID).append(id, rhs.id).append(isDefault, rhs.isDefault).append(isMyShared, rhs.isMyShared).append(isSupervised, rhs.isSupervised).append(main, rhs.main).append(maskedPan, rhs.maskedPan).append(pendingIn, rhs.pendingIn).append(pendingOut, rhs.pendingOut).append(plasticCardId, rhs.plasticCardId).append(plasticCardStatus, rhs.plasticCardStatus).isEquals();
    }

}
