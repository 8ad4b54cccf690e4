/*
 * Maps face-to-face payments between FaceToFaceModel and the API entities. One group of methods
 * serves the compute and create payment calls. Another serves the receive calls: loading pay info,
 * computing a receive, then building complete or receive requests. Further overloads of
 * updatePaymentModelAfterCalculations apply payment-result and setup-source responses. Responses
 * are written into the model in place, with currency ids resolved through CurrencyManager and
 * account ids through AccountManager; only the compute-response overload is required by
 * IDipPaymentConverter.
 */
package org.dorvorix.core.model.converters;

import java.math.BigDecimal;

import net.entropysoft.transmorph.ConverterException;

import org.dorvorix.core.api.entity.CompleteReceiveFaceToFaceRequestEntity;
import org.dorvorix.core.api.entity.ComputeF2FPaymentRequestEntity;
import org.dorvorix.core.api.entity.ComputeF2FPaymentResponseEntity;
import org.dorvorix.core.api.entity.ComputeReceiveFaceToFaceResponseEntity;
import org.dorvorix.core.api.entity.CreateF2FPaymentRequestEntity;
import org.dorvorix.core.api.entity.DoReceiveF2FMoneyRequestEntity;
import org.dorvorix.core.api.entity.GetPayInfoResponseEntity;
import org.dorvorix.core.api.entity.SetupSourceForPaymentRequestResponseEntity;
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity.SendingPaymentResultEntity;
import org.dorvorix.core.managers.AccountManager;
import org.dorvorix.core.managers.CurrencyManager;
import org.dorvorix.core.model.Currency;
import org.dorvorix.core.model.CurrencyAmount;
import org.dorvorix.core.model.FaceToFaceModel;
import org.dorvorix.core.model.enums.DipPaymentStatus;
import org.dorvorix.core.model.enums.FxFixedSide;
import org.dorvorix.core.utils.TransmorphUtils;

