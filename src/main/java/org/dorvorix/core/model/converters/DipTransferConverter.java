/*
 * Maps DIP transfer payments between DipTransferModel and the API request and response entities. A
 * calculate request is built from the model, and the calculate response is written back into the
 * same model object. The create request is made by converting the calculate request into the
 * create entity and adding the fields only creation needs, so both requests share the same base
 * values. Separate builders produce the load-accounts and create-request entities, and currencies
 * are resolved from ids through the shared CurrencyManager.
 */
package org.dorvorix.core.model.converters;

import java.math.BigDecimal;

import org.dorvorix.core.api.entity.CalculateDiPTransferRequestEntity;
import org.dorvorix.core.api.entity.CalculateDiPTransferResponseEntity;
import org.dorvorix.core.api.entity.CreateDipTransferPaymentRequestEntity;
import org.dorvorix.core.api.entity.CreateRequestDipTransferRequestEntity;
import org.dorvorix.core.api.entity.LoadAccountsForDiPTransferRequestEntity;
import org.dorvorix.core.managers.CurrencyManager;
import org.dorvorix.core.model.CurrencyAmount;
import org.dorvorix.core.model.DipPaymentModelBase;
import org.dorvorix.core.model.DipTransferModel;
import org.dorvorix.core.model.enums.DipPaymentStatus;
import org.dorvorix.core.model.enums.FxFixedSide;
import org.dorvorix.core.utils.TransmorphUtils;

