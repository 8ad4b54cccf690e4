/*
 * Receives card rule settings as a Gson-mapped bean. It holds account, card and cpnId ids, five
 * block flags, cash and purchase daily limit objects, an editable flag, and lists of permitted
 * countries and restricted categories. Both lists start as empty ArrayLists, so a response without
 * those keys still yields empty lists rather than null. Equality, hashing and text output walk all
 * thirteen fields, comparing nested limit objects and list elements through their own equals and
 * hashCode.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class GetAllCardRulesResponseEntity {

    @SerializedName("accountId")
    @Expose
    private Long accountId;
    /**
     * The block flags are Boolean wrappers and stay null when their keys are missing. Unboxing one
     * directly in a condition would then throw a NullPointerException.
     */
    @SerializedName("blockCard")
    @Expose
    private Boolean blockCard;
    @SerializedName("blockCash")
    @Expose
    private Boolean blockCash;
    @SerializedName("blockOnline")
    @Expose
    private Boolean blockOnline;
    @SerializedName("blockPayPass")
    @Expose
    private Boolean blockPayPass;
    @SerializedName("blockPos")
    @Expose
    private Boolean blockPos;
    @SerializedName("cardId")
    @Expose
    private Long cardId;
    /**
     * Gson builds this from a nested JSON object. It stays null when the key is absent, so callers
     * must check before reading its members.
     */
    @SerializedName("cashDailyLimit")
    @Expose
    private CashDailyLimit cashDailyLimit;
    @SerializedName("cpnId")
    @Expose
    private Long cpnId;
    @SerializedName("listPermittedCountriesEditable")
    @Expose
    private Boolean listPermittedCountriesEditable;
    @SerializedName("purchaseDailyLimit")
    @Expose
    private PurchaseDailyLimit purchaseDailyLimit;
    /**
     * The initializer runs when Gson creates the object through the default constructor, so an
     * absent key leaves an empty list. Calling setListPermittedCountries(null) still replaces it
     * with null.
     */
    @SerializedName("listPermittedCountries")
    @Expose
    private List<ListPermittedCountry> listPermittedCountries = new ArrayList<ListPermittedCountry>();
    /**
     * Starts empty for the same reason as listPermittedCountries, and the setter can likewise
     * replace it with null.
     */
    @SerializedName("listRestrictedCategories")
    @Expose
    private List<ListRestrictedCategory> listRestrictedCategories = new ArrayList<ListRestrictedCategory>();

    /**
     * 
     * @return
     *     The accountId
     */
    public Long getAccountId() {
        return accountId;
    }

    /**
     * 
     * @param accountId
     *     The accountId
     */
    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    /**
     * 
     * @return
     *     The cardId
     */
    public Long getCardId() {
        return cardId;
    }

    /**
     * 
     * @param cardId
     *     The cardId
     */
    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    /**
     * 
     * @return
     *     The cpnId
     */
    public Long getCpnId() {
        return cpnId;
    }

    /**
     * 
     * @param cpnId
     *     The cpnId
     */
    public void setCpnId(Long cpnId) {
        this.cpnId = cpnId;
    }

    /**
     * 
     * @return
     *     The blockCard
     */
    public Boolean getBlockCard() {
        return blockCard;
    }

    /**
     * 
     * @param blockCard
     *     The blockCard
     */
    public void setBlockCard(Boolean blockCard) {
        this.blockCard = blockCard;
    }

    /**
     * 
     * @return
     *     The blockCash
     */
    public Boolean getBlockCash() {
        return blockCash;
    }

    /**
     * 
     * @param blockCash
     *     The blockCash
     */
    public void setBlockCash(Boolean blockCash) {
        this.blockCash = blockCash;
    }

    /**
     * 
     * @return
     *     The blockOnline
     */
    public Boolean getBlockOnline() {
        return blockOnline;
    }

    /**
     * 
     * @param blockOnline
     *     The blockOnline
     */
    public void setBlockOnline(Boolean blockOnline) {
        this.blockOnline = blockOnline;
    }

    /**
     * 
     * @return
     *     The blockPayPass
     */
    public Boolean getBlockPayPass() {
        return blockPayPass;
    }

    /**
     * 
     * @param blockPayPass
     *     The blockPayPass
     */
    public void setBlockPayPass(Boolean blockPayPass) {
        this.blockPayPass = blockPayPass;
    }

    /**
     * 
     * @return
     *     The blockPos
     */
    public Boolean getBlockPos() {
        return blockPos;
    }

    /**
     * 
     * @param blockPos
     *     The blockPos
     */
    public void setBlockPos(Boolean blockPos) {
        this.blockPos = blockPos;
    }

    /**
     * 
     * @return
     *     The cashDailyLimit
     */
    public CashDailyLimit getCashDailyLimit() {
        return cashDailyLimit;
    }

    /**
     * 
     * @param cashDailyLimit
     *     The cashDailyLimit
     */
    public void setCashDailyLimit(CashDailyLimit cashDailyLimit) {
        this.cashDailyLimit = cashDailyLimit;
    }

    /**
     * 
     * @return
     *     The purchaseDailyLimit
     */
    public PurchaseDailyLimit getPurchaseDailyLimit() {
        return purchaseDailyLimit;
    }

    /**
     * 
     * @param purchaseDailyLimit
     *     The purchaseDailyLimit
     */
    public void setPurchaseDailyLimit(PurchaseDailyLimit purchaseDailyLimit) {
        this.purchaseDailyLimit = purchaseDailyLimit;
    }

    /**
     * 
     * @return
     *     The listPermittedCountriesEditable
     */
    public Boolean getListPermittedCountriesEditable() {
        return listPermittedCountriesEditable;
    }

    /**
     * 
     * @param listPermittedCountriesEditable
     *     The listPermittedCountriesEditable
     */
    public void setListPermittedCountriesEditable(Boolean listPermittedCountriesEditable) {
        this.listPermittedCountriesEditable = listPermittedCountriesEditable;
    }

    /**
     * 
     * @return
     *     The listPermittedCountries
     */
    public List<ListPermittedCountry> getListPermittedCountries() {
        // Returns the stored list itself, not a copy. Adding to it changes this object and
        // therefore its equals and hashCode results.
        return listPermittedCountries;
    }

    /**
     * 
     * @param listPermittedCountries
     *     The listPermittedCountries
     */
    public void setListPermittedCountries(List<ListPermittedCountry> listPermittedCountries) {
        // Stores the given list reference, so later changes the caller makes to that list show
        // through this object.
        this.listPermittedCountries = listPermittedCountries;
    }

    /**
     * 
     * @return
     *     The listRestrictedCategories
     */
    public List<ListRestrictedCategory> getListRestrictedCategories() {
        return listRestrictedCategories;
    }

    /**
     * 
     * @param listRestrictedCategories
     *     The listRestrictedCategories
     */
    public void setListRestrictedCategories(List<ListRestrictedCategory> listRestrictedCategories) {
        // Keeps the caller's list reference in the same way as setListPermittedCountries.
        this.listRestrictedCategories = listRestrictedCategories;
    }

    /**
     * reflectionToString prints every field, including the full contents of both lists.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Uses the same thirteen fields as equals, in the same order. List hash codes depend on
        // element order, which matches the ordered list comparison in equals.
        return new HashCodeBuilder().append(accountId).append(cardId).append(cpnId).append(blockCard).append(blockCash).append(blockOnline).append(blockPayPass).append(blockPos).append(cashDailyLimit).append(purchaseDailyLimit).append(listPermittedCountriesEditable).append(listPermittedCountries).append(listRestrictedCategories).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A null argument fails this check, so equals(null) returns false.
        if ((other instanceof GetAllCardRulesResponseEntity) == false) {
            return false;
        }
        GetAllCardRulesResponseEntity rhs = ((GetAllCardRulesResponseEntity) other);
        // The lists compare with List.equals, which needs the same elements in the same order. For
        // example, permitted countries [A, B] versus [B, A] make two otherwise identical entities
        // unequal.
        return new EqualsBuilder().append(accountId, rhs.accountId).append(cardId, rhs.cardId).append(cpnId, rhs.cpnId).append(blockCard, rhs.blockCard).append(blockCash, rhs.blockCash).append(blockOnline, rhs.blockOnline).append(blockPayPass, rhs.blockPayPass).append(blockPos, rhs.blockPos).append(cashDailyLimit, rhs.cashDailyLimit).append(purchaseDailyLimit, rhs.purchaseDailyLimit).append(listPermittedCountriesEditable, rhs.listPermittedCountriesEditable).append(listPermittedCountries, rhs.listPermittedCountries).append(listRestrictedCategories, rhs.listRestrictedCategories).isEquals();
    }

}
