/*
 * Carries one account record as Gson maps it from JSON, with each field bound to the key in its
 * @SerializedName and every value boxed, so a key missing from the payload leaves null. Getters
 * and setters only read and write the fields, and toString reflects over them. equals and hashCode
 * each list all 38 fields in the same order, so a field added or removed has to be added to or
 * removed from both lists together.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Account {

    /**
     * accountId and id are separate fields read from the keys "accountId" and "id". The class
     * never copies one into the other, so a payload that carries only one of them leaves the other
     * null, and equals compares both.
     */
    @SerializedName("accountId")
    @Expose
    private Long accountId;
    @SerializedName("accountName")
    @Expose
    private String accountName;
    /**
     * availableBalance and balance come from separate keys, and nothing in this class derives one
     * from the other or from blocked, pendingIn or pendingOut.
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
     * ccyId and ccyID differ only in letter case. Gson matches JSON keys case-sensitively, so
     * "ccyId" fills this field and "ccyID" fills the next one, and a payload with just one
     * spelling leaves the other field null. Both take part in equals and hashCode, so two accounts
     * whose value sits under different spellings do not compare equal.
     */
    @SerializedName("ccyId")
    @Expose
    private Long ccyId;
    @SerializedName("ccyID")
    @Expose
    private Long ccyID;
    @SerializedName("plasticCardId")
    @Expose
    private Long plasticCardId;
    @SerializedName("virtualCardId")
    @Expose
    private Long virtualCardId;
    @SerializedName("id")
    @Expose
    private Long id;
    /**
     * isDefault and main are independent Boolean keys. As wrappers they hold true, false or null,
     * and callers that unbox getIsDefault or getMain must handle null.
     */
    @SerializedName("isDefault")
    @Expose
    private Boolean isDefault;
    @SerializedName("main")
    @Expose
    private Boolean main;
    /**
     * plasticMaskedPan, maskedPan and unblockPlasticMaskedPan come from three different keys and
     * are stored as received; this class applies no masking or formatting of its own.
     */
    @SerializedName("plasticMaskedPan")
    @Expose
    private String plasticMaskedPan;
    @SerializedName("maskedPan")
    @Expose
    private String maskedPan;
    @SerializedName("own")
    @Expose
    private Boolean own;
    /**
     * supervised (key "supervised") and isSupervised (key "isSupervised") are two separate fields
     * with separate accessors, getSupervised and getIsSupervised, and each one mirrors only its
     * own key.
     */
    @SerializedName("shared")
    @Expose
    private Boolean shared;
    @SerializedName("supervised")
    @Expose
    private Boolean supervised;
    @SerializedName("canOpenVirtualCard")
    @Expose
    private Boolean canOpenVirtualCard;
    @SerializedName("canReorderPlastic")
    @Expose
    private Boolean canReorderPlastic;
    @SerializedName("canReorderVirtual")
    @Expose
    private Boolean canReorderVirtual;
    /**
     * blocked, pendingIn and pendingOut are boxed Long values like the balances, so an absent key
     * gives null rather than 0.
     */
    @SerializedName("blocked")
    @Expose
    private Long blocked;
    @SerializedName("pendingIn")
    @Expose
    private Long pendingIn;
    @SerializedName("pendingOut")
    @Expose
    private Long pendingOut;
    @SerializedName("isSupervised")
    @Expose
    private Boolean isSupervised;
    @SerializedName("isMyShared")
    @Expose
    private Boolean isMyShared;
    /**
     * sharedModeType is a String from "sharedModeType", while sharedMode is a Long from
     * "sharedMode". The class keeps them side by side and does not check that they agree.
     */
    @SerializedName("sharedModeType")
    @Expose
    private String sharedModeType;
    @SerializedName("sharedMode")
    @Expose
    private Long sharedMode;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * closed is a String rather than a Boolean, so whatever arrives under "closed" is kept as text
     * and compared as text in equals.
     */
    @SerializedName("closed")
    @Expose
    private String closed;
    @SerializedName("ownerName")
    @Expose
    private String ownerName;
    /**
     * The two token reference ids are held as received Strings, and they appear in toString output
     * along with every other field.
     */
    @SerializedName("plasticCardTokenRefId")
    @Expose
    private String plasticCardTokenRefId;
    @SerializedName("virtualCardTokenRefId")
    @Expose
    private String virtualCardTokenRefId;
    @SerializedName("plasticCardStatus")
    @Expose
    private String plasticCardStatus;
    @SerializedName("subtype")
    @Expose
    private String subtype;
    /**
     * canLinkPlastic, canOpenPlasticCard and canUnblockPlasticCard are nullable flags like the
     * other can fields, so a missing key yields null, which is neither true nor false.
     */
    @SerializedName("canLinkPlastic")
    @Expose
    private Boolean canLinkPlastic;
    @SerializedName("canOpenPlasticCard")
    @Expose
    private Boolean canOpenPlasticCard;
    @SerializedName("canUnblockPlasticCard")
    @Expose
    private Boolean canUnblockPlasticCard;
    @SerializedName("unblockPlasticMaskedPan")
    @Expose
    private String unblockPlasticMaskedPan;

    /**
     * Accessors follow the field names exactly, including getIsDefault, getIsSupervised and
     * getIsMyShared for the Boolean wrappers, and they return the stored reference with no
     * defaulting.
     */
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

    public Long getCcyId() {
        return ccyId;
    }

    public void setCcyId(Long ccyId) {
        this.ccyId = ccyId;
    }

    /**
     * Returns only the value stored from the "ccyID" key and does not fall back to getCcyId when
     * it is null.
     */
    public Long getCcyID() {
        return ccyID;
    }

    public void setCcyID(Long ccyID) {
        this.ccyID = ccyID;
    }

    public Long getPlasticCardId() {
        return plasticCardId;
    }

    public void setPlasticCardId(Long plasticCardId) {
        this.plasticCardId = plasticCardId;
    }

    public Long getVirtualCardId() {
        return virtualCardId;
    }

    public void setVirtualCardId(Long virtualCardId) {
        this.virtualCardId = virtualCardId;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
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

    public String getPlasticMaskedPan() {
        return plasticMaskedPan;
    }

    public void setPlasticMaskedPan(String plasticMaskedPan) {
        this.plasticMaskedPan = plasticMaskedPan;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public Boolean getOwn() {
        return own;
    }

    public void setOwn(Boolean own) {
        this.own = own;
    }

    public Boolean getShared() {
        return shared;
    }

    public void setShared(Boolean shared) {
        this.shared = shared;
    }

    public Boolean getSupervised() {
        return supervised;
    }

    public void setSupervised(Boolean supervised) {
        this.supervised = supervised;
    }

    public Boolean getCanLinkPlastic() {
        return canLinkPlastic;
    }

    public void setCanLinkPlastic(Boolean canLinkPlastic) {
        this.canLinkPlastic = canLinkPlastic;
    }

    public Boolean getCanOpenPlasticCard() {
        return canOpenPlasticCard;
    }

    public void setCanOpenPlasticCard(Boolean canOpenPlasticCard) {
        this.canOpenPlasticCard = canOpenPlasticCard;
    }

    public Boolean getCanOpenVirtualCard() {
        return canOpenVirtualCard;
    }

    public void setCanOpenVirtualCard(Boolean canOpenVirtualCard) {
        this.canOpenVirtualCard = canOpenVirtualCard;
    }

    public Boolean getCanReorderPlastic() {
        return canReorderPlastic;
    }

    public void setCanReorderPlastic(Boolean canReorderPlastic) {
        this.canReorderPlastic = canReorderPlastic;
    }

    public Boolean getCanReorderVirtual() {
        return canReorderVirtual;
    }

    public void setCanReorderVirtual(Boolean canReorderVirtual) {
        this.canReorderVirtual = canReorderVirtual;
    }

    public Long getBlocked() {
        return blocked;
    }

    public void setBlocked(Long blocked) {
        this.blocked = blocked;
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

    public Boolean getIsSupervised() {
        return isSupervised;
    }

    public void setIsSupervised(Boolean isSupervised) {
        this.isSupervised = isSupervised;
    }

    public Boolean getIsMyShared() {
        return isMyShared;
    }

    public void setIsMyShared(Boolean isMyShared) {
        this.isMyShared = isMyShared;
    }

    public String getSharedModeType() {
        return sharedModeType;
    }

    public void setSharedModeType(String sharedModeType) {
        this.sharedModeType = sharedModeType;
    }

    public Long getSharedMode() {
        return sharedMode;
    }

    public void setSharedMode(Long sharedMode) {
        this.sharedMode = sharedMode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getClosed() {
        return closed;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getPlasticCardTokenRefId() {
        return plasticCardTokenRefId;
    }

    public void setPlasticCardTokenRefId(String plasticCardTokenRefId) {
        this.plasticCardTokenRefId = plasticCardTokenRefId;
    }

    public String getVirtualCardTokenRefId() {
        return virtualCardTokenRefId;
    }

    public void setVirtualCardTokenRefId(String virtualCardTokenRefId) {
        this.virtualCardTokenRefId = virtualCardTokenRefId;
    }

    public String getPlasticCardStatus() {
        return plasticCardStatus;
    }

    public void setPlasticCardStatus(String plasticCardStatus) {
        this.plasticCardStatus = plasticCardStatus;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public Boolean getCanUnblockPlasticCard() {
        return canUnblockPlasticCard;
    }

    public void setCanUnblockPlasticCard(Boolean canUnblockPlasticCard) {
        this.canUnblockPlasticCard = canUnblockPlasticCard;
    }

    public String getUnblockPlasticMaskedPan() {
        return unblockPlasticMaskedPan;
    }

    public void setUnblockPlasticMaskedPan(String unblockPlasticMaskedPan) {
        this.unblockPlasticMaskedPan = unblockPlasticMaskedPan;
    }

    @Override
    public String toString() {
        // reflectionToString reads every instance field through reflection, so new fields appear
        // in the output without any edit here, unlike equals and hashCode, which must be updated
        // by hand.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Appends start from accountName rather than from accountId, the first declared field. The
        // order differs from the declarations but matches equals, and changing it would change
        // every hash value without changing equality.
        return new HashCodeBuilder()
                .append(accountName)
                .append(availableBalance)
                .append(balance)
                .append(ccy)
                .append(ccyId)
                .append(ccyID)
                .append(plasticCardId)
                .append(virtualCardId)
                .append(accountId)
                .append(id)
                .append(isDefault)
                .append(main)
                .append(plasticMaskedPan)
                .append(maskedPan)
                .append(own)
                .append(shared)
                .append(supervised)
                .append(canLinkPlastic)
                .append(canOpenPlasticCard)
                .append(canOpenVirtualCard)
                .append(canReorderPlastic)
                .append(canReorderVirtual)
                .append(blocked)
                .append(pendingIn)
                .append(pendingOut)
                .append(isSupervised)
                .append(isMyShared)
                .append(sharedModeType)
                .append(sharedMode)
                .append(state)
                .append(closed)
                .append(ownerName)
                .append(plasticCardTokenRefId)
                .append(virtualCardTokenRefId)
                .append(plasticCardStatus)
                .append(subtype)
                .append(canUnblockPlasticCard)
                .append(unblockPlasticMaskedPan)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // The identity check returns early, before any of the 38 comparisons run.
        if (other == this) {
            return true;
        }
        // instanceof rejects null and unrelated types, and it accepts subclasses of Account.
        if (!(other instanceof Account)) {
            return false;
        }
        Account rhs = ((Account) other);
        // EqualsBuilder compares each pair with equals, so two Long objects holding the same
        // number match even when they are different instances. A pair where only one side is null
        // makes the result false, and once any pair differs, the remaining appends skip their
        // comparison.
        return new EqualsBuilder().append(accountName, rhs.accountName)
                .append(availableBalance, rhs.availableBalance)
                .append(balance, rhs.balance)
                .append(ccy, rhs.ccy)
                .append(ccyId, rhs.ccyId)
                .append(ccyID, rhs.ccyID)
                .append(plasticCardId, rhs.plasticCardId)
                .append(virtualCardId, rhs.virtualCardId)
                .append(accountId, rhs.accountId)
                .append(id, rhs.id)
                .append(isDefault, rhs.isDefault)
                .append(main, rhs.main)
                .append(plasticMaskedPan, rhs.plasticMaskedPan)
                .append(maskedPan, rhs.maskedPan)
                .append(own, rhs.own)
                .append(shared, rhs.shared)
                .append(supervised, rhs.supervised)
                .append(canLinkPlastic, rhs.canLinkPlastic)
                .append(canOpenPlasticCard, rhs.canOpenPlasticCard)
                .append(canOpenVirtualCard, rhs.canOpenVirtualCard)
                .append(canReorderPlastic, rhs.canReorderPlastic)
                .append(canReorderVirtual, rhs.canReorderVirtual)
                .append(blocked, rhs.blocked)
                .append(pendingIn, rhs.pendingIn)
                .append(pendingOut, rhs.pendingOut)
                .append(isSupervised, rhs.isSupervised)
                .append(isMyShared, rhs.isMyShared)
                .append(sharedModeType, rhs.sharedModeType)
                .append(sharedMode, rhs.sharedMode)
                .append(state, rhs.state)
                .append(closed, rhs.closed)
                .append(ownerName, rhs.ownerName)
                .append(plasticCardTokenRefId, rhs.plasticCardTokenRefId)
                .append(virtualCardTokenRefId, rhs.virtualCardTokenRefId)
                .append(plasticCardStatus, rhs.plasticCardStatus)
                .append(subtype, rhs.subtype)
                .append(canUnblockPlasticCard, rhs.canUnblockPlasticCard)
                .append(unblockPlasticMaskedPan, rhs.unblockPlasticMaskedPan)
                .isEquals();
    }

}
