package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class LoadSavePointDataResponseEntity {

    /**
     * Gets the value of the address property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("address")
    private Address address;
    /**
     * Gets the value of the regAddress property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("regAddress")
    private RegAddress regAddress;
    /**
     * Gets the value of the registeredAddrAsmail property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("registeredAddrAsmail")
    private Boolean registeredAddrAsmail;
    /**
     * Gets the value of the birthDate property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("birthDate")
    private Long birthDate;
    /**
     * Gets the value of the countryId property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("countryId")
    private Long countryId;
    /**
     * Gets the value of the currencyId property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("currencyId")
    private Long currencyId;
    /**
     * Gets the value of the deviceUUID property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("deviceUUID")
    private String deviceUUID;
    /**
     * Gets the value of the email property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("email")
    private String email;
    /**
     * Gets the value of the firstName property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("firstName")
    private String firstName;
    /**
     * Gets the value of the images property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("images")
    private List<Image> images = new ArrayList<Image>();
    /**
     * Gets the value of the langId property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("langId")
    private Long langId;
    /**
     * Gets the value of the lastName property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("lastName")
    private String lastName;
    /**
     * Gets the value of the mainPhone property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("mainPhone")
    private String mainPhone;
    /**
     * Gets the value of the residenceCountryId property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("residenceCountryId")
    private Long residenceCountryId;
    /**
     * Gets the value of the citizenship property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("citizenship")
    private String citizenship;
    /**
     * Gets the value of the identifyCode property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("identifyCode")
    private String identifyCode;
    /**
     * Gets the value of the stepNo property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("stepNo")
    private Long stepNo;
    /**
     * Gets the value of the attachedCardsList property.
     * @return possible object is
     * {@link AttachedCardsList }
     * {@link List }
     */
    @Expose @SerializedName("attachedCardsList")
    private List<AttachedCardsList> attachedCardsList = new ArrayList<AttachedCardsList>();
    /**
     * Gets the value of the smsCode property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("smsCode")
    private String smsCode;

    /**
     * Gets the value of the token property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("token")
    private String token;

    /**
     * Gets the value of the isInvited property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("isInvited")
    private Boolean isInvited;

    /**
     * Gets the value of the address property.
     * @return possible object is
     * {@link Address }
     */
    public Address getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     * @param value
     * allowed object is
     * {@link Address }
     */
    public void setAddress(Address value) {
        // Keeps the given reference, not a copy, so later reads see whatever that object holds at
        // that time.
        this.address = value;
    }

    /**
     * Gets the value of the regAddress property.
     * @return possible object is
     * {@link RegAddress }
     */
    public RegAddress getRegAddress() {
        return regAddress;
    }

    /**
     * Sets the value of the regAddress property.
     * @param value
     * allowed object is
     * {@link RegAddress }
     */
    public void setRegAddress(RegAddress value) {
        this.regAddress = value;
    }

    /**
     * Gets the value of the registeredAddrAsmail property.
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean getRegisteredAddrAsmail() {
        // May return null. Unboxing a null Boolean, as in if (getRegisteredAddrAsmail()), throws
        // NullPointerException. Boolean.TRUE.equals(...) treats null as false.
        return registeredAddrAsmail;
    }

    /**
     * Sets the value of the registeredAddrAsmail property.
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setRegisteredAddrAsmail(Boolean value) {
        this.registeredAddrAsmail = value;
    }

    /**
     * Gets the value of the birthDate property.
     * @return possible object is
     * {@link Long }
     */
    public Long getBirthDate() {
        return birthDate;
    }

    /**
     * Sets the value of the birthDate property.
     * @param value
     * allowed object is
     * {@link Long }
     */
    public void setBirthDate(Long value) {
        this.birthDate = value;
    }

    /**
     * Gets the value of the countryId property.
     * @return possible object is
     * {@link Long }
     */
    public Long getCountryId() {
        return countryId;
    }

    /**
     * Sets the value of the countryId property.
     * @param value
     * allowed object is
     * {@link Long }
     */
    public void setCountryId(Long value) {
        this.countryId = value;
    }

    /**
     * Gets the value of the currencyId property.
     * @return possible object is
     * {@link Long }
     */
    public Long getCurrencyId() {
        return currencyId;
    }

    /**
     * Sets the value of the currencyId property.
     * @param value
     * allowed object is
     * {@link Long }
     */
    public void setCurrencyId(Long value) {
        this.currencyId = value;
    }

    /**
     * Gets the value of the deviceUUID property.
     * @return possible object is
     * {@link String }
     */
    public String getDeviceUUID() {
        return deviceUUID;
    }

    /**
     * Sets the value of the deviceUUID property.
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setDeviceUUID(String value) {
        this.deviceUUID = value;
    }

    /**
     * Gets the value of the email property.
     * @return possible object is
     * {@link String }
     */
    public String getEmail() {
        return email;
    }

    /**
     * Sets the value of the email property.
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setEmail(String value) {
        this.email = value;
    }

    /**
     * Gets the value of the firstName property.
     * @return possible object is
     * {@link String }
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Sets the value of the firstName property.
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setFirstName(String value) {
        this.firstName = value;
    }

    /**
     * Gets the value of the images property.
     * This is not a real copy of the list so you can modify it
     * directly.
     * @return possible object is
     * {@link Image }
     * {@link List }
     */
    public List<Image> getImages() {
        // Returns the live list, not a copy. Changing it changes equals and hashCode, so don't do
        // that while this object is a HashMap key or a HashSet entry.
        return images;
    }

    /**
     * Sets the value of the images property.
     * @param value
     * allowed object is
     * {@link Image }
     * {@link List }
     */
    public void setImages(List<Image> value) {
        // Keeps the caller's list by reference and accepts null. After setImages(null) the getter
        // returns null instead of the initial empty list.
        this.images = value;
    }

    /**
     * Gets the value of the langId property.
     * @return possible object is
     * {@link Long }
     */
    public Long getLangId() {
        return langId;
    }

    /**
     * Sets the value of the langId property.
     * @param value
     * allowed object is
     * {@link Long }
     */
    public void setLangId(Long value) {
        this.langId = value;
    }

    /**
     * Gets the value of the lastName property.
     * @return possible object is
     * {@link String }
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * Sets the value of the lastName property.
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setLastName(String value) {
        this.lastName = value;
    }

    /**
     * Gets the value of the mainPhone property.
     * @return possible object is
     * {@link String }
     */
    public String getMainPhone() {
        return mainPhone;
    }

    /**
     * Sets the value of the mainPhone property.
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setMainPhone(String value) {
        this.mainPhone = value;
    }

    /**
     * Gets the value of the residenceCountryId property.
     * @return possible object is
     * {@link Long }
     */
    public Long getResidenceCountryId() {
        return residenceCountryId;
    }

    /**
     * Sets the value of the residenceCountryId property.
     * @param value
     * allowed object is
     * {@link Long }
     */
    public void setResidenceCountryId(Long value) {
        this.residenceCountryId = value;
    }

    /**
     * Gets the value of the citizenship property.
     * @return possible object is
     * {@link String }
     */
    public String getCitizenship() {
        return citizenship;
    }

    /**
     * Sets the value of the citizenship property.
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setCitizenship(String value) {
        this.citizenship = value;
    }

    /**
     * Gets the value of the identifyCode property.
     * @return possible object is
     * {@link String }
     */
    public String getIdentifyCode() {
        return identifyCode;
    }

    /**
     * Sets the value of the identifyCode property.
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setIdentifyCode(String value) {
        this.identifyCode = value;
    }

    /**
     * Gets the value of the stepNo property.
     * @return possible object is
     * {@link Long }
     */
    public Long getStepNo() {
        return stepNo;
    }

    /**
     * Sets the value of the stepNo property.
     * @param value
     * allowed object is
     * {@link Long }
     */
    public void setStepNo(Long value) {
        this.stepNo = value;
    }

    /**
     * Gets the value of the attachedCardsList property.
     * This is not a real copy of the list so you can modify
     * it directly.
     * @return possible object is
     * {@link AttachedCardsList }
     * {@link List }
     */
    public List<AttachedCardsList> getAttachedCardsList() {
        // Like images, this is the live list, and its contents feed equals and hashCode.
        return attachedCardsList;
    }

    /**
     * Sets the value of the attachedCardsList property.
     * @param value
     * allowed object is
     * {@link AttachedCardsList }
     * {@link List }
     */
    public void setAttachedCardsList(List<AttachedCardsList> value) {
        // Accepts null, which replaces the initial empty list.
        this.attachedCardsList = value;
    }

    /**
     * Gets the value of the smsCode property.
     * @return possible object is
     * {@link String }
     */
    public String getSmsCode() {
        return smsCode;
    }

    /**
     * Sets the value of the smsCode property.
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setSmsCode(String value) {
        this.smsCode = value;
    }

    /**
     * Gets the value of the token property.
     * @return possible object is
     * {@link String }
     */
    public String getToken() {
        return token;
    }

    /**
     * Sets the value of the token property.
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setToken(String value) {
        this.token = value;
    }

    /**
     * Gets the value of the isInvited property.
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean getIsInvited() {
        // Same null rule as getRegisteredAddrAsmail: an unsent isInvited is null, not false, and
        // unboxing it throws.
        return isInvited;
    }

    /**
     * Sets the value of the isInvited property.
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setIsInvited(Boolean value) {
        this.isInvited = value;
    }

    @Override
    public String toString() {
        // Reflection prints every field, including email, mainPhone, smsCode and token, so those
        // values appear wherever this string is written. Fields added later also appear without
        // any edit here.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Must append the same fields as equals, here all 21. A field compared there but missing
        // here would let equal objects hash differently. Changing the append order changes the
        // number produced but not which objects are equal.
        return new HashCodeBuilder().append(address).append(regAddress).append(registeredAddrAsmail).append(birthDate).append(countryId).append(currencyId).append(deviceUUID).append(email).append(firstName).append(images).append(langId).append(lastName).append(mainPhone).append(residenceCountryId).append(citizenship).append(identifyCode).append(stepNo).append(attachedCardsList).append(smsCode).append(token).append(isInvited).toHashCode();
    }

    @Override
    public boolean equals(Object rhs) {
        if (rhs == this) {
            return true;
        }
        // Uses instanceof rather than getClass, so a subclass instance with equal fields compares
        // equal. A null argument fails this test and returns false.
        if (!(rhs instanceof LoadSavePointDataResponseEntity)) {
            return false;
        }
        LoadSavePointDataResponseEntity rhsLSP = (LoadSavePointDataResponseEntity) rhs;
        // Two null fields are equal, but null and a value are not, so null differs from false or
        // 0. Both lists are compared with List.equals, element by element in order, so the same
        // images or cards in another order make the objects unequal.
        return new EqualsBuilder().append(address, rhsLSP.address).append(regAddress, rhsLSP.regAddress).append(registeredAddrAsmail, rhsLSP.registeredAddrAsmail).append(birthDate, rhsLSP.birthDate).append(countryId, rhsLSP.countryId).append(currencyId, rhsLSP.currencyId).append(deviceUUID, rhsLSP.deviceUUID).append(email, rhsLSP.email).append(firstName, rhsLSP.firstName).append(images, rhsLSP.images).append(langId, rhsLSP.langId).append(lastName, rhsLSP.lastName).append(mainPhone, rhsLSP.mainPhone).append(residenceCountryId, rhsLSP.residenceCountryId).append(citizenship, rhsLSP.citizenship).append(identifyCode, rhsLSP.identifyCode).append(stepNo, rhsLSP.stepNo).append(attachedCardsList, rhsLSP.attachedCardsList).append(smsCode, rhsLSP.smsCode).append(token, rhsLSP.token).append(isInvited, rhsLSP.isInvited).isEquals();
    }

}
