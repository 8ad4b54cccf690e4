/*
 * Extends the client info with profile details: email verification, due-diligence status,
 * cardholder name and its state, client images, avatar, password strength and a client config.
 * Only the email flag, image list, name state, avatar and password flag travel through the Parcel,
 * appended after the base fields in an order the parcel constructor mirrors. ddStatus,
 * cardholderName and clientConfig are not written, so a restored instance reports them as empty.
 * Several getters replace null with an empty value.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.dorvorix.core.clean.feature.sdk.client.domain.model.ClientConfig;
import org.dorvorix.core.model.enums.CardholderNameState;
import org.dorvorix.core.model.enums.DueDiligenceStatus;

public class ProfileInfoModel extends ClientInfoModelBase {

    private boolean isEmailVerified;
    private String ddStatus;
    private String cardholderName;
    private CardholderNameState cardholderNameState;
    private List<ImageTypeModel> clientImageList;
    private AvatarModel avatar;
    private boolean isPasswordStrong;
    private ClientConfig clientConfig;

    public ProfileInfoModel() {
    }

    public static final Parcelable.Creator<ProfileInfoModel> CREATOR = new Parcelable.Creator<ProfileInfoModel>() {

        @Override
        public ProfileInfoModel createFromParcel(Parcel source) {
            return new ProfileInfoModel(source);
        }

        @Override
        public ProfileInfoModel[] newArray(int size) {
            return new ProfileInfoModel[size];
        }
    };

    public ProfileInfoModel(Parcel in) {
        super(in);
        isEmailVerified = in.readByte() == 1;
        List<ImageTypeModel> tempData = new ArrayList<>();
        // The list is read into a temporary ArrayList and then copied, so clientImageList is a new
        // ArrayList after unparceling, empty if an empty list was written.
        in.readList(tempData, ImageTypeModel.class.getClassLoader());
        clientImageList = new ArrayList<>(tempData);
        // The name state is sent as its enum name; writeToParcel writes NOT_VERIFIED when it is
        // null.
        cardholderNameState = CardholderNameState.findByValue(in.readString());
        this.avatar = in.readParcelable(AvatarModel.class.getClassLoader());
        // Password strength is sent as an int, with 1 meaning true, unlike the email flag, which
        // uses a byte.
        this.isPasswordStrong = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (isEmailVerified ? 1 : 0));
        // A null clientImageList is written as an empty list.
        List<ImageTypeModel> tempData = new ArrayList<>();
        if (clientImageList != null) {
            tempData.addAll(clientImageList);
        }
        dest.writeList(tempData);
        dest.writeString((cardholderNameState != null ? cardholderNameState : CardholderNameState.NOT_VERIFIED).name());
        dest.writeParcelable(this.avatar, flags);
        dest.writeInt(isPasswordStrong ? 1 : 0);
    }

    public boolean isEmailVerified() {
        return isEmailVerified;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.isEmailVerified = emailVerified;
    }

    public String getDdStatus() {
        // Null is reported as "", which also lets isHasFdd call toUpperCase without a null check.
        return ddStatus == null ? "" : ddStatus;
    }

    public void setDdStatus(String ddStatus) {
        this.ddStatus = ddStatus;
    }

    public boolean isHasFdd() {
        // Case-insensitive match against the FDD and SFDD enum names; for example, "sfdd" gives
        // true, while "" and any other status give false.
        return DueDiligenceStatus.FDD.name().equals(getDdStatus().toUpperCase()) || DueDiligenceStatus.SFDD.name().equals(getDdStatus().toUpperCase());
    }

    public String getCardholderName() {
        return cardholderName == null ? "" : cardholderName;
    }

    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }

    public CardholderNameState getCardholderNameState() {
        return cardholderNameState;
    }

    public void setCardholderNameState(CardholderNameState cardholderNameState) {
        this.cardholderNameState = cardholderNameState;
    }

    public boolean isCardholderNameIsVerified() {
        // A null state counts as not verified.
        return cardholderNameState == CardholderNameState.VERIFIED;
    }

    public List<ImageTypeModel> getClientImageList() {
        return clientImageList;
    }

    public void setClientImageList(List<ImageTypeModel> clientImageList) {
        this.clientImageList = clientImageList;
    }

    public AvatarModel getAvatar() {
        return avatar;
    }

    public void setAvatar(AvatarModel avatar) {
        this.avatar = avatar;
    }

    public Boolean getIsPasswordStrong() {
        return this.isPasswordStrong;
    }


    public void setIsPasswordStrong(boolean isPasswordStrong) {
        this.isPasswordStrong = isPasswordStrong;
    }

    public ClientConfig getClientConfig() {
        // A missing config yields the EMPTY value from ClientConfig's companion instead of null.
        return clientConfig == null ? ClientConfig.Companion.getEMPTY(): clientConfig;
    }

    public void setClientConfig(ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
    }
}
