/*
 * Describes a payment card (state, masked number, holder names, ids, tokens, type and optional
 * flags) and moves it between Android components as a Parcel. The parcel format marks each
 * nullable Long with a presence byte and each nullable Boolean with a three-valued byte. The
 * parcel constructor must read fields in the same order writeToParcel writes them. Cards are equal
 * when their ids are equal, and toString renders the type name with the last four characters of
 * the masked number.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.dorvorix.core.model.enums.CardType;
import org.dorvorix.core.model.enums.PlasticCardState;

public class PaymentCard implements Parcelable {

    public static final Parcelable.Creator<PaymentCard> CREATOR = new Creator<PaymentCard>() {
        @Override
        public PaymentCard createFromParcel(Parcel source) {
            return new PaymentCard(source);
        }

        @Override
        public PaymentCard[] newArray(int size) {
            return new PaymentCard[size];
        }
    };
    private PlasticCardState state;
    private Date cardExpiryDate;
    private String maskedPan;
    private String holderFirstName;
    private String holderLastName;
    private Long id;
    private Long accountId;
    private Long clientId;
    private CardType type;
    private String typeName;
    private String publicToken;
    private String primaryToken;
    private Long inControlCpnId;
    private Boolean supervised;
    private Boolean canActivate;
    private Boolean noName;

    public PaymentCard() {
    }

    protected PaymentCard(Parcel in) {
        // A 0 byte means the Long was null; otherwise a 1 byte is followed by the value, as
        // writeToParcel writes it.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            accountId = null;
        } else {
            accountId = in.readLong();
        }
        if (in.readByte() == 0) {
            clientId = null;
        } else {
            clientId = in.readLong();
        }
        byte canActivateVal = in.readByte();
        // Three-valued byte: 0 restores null, 1 true, and 2 (or any other non-zero value) false.
        canActivate = canActivateVal == 0 ? null : canActivateVal == 1;

        holderFirstName = in.readString();
        holderLastName = in.readString();
        maskedPan = in.readString();

        byte noNameVal = in.readByte();
        noName = noNameVal == 0 ? null : noNameVal == 1;

        typeName = in.readString();
        publicToken = in.readString();
        primaryToken = in.readString();
        if (in.readByte() == 0) {
            inControlCpnId = null;
        } else {
            inControlCpnId = in.readLong();
        }
        byte supervisedVal = in.readByte();
        supervised = supervisedVal == 0 ? null : supervisedVal == 1;
        // The state is sent by enum name and the type by its integer value; writeToParcel
        // substitutes UNDEFINED and 0 when they are null.
        state = PlasticCardState.findByName(in.readString());
        this.type = CardType.valueOf(in.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here defines the parcel layout. cardExpiryDate is not written, so a card
     * restored from a parcel has a null expiry date.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (accountId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(accountId);
        }
        if (clientId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(clientId);
        }
        // Encodes null as 0, true as 1 and false as 2, so the reader can tell null apart from
        // false.
        dest.writeByte((byte) (canActivate == null ? 0 : canActivate ? 1 : 2));
        dest.writeString(holderFirstName);
        dest.writeString(holderLastName);
        dest.writeString(maskedPan);
        dest.writeByte((byte) (noName == null ? 0 : noName ? 1 : 2));

        dest.writeString(typeName);
        dest.writeString(publicToken);
        dest.writeString(primaryToken);

        if (inControlCpnId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(inControlCpnId);
        }
        dest.writeByte((byte) (supervised == null ? 0 : supervised ? 1 : 2));

        dest.writeString((state == null ? PlasticCardState.UNDEFINED : state).name());
        dest.writeInt(type != null ? type.getValue() : 0);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public Boolean getCanActivate() {
        // A null flag reads as false, while the stored null is kept so parcelling still preserves
        // it.
        return canActivate != null ? canActivate : false;
    }

    public void setCanActivate(Boolean canActivate) {
        this.canActivate = canActivate;
    }

    public Date getCardExpiryDate() {
        return cardExpiryDate;
    }

    public void setCardExpiryDate(Date cardExpiryDate) {
        this.cardExpiryDate = cardExpiryDate;
    }

    public String getHolderFirstName() {
        return holderFirstName;
    }

    public void setHolderFirstName(String holderFirstName) {
        this.holderFirstName = holderFirstName;
    }

    public String getHolderLastName() {
        return holderLastName;
    }

    public void setHolderLastName(String holderLastName) {
        this.holderLastName = holderLastName;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(String pan) {
        this.maskedPan = pan;
    }

    public PlasticCardState getState() {
        return this.state;
    }

    public void setState(PlasticCardState status) {
        this.state = status;
    }

    public Boolean getNoName() {
        // Same null-to-false rule as getCanActivate.
        return noName != null ? noName : false;
    }

    public void setNoName(Boolean noName) {
        this.noName = noName;
    }

    public CardType getType() {
        return type;
    }

    public void setType(CardType type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPublicToken() {
        return publicToken;
    }

    public void setPublicToken(String publicToken) {
        this.publicToken = publicToken;
    }

    public String getPrimaryToken() {
        return primaryToken;
    }

    public void setPrimaryToken(String primaryToken) {
        this.primaryToken = primaryToken;
    }

    public Long getInControlCpnId() {
        return inControlCpnId;
    }

    public void setInControlCpnId(Long inControlCpnId) {
        this.inControlCpnId = inControlCpnId;
    }

    public Boolean getSupervised() {
        // Unlike canActivate and noName, this returns the stored value, null included.
        return supervised;
    }

    public void setSupervised(Boolean supervised) {
        this.supervised = supervised;
    }

    @Override
    public String toString() {
        // For example, typeName "Debit" with maskedPan "****1234" gives "Debit #1234"; a null
        // maskedPan leaves "Debit " with a trailing space.
        return String.format(CARD_INFO_HOLDER, typeName, getPansLastFourDigits());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PaymentCard paymentCard = (PaymentCard) o;
        // Identity is the id alone; two cards with null ids are equal, and hashCode matches by
        // hashing only the id.
        return id != null ? id.equals(paymentCard.id) : paymentCard.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public String getOwnersInfo() {
        // Returns "" when the first name is null, even if a last name exists; with a first name
        // but a null last name, the result ends in a space, e.g. "X ".
        String ownerInfoResult = "";
        if (this.holderFirstName != null) {
            ownerInfoResult = this.holderLastName != null ? this.holderLastName : "";
            ownerInfoResult = String.format("%s %s", this.holderFirstName, ownerInfoResult);
        }
        return ownerInfoResult;
    }

    private String getPansLastFourDigits() {
        // Takes the last SHOW_PAN_LENGTH characters, so "****1234" gives "#1234"; a masked number
        // shorter than four characters makes substring throw.
        return this.maskedPan == null ? "" : String.format(PAN_HOLDER, this.maskedPan.substring(this.maskedPan.length() - SHOW_PAN_LENGTH));
    }

    private static final String PAN_HOLDER = "#%s";
    private static final String CARD_INFO_HOLDER = "%s %s";
    private static final int SHOW_PAN_LENGTH = 4;
}
