/*
 * Holds one card's security rules and makes them Parcelable so they can be passed between Android
 * components. The rules are: card and account ids, block flags for cash, online, PayPass and POS,
 * daily cash and purchase limits, and permitted countries and restricted categories. Boxed types
 * let null mean "not set". The Parcel constructor must read values in exactly the order
 * writeToParcel writes them. SecuritySettingsConverter builds instances from API responses, and
 * SecuritySettingsManager refreshes an existing instance in place.
 */
package org.dorvorix.core.activity.base.incontrol.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.dorvorix.core.model.Country;
import org.dorvorix.core.model.Limit;

public class SecuritySettingsModel implements Parcelable {

    private Long cardId;
    private Long accountId;
    private Boolean blockCash;
    private Boolean blockOnline;
    private Boolean blockPayPass;
    private Boolean blockPos;
    private Limit cashDailyLimit;
    private Limit purchaseDailyLimit;
    private Boolean permittedCountryListEditable;
    private List<Country> permittedCountries;
    private List<Category> restrictedCategories;

    /**
     * Only the ids are set here. Every other field stays null until a setter or
     * SecuritySettingsConverter fills it.
     */
    public SecuritySettingsModel(Long cardId, Long accountId) {
        this.cardId = cardId;
        this.accountId = accountId;
    }

    /**
     * The read order mirrors writeToParcel: each id as a marker byte plus an optional long, then
     * one byte per flag, then countries and categories. Reordering one side without the other
     * shifts every later read.
     */
    protected SecuritySettingsModel(Parcel in) {
        // A marker of 0 means the id was null and no long follows. Any other marker means a long
        // value follows.
        if (in.readByte() == 0) {
            cardId = null;
        } else {
            cardId = in.readLong();
        }
        if (in.readByte() == 0) {
            accountId = null;
        } else {
            accountId = in.readLong();
        }
        byte tmpBlockCash = in.readByte();
        // Three-state decode: 0 gives null, 1 gives true, and any other byte gives false. For
        // example, a written byte 2 yields blockCash = false.
        blockCash = tmpBlockCash == 0 ? null : tmpBlockCash == 1;
        byte tmpBlockOnline = in.readByte();
        blockOnline = tmpBlockOnline == 0 ? null : tmpBlockOnline == 1;
        byte tmpBlockPayPass = in.readByte();
        blockPayPass = tmpBlockPayPass == 0 ? null : tmpBlockPayPass == 1;
        byte tmpBlockPos = in.readByte();
        blockPos = tmpBlockPos == 0 ? null : tmpBlockPos == 1;
        byte tmpPermittedCountryListEditable = in.readByte();
        permittedCountryListEditable = tmpPermittedCountryListEditable == 0 ? null : tmpPermittedCountryListEditable == 1;
        // When writeTypedList was given null, createTypedArrayList returns null rather than an
        // empty list. A null list therefore survives the round trip as null.
        permittedCountries = in.createTypedArrayList(Country.CREATOR);
        restrictedCategories = in.createTypedArrayList(Category.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each id is written as presence byte 1 followed by the long, or as a lone 0 when it is
        // null. The constructor relies on this layout.
        if (cardId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(cardId);
        }
        if (accountId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(accountId);
        }
        // Flags are encoded as 0 for null, 1 for true and 2 for false, which the constructor
        // decodes back into the same three states.
        dest.writeByte((byte) (blockCash == null ? 0 : blockCash ? 1 : 2));
        dest.writeByte((byte) (blockOnline == null ? 0 : blockOnline ? 1 : 2));
        dest.writeByte((byte) (blockPayPass == null ? 0 : blockPayPass ? 1 : 2));
        dest.writeByte((byte) (blockPos == null ? 0 : blockPos ? 1 : 2));
        dest.writeByte((byte) (permittedCountryListEditable == null ? 0 : permittedCountryListEditable ? 1 : 2));
        // The lists are read back with Country.CREATOR and Category.CREATOR, so both element types
        // must stay Parcelable.
        dest.writeTypedList(permittedCountries);
        dest.writeTypedList(restrictedCategories);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild instances through the protected Parcel constructor, and
     * to allocate typed arrays.
     */
    public static final Creator<SecuritySettingsModel> CREATOR = new Creator<SecuritySettingsModel>() {
        @Override
        public SecuritySettingsModel createFromParcel(Parcel in) {
            return new SecuritySettingsModel(in);
        }

        @Override
        public SecuritySettingsModel[] newArray(int size) {
            return new SecuritySettingsModel[size];
        }
    };


    public Long getCardId() {
        return cardId;
    }

    /**
     * SecuritySettingsManager calls this to restore the requested card id after injecting loaded
     * rules.
     */
    public void setCardId(Long cardId) {
        this.cardId = cardId;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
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

    public Limit getCashDailyLimit() {
        return cashDailyLimit;
    }

    public void setCashDailyLimit(Limit cashDailyLimit) {
        this.cashDailyLimit = cashDailyLimit;
    }

    public Limit getPurchaseDailyLimit() {
        return purchaseDailyLimit;
    }

    public void setPurchaseDailyLimit(Limit purchaseDailyLimit) {
        this.purchaseDailyLimit = purchaseDailyLimit;
    }

    public Boolean getPermittedCountryListEditable() {
        return permittedCountryListEditable;
    }

    public void setPermittedCountryListEditable(Boolean permittedCountryListEditable) {
        this.permittedCountryListEditable = permittedCountryListEditable;
    }

    public List<Country> getPermittedCountries() {
        return permittedCountries;
    }

    /**
     * The list reference is stored, not copied, so later changes to the caller's list show up in
     * this model.
     */
    public void setPermittedCountries(List<Country> permittedCountries) {
        this.permittedCountries = permittedCountries;
    }

    public List<Category> getRestrictedCategories() {
        return restrictedCategories;
    }

    public void setRestrictedCategories(List<Category> restrictedCategories) {
        this.restrictedCategories = restrictedCategories;
    }
}
