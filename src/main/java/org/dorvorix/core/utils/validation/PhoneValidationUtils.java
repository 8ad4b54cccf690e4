/*
 * Normalises and checks phone numbers with libphonenumber and fills a payee phone field.
 * formatContactPhoneNumber turns a raw contact number into E.164 form with a validity flag. When
 * the number has no international prefix, it takes the country from the profile phone instead.
 * configureUnknownPayeePhoneNumberField shows that result in the form. isPhoneValid accepts only
 * mobile-type numbers, and tryTreatClientNameAsPhoneNumber uses it to show a contact name or an
 * international-format number in place of raw text.
 */
package org.dorvorix.core.utils.validation;

import android.util.Pair;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.form.FormField;
import org.dorvorix.core.managers.ContactManager;
import org.dorvorix.core.model.ContactData;
import org.dorvorix.core.utils.StringUtils;
import org.dorvorix.core.utils.ViewUtils;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

/**
 * Helper utility class made to validating and formatting phone numbers in a consistent way in the app.
 */
public class PhoneValidationUtils {

    private static final String PLUS = "+";

    /**
     * Parse phone number. If it has no international prefix, the country code is taken from the profile phone number.
     *
     * @param phone - phone number
     */
    public static Pair<Boolean, String> formatContactPhoneNumber(String phone) throws NumberParseException {

        // A null number yields (false, null) rather than an exception. Parse failures, though,
        // reach the caller as NumberParseException.
        if (phone == null) {
            return new Pair<>(false, null);
        }

        // A leading "00" is the international call prefix, so "0048123456789" becomes
        // "+48123456789" and takes the plus branch below.
        if (phone.startsWith("00")) {
            phone = phone.replaceFirst("^[0]{2}", PLUS);
        }

        Phonenumber.PhoneNumber phoneNumber = new Phonenumber.PhoneNumber();

        boolean plusPresent = phone.startsWith(PLUS);

        // Only the country code of this parse is used. It comes from the number itself when it has
        // a plus, otherwise from the profile phone with a plus added.
        String backOfficeNumber = plusPresent ?
                phone : insertPlusBeforePhone(ApplicationWrapper.getApp().getProfileInfoModel().getPhone());

        PhoneNumberUtil.getInstance().parse(backOfficeNumber, null, phoneNumber);
        int countryCode = phoneNumber.getCountryCode();

        // Without a plus, the input after removeNonDecimals becomes the national number.
        // Long.valueOf throws NumberFormatException when that is not a number, and
        // configureUnknownPayeePhoneNumberField catches it.
        long nationalNumber = plusPresent ?
                phoneNumber.getNationalNumber() :
                Long.valueOf(StringUtils.removeNonDecimals(phone));

        String regionCode = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(countryCode);

        // Re-parsing the national number against the region of the chosen country code, then
        // formatting as E.164, joins country code and national number behind a plus. Validity is
        // judged on this final number.
        PhoneNumberUtil.getInstance().parse(String.valueOf(nationalNumber), regionCode, phoneNumber);
        phone = PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);

        boolean valid = PhoneNumberUtil.getInstance().isValidNumber(phoneNumber);

        return new Pair<>(valid, phone);
    }

    public static String insertPlusBeforePhone(String phone) {
        if (!phone.startsWith(PLUS)) {
            phone = PLUS + phone;
        }
        return phone;
    }

    public static boolean isPhoneValid(CharSequence phoneNumber) {
        if (phoneNumber == null) {
            return false;
        }

        String phone = phoneNumber.toString().trim();
        if (!phone.startsWith(PLUS)) {
            phone = PLUS + phone;
        }

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        PhoneNumberUtil.PhoneNumberType numberType = null;
        try {
            Phonenumber.PhoneNumber number = phoneUtil.parse(phone, null);
            numberType = phoneUtil.getNumberType(number);
        } catch (NumberParseException e) {
            // do nothing
        }
        // A parse failure leaves numberType null and gives false. Fixed-line-only and all other
        // number types are rejected as well.
        return (numberType != null && (numberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE
                || numberType == PhoneNumberUtil.PhoneNumberType.MOBILE));
    }

    public static void configureUnknownPayeePhoneNumberField(FloatingLabelEditText phoneNoContainer, FormField formField, ContactData model) {
        FloatingLabelEditText phoneNo = (FloatingLabelEditText) formField.getInput();

        // The field is shown and mandatory only for local contacts; for any other contact it is
        // hidden and its value is left untouched.
        ViewUtils.setViewVisibility(phoneNoContainer, model.isLocal());
        formField.setMandatory(model.isLocal());
        if (model.isLocal()) {
            boolean isPhoneNumberValid;
            String formattedNumber;
            try {
                Pair<Boolean, String> formatResult = formatContactPhoneNumber(model.getOriginalPhoneNumber());
                isPhoneNumberValid = formatResult.first;
                formattedNumber = formatResult.second;
            } catch (NumberParseException | NumberFormatException e) {
                isPhoneNumberValid = false;
                formattedNumber = model.getPhoneNumber();
                e.printStackTrace();
            }
            phoneNo.setValue(formattedNumber);
            formField.getInput().setWidgetErroredState(!isPhoneNumberValid);
        }
    }

    public static String tryTreatClientNameAsPhoneNumber(String clientNameOrRecipientPhoneNumber, boolean shouldTryFindClientInContactsByPhoneNumber) {
        // Input that is not accepted as a mobile number, null included, is returned unchanged. A
        // matching contact's name takes the place of the formatted number only when the lookup
        // flag is set.
        if (isPhoneValid(clientNameOrRecipientPhoneNumber)) {
            if (shouldTryFindClientInContactsByPhoneNumber) {
                ContactData contactData = ContactManager.getInstance().getContactByPhone(clientNameOrRecipientPhoneNumber);
                if(contactData != null){
                    return contactData.getName();
                }
            }

            return formattedPhoneNumber(clientNameOrRecipientPhoneNumber);
        }
        return clientNameOrRecipientPhoneNumber;
    }

    public static String formattedPhoneNumber(String number) {
        String internationalFormatted = number;
        if (!number.startsWith(PLUS)) {
            internationalFormatted = PLUS + number;
        }
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber phoneInternationalNumber = phoneUtil.parse(internationalFormatted, null);
            // Only a valid number gets international formatting. Otherwise, and on a parse
            // failure, the input comes back with a plus in front.
            if (phoneUtil.isValidNumber(phoneInternationalNumber)) {
                internationalFormatted = phoneUtil.format(phoneInternationalNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            }
        } catch (NumberParseException e) {
        }
        return internationalFormatted;
    }

}
