package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class LoadSavePointWithPhoneCheckResponseEntity {

    /**
     * Gets the value of the address property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("address")
    private Address address;
    /**
     * Gets the value of the birthDate property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("birthDate")
    private Long birthDate;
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
     * Gets the value of the id property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("id")
    private Long id;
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
     * Gets the value of the residenceCountryId property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("residenceCountryId")
    private Long residenceCountryId;
    /**
     * Gets the value of the site property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("site")
    private String site;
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
     * Gets the value of the isSkipped property.
     * <p>
     * <!-- end-model-doc -->
     */
    @Expose @SerializedName("isSkipped")
    private Boolean isSkipped;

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
     * Gets the value of the id property.
     * @return possible object is
     * {@link Long }
     */
    public Long getId() {
        // May be null when the response carries no id. id takes part in equals, so two otherwise
        // identical responses with different ids are unequal.
        return id;
    }

    /**
     * Sets the value of the id property.
     * @param value
     * allowed object is
     * {@link Long }
     */
    public void setId(Long value) {
        this.id = value;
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
     * Gets the value of the site property.
     * @return possible object is
     * {@link String }
     */
    public String getSite() {
        return site;
    }

    /**
     * Sets the value of the site property.
     * @param value
     * allowed object is
     * {@link String }
     */
    public void setSite(String value) {
        this.site = value;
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
     * Gets the value of the isSkipped property.
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean getIsSkipped() {
        // Three states are possible: true, false, or null when the key was not sent. Unboxing null
        // throws, so test with Boolean.TRUE.equals(...).
        return isSkipped;
    }

    /**
     * Sets the value of the isSkipped property.
     * @param value
     * allowed object is
     * {@link Boolean }
     */
    public void setIsSkipped(Boolean value) {
        this.isSkipped = value;
    }

    /**
     * Gets the value of the isInvited property.
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean getIsInvited() {
        // Same null rule as isSkipped: an unsent isInvited is null, not false.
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
        // Reflection prints every field, including email, mainPhone and smsCode, so those values
        // appear wherever this string is written. Fields added later show up without edits here.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Must append the same fields as equals, here all 23. A field compared there but missing
        // here would let equal objects hash differently. Reordering the appends changes the number
        // produced but not which objects are equal.
        return new HashCodeBuilder().append(address).append(birthDate).append(citizenship).append(identifyCode).append(countryId).append(currencyId).append(deviceUUID).append(email).append(firstName).append(id).append(images).append(langId).append(lastName).append(mainPhone).append(regAddress).append(registeredAddrAsmail).append(residenceCountryId).append(site).append(stepNo).append(attachedCardsList).append(smsCode).append(isSkipped).append(isInvited).toHashCode();
    }

    @Override
    public boolean equals(Object rhs) {
        if (rhs == this) {
            return true;
        }
        // Uses instanceof rather than getClass, so a subclass instance with the same values
        // compares equal. A null argument fails this test and returns false.
        if (!(rhs instanceof LoadSavePointWithPhoneCheckResponseEntity)) {
            return false;
        }
        LoadSavePointWithPhoneCheckResponseEntity rhsLSPC = ((LoadSavePointWithPhoneCheckResponseEntity) rhs);
        // Two null fields are equal, but null and a value are not. Lists are compared with
        // List.equals in element order, so the same images or cards in a different order make the
        // objects unequal.
        return new EqualsBuilder().append(address, rhsLSPC.address).append(birthDate, rhsLSPC.birthDate).append(citizenship, rhsLSPC.citizenship).append(identifyCode, rhsLSPC.identifyCode).append(countryId, rhsLSPC.countryId).append(currencyId, rhsLSPC.currencyId).append(deviceUUID, rhsLSPC.deviceUUID).append(email, rhsLSPC.email).append(firstName, rhsLSPC.firstName).append(id, rhsLSPC.id).append(images, rhsLSPC.images).append(langId, rhsLSPC.langId).append(lastName, rhsLSPC.lastName).append(mainPhone, rhsLSPC.mainPhone).append(regAddress, rhsLSPC.regAddress).append(registeredAddrAsmail, rhsLSPC.registeredAddrAsmail).append(residenceCountryId, rhsLSPC.residenceCountryId).append(site, rhsLSPC.site).append(stepNo, rhsLSPC.stepNo).append(attachedCardsList, rhsLSPC.attachedCardsList).append(smsCode, rhsLSPC.smsCode).append(isSkipped, rhsLSPC.isSkipped).append(isInvited, rhsLSPC.isInvited).isEquals();
    }

}
