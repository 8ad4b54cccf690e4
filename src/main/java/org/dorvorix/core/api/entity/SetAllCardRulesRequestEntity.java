/*
 * Card rule settings sent as JSON, with Gson mapping each field to the key in its @SerializedName:
 * four nullable Boolean block flags, two limit objects and two lists. Plain getters and setters
 * hold the state. equals, hashCode and toString are built from every field through Commons Lang
 * builders, so two requests with the same values compare equal and hash alike.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SetAllCardRulesRequestEntity {

    /**
     * A null cardId is left out of Gson output under Gson's default null handling, as is any other
     * null field here.
     */
    @SerializedName("cardId")
    @Expose
    private Long cardId;

    /**
     * Boxed Boolean, so a flag can be unset (null) as well as true or false; equals treats null as
     * different from false.
     */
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

    @SerializedName("cashDailyLimit")
    @Expose
    private CashDailyLimit cashDailyLimit;

    @SerializedName("purchaseDailyLimit")
    @Expose
    private PurchaseDailyLimit purchaseDailyLimit;

    /**
     * Starts as an empty list, so a new instance serializes it as []. When Gson builds the object
     * through the implicit no-arg constructor, a missing key leaves it empty rather than null. The
     * setter can still store null.
     */
    @SerializedName("listPermittedCountries")
    @Expose
    private List<ListPermittedCountry> listPermittedCountries = new ArrayList<ListPermittedCountry>();

    @SerializedName("listRestrictedCategories")
    @Expose
    private List<ListRestrictedCategory> listRestrictedCategories = new ArrayList<ListRestrictedCategory>();

    public Long getCardId() {
        return cardId;
    }

    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public Boolean getBlockCash() {
        return blockCash;
    }

    public void setBlockCash(Boolean blockCash) {
        this.blockCash = blockCash;
    }

    public Boolean getBlockOnline() {
        return blockOnline;
    }

    public void setBlockOnline(Boolean blockOnline) {
        this.blockOnline = blockOnline;
    }

    public Boolean getBlockPayPass() {
        return blockPayPass;
    }

    public void setBlockPayPass(Boolean blockPayPass) {
        this.blockPayPass = blockPayPass;
    }

    public Boolean getBlockPos() {
        return blockPos;
    }

    public void setBlockPos(Boolean blockPos) {
        this.blockPos = blockPos;
    }

    public CashDailyLimit getCashDailyLimit() {
        return cashDailyLimit;
    }

    public void setCashDailyLimit(CashDailyLimit cashDailyLimit) {
        this.cashDailyLimit = cashDailyLimit;
    }

    public PurchaseDailyLimit getPurchaseDailyLimit() {
        return purchaseDailyLimit;
    }

    public void setPurchaseDailyLimit(PurchaseDailyLimit purchaseDailyLimit) {
        this.purchaseDailyLimit = purchaseDailyLimit;
    }

    /**
     * Returns the stored list itself, so adding to it changes this request and its hashCode.
     */
    public List<ListPermittedCountry> getListPermittedCountries() {
        return listPermittedCountries;
    }

    public void setListPermittedCountries(List<ListPermittedCountry> listPermittedCountries) {
        this.listPermittedCountries = listPermittedCountries;
    }

    public List<ListRestrictedCategory> getListRestrictedCategories() {
        return listRestrictedCategories;
    }

    public void setListRestrictedCategories(List<ListRestrictedCategory> listRestrictedCategories) {
        this.listRestrictedCategories = listRestrictedCategories;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Every field goes into the hash in declaration order. Changing any of them after the
        // object is put in a HashSet or used as a HashMap key leaves it in the wrong bucket.
        return new HashCodeBuilder().append(cardId)
            .append(blockCash)
            .append(blockOnline)
            .append(blockPayPass)
            .append(blockPos)
            .append(cashDailyLimit)
            .append(purchaseDailyLimit)
            .append(listPermittedCountries)
            .append(listRestrictedCategories)
            .toHashCode();
    }

    /**
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof also rejects null, and lets a subclass instance compare equal on these fields
        // alone.
        if ((other instanceof SetAllCardRulesRequestEntity) == false) {
            return false;
        }
        SetAllCardRulesRequestEntity rhs = ((SetAllCardRulesRequestEntity) other);
        // Lists are compared with List.equals, so order matters: the same countries in another
        // order make the requests unequal.
        return new EqualsBuilder().append(cardId, rhs.cardId)
            .append(blockCash, rhs.blockCash)
            .append(blockOnline, rhs.blockOnline)
            .append(blockPayPass, rhs.blockPayPass)
            .append(blockPos, rhs.blockPos)
            .append(cashDailyLimit, rhs.cashDailyLimit)
            .append(purchaseDailyLimit, rhs.purchaseDailyLimit)
            .append(listPermittedCountries, rhs.listPermittedCountries)
            .append(listRestrictedCategories, rhs.listRestrictedCategories)
            .isEquals();
    }

}
