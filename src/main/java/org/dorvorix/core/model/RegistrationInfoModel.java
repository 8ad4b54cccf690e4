/*
 * Carries the state of a registration flow on top of the client info: the current step and its
 * number, password, secret answer, SMS code fields, token, ID code and citizenship. Only some of
 * these are parcelled, appended after the base fields in an order the parcel constructor repeats.
 * isInvited, skipped, termsAndConditions and smsCode are not written, so they come back as false,
 * false, an empty list and null. clearModelOnSkip wipes the credential fields after the base class
 * clears its own.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.dorvorix.core.api.entity.CheckboxList;
import org.dorvorix.core.model.registration.RegistrationStep;

public class RegistrationInfoModel extends ClientInfoModelBase {

    private boolean isInvited;
    private RegistrationStep currentStep;
    private int stepNo;

    /**
     * Backs getPassword and setPassword; no accessor uses the name pin.
     */
    private String pin;
    private String secretAnswer;
    private long smsCodeNo;
    private boolean skipped;
    /**
     * Starts as an empty list, so getTermsAndConditions returns non-null unless a setter passes
     * null.
     */
    private List<CheckboxList> termsAndConditions = new ArrayList<>();
    private String token;
    private Country citizenship;
    private String idCode;
    private String smsCode;

    public RegistrationInfoModel() {
    }

    public static final Parcelable.Creator<RegistrationInfoModel> CREATOR = new Parcelable.Creator<RegistrationInfoModel>() {

        @Override
        public RegistrationInfoModel createFromParcel(Parcel source) {
            return new RegistrationInfoModel(source);
        }

        @Override
        public RegistrationInfoModel[] newArray(int size) {
            return new RegistrationInfoModel[size];
        }
    };

    public RegistrationInfoModel(Parcel in) {
        super(in);
        // The step travels as its order number; writeToParcel writes -1 for a null step, so the
        // result for -1 is whatever RegistrationStep.byOrder returns for it.
        this.currentStep = RegistrationStep.byOrder(in.readInt());
        this.stepNo = in.readInt();
        this.pin = in.readString();
        this.secretAnswer = in.readString();
        this.smsCodeNo = in.readLong();
        this.token = in.readString();
        this.idCode = in.readString();
        // Citizenship is read last because writeToParcel writes it last.
        this.citizenship = in.readParcelable(Country.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(currentStep != null ? currentStep.getOrder() : -1);
        dest.writeInt(stepNo);
        dest.writeString(pin);
        dest.writeString(secretAnswer);
        dest.writeLong(smsCodeNo);
        dest.writeString(token);
        dest.writeString(idCode);
        dest.writeParcelable(citizenship, flags);
    }

    public RegistrationStep getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(RegistrationStep currentStep) {
        this.currentStep = currentStep;
    }

    public String getPassword() {
        // Returns the pin field; password and pin are the same value here.
        return pin;
    }

    public void setPassword(String password) {
        this.pin = password;
    }

    public String getSecretAnswer() {
        return secretAnswer;
    }

    public void setSecretAnswer(String secretAnswer) {
        this.secretAnswer = secretAnswer;
    }

    public int getStepNo() {
        return stepNo;
    }

    public void setStepNo(int stepNo) {
        this.stepNo = stepNo;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public boolean isInvited() {
        return isInvited;
    }

    public void setInvited(boolean invited) {
        this.isInvited = invited;
    }

    @Override
    public void clearModelOnSkip() {
        super.clearModelOnSkip();
        pin = null;
        secretAnswer = null;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<CheckboxList> getTermsAndConditions() {
        return termsAndConditions;
    }

    public void setTermsAndConditions(List<CheckboxList> termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public Country getCitizenship() {
        return citizenship;
    }

    public void setCitizenship(Country citizenship) {
        this.citizenship = citizenship;
    }

}
