/*
 * Holds one account's balances, ownership and sharing flags, card ids and card token references,
 * and carries them between Android components as a Parcelable. The parcel constructor reads fields
 * in exactly the order writeToParcel writes them, so a field added to one must be added to the
 * other at the same position. On write, null dates become -1, null enums become fixed defaults and
 * a null unblock PAN becomes an empty string, so a round trip does not always restore nulls. The
 * enrollment checks combine card ids, plastic card state and token states, and equality compares
 * ids only.
 */
package org.dorvorix.core.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Date;

import org.dorvorix.core.clean.feature.sdk.account.domain.model.OtherAccountType;
import org.dorvorix.core.model.enums.AccountState;
import org.dorvorix.core.model.enums.PlasticCardState;
import org.dorvorix.core.model.enums.SharedModeType;
import org.dorvorix.core.model.enums.TokenState;

/**
 * Search lists use the currency icon, the name as text and a name prefix match.
 */
public class Account extends ModelEntityBase implements SearchItem {
    private Currency currency;
    private String name;
    private long balance;
    private long availableBalance;
    private boolean isDefault;
    private boolean isMain;
    private String maskedPan;
    private boolean isOwn;
    private boolean isShared;
    private boolean isMyShared;
    private boolean isSupervised;
    private boolean hasVirtualCard;
    private boolean canLinkPlastic;
    private boolean canOpenPlasticCard;
    private boolean canOpenVirtualCard;
    private String ownerName;
    private Date fromDate;
    private Date tillDate;
    private SharedModeType sharedModeType;
    private long blockedBalance;
    /**
     * Not written to the parcel, so a restored account always starts unselected.
     */
    private boolean isSelected;
    private AccountState accountState;
    private long plasticCardId;
    private long virtualCardId;
    private boolean canReorderPlastic;
    private boolean canReorderVirtual;
    private boolean canUnblockPlasticCard;
    private TokenReferenceId plasticCardTokenRefId;
    private TokenReferenceId virtualCardTokenRefId;
    private PlasticCardState plasticCardState;
    private OtherAccountType otherAccountSubtype;
    private String unblockPlasticMaskedPan;

    /**
     * Count of trailing masked PAN characters kept by getMaskedPanInShortFormat.
     */
    private final int MASKED_PAN_LENGTH_IN_SHORT_FORMAT = 4;


    /**
     * Sets only the name; every other field keeps its Java default, and currency stays null, so
     * getIcon cannot be called until setCurrency runs.
     */
    public Account(String name) {
        this.name = name;
    }