public class DipTransferConverter implements IDipPaymentConverter<
        DipTransferModel,
        CalculateDiPTransferRequestEntity,
        CalculateDiPTransferResponseEntity,
        CreateDipTransferPaymentRequestEntity
        > {
    /**
     * Created eagerly when the class loads, so getInstance only returns it.
     */
    private static DipTransferConverter INSTANCE = new DipTransferConverter();

    public static synchronized DipTransferConverter getInstance() {
        return INSTANCE;
    }

    private DipTransferConverter() {
    }

    /**
     * Both the destination currency and the fee currency are looked up with the DIP purpose.
     */
    public void updatePaymentModelAfterCalculations(final DipTransferModel paymentModelReturnVal, final CalculateDiPTransferResponseEntity response) {
        updatePaymentModelAfterCalculations(paymentModelReturnVal, response, CurrencyManager.Purpose.DIP, CurrencyManager.Purpose.DIP);
    }

    /**
     * The reverse rate, fee and calc id are written only when the response has them, so older
     * model values survive otherwise. Destination, source, fixed side, rate, funds flag and status
     * are always overwritten.
     */
    public void updatePaymentModelAfterCalculations(final DipTransferModel paymentModelReturnVal,
                                                    final CalculateDiPTransferResponseEntity response,
                                                    final CurrencyManager.Purpose requestedCurrencyPurpose,
                                                    final CurrencyManager.Purpose requestedCurrencyPurposeForFee) {
        CurrencyManager currencyManager = CurrencyManager.getInstance();
        Double dipFXRateRev = response.getDipFXRateRev();
        if (dipFXRateRev != null) {
            paymentModelReturnVal.setReverseFxRate(new BigDecimal(dipFXRateRev));
        }

        final Long dstCurrencyId = response.getDstCurrencyId();
        final Long srcCurrencyId = response.getSrcCurrencyId();
        // With no source currency, the source amount is tagged with the destination currency. For
        // example, srcCurrencyId null and dstCurrencyId 5 gives a source amount in currency 5.
        final Long calculatedCurrencyId = srcCurrencyId == null ? dstCurrencyId : srcCurrencyId;

        paymentModelReturnVal.setDestCurrencyAmount(new CurrencyAmount(response.getDstAmount(), currencyManager.getCurrencyById(dstCurrencyId, requestedCurrencyPurpose)));
        // The source lookup uses the one-argument overload, so no requested purpose applies to it.
        paymentModelReturnVal.setSourceCurrencyAmount(new CurrencyAmount(response.getSrcAmount(), currencyManager.getCurrencyById(calculatedCurrencyId)));

        // Both the fee amount and the fee currency are needed; if either is missing, any fee
        // already on the model stays.
        if (response.getSrcFeeAmount() != null && response.getSrcFeeCurrencyId() != null) {
            paymentModelReturnVal.setFeeCurrencyAmount(new CurrencyAmount(response.getSrcFeeAmount(), currencyManager.getCurrencyById(response.getSrcFeeCurrencyId(), requestedCurrencyPurposeForFee)));
        }

        paymentModelReturnVal.setFxFixedSide(FxFixedSide.findByValue(response.getFxFixedSide()));
        if (response.getFxCalcId() != null) {
            paymentModelReturnVal.setFxCalcId(response.getFxCalcId());
        }

        // A missing rate becomes zero. new BigDecimal(double) keeps the exact binary value of the
        // double, not its shortest decimal text.
        paymentModelReturnVal.setFxRate(new BigDecimal(response.getDipFXRate() == null ? 0.0 : response.getDipFXRate()));
        paymentModelReturnVal.setIsEnoughFunds(response.getIsEnoughFunds());

        final String status = response.getStatus();
        // The status is upper-cased first, so lower- or mixed-case status text still matches a
        // constant name; an unknown name makes valueOf throw.
        paymentModelReturnVal.setStatus(status == null ? null : DipPaymentStatus.valueOf(status.toUpperCase()));
    }

    /**
     * Requires a source currency amount that has a currency, since its id is read without a null
     * check.
     */
    public CreateDipTransferPaymentRequestEntity fromModelToCreatePaymentEntity(final DipTransferModel jsonModel) {

        // TransmorphUtils.convert turns the calculate request into the create entity type, and the
        // fields set below are added on top of it.
        final CreateDipTransferPaymentRequestEntity result = TransmorphUtils.convert(fromModelToCalculatePaymentEntity(jsonModel), CreateDipTransferPaymentRequestEntity.class);
        result.setNote(jsonModel.getPaymentNote());
        result.setIsEnoughFunds(jsonModel.getIsEnoughFunds());
        result.setSrcCurrencyId(jsonModel.getSourceCurrencyAmount().getCurrency().getId());
        // A transaction id of -1 on the model means none, and it is sent as null.
        result.setTransactionId(jsonModel.getTransactionID() == -1L ? null : jsonModel.getTransactionID());
        if (jsonModel.getFeeCurrencyAmount() != null) {
            result.setSrcFeeAmount(jsonModel.getFeeCurrencyAmount().getAmount());
            result.setSrcFeeCurrencyId(jsonModel.getFeeCurrencyAmount().getCurrency().getId());
        }
        // FX fields are sent only when the source currency is known and differs from the
        // destination. For example, src 3 with dst 3 sends no rate, while src 3 with dst 7 sends
        // the calc id and the rate.
        if (result.getSrcCurrencyId() == null || result.getSrcCurrencyId().equals(result.getDstCurrencyId())) {
            // dst currency == src currency -> no fx
        } else {
            // A negative calc id is sent as null. In this branch the model's fxRate must be
            // non-null.
            result.setFxCalcId(jsonModel.getFxCalcId() < 0L ? null : jsonModel.getFxCalcId());
            result.setDipFXRate(jsonModel.getFxRate().doubleValue());
        }
        return result;
    }

    /**
     * Each top-level part of the model is null-checked, so a partly filled model gives a request
     * with null fields.
     */
    public CalculateDiPTransferRequestEntity fromModelToCalculatePaymentEntity(final DipTransferModel jsonModel) {
        final CalculateDiPTransferRequestEntity result = new CalculateDiPTransferRequestEntity();
        if (jsonModel.getContactData() != null) {
            // The contact's phone number serves as the destination identifier.
            result.setDstId(jsonModel.getContactData().getPhoneNumber());
        }

        if (jsonModel.getSourceAccount() != null) {
            result.setSrcAccountId(jsonModel.getSourceAccount().getId());
        }

        result.setSrcAmount(jsonModel.getSourceCurrencyAmount() != null
                ? jsonModel.getSourceCurrencyAmount().getAmount()
                : null);

        if (jsonModel.getDestCurrencyAmount() != null) {
            result.setDstAmount(jsonModel.getDestCurrencyAmount().getAmount());
        }

        result.setDstCurrencyId(jsonModel.getDestCurrencyAmount() != null
                ? jsonModel.getDestCurrencyAmount().getCurrency().getId()
                : null);
        result.setFxFixedSide(jsonModel.getFxFixedSide() != null
                ? jsonModel.getFxFixedSide().getValue()
                : null);
        return result;
    }

    /**
     * The fixed side is always MAIN, and the method needs a destination amount with its currency.
     */
    public LoadAccountsForDiPTransferRequestEntity fromModelToLoadAccountsEntity(final DipPaymentModelBase jsonModel) {
        final LoadAccountsForDiPTransferRequestEntity result = new LoadAccountsForDiPTransferRequestEntity();
        result.setDstAmount(jsonModel.getDestCurrencyAmount().getAmount());
        result.setDstCurrencyId(jsonModel.getDestCurrencyAmount().getCurrency().getId());
        result.setFxFixedSide(FxFixedSide.MAIN.getValue());
        return result;
    }

    /**
     * The contact fills the source fields: its name and phone go there. The destination amount,
     * fee and note come from the model, so the contact, destination amount and fee must all be
     * non-null.
     */
    public CreateRequestDipTransferRequestEntity fromModelToCreateRequestDipTransfer(final DipTransferModel jsonModel) {
        final CreateRequestDipTransferRequestEntity result = new CreateRequestDipTransferRequestEntity();
        result.setDstAmount(jsonModel.getDestCurrencyAmount().getAmount());
        result.setDstCurrencyId(jsonModel.getDestCurrencyAmount().getCurrency().getId());
        result.setDstFeeAmount(jsonModel.getFeeCurrencyAmount().getAmount());
        result.setDstFeeCurrencyId(jsonModel.getFeeCurrencyAmount().getCurrency().getId());
        result.setSrcPalName(jsonModel.getContactData().getName());
        result.setSrcPhone(jsonModel.getContactData().getPhoneNumber());
        result.setNote(jsonModel.getPaymentNote());
        return result;
    }
}
