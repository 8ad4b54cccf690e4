/*
 * Base model for a client's personal profile: identity, birth date, contact details, residence and
 * legal-contract countries, a postal address and a separate mailing address, currency, language, a
 * secret question, and a map of selfie and document images. Subclasses inherit a Parcel format
 * that writeToParcel and the Parcel constructor share field by field in a fixed order. Null values
 * are encoded with -1 sentinels for id and birth date, null-aware Parcelable writes, or writeValue
 * for the Boolean. Images live in one map keyed by the type id of a FaceMode or DocumentType.
 * clearModelOnSkip wipes most entered data but keeps the id and some settings.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.dorvorix.core.model.converters.ImageModel;
import org.dorvorix.core.model.enums.FaceMode;
import org.dorvorix.core.model.mydocuments.DocumentType;

public abstract class ClientInfoModelBase implements Parcelable {
    private Long id;
    private String name;
    private String surname;
    /**
     * birthDate and birthDateAsDate are stored and parceled independently; setting one never
     * updates the other.
     */
    private Date birthDate;
    private String birthDateAsDate;
    private String phone;
    private String email;
    private Country countryOfResidence;
    private Country country;
    private Country countryOfLegalContract;
    private String postalCode;
    private String city;
    private String address;
    private String addressLine2;
    private Currency currency;
    private Language language;
    private String secretQuestion;

    /**
     * One map holds both selfies and documents, keyed by the enum's type id rather than the enum
     * itself, so FaceMode and DocumentType entries share one key space.
     */
    private Map<Integer,ImageModel> images = new HashMap<Integer,ImageModel>();

    // mailing address
    private Country mailingCountry;
    private String mailingPostalCode;
    private String mailingCity;
    private String mailingAddress;
    private String mailingAddressLine2;
    /**
     * Boxed Boolean so that unknown is kept apart from false; it travels through writeValue and
     * readValue, which preserve null.
     */
    private Boolean isAddressRegisteredAsMail;

    public ClientInfoModelBase() {

    }

    /**
     * Must read fields in exactly the order writeToParcel wrote them; Parcel values carry no
     * names, so a single mismatch shifts every later read.
     */
    public ClientInfoModelBase(Parcel in) {
        long readId = in.readLong();
        // Any value not above zero, including the -1 written for a null id, is read back as null.
        this.id = readId > 0 ? readId : null;
        this.name = in.readString();
        this.surname = in.readString();

        // writeToParcel stores -1 for a null date, and any non-positive value leaves birthDate
        // null; for example, -1 gives null and 86400000 gives a Date one day after the epoch.
        long birthDateMillis = in.readLong();
        if(birthDateMillis > 0) {
            this.birthDate = new Date(birthDateMillis);
        }
        this.birthDateAsDate = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        // Each readParcelable returns null where the writer passed null, so missing countries stay
        // null.
        this.countryOfResidence = in.readParcelable(Country.class.getClassLoader());
        this.country = in.readParcelable(Country.class.getClassLoader());
        this.countryOfLegalContract = in.readParcelable(Country.class.getClassLoader());

        this.postalCode = in.readString();
        this.city = in.readString();
        this.address = in.readString();
        this.addressLine2 = in.readString();
        this.currency = in.readParcelable(Currency.class.getClassLoader());
        this.language = in.readParcelable(Language.class.getClassLoader());
        this.secretQuestion = in.readString();

        // The five image slots come back in the writer's fixed order, and each of these keys is
        // put even when its slot was written as null, in which case it maps to null.
        this.images.put(FaceMode.STRAIGHT.getTypeId(), in.readParcelable(ImageModel.class.getClassLoader()));
        this.images.put(FaceMode.SMILING.getTypeId(), in.readParcelable(ImageModel.class.getClassLoader()));
        this.images.put(DocumentType.ID.getTypeId(), in.readParcelable(ImageModel.class.getClassLoader()));
        this.images.put(DocumentType.PESEL.getTypeId(), in.readParcelable(ImageModel.class.getClassLoader()));
        this.images.put(DocumentType.PROOF_OF_ADDRESS.getTypeId(), in.readParcelable(ImageModel.class.getClassLoader()));

        this.mailingCountry = in.readParcelable(Country.class.getClassLoader());
        this.mailingPostalCode = in.readString();
        this.mailingCity = in.readString();
        this.mailingAddress = in.readString();
        this.mailingAddressLine2 = in.readString();
        this.isAddressRegisteredAsMail = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order from here down defines the stream that the Parcel constructor reads, so
        // change both together.
        dest.writeLong(id != null ? id : -1);
        dest.writeString(this.name);
        dest.writeString(this.surname);
        // The birth date travels as epoch milliseconds, with -1 standing for null.
        dest.writeLong(birthDate != null ? birthDate.getTime() : -1);
        dest.writeString(this.birthDateAsDate);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeParcelable(countryOfResidence, flags);
        dest.writeParcelable(country, flags);
        dest.writeParcelable(countryOfLegalContract, flags);

        dest.writeString(postalCode);
        dest.writeString(city);
        dest.writeString(address);
        dest.writeString(addressLine2);
        dest.writeParcelable(currency, flags);
        dest.writeParcelable(language, flags);
        dest.writeString(secretQuestion);

        // Images are written slot by slot in the same fixed order the constructor reads them;
        // Map.get returns null for an absent slot, and writeParcelable records that null.
        dest.writeParcelable(this.images.get(FaceMode.STRAIGHT.getTypeId()), flags);
        dest.writeParcelable(this.images.get(FaceMode.SMILING.getTypeId()), flags);

        dest.writeParcelable(this.images.get(DocumentType.ID.getTypeId()), flags);
        dest.writeParcelable(this.images.get(DocumentType.PESEL.getTypeId()), flags);
        dest.writeParcelable(this.images.get(DocumentType.PROOF_OF_ADDRESS.getTypeId()), flags);

        dest.writeParcelable(mailingCountry, flags);
        dest.writeString(mailingPostalCode);
        dest.writeString(mailingCity);
        dest.writeString(mailingAddress);
        dest.writeString(mailingAddressLine2);
        // writeValue tags the value's type, so null, true and false all round-trip.
        dest.writeValue(isAddressRegisteredAsMail);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public String getBirthDateAsDate() {
        return birthDateAsDate;
    }

    public void setBirthDateAsDate(String birthDateAsDate) {
        this.birthDateAsDate = birthDateAsDate;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Country getCountryOfResidence() {
        return countryOfResidence;
    }

    public void setCountryOfResidence(Country countryOfResidence) {
        this.countryOfResidence = countryOfResidence;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public Country getCountryOfLegalContract() {
        return countryOfLegalContract;
    }

    public void setCountryOfLegalContract(Country countryOfLegalContract) {
        this.countryOfLegalContract = countryOfLegalContract;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }


    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public Language getLanguage() {
        return language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public String getSecretQuestion() {
        return secretQuestion;
    }

    public void setSecretQuestion(String secretQuestion) {
        this.secretQuestion = secretQuestion;
    }

    public Map<Integer, ImageModel> getImages() {
        return images;
    }

    public void setImages(Map<Integer, ImageModel> images) {
        this.images = images;
    }

    /**
     * Throws NullPointerException if documentType is null, because its type id is read before the
     * lookup; returns null when no image is stored under that id.
     */
    public ImageModel getDocument(DocumentType documentType) {
        return getImages().get(documentType.getTypeId());
    }

    /**
     * Puts into whatever map getImages returns, replacing any image already stored under the same
     * type id.
     */
    public void setDocument(DocumentType documentType, ImageModel value) {
        getImages().put(documentType.getTypeId(), value);
    }

    /**
     * Looks up the shared image map by the face mode's type id; returns null when no selfie of
     * that mode is stored.
     */
    public ImageModel getSelfie(FaceMode faceMode) {
        return getImages().get(faceMode.getTypeId());
    }

    public void setSelfie(FaceMode faceMode, ImageModel value) {
        getImages().put(faceMode.getTypeId(), value);
    }

    /**
     * Plain concatenation with one space, where a null part prints as the text null; for example,
     * name "A" and surname null give "A null".
     */
    public String getFullName() {
        return getName() + " " + getSurname();
    }

    public Country getMailingCountry() {
        return mailingCountry;
    }

    public void setMailingCountry(Country mailingCountry) {
        this.mailingCountry = mailingCountry;
    }

    public String getMailingPostalCode() {
        return mailingPostalCode;
    }

    public void setMailingPostalCode(String mailingPostalCode) {
        this.mailingPostalCode = mailingPostalCode;
    }

    public String getMailingCity() {
        return mailingCity;
    }

    public void setMailingCity(String mailingCity) {
        this.mailingCity = mailingCity;
    }

    public String getMailingAddress() {
        return mailingAddress;
    }

    public void setMailingAddress(String mailingAddress) {
        this.mailingAddress = mailingAddress;
    }

    public String getMailingAddressLine2() {
        return mailingAddressLine2;
    }

    public void setMailingAddressLine2(String mailingAddressLine2) {
        this.mailingAddressLine2 = mailingAddressLine2;
    }

    public Boolean getIsAddressRegisteredAsMail() {
        return isAddressRegisteredAsMail;
    }

    public void setIsAddressRegisteredAsMail(Boolean isAddressRegisteredAsMail) {
        this.isAddressRegisteredAsMail = isAddressRegisteredAsMail;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Nulls the personal, address, mailing and secret-question fields and empties the image map,
     * but leaves id, phone, countryOfResidence, countryOfLegalContract, currency and language as
     * they were.
     */
    public void clearModelOnSkip() {
        this.name = null;
        this.surname = null;
        this.birthDate = null;
        this.birthDateAsDate = null;
        this.email = null;

        this.country = null;
        this.postalCode = null;
        this.city = null;
        this.address = null;
        this.addressLine2 = null;

        this.mailingCountry = null;
        this.mailingPostalCode = null;
        this.mailingCity = null;
        this.mailingAddress = null;
        this.mailingAddressLine2 = null;
        this.isAddressRegisteredAsMail = null;

        this.secretQuestion = null;
        // clear() empties the map in place, so any reference obtained earlier from getImages is
        // emptied too.
        this.images.clear();
    }
}