    /**
     * Read order must match writeToParcel field for field, because a Parcel has no field names and
     * a shifted read would fill the wrong fields.
     */
    public Account(Parcel parcel) {
        super(parcel);
        name = parcel.readString();
        setAvailableBalance(parcel.readLong());
        setBalance(parcel.readLong());
        setCurrency(parcel.readParcelable(Currency.class.getClassLoader()));
        setId(parcel.readLong());
        setIsDefault(parcel.readByte() != 0);
        setIsMain(parcel.readByte() != 0);
        setMaskedPan(parcel.readString());
        setIsOwn(parcel.readByte() != 0);
        setIsShared(parcel.readByte() != 0);
        setHasVirtualCard(parcel.readByte() != 0);
        canLinkPlastic = parcel.readByte() != 0;
        setCanOpenPlasticCard(parcel.readByte() != 0);
        setCanOpenVirtualCard(parcel.readByte() != 0);
        setIsSupervised(parcel.readByte() != 0);
        setIsMyShared(parcel.readByte() != 0);
        setOwnerName(parcel.readString());
        long fromDateTime = parcel.readLong();
        long tillDateTime = parcel.readLong();
        // writeToParcel stores -1 for a missing date, so only positive values become a Date; a
        // stored 0 also comes back as null.
        if (fromDateTime > 0) {
            fromDate = new Date(fromDateTime);
        }
        if (tillDateTime > 0) {
            tillDate = new Date(tillDateTime);
        }
        // valueOf throws on a null or unknown name, which writeToParcel avoids by always writing a
        // constant name, UNSHARED when none is set.
        setSharedModeType(SharedModeType.valueOf(parcel.readString()));
        setBlockedBalance(parcel.readLong());
        // Never null here, because the writer falls back to ACTIVE.
        setAccountState(AccountState.valueOf(parcel.readString()));
        setCanReorderPlastic(parcel.readByte() != 0);
        setCanReorderVirtual(parcel.readByte() != 0);
        plasticCardId = parcel.readLong();
        virtualCardId = parcel.readLong();
        plasticCardTokenRefId = parcel.readParcelable(TokenReferenceId.class.getClassLoader());
        virtualCardTokenRefId = parcel.readParcelable(TokenReferenceId.class.getClassLoader());
        plasticCardState = PlasticCardState.findByName(parcel.readString());
        // The writer falls back to ECARD, so a null subtype comes back as ECARD.
        otherAccountSubtype = OtherAccountType.valueOf(parcel.readString());
        canUnblockPlasticCard = parcel.readByte() != 0;
        // A null unblock PAN is written as "", so after a round trip it is an empty string rather
        // than null.
        unblockPlasticMaskedPan = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(getName());
        parcel.writeLong(getAvailableBalance());
        parcel.writeLong(getBalance());
        parcel.writeParcelable(getCurrency(), 0);
        parcel.writeLong(getId());
        parcel.writeByte((byte) (isDefault() ? 1 : 0));
        parcel.writeByte((byte) (isMain() ? 1 : 0));
        parcel.writeString(getMaskedPan());
        parcel.writeByte((byte) (isOwn() ? 1 : 0));
        parcel.writeByte((byte) (isShared() ? 1 : 0));
        parcel.writeByte((byte) (isHasVirtualCard() ? 1 : 0));
        parcel.writeByte((byte) (canLinkPlastic ? 1 : 0));
        parcel.writeByte((byte) (isCanOpenPlasticCard() ? 1 : 0));
        parcel.writeByte((byte) (isCanOpenVirtualCard() ? 1 : 0));
        parcel.writeByte((byte) (isSupervised() ? 1 : 0));
        parcel.writeByte((byte) (isMyShared() ? 1 : 0));
        parcel.writeString(getOwnerName());
        // -1 marks a missing date for the reader's positive check.
        parcel.writeLong(fromDate != null ? fromDate.getTime() : -1L);
        parcel.writeLong(tillDate != null ? tillDate.getTime() : -1L);
        // A null shared mode is written as UNSHARED because the reader's valueOf cannot take null.
        parcel.writeString((getSharedModeType() != null ? getSharedModeType() : SharedModeType.UNSHARED).name());
        parcel.writeLong(getBlockedBalance());
        parcel.writeString((getAccountState() != null ? getAccountState() : AccountState.ACTIVE).name());
        parcel.writeByte((byte) (isCanReorderPlastic() ? 1 : 0));
        parcel.writeByte((byte) (isCanReorderVirtual() ? 1 : 0));
        parcel.writeLong(plasticCardId);
        parcel.writeLong(virtualCardId);
        parcel.writeParcelable(plasticCardTokenRefId, i);
        parcel.writeParcelable(virtualCardTokenRefId, i);
        parcel.writeString((plasticCardState == null ? PlasticCardState.UNDEFINED : plasticCardState).name());
        parcel.writeString((otherAccountSubtype == null ? OtherAccountType.ECARD : otherAccountSubtype).name());
        parcel.writeByte((byte) (isCanUnblockPlasticCard() ? 1 : 0));
        parcel.writeString(getUnblockPlasticMaskedPan() != null ? getUnblockPlasticMaskedPan() : "");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this creator to rebuild an Account from a parcel.
     */
    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel parcel) {
            return new Account(parcel);
        }

