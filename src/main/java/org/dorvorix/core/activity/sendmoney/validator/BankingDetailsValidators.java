/*
 * Hands out bank-detail validators, creating a fresh instance on every call, and picks one from a
 * transfer type's payment code.
 */
package org.dorvorix.core.activity.sendmoney.validator;

import org.dorvorix.core.form.validator.IFormValidator;
import org.dorvorix.core.model.TransferType;
import org.dorvorix.core.model.enums.PaymentType;

public class BankingDetailsValidators {

    public static IFormValidator<CharSequence> getGBValidator() {
        return new GBValidator();
    }

    public static IFormValidator<CharSequence> getNRBValidator() {
        return new NRBValidator();
    }

    public static IFormValidator<CharSequence> getSEPAValidator() {
        return new SEPAValidator();
    }

    public static IFormValidator<CharSequence> getOtherTransferTypeValidator() {
        return new OtherTransferTypeValidator();
    }

    public static IFormValidator<CharSequence> getHUFValidator() {
        return new HUFValidator();
    }

    public static IFormValidator<CharSequence> getValidator(TransferType transferType) {
        // A null transfer type, a null code or any code other than the three local ones and SEPA
        // falls back to the non-empty, at most 34 characters validator. For example, a null code
        // fails each equals check below.
        if (transferType == null) {
            return getOtherTransferTypeValidator();
        }
        PaymentType paymentType = transferType.getCode();

        if (PaymentType.LOCAL_PLN.equals(paymentType)) {
            return getNRBValidator();
        }
        if (PaymentType.LOCAL_GBP.equals(paymentType)) {
            return getGBValidator();
        }
        if (PaymentType.LOCAL_HUF.equals(paymentType)) {
            return getHUFValidator();
        }
        if (PaymentType.SEPA.equals(paymentType)) {
            return getSEPAValidator();
        }

        return getOtherTransferTypeValidator();
    }
}
