/*
 * Converts payees between the API PayeeList and the model Payee in both directions through one
 * eagerly created shared instance. Reading from the API resolves the payment type, the
 * bank-purpose currency and the country into model objects. Writing back flattens them into ids
 * and codes again.
 */
package org.dorvorix.core.model.converters;

import org.dorvorix.core.api.entity.PayeeList;
import org.dorvorix.core.managers.CountryManager;
import org.dorvorix.core.managers.CurrencyManager;
import org.dorvorix.core.model.Payee;
import org.dorvorix.core.model.enums.PaymentType;

/**
 * Convert PayeeList(API) to Payee(MODEL) or back
 */
public class PayeeConverter implements IModelConverter<Payee, PayeeList> {

    private static PayeeConverter instance = new PayeeConverter();

    public static PayeeConverter getInstance() {
        return instance;
    }

    private PayeeConverter() {
    }

    @Override
    public Payee fromApiToModel(PayeeList n) {
        final Payee transferPayee = new Payee();

        transferPayee.setId(n.getId());
        // The payment type must be non-null, as it is unboxed before byCode maps the numeric code
        // to its enum constant.
        transferPayee.setTransferType(PaymentType.byCode(n.getPaymentType().intValue()));
        transferPayee.setName(n.getFirstName());
        transferPayee.setSurname(n.getLastName());
        transferPayee.setNickName(n.getNickName());
        transferPayee.setCompanyName(n.getCompanyName());
        // The currency id must be non-null; the lookup uses the BANK purpose rather than the
        // default one used by the other converters here.
        transferPayee.setCurrency(CurrencyManager.getInstance().getCurrencyById(n.getCurrencyId().longValue(), CurrencyManager.Purpose.BANK));
        // The API account number is stored as the model's IBAN account name and read back from it
        // at the matching line in fromModelToApi.
        transferPayee.setIbanAccountName(n.getAccountNo());
        transferPayee.setBankId(n.getBankId());

        // Only the value 1 means individual and any other number means not; a null leaves the
        // model's default untouched.
        if (n.getIsIndividual() != null) {
            transferPayee.setIndividual(n.getIsIndividual().longValue() == 1L);
        }
        // The country is optional; without an id the model's country stays unset.
        if (n.getCountryId() != null) {
            transferPayee.setCountry(CountryManager.getInstance().getModelObjectById(n.getCountryId()));
        }
        transferPayee.setPostalCode(n.getZip());
        transferPayee.setCity(n.getCity());
        transferPayee.setAddress1(n.getAddress1());
        transferPayee.setAddress2(n.getAddress2());

        return transferPayee;
    }

    @Override
    public PayeeList fromModelToApi(Payee n) {
        final PayeeList transferPayee = new PayeeList();

        transferPayee.setId(n.getId());
        // The transfer type must be set on the model, and its int code is widened to long for the
        // API.
        transferPayee.setPaymentType((long) n.getTransferType().getCode());
        transferPayee.setFirstName(n.getName());
        transferPayee.setLastName(n.getSurname());
        transferPayee.setNickName(n.getNickName());
        transferPayee.setCompanyName(n.getCompanyName());

        // Without a currency neither the currency id nor the code text is sent.
        if (n.getCurrency() != null) {
            transferPayee.setCurrencyId(n.getCurrency().getId());
            transferPayee.setCode(n.getCurrency().getText());
        }

        transferPayee.setAccountNo(n.getIbanAccountName());
        transferPayee.setBankId(n.getBankId());

        // The flag is always written as 1 or 0, so a payee read with a null flag comes back as 0
        // unless the model default is true.
        transferPayee.setIsIndividual(n.isIndividual() ? 1L : 0L);
        // Only a positive country id is sent; for example a country with id 0 leaves countryId
        // unset, just like a null country.
        if (n.getCountry() != null && n.getCountry().getId() > 0L) {
            transferPayee.setCountryId(n.getCountry().getId());
        }

        transferPayee.setZip(n.getPostalCode());
        transferPayee.setCity(n.getCity());
        transferPayee.setAddress1(n.getAddress1());
        transferPayee.setAddress2(n.getAddress2());

        return transferPayee;
    }
}