public class F2FPaymentConverter implements IDipPaymentConverter<
        FaceToFaceModel,
        ComputeF2FPaymentRequestEntity,
        ComputeF2FPaymentResponseEntity,
        CreateF2FPaymentRequestEntity> {
    /**
     * Created eagerly at class load, so getInstance just returns it.
     */
    private static F2FPaymentConverter INSTANCE = new F2FPaymentConverter();

    public static synchronized F2FPaymentConverter getInstance() {
        return INSTANCE;
    }

    private F2FPaymentConverter() {
    }

    /**
     * The destination amount, account, fee and name are replaced from the response with no
     * presence checks.
     */
    public void updatePaymentModelAfterCalculations(final FaceToFaceModel paymentModel, final ComputeF2FPaymentResponseEntity response) {
        CurrencyManager currencyManager = CurrencyManager.getInstance();
        paymentModel.setDestCurrencyAmount(new CurrencyAmount(response.getDstAmount(), currencyManager.getCurrencyById(response.getDstCurrencyId())));
        paymentModel.setDestAccount(AccountManager.getInstance().getModelObjectById(response.getDstAccountId()));
        paymentModel.setFeeCurrencyAmount(new CurrencyAmount(response.getDstFeeAmount(), currencyManager.getCurrencyById(response.getDstFeeCurrencyId())));
        paymentModel.setDestName(response.getDestName());
    }

    /**
     * Starts from the compute request, converted through Transmorph into the create entity. It
     * then adds the name, note, destination currency, an optional fee and the MAIN fixed side. If
     * conversion throws ConverterException, the stack trace is printed and null is returned, so
     * callers must handle a null result.
     */
    public CreateF2FPaymentRequestEntity fromModelToCreatePaymentEntity(final FaceToFaceModel paymentModel) {
        CreateF2FPaymentRequestEntity result = null;
        try {
            result = TransmorphUtils.getTransmorph().convert(fromModelToCalculatePaymentEntity(paymentModel), CreateF2FPaymentRequestEntity.class);
            result.setDestName(paymentModel.getDestName());
            result.setNote(paymentModel.getPaymentNote());
            // Needs a destination amount that carries a currency.
            result.setDstCurrencyId(paymentModel.getDestCurrencyAmount().getCurrency().getId());
            if (paymentModel.getFeeCurrencyAmount() != null) {
                result.setDstFeeAmount(paymentModel.getFeeCurrencyAmount().getAmount());
                result.setDstFeeCurrencyId(paymentModel.getFeeCurrencyAmount().getCurrency().getId());
            }
            result.setFxFixedSide(FxFixedSide.MAIN.getValue());
        } catch (ConverterException ce) {
            ce.printStackTrace();
        }
        return result;
    }

    /**
     * Needs both a destination amount and a destination account; only the amount and the account
     * id are sent.
     */
    public ComputeF2FPaymentRequestEntity fromModelToCalculatePaymentEntity(final FaceToFaceModel paymentModel) {
        final ComputeF2FPaymentRequestEntity result = new ComputeF2FPaymentRequestEntity();
        result.setDstAmount(paymentModel.getDestCurrencyAmount().getAmount());
        result.setDstAccountId(paymentModel.getDestAccount().getId());
        return result;
    }


    /**
     * Fills the model from pay info with the name, the destination amount in the looked-up
     * currency, and the note; other fields are left as they were.
     */
    public void loadPaymentModel(final FaceToFaceModel f2fModel, final GetPayInfoResponseEntity responseEntity) {
        f2fModel.setDestName(responseEntity.getDestName());
        Currency currency = CurrencyManager.getInstance().getCurrencyById(responseEntity.getDstCurrencyId());
        f2fModel.setDestCurrencyAmount(new CurrencyAmount(responseEntity.getDstAmount(), currency));
        f2fModel.setPaymentNote(responseEntity.getNote());
    }

    /**
     * Replaces the destination amount, account, fee and name the same way as the compute-response
     * update. It also takes both funds flags and the fixed side from the response.
     */
    public void updateRequestF2FModelAfterCompute(final FaceToFaceModel result, final ComputeReceiveFaceToFaceResponseEntity response) {

        final CurrencyManager currencyManager = CurrencyManager.getInstance();

        result.setDestCurrencyAmount(new CurrencyAmount(response.getDstAmount(), currencyManager.getCurrencyById(response.getDstCurrencyId())));

        result.setDestAccount(AccountManager.getInstance().getModelObjectById(response.getDstAccountId()));

        result.setFeeCurrencyAmount(new CurrencyAmount(response.getDstFeeAmount(), currencyManager.getCurrencyById(response.getDstFeeCurrencyId())));

        result.setDestName(response.getDestName());

        result.setIsEnoughFunds(response.getIsEnoughFunds());
        result.setFxFixedSide(FxFixedSide.findByValue(response.getFxFixedSide()));
        result.setIsFeeEnoughFunds(response.getIsFeeEnoughFunds());
    }

    /**
     * Requires a destination amount, a destination account and a fixed side; the fee is optional
     * and stays unset when absent.
     */
    public CompleteReceiveFaceToFaceRequestEntity fromModelToCreateF2FRequest(final FaceToFaceModel f2fModel) {
        final CompleteReceiveFaceToFaceRequestEntity result = new CompleteReceiveFaceToFaceRequestEntity();

        result.setDestName(f2fModel.getDestName());
        result.setDstAmount(f2fModel.getDestCurrencyAmount().getAmount());
        result.setDstAccountId(f2fModel.getDestAccount().getId());
        result.setDstCurrencyId(f2fModel.getDestCurrencyAmount().getCurrency().getId());
        if (f2fModel.getFeeCurrencyAmount() != null) {
            result.setDstFeeAmount(f2fModel.getFeeCurrencyAmount().getAmount());
            result.setDstFeeCurrencyId(f2fModel.getFeeCurrencyAmount().getCurrency().getId());
        }
        // This line has no null check, unlike fromF2FModelToApiReceiveRequest, so the model must
        // already carry a fixed side here.
        result.setFxFixedSide(f2fModel.getFxFixedSide().getValue());
        result.setIsEnoughFunds(f2fModel.getIsEnoughFunds());
        result.setIsFeeEnoughFunds(f2fModel.getIsFeeEnoughFunds());
        result.setNote(f2fModel.getPaymentNote());

        return result;
    }

    /**
     * Applies a payment result. The rate and fixed side are written only when present, and a null
     * changed flag or funds flag counts as false. The source amount is written only when its
     * currency id is present, and the fee only when both its amount and currency are present.
     */
    public void updatePaymentModelAfterCalculations(final FaceToFaceModel f2fModel, final SendingPaymentResultEntity responseEntity) {
        CurrencyManager currencyManager = CurrencyManager.getInstance();
        if (responseEntity.getDipFXRate() != null)
            f2fModel.setFxRate(new BigDecimal(responseEntity.getDipFXRate()));
        f2fModel.setFxRateChanged(responseEntity.getDipFXRateChanged() == null ? false : responseEntity.getDipFXRateChanged());
        if (responseEntity.getFxFixedSide() != null)
            f2fModel.setFxFixedSide(FxFixedSide.findByValue(responseEntity.getFxFixedSide()));
        f2fModel.setIsEnoughFunds(responseEntity.isEnoughFunds() == null ? false : responseEntity.isEnoughFunds());
        f2fModel.setIsFeeEnoughFunds(responseEntity.isFeeEnoughFunds() != null ? responseEntity.isFeeEnoughFunds() : false);
        if (responseEntity.getSrcCurrencyId() != null)
            f2fModel.setSourceCurrencyAmount(new CurrencyAmount(responseEntity.getSrcAmount(), currencyManager.getCurrencyById(responseEntity.getSrcCurrencyId())));
        if (responseEntity.getSrcFeeAmount() != null && responseEntity.getSrcFeeCurrencyId() != null)
            f2fModel.setFeeCurrencyAmount(new CurrencyAmount(responseEntity.getSrcFeeAmount(), currencyManager.getCurrencyById(responseEntity.getSrcFeeCurrencyId())));
        // The status goes to valueOf without any change of case, so it must match a constant name
        // exactly; a null or unknown status throws.
        f2fModel.setStatus(DipPaymentStatus.valueOf(responseEntity.getStatus()));
    }

    /**
     * Applies a setup-source response with the same rules. It also sets the reverse rate, the
     * destination amount when both amount and currency exist, and the source account when its id
     * exists.
     */
    public void updatePaymentModelAfterCalculations(final FaceToFaceModel f2fModelReturnVal, final SetupSourceForPaymentRequestResponseEntity response) {
        CurrencyManager currencyManager = CurrencyManager.getInstance();
        if (response.getDipFXRate() != null)
            f2fModelReturnVal.setFxRate(new BigDecimal(response.getDipFXRate()));
        f2fModelReturnVal.setFxRateChanged(response.getDipFXRateChanged() == null ? false : response.getDipFXRateChanged());
        if (response.getDipFXRateRev() != null)
            f2fModelReturnVal.setReverseFxRate(new BigDecimal(response.getDipFXRateRev()));
        if (response.getFxFixedSide() != null)
            f2fModelReturnVal.setFxFixedSide(FxFixedSide.findByValue(response.getFxFixedSide()));
        f2fModelReturnVal.setIsEnoughFunds(response.getIsEnoughFunds() == null ? false : response.getIsEnoughFunds());
        f2fModelReturnVal.setIsFeeEnoughFunds(response.getIsFeeEnoughFunds() != null ? response.getIsFeeEnoughFunds() : false);
        if (response.getSrcFeeAmount() != null && response.getSrcFeeCurrencyId() != null)
            f2fModelReturnVal.setFeeCurrencyAmount(new CurrencyAmount(response.getSrcFeeAmount(), currencyManager.getCurrencyById(response.getSrcFeeCurrencyId())));
        if (response.getDstAmount() != null && response.getDstCurrencyId() != null)
            f2fModelReturnVal.setDestCurrencyAmount(new CurrencyAmount(response.getDstAmount(), currencyManager.getCurrencyById(response.getDstCurrencyId())));
        // Written even when null, so a response without a QR code clears any earlier value.
        f2fModelReturnVal.setQrCodeValue(response.getQrCode());
        if (response.getSrcAccountId() != null)
            f2fModelReturnVal.setSourceAccount(AccountManager.getInstance().getModelObjectById(response.getSrcAccountId()));
        // Same exact-name status rule as the payment-result overload.
        f2fModelReturnVal.setStatus(DipPaymentStatus.valueOf(response.getStatus()));
    }


    /**
     * Builds the receive request. The destination account and amount are required, while the fee
     * and fixed side are sent only when present; the QR code is copied as is.
     */
    public DoReceiveF2FMoneyRequestEntity fromF2FModelToApiReceiveRequest(final FaceToFaceModel f2fModel) {
        final DoReceiveF2FMoneyRequestEntity result = new DoReceiveF2FMoneyRequestEntity();
        result.setDestName(f2fModel.getDestName());
        result.setDstAccountId(f2fModel.getDestAccount().getId());
        result.setDstAmount(f2fModel.getDestCurrencyAmount().getAmount());
        result.setDstCurrencyId(f2fModel.getDestCurrencyAmount().getCurrency().getId());
        if (f2fModel.getFeeCurrencyAmount() != null) {
            result.setDstFeeAmount(f2fModel.getFeeCurrencyAmount().getAmount());
            result.setDstFeeCurrencyId(f2fModel.getFeeCurrencyAmount().getCurrency().getId());
        }
        if (f2fModel.getFxFixedSide() != null) {
            result.setFxFixedSide(f2fModel.getFxFixedSide().getValue());
        }
        result.setIsEnoughFunds(f2fModel.getIsEnoughFunds());
        result.setIsFeeEnoughFunds(f2fModel.getIsFeeEnoughFunds());
        result.setQrCode(f2fModel.getQrCodeValue());
        return result;
    }
}
