/*
 * Holds one client profile read from JSON: Gson fills the 27 private fields from the keys named in
 * @SerializedName, and @Expose marks each field for a Gson instance set to handle only exposed
 * fields. Nothing is computed or validated; each accessor reads or writes its field directly, and
 * every field has an object type, so any value may be null. equals and hashCode list all 27 fields
 * by hand through commons-lang builders, so a new field must be added to both chains, while
 * toString finds fields by reflection on its own.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class GetClientInfoResponseEntity {

    /**
     * A boxed Boolean has three states: a key that is missing or null in the JSON leaves null
     * here, and unboxing that null to boolean in a caller throws NullPointerException.
     */
    @SerializedName("addDocsAvail")
    @Expose
    private Boolean addDocsAvail;
    /**
     * Starts as an empty mutable list. Gson builds the object through the implicit no-arg
     * constructor, so a response without "addresses" still yields an empty list. An explicit JSON
     * null, or setAddresses(null), stores null instead.
     */
    @SerializedName("addresses")
    @Expose
    private List<Address> addresses = new ArrayList<Address>();
    @SerializedName("avatar")
    @Expose
    private Avatar avatar;
    /**
     * birthDate and birthDateAsDate are stored independently; nothing in this class derives one
     * from the other or keeps them consistent.
     */
    @SerializedName("birthDate")
    @Expose
    private Long birthDate;
    @SerializedName("birthDateAsDate")
    @Expose
    private String birthDateAsDate;
    @SerializedName("cardholderName")
    @Expose
    private String cardholderName;
    @SerializedName("cardholderNameState")
    @Expose
    private String cardholderNameState;
    @SerializedName("ccyCode")
    @Expose
    private String ccyCode;
    @SerializedName("clientFirstName")
    @Expose
    private String clientFirstName;
    @SerializedName("clientLastName")
    @Expose
    private String clientLastName;
    @SerializedName("countryId")
    @Expose
    private Long countryId;
    @SerializedName("residenceCountryId")
    @Expose
    private Long residenceCountryId;
    @SerializedName("currencyId")
    @Expose
    private Long currencyId;
    @SerializedName("ddStatus")
    @Expose
    private String ddStatus;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("registeredAddrAsmail")
    @Expose
    private Boolean registeredAddrAsmail;

    @SerializedName("emailIsVerified")
    @Expose
    private Boolean emailIsVerified;
    @SerializedName("id")
    @Expose
    private Long id;

    /**
     * Same default as addresses: empty unless the JSON supplies a list or an explicit null, or the
     * setter replaces it.
     */
    @SerializedName("imagesStatus")
    @Expose
    private List<ImagesStatu> imagesStatus = new ArrayList<ImagesStatu>();

    @SerializedName("langId")
    @Expose
    private Long langId;
    @SerializedName("mainPhone")
    @Expose
    private String mainPhone;
    @SerializedName("presentedLogin")
    @Expose
    private String presentedLogin;
    @SerializedName("secAnswerAttemptCnt")
    @Expose
    private Long secAnswerAttemptCnt;
    @SerializedName("secQuestion")
    @Expose
    private String secQuestion;
    @SerializedName("stateId")
    @Expose
    private Long stateId;
    @SerializedName("clientIsNew")
    @Expose
    private Boolean clientIsNew;
    /**
     * The getter is named getIsStrongPassword, so bean introspection reports the property as
     * "isStrongPassword" rather than "strongPassword".
     */
    @SerializedName("isStrongPassword")
    @Expose
    private Boolean isStrongPassword;

    public Boolean getAddDocsAvail() {
        return addDocsAvail;
    }

    public void setAddDocsAvail(Boolean addDocsAvail) {
        this.addDocsAvail = addDocsAvail;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through it
     * changes the results of this entity's equals and hashCode.
     */
    public List<Address> getAddresses() {
        return addresses;
    }

    /**
     * Keeps the caller's list reference and accepts null. Later changes the caller makes to that
     * list show up in this entity.
     */
    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public Long getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Long birthDate) {
        this.birthDate = birthDate;
    }

    public String getBirthDateAsDate() {
        return birthDateAsDate;
    }

    public void setBirthDateAsDate(String birthDateAsDate) {
        this.birthDateAsDate = birthDateAsDate;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }

    public String getCardholderNameState() {
        return cardholderNameState;
    }

    public void setCardholderNameState(String cardholderNameState) {
        this.cardholderNameState = cardholderNameState;
    }

    public String getCcyCode() {
        return ccyCode;
    }

    public void setCcyCode(String ccyCode) {
        this.ccyCode = ccyCode;
    }

    public String getClientFirstName() {
        return clientFirstName;
    }

    public void setClientFirstName(String clientFirstName) {
        this.clientFirstName = clientFirstName;
    }

    public String getClientLastName() {
        return clientLastName;
    }

    public void setClientLastName(String clientLastName) {
        this.clientLastName = clientLastName;
    }

    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public Long getResidenceCountryId() {
        return residenceCountryId;
    }

    public void setResidenceCountryId(Long residenceCountryId) {
        this.residenceCountryId = residenceCountryId;
    }

    public Long getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    public String getDdStatus() {
        return ddStatus;
    }

    public void setDdStatus(String ddStatus) {
        this.ddStatus = ddStatus;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Boolean getRegisteredAddrAsmail() {
        return registeredAddrAsmail;
    }

    public void setRegisteredAddrAsmail(Boolean registeredAddrAsmail) {
        this.registeredAddrAsmail = registeredAddrAsmail;
    }

    public Boolean getEmailIsVerified() {
        return emailIsVerified;
    }

    public void setEmailIsVerified(Boolean emailIsVerified) {
        this.emailIsVerified = emailIsVerified;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<ImagesStatu> getImagesStatus() {
        return imagesStatus;
    }

    public void setImagesStatus(List<ImagesStatu> imagesStatus) {
        this.imagesStatus = imagesStatus;
    }

    public Long getLangId() {
        return langId;
    }

    public void setLangId(Long langId) {
        this.langId = langId;
    }

    public String getMainPhone() {
        return mainPhone;
    }

    public void setMainPhone(String mainPhone) {
        this.mainPhone = mainPhone;
    }

    public String getPresentedLogin() {
        return presentedLogin;
    }

    public void setPresentedLogin(String presentedLogin) {
        this.presentedLogin = presentedLogin;
    }

    public Long getSecAnswerAttemptCnt() {
        return secAnswerAttemptCnt;
    }

    public void setSecAnswerAttemptCnt(Long secAnswerAttemptCnt) {
        this.secAnswerAttemptCnt = secAnswerAttemptCnt;
    }

    public String getSecQuestion() {
        return secQuestion;
    }

    public void setSecQuestion(String secQuestion) {
        this.secQuestion = secQuestion;
    }

    public Long getStateId() {
        return stateId;
    }

    public void setStateId(Long stateId) {
        this.stateId = stateId;
    }

    public Boolean getClientIsNew() {
        return clientIsNew;
    }

    public void setClientIsNew(Boolean clientIsNew) {
        this.clientIsNew = clientIsNew;
    }

    public Boolean getIsStrongPassword() {
        return isStrongPassword;
    }

    public void setIsStrongPassword(Boolean isStrongPassword) {
        this.isStrongPassword = isStrongPassword;
    }

    @Override
    public String toString() {
        // Reflects over every declared field and prints the class name, an identity hash and
        // field=value pairs, with nulls shown as <null>. Nested Address, Avatar and list values
        // appear through their own toString.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and, for each appended value, multiplies the running total
        // by 37 and adds that value's hashCode, with 0 for null. For two fields a and b the result
        // is (17*37 + a.hashCode())*37 + b.hashCode(), wrapping on int overflow. Lists add
        // List.hashCode, which depends on element order. The fields and their order must stay the
        // same as in equals.
        return new HashCodeBuilder().append(addDocsAvail).append(addresses).append(avatar).append(birthDate).append(birthDateAsDate).append(cardholderName).append(cardholderNameState).append(ccyCode).append(clientFirstName).append(clientLastName).append(countryId).append(residenceCountryId).append(currencyId).append(ddStatus).append(email).append(registeredAddrAsmail).append(emailIsVerified).append(id).append(imagesStatus).append(langId).append(mainPhone).append(presentedLogin).append(secAnswerAttemptCnt).append(secQuestion).append(stateId).append(clientIsNew).append(isStrongPassword).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // The identity shortcut skips all 27 comparisons when an object is compared with itself.
        if (other == this) {
            return true;
        }
        // null fails instanceof, so equals(null) returns false. A subclass instance passes and is
        // compared on these fields only.
        if ((other instanceof GetClientInfoResponseEntity) == false) {
            return false;
        }
        GetClientInfoResponseEntity rhs = ((GetClientInfoResponseEntity) other);
        // EqualsBuilder compares each pair with equals. Two nulls count as equal and a single null
        // as unequal, and once one pair differs the remaining comparisons do no work. Lists
        // compare element by element in order, so the same addresses in a different order make the
        // entities unequal.
        return new EqualsBuilder().append(addDocsAvail, rhs.addDocsAvail).append(addresses, rhs.addresses).append(avatar, rhs.avatar).append(birthDate, rhs.birthDate).append(birthDateAsDate, rhs.birthDateAsDate).append(cardholderName, rhs.cardholderName).append(cardholderNameState, rhs.cardholderNameState).append(ccyCode, rhs.ccyCode).append(clientFirstName, rhs.clientFirstName).append(clientLastName, rhs.clientLastName).append(countryId, rhs.countryId).append(residenceCountryId, rhs.residenceCountryId).append(currencyId, rhs.currencyId).append(ddStatus, rhs.ddStatus).append(email, rhs.email).append(registeredAddrAsmail, rhs.registeredAddrAsmail).append(emailIsVerified, rhs.emailIsVerified).append(id, rhs.id).append(imagesStatus, rhs.imagesStatus).append(langId, rhs.langId).append(mainPhone, rhs.mainPhone).append(presentedLogin, rhs.presentedLogin).append(secAnswerAttemptCnt, rhs.secAnswerAttemptCnt).append(secQuestion, rhs.secQuestion).append(stateId, rhs.stateId).append(clientIsNew, rhs.clientIsNew).append(isStrongPassword, rhs.isStrongPassword).isEquals();
    }

}