        @Override
        public Account[] newArray(int i) {
            return new Account[i];
        }
    };

    public OtherAccountType getOtherAccountSubtype() {
        return otherAccountSubtype;
    }

    public void setOtherAccountSubtype(OtherAccountType otherAccountSubtype) {
        this.otherAccountSubtype = otherAccountSubtype;
    }

    public long getVirtualCardId() {
        return virtualCardId;
    }

    public void setVirtualCardId(long virtualCardId) {
        this.virtualCardId = virtualCardId;
    }

    public long getPlasticCardId() {
        return plasticCardId;
    }

    public void setPlasticCardId(long plasticCardId) {
        this.plasticCardId = plasticCardId;
    }

    /**
     * Delegates to the currency, so currency must be set first.
     */
    @Override
    public Drawable getIcon(Context context) {
        return currency.getIcon(context);
    }

    @Override
    public CharSequence getText() {
        return name;
    }

    /**
     * Case-insensitive prefix match: a name "Savings" matches the query "sav" but not "ings"; name
     * must be non-null.
     */
    @Override
    public boolean match(CharSequence query) {
        return getName().toLowerCase().startsWith(query.toString().toLowerCase());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public long getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(long availableBalance) {
        this.availableBalance = availableBalance;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isMain() {
        return isMain;
    }

    public void setIsMain(boolean isMain) {
        this.isMain = isMain;
    }

    public boolean isOwn() {
        return isOwn;
    }

    public void setIsOwn(boolean isOwn) {
        this.isOwn = isOwn;
    }

    public boolean isHasVirtualCard() {
        return hasVirtualCard;
    }

    /**
     * Needs both a nonzero card id and the ACTIVE state; a card id with any other state gives
     * false.
     */
    public boolean isHasActivePlasticCard() {
        return plasticCardId != 0 && plasticCardState == PlasticCardState.ACTIVE;
    }

    public void setHasVirtualCard(boolean hasVirtualCard) {
        this.hasVirtualCard = hasVirtualCard;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    /**
     * Keeps the last four characters with a leading '#', so "**** 5678" gives "#5678"; a null,
     * empty or shorter PAN gives null.
     */
    public String getMaskedPanInShortFormat() {
        if (!TextUtils.isEmpty(maskedPan) && maskedPan.length() >= MASKED_PAN_LENGTH_IN_SHORT_FORMAT) {
            StringBuilder sb = new StringBuilder(maskedPan.substring(maskedPan.length() - MASKED_PAN_LENGTH_IN_SHORT_FORMAT));
            sb.insert(0, '#');
            return sb.toString();
        }
        return null;
    }

    public boolean isShared() {
        return isShared;
    }

    public void setIsShared(boolean isShared) {
        this.isShared = isShared;
    }

    public boolean isCanLinkPlastic() {
        return canLinkPlastic;
    }

    public void setCanLinkPlastic(boolean canLinkPlastic) {
        this.canLinkPlastic = canLinkPlastic;
    }

    public boolean isCanOpenPlasticCard() {
        return canOpenPlasticCard;
    }

    public void setCanOpenPlasticCard(boolean canOpenPlasticCard) {
        this.canOpenPlasticCard = canOpenPlasticCard;
    }

    public boolean isCanOpenVirtualCard() {
        return canOpenVirtualCard;
    }

    public void setCanOpenVirtualCard(boolean canOpenVirtualCard) {
        this.canOpenVirtualCard = canOpenVirtualCard;
    }

    public boolean isSupervised() {
        return isSupervised;
    }

    public void setIsSupervised(boolean isSupervised) {
        this.isSupervised = isSupervised;
    }

    public boolean isMyShared() {
        return isMyShared;
    }

    public void setIsMyShared(boolean isMyShared) {
        this.isMyShared = isMyShared;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public Date getTillDate() {
        return tillDate;
    }

    public void setTillDate(Date tillDate) {
        this.tillDate = tillDate;
    }

    public SharedModeType getSharedModeType() {
        return sharedModeType;
    }

    public void setSharedModeType(SharedModeType sharedModeType) {
        this.sharedModeType = sharedModeType;
    }

    public long getBlockedBalance() {
        return blockedBalance;
    }

    public void setBlockedBalance(long blockedBalance) {
        this.blockedBalance = blockedBalance;
    }

    public AccountState getAccountState() {
        return accountState;
    }

    public void setAccountState(AccountState accountState) {
        this.accountState = accountState;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isCanReorderPlastic() {
        return canReorderPlastic;
    }

    public void setCanReorderPlastic(boolean canReorderPlastic) {
        this.canReorderPlastic = canReorderPlastic;
    }

    public boolean isCanReorderVirtual() {
        return canReorderVirtual;
    }

    public void setCanReorderVirtual(boolean canReorderVirtual) {
        this.canReorderVirtual = canReorderVirtual;
    }

    /**
     * No plastic card id means not eligible; with a card but no token reference it is eligible,
     * otherwise the token decides.
     */
    public boolean isPlasticCardEligibleForEnrollment() {
        if (plasticCardId == 0) return false;
        if (plasticCardTokenRefId != null) {
            return plasticCardTokenRefId.isEligibleForEnrollment();
        }
        return true;
    }

    /**
     * Same rule as the plastic check, applied to the virtual card id and token.
     */
    public boolean isVirtualCardEligibleForEnrollment() {
        if (virtualCardId == 0) return false;
        if (virtualCardTokenRefId != null) {
            return virtualCardTokenRefId.isEligibleForEnrollment();
        }
        return true;
    }

    public boolean hasVirtualOrActivePlasticCard() {
        return isHasVirtualCard() || isHasActivePlasticCard();
    }

    /**
     * Needs a virtual or an active plastic card, and neither token may be ACTIVE; for example, a
     * virtual card whose token is ACTIVE gives false, and a card with no tokens gives true.
     */
    public boolean isEligibleForEnrollment() {
        if (!hasVirtualOrActivePlasticCard()) {
            return false;
        }

        if (virtualCardTokenRefId != null && virtualCardTokenRefId.getState() == TokenState.TOKEN_STATE_ACTIVE) {
            return false;
        }

        return plasticCardTokenRefId == null || plasticCardTokenRefId.getState() != TokenState.TOKEN_STATE_ACTIVE;
    }

    public void setPlasticCardTokenRefId(TokenReferenceId plasticCardTokenRefId) {
        this.plasticCardTokenRefId = plasticCardTokenRefId;
    }

    public boolean isCanUnblockPlasticCard() {
        return canUnblockPlasticCard;
    }

    public void setCanUnblockPlasticCard(boolean canUnblockPlasticCard) {
        this.canUnblockPlasticCard = canUnblockPlasticCard;
    }

    public String getUnblockPlasticMaskedPan() {
        return unblockPlasticMaskedPan;
    }

    public void setUnblockPlasticMaskedPan(String unblockPlasticMaskedPan) {
        this.unblockPlasticMaskedPan = unblockPlasticMaskedPan;
    }

    public void setVirtualCardTokenRefId(TokenReferenceId virtualCardTokenRefId) {
        this.virtualCardTokenRefId = virtualCardTokenRefId;
    }

    public TokenReferenceId getPlasticCardTokenRefId() {
        return plasticCardTokenRefId;
    }

    public TokenReferenceId getVirtualCardTokenRefId() {
        return virtualCardTokenRefId;
    }

    /**
     * Two accounts are equal when their ids match, whatever their other fields hold.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof Account)) {
            return false;
        }

        Account account = (Account) obj;

        return this.getId() == account.getId();
    }

    public PlasticCardState getPlasticCardState() {
        return plasticCardState;
    }

    /**
     * Sets the plastic card state read by isHasActivePlasticCard.
     */
    public void setPlasticCardStatus(PlasticCardState plasticCardState) {
        this.plasticCardState = plasticCardState;
    }
}
