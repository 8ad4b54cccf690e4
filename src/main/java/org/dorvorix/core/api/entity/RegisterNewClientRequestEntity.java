/*
 * Gson-mapped data holder for a new-client registration request, with contact, identity and
 * security strings, boxed ids, two nested address objects, two lists, and step and token values.
 * Each JSON key is identical to its field name, and the getters and setters only read and write
 * the fields. toString, hashCode and equals each work over all 24 fields. Two requests therefore
 * match only when every value matches, list elements and nested objects included.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RegisterNewClientRequestEntity {

    @SerializedName("deviceUUID")
    @Expose
    private String deviceUUID;
    @SerializedName("langId")
    @Expose
    private Long langId;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("mainPhone")
    @Expose
    private String mainPhone;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("countryId")
    @Expose
    private Long countryId;
    @SerializedName("currencyId")
    @Expose
    private Long currencyId;
    /**
     * Kept as a boxed Long, so an absent value stays null rather than 0.
     */
    @SerializedName("birthDate")
    @Expose
    private Long birthDate;
    @SerializedName("residenceCountryId")
    @Expose
    private Long residenceCountryId;
    @SerializedName("citizenship")
    @Expose
    private String citizenship;
    @SerializedName("identifyCode")
    @Expose
    private String identifyCode;
    @SerializedName("secQuestion")
    @Expose
    private String secQuestion;
    @SerializedName("secAnswer")
    @Expose
    private String secAnswer;
    @SerializedName("pin")
    @Expose
    private String pin;
    @SerializedName("regAddress")
    @Expose
    private RegAddress regAddress;
    @SerializedName("registeredAddrAsmail")
    @Expose
    private Boolean registeredAddrAsmail;
    @SerializedName("address")
    @Expose
    private Address address;
    /**
     * Starts as an empty list rather than null, so a fresh instance, or one Gson fills from a body
     * without this key, returns an empty list; setAttachedCardsList can still store null.
     */
    @SerializedName("attachedCardsList")
    @Expose
    private List<AttachedCardsList> attachedCardsList = new ArrayList<AttachedCardsList>();
    @SerializedName("smsCode")
    @Expose
    private String smsCode;
    @SerializedName("isSkipped")
    @Expose
    private Boolean isSkipped;
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * Same empty-list default as attachedCardsList.
     */
    @SerializedName("checkboxList")
    @Expose
    private List<CheckboxList> checkboxList = new ArrayList<CheckboxList>();
    @SerializedName("stepNo")
    @Expose
    private Long stepNo;

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public Long getLangId() {
        return langId;
    }

    public void setLangId(Long langId) {
        this.langId = langId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMainPhone() {
        return mainPhone;
    }

    public void setMainPhone(String mainPhone) {
        this.mainPhone = mainPhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public Long getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    public Long getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Long birthDate) {
        this.birthDate = birthDate;
    }

    public Long getResidenceCountryId() {
        return residenceCountryId;
    }

    public void setResidenceCountryId(Long residenceCountryId) {
        this.residenceCountryId = residenceCountryId;
    }

    public String getCitizenship() {
        return citizenship;
    }

    public void setCitizenship(String citizenship) {
        this.citizenship = citizenship;
    }

    public String getIdentifyCode() {
        return identifyCode;
    }

    public void setIdentifyCode(String identifyCode) {
        this.identifyCode = identifyCode;
    }

    public String getSecQuestion() {
        return secQuestion;
    }

    public void setSecQuestion(String secQuestion) {
        this.secQuestion = secQuestion;
    }

    public String getSecAnswer() {
        return secAnswer;
    }

    public void setSecAnswer(String secAnswer) {
        this.secAnswer = secAnswer;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public RegAddress getRegAddress() {
        return regAddress;
    }

    public void setRegAddress(RegAddress regAddress) {
        this.regAddress = regAddress;
    }

    public Boolean getRegisteredAddrAsmail() {
        return registeredAddrAsmail;
    }

    public void setRegisteredAddrAsmail(Boolean registeredAddrAsmail) {
        this.registeredAddrAsmail = registeredAddrAsmail;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public List<AttachedCardsList> getAttachedCardsList() {
        return attachedCardsList;
    }

    /**
     * Stores the caller's list itself, so later edits to that list show through the getter and
     * change equals and hashCode results.
     */
    public void setAttachedCardsList(List<AttachedCardsList> attachedCardsList) {
        this.attachedCardsList = attachedCardsList;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public Boolean getIsSkipped() {
        return isSkipped;
    }

    public void setIsSkipped(Boolean isSkipped) {
        this.isSkipped = isSkipped;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<CheckboxList> getCheckboxList() {
        return checkboxList;
    }

    public void setCheckboxList(List<CheckboxList> checkboxList) {
        this.checkboxList = checkboxList;
    }

    public Long getStepNo() {
        return stepNo;
    }

    public void setStepNo(Long stepNo) {
        this.stepNo = stepNo;
    }

    /**
     * Reflection prints every instance field as currently set, pin, secAnswer and token included,
     * with lists and nested objects shown through their own toString.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and, for each field, multiplies by 37 and adds that field's
        // hashCode, with null adding 0. It uses the same fields equals compares, so equal requests
        // hash alike. Every field counts and all are mutable, so changing one after using the
        // object as a HashSet element or HashMap key leaves it unfindable there.
        return new HashCodeBuilder().append(deviceUUID).append(langId).append(firstName).append(lastName).append(mainPhone).append(email).append(countryId).append(currencyId).append(birthDate).append(residenceCountryId).append(citizenship).append(identifyCode).append(secQuestion).append(secAnswer).append(pin).append(regAddress).append(registeredAddrAsmail).append(address).append(attachedCardsList).append(smsCode).append(isSkipped).append(token).append(checkboxList).append(stepNo).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal without comparing any fields.
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so null and unrelated types return false here; instances
        // of subclasses pass this check.
        if (!(other instanceof RegisterNewClientRequestEntity)) {
            return false;
        }
        RegisterNewClientRequestEntity rhs = ((RegisterNewClientRequestEntity) other);
        // EqualsBuilder compares each pair with equals, treating two nulls as equal and null
        // against a value as unequal; lists compare element by element, in order. For example, two
        // requests alike except for stepNo 1 and 2 give false, and so do an empty checkboxList and
        // a null one.
        return new EqualsBuilder().append(deviceUUID, rhs.deviceUUID).append(langId, rhs.langId).append(firstName, rhs.firstName).append(lastName, rhs.lastName).append(mainPhone, rhs.mainPhone).append(email, rhs.email).append(countryId, rhs.countryId).append(currencyId, rhs.currencyId).append(birthDate, rhs.birthDate).append(residenceCountryId, rhs.residenceCountryId).append(citizenship, rhs.citizenship).append(identifyCode, rhs.identifyCode).append(secQuestion, rhs.secQuestion).append(secAnswer, rhs.secAnswer).append(pin, rhs.pin).append(regAddress, rhs.regAddress).append(registeredAddrAsmail, rhs.registeredAddrAsmail).append(address, rhs.address).append(attachedCardsList, rhs.attachedCardsList).append(smsCode, rhs.smsCode).append(isSkipped, rhs.isSkipped).append(token, rhs.token).append(checkboxList, rhs.checkboxList).append(stepNo, rhs.stepNo).isEquals();
    }

}
