/*
 * Prepares, prices and submits several payment kinds (transfers to another user, bank transfers,
 * moves between the user's own accounts, and QR-based face-to-face payments and requests) against
 * the remote Api, and writes server results back into the payment model passed in. The
 * synchronized calculate, compute and setup methods block on Retrofit's execute() and update the
 * model in place. The Rx methods either return a Single for the caller to subscribe to, or
 * subscribe themselves with work on the io scheduler and results on the Android main thread. Bank
 * and move-funds flows reuse the transfer converter by going through a temporary DipTransferModel
 * and then handing its results to TransmorphUtils.inject together with the caller's model.
 */
package org.dorvorix.core.managers;

import android.net.Uri;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.api.entity.CalculateBankTransferRequestEntity;
import org.dorvorix.core.api.entity.CalculateBankTransferResponseEntity;
import org.dorvorix.core.api.entity.CalculateDiPTransferRequestEntity;
import org.dorvorix.core.api.entity.CalculateDiPTransferResponseEntity;
import org.dorvorix.core.api.entity.CalculateMoveMyFundsRequestEntity;
import org.dorvorix.core.api.entity.CalculateMoveMyFundsResponseEntity;
import org.dorvorix.core.api.entity.CompleteReceiveFaceToFaceRequestEntity;
import org.dorvorix.core.api.entity.CompleteReceiveFaceToFaceResponseEntity;
import org.dorvorix.core.api.entity.ComputeReceiveFaceToFaceRequestEntity;
import org.dorvorix.core.api.entity.ComputeReceiveFaceToFaceResponseEntity;
import org.dorvorix.core.api.entity.ComputeRequestDipTransferRequestEntity;
import org.dorvorix.core.api.entity.ComputeRequestDipTransferResponseEntity;
import org.dorvorix.core.api.entity.CreateDipTransferPaymentResponseEntity;
import org.dorvorix.core.api.entity.CreateMoveMyFundsPaymentRequestEntity;
import org.dorvorix.core.api.entity.CreateMoveMyFundsPaymentResponseEntity;
import org.dorvorix.core.api.entity.CreateRequestDipTransferRequestEntity;
import org.dorvorix.core.api.entity.DoReceiveF2FMoneyRequestEntity;
import org.dorvorix.core.api.entity.LoadAccountsForBankTransferRequestEntity;
import org.dorvorix.core.api.entity.LoadAccountsForDiPTransferRequestEntity;
import org.dorvorix.core.api.entity.ReasonList;
import org.dorvorix.core.api.entity.SetupSourceForPaymentRequestRequestEntity;
import org.dorvorix.core.api.entity.SetupSourceForPaymentRequestResponseEntity;
import org.dorvorix.core.api.entity.SuitableAccount;
import org.dorvorix.core.clean.feature.sdk.account.domain.util.AccountsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade;
import org.dorvorix.core.clean.feature.sdk.notification.domain.util.NotificationsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.sdk.transaction.domain.util.TransactionsRepositoryKotlinHelperKt;
import org.dorvorix.core.model.BankTransferModel;
import org.dorvorix.core.model.CalculatedSourceAccount;
import org.dorvorix.core.model.ContactData;
import org.dorvorix.core.model.CurrencyAmount;
import org.dorvorix.core.model.DipPaymentModelBase;
import org.dorvorix.core.model.DipTransferModel;
import org.dorvorix.core.model.FaceToFaceModel;
import org.dorvorix.core.model.MoveMyFundsModel;
import org.dorvorix.core.model.PaymentReason;
import org.dorvorix.core.model.converters.AccountConverter;
import org.dorvorix.core.model.converters.DipTransferConverter;
import org.dorvorix.core.model.converters.F2FPaymentConverter;
import org.dorvorix.core.model.converters.PaymentReasonConverter;
import org.dorvorix.core.model.enums.DipPaymentStatus;
import org.dorvorix.core.model.enums.FxFixedSide;
import org.dorvorix.core.model.move_funds.AccountType;
import org.dorvorix.core.utils.TransmorphUtils;
import org.dorvorix.core.utils.validation.PhoneValidationUtils;
import org.koin.java.KoinJavaComponent;

import retrofit2.Response;

/**
 * Holds no fields; all state lives in the caller's model and in the Api, converter and
 * CurrencyManager singletons, so every method is static.
 */
public class DipPaymentsManager {

    /**
     * Uses Retrofit's blocking execute(), so it must run off the Android main thread; synchronized
     * on the class, so at most one of the synchronized methods here runs at a time.
     */
    public static synchronized void calculateDipTransferPayment(final DipTransferModel model)  {
        CalculateDiPTransferRequestEntity request =
                DipTransferConverter.getInstance().fromModelToCalculatePaymentEntity(model);

        // Without a source account there is nothing to price, so the model is left as it was and
        // no request is sent.
        if(request.getSrcAccountId() == null)
            return;

        Response<CalculateDiPTransferResponseEntity> response = Api.get().calculateDipTransfer(request).execute();

        // Retrofit gives a null body for an unsuccessful HTTP response, so a failed call leaves
        // the model unchanged rather than clearing its amounts.
        if (response != null && response.body() != null) {
            CalculateDiPTransferResponseEntity resp = response.body();
            // Passes DIP as the first purpose and OWN_ACCOUNT as the second; the bank and
            // move-funds variants differ only in which purpose they pass first.
            DipTransferConverter.getInstance().updatePaymentModelAfterCalculations(model, resp, CurrencyManager.Purpose.DIP, CurrencyManager.Purpose.OWN_ACCOUNT);
        }
    }

    public static synchronized void calculateBankTransferPayment(BankTransferModel model) {
        // The transfer converter only accepts a DipTransferModel, so the bank model is turned into
        // one and the request is built from that.
        DipTransferModel dipTransferModel = TransmorphUtils.convert(model, DipTransferModel.class);
        CalculateDiPTransferRequestEntity request =
                DipTransferConverter.getInstance().fromModelToCalculatePaymentEntity(dipTransferModel);

        CalculateBankTransferRequestEntity convertedRequest = TransmorphUtils.convert(request, CalculateBankTransferRequestEntity.class);

        // A bank transfer without a payee is still priced; the request simply carries no payee id.
        if (model.getPayee() != null)
            convertedRequest.setPayeeId(model.getPayee().getId());

        Response<CalculateBankTransferResponseEntity> bankResponse = Api.get().calculateBankTransfer(convertedRequest).execute();

        if (bankResponse != null && bankResponse.body() != null) {
            CalculateBankTransferResponseEntity resp = bankResponse.body();
            // Only the temporary DipTransferModel is updated here; the caller's model does not
            // reach the converter.
            DipTransferConverter.getInstance().updatePaymentModelAfterCalculations(dipTransferModel,
                    TransmorphUtils.convert(resp, CalculateDiPTransferResponseEntity.class), CurrencyManager.Purpose.BANK, CurrencyManager.Purpose.OWN_ACCOUNT);

            // This is the only step that passes the caller's bank model on after pricing; without
            // it the calculated values would stay on the temporary model.
            TransmorphUtils.inject(dipTransferModel, model);
        }
    }

    public static synchronized void calculateMoveMyFunds(MoveMyFundsModel moveMyFundsModel) {
        DipTransferModel dipTransferModel = TransmorphUtils.convert(moveMyFundsModel, DipTransferModel.class);
        CalculateDiPTransferRequestEntity request =
                DipTransferConverter.getInstance().fromModelToCalculatePaymentEntity(dipTransferModel);

        CalculateMoveMyFundsRequestEntity convertedRequest = TransmorphUtils.convert(request, CalculateMoveMyFundsRequestEntity.class);

        // Requires a destination account on the model; a null getDestAccount() throws before any
        // request is sent.
        convertedRequest.setDstAccountId(moveMyFundsModel.getDestAccount().getId());
        convertedRequest.setCardCVV(moveMyFundsModel.getCvv());

        Response<CalculateMoveMyFundsResponseEntity> moveMyFundsResponse = Api.get().calculateMoveMyFunds(convertedRequest).execute();

        if (moveMyFundsResponse != null && moveMyFundsResponse.body() != null) {
            CalculateMoveMyFundsResponseEntity resp = moveMyFundsResponse.body();
            DipTransferConverter.getInstance().updatePaymentModelAfterCalculations(dipTransferModel,
                    TransmorphUtils.convert(resp, CalculateDiPTransferResponseEntity.class), CurrencyManager.Purpose.OWN_ACCOUNT, CurrencyManager.Purpose.OWN_ACCOUNT);

            // As with bank transfers, the results are computed on the temporary model and reach
            // the caller's model only through inject.
            TransmorphUtils.inject(dipTransferModel, moveMyFundsModel);
        }
    }

    /**
     * The request entity is built at call time, but nothing is sent until the returned Single is
     * subscribed; the map callback also stores the list on the model as a side effect.
     */
    public static Single<List> getLoadCalculatedSourceAccountsSingle(final DipPaymentModelBase model) {
        LoadAccountsForDiPTransferRequestEntity requestEntity = DipTransferConverter.getInstance().fromModelToLoadAccountsEntity(model);

        return Api.get().getSourceAccountsForDipTransfer(requestEntity).map(loadAccountsForDiPTransferResponseEntity -> {
            List<CalculatedSourceAccount> calculatedSourceAccounts = getCalculatedAccounts(model,
                    loadAccountsForDiPTransferResponseEntity.getSuitableAccounts());
            model.setCalculatedSourceAccounts(calculatedSourceAccounts);
            return calculatedSourceAccounts;
        });
    }

    /**
     * Overloads are chosen by static type, so a BankTransferModel held in a DipPaymentModelBase
     * variable takes the previous overload and skips the destination currency below.
     */
    public static Single<List> getLoadCalculatedSourceAccountsSingle(BankTransferModel model) {

        LoadAccountsForDiPTransferRequestEntity requestEntityForDip = DipTransferConverter.getInstance().fromModelToLoadAccountsEntity(model);

        LoadAccountsForBankTransferRequestEntity bankRequestEntity = TransmorphUtils.convert(requestEntityForDip, LoadAccountsForBankTransferRequestEntity.class);

        // Sets the destination currency only when a destination amount exists, so the server can
        // filter accounts by the currency the payee receives.
        if (model.getDestCurrencyAmount() != null)
            bankRequestEntity.setDstCurrencyId(model.getDestCurrencyAmount().getCurrency().getId());

        return Api.get().getSourceAccountsForBankTransfer(bankRequestEntity).map(loadAccountsForBankTransferResponseEntity -> {
            List<CalculatedSourceAccount> calculatedSourceAccounts = getCalculatedAccounts(model,
                    loadAccountsForBankTransferResponseEntity.getSuitableAccounts());
            model.setCalculatedSourceAccounts(calculatedSourceAccounts);
            return calculatedSourceAccounts;
        });
    }

    /**
     * Unlike the other overloads, this one reads the destination amount and currency without a
     * null check, so the model must already have a destination amount.
     */
    public static Single<List> getLoadCalculatedSourceAccountsSingle(final FaceToFaceModel model) {
        SetupSourceForPaymentRequestRequestEntity requestEntity = new SetupSourceForPaymentRequestRequestEntity();
        requestEntity.setDstAmount(model.getDestCurrencyAmount().getAmount());
        requestEntity.setDstCurrencyId(model.getDestCurrencyAmount().getCurrency().getId());

        return Api.get().getSourceAccountsForF2F(requestEntity).map(setupSourceForPaymentRequestResponseEntity -> {
            List<CalculatedSourceAccount> calculatedSourceAccounts = getCalculatedAccounts(model,
                    setupSourceForPaymentRequestResponseEntity.getSuitableAccounts());
            model.setCalculatedSourceAccounts(calculatedSourceAccounts);
            return calculatedSourceAccounts;
        });
    }

    /**
     * Picks the conversion by whether a real amount was entered: for example, a destination of 0
     * or none uses the default conversion, while 25 uses the calculated one.
     */
    private static List<CalculatedSourceAccount> getCalculatedAccounts(DipPaymentModelBase model, List<SuitableAccount> suitableAccounts){
        return  model.getDestCurrencyAmount() != null && model.getDestCurrencyAmount().getAmount() != 0 ?
                AccountConverter.getInstance().convertToCalculatedSourceAccounts(suitableAccounts) :
                AccountConverter.getInstance().convertToCalculatedSourceAccountsDefault(suitableAccounts);
    }

    /**
     * Subscribes on its own with an anonymous callback; the caller's callback receives only
     * success calls from here, always with the raw response, after the model has been updated.
     */
    public static void doMoveMyFundsPayment(final RxDefaultCallback<CreateMoveMyFundsPaymentResponseEntity> callback,
                                            final MoveMyFundsModel moveMyFundsModel,
                                            final AccountType srcAccountType) {
        // Kept final because the success handler reuses this temporary model to reprice when the
        // server reports changed amounts.
        final DipTransferModel dipTransferModel = TransmorphUtils.convert(moveMyFundsModel, DipTransferModel.class);

        CreateMoveMyFundsPaymentRequestEntity convertedRequest = TransmorphUtils.convert(
                DipTransferConverter.getInstance().fromModelToCreatePaymentEntity(dipTransferModel),
                CreateMoveMyFundsPaymentRequestEntity.class);

        convertedRequest.setDstAccountId(moveMyFundsModel.getDestAccount().getId());
        convertedRequest.setCardCVV(moveMyFundsModel.getCvv());

        Api.get().createMoveMyFunds(convertedRequest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxDefaultCallback<CreateMoveMyFundsPaymentResponseEntity>() {
                    @Override
                    public void success(CreateMoveMyFundsPaymentResponseEntity createMoveMyFundsPaymentResponseEntity) {
                        // Enum valueOf throws for a null status or for a name that matches no
                        // DipPaymentStatus constant.
                        moveMyFundsModel.setStatus(DipPaymentStatus.valueOf(createMoveMyFundsPaymentResponseEntity.getStatus()));

                        if (moveMyFundsModel.getStatus() == DipPaymentStatus.COMPLETED) {

                            // After a completed move, the source account and its transactions are
                            // flagged irrelevant, but only when the source is not of type OTHER.
                            if (srcAccountType != AccountType.OTHER) {
                                AccountsRepositoryKotlinHelperKt.markAccountAsIrrelevant(
                                    createMoveMyFundsPaymentResponseEntity.getSrcAccount().getId()
                                );
                                TransactionsRepositoryKotlinHelperKt.markTransactionsAsIrrelevant(
                                    createMoveMyFundsPaymentResponseEntity.getSrcAccount().getId().longValue()
                                );
                            }

                            callback.success(createMoveMyFundsPaymentResponseEntity);
                        } else if (moveMyFundsModel.getStatus() == DipPaymentStatus.AMOUNTS_CHANGED) {
                            CreateDipTransferPaymentResponseEntity movieMyFundsDipPaymentResponseEntity = TransmorphUtils.convert(createMoveMyFundsPaymentResponseEntity, CreateDipTransferPaymentResponseEntity.class);
                            DipTransferConverter.getInstance().updatePaymentModelAfterCalculations(dipTransferModel,
                                    TransmorphUtils.convert(movieMyFundsDipPaymentResponseEntity, CalculateDiPTransferResponseEntity.class), CurrencyManager.Purpose.OWN_ACCOUNT, CurrencyManager.Purpose.OWN_ACCOUNT);

                            TransmorphUtils.inject(dipTransferModel, moveMyFundsModel);

                            callback.success(createMoveMyFundsPaymentResponseEntity);
                        } else {
                            callback.success(createMoveMyFundsPaymentResponseEntity);
                        }
                    }
                });
    }

    /**
     * Blocking and synchronized like the calculate methods; the destination amount must be
     * non-null because it is read before any other check.
     */
    public static synchronized void computeRequestF2FPayment(FaceToFaceModel model) {
        ComputeReceiveFaceToFaceRequestEntity request = new ComputeReceiveFaceToFaceRequestEntity();
        request.setDstAmount(model.getDestCurrencyAmount().getAmount());

        // With no destination account chosen yet, the method returns before any request, leaving
        // the model as it was.
        if(model.getDestAccount() == null)
            return;

        request.setDstAccountId(model.getDestAccount().getId());
        Response<ComputeReceiveFaceToFaceResponseEntity> response = Api.get().computeReceiveF2FPayment(request).execute();

        if (response != null && response.body() != null) {
            ComputeReceiveFaceToFaceResponseEntity resp = response.body();
            F2FPaymentConverter.getInstance().updateRequestF2FModelAfterCompute(model, resp);
        }
    }

    /**
     * Uses enqueue, so this returns at once and Retrofit invokes the callback asynchronously, by
     * default on the Android main thread.
     */
    public static void completeRequestF2FPayment(final DefaultCallback<CompleteReceiveFaceToFaceResponseEntity> callback, final FaceToFaceModel model) {
        CompleteReceiveFaceToFaceRequestEntity paymentRequest = F2FPaymentConverter.getInstance().fromModelToCreateF2FRequest(model);
        Api.get().completeF2FPayment(paymentRequest).enqueue(callback);
    }

    /**
     * Lazy like the other Singles here; the server's reason list is converted only when a
     * subscriber receives it.
     */
    public static Single<List<PaymentReason>> getRxBankTransferReasonList() {
        return Api.get().getBankTransferReasonList().map(getBankTransferReasonListResponseEntity ->
                convertToReasons(getBankTransferReasonListResponseEntity.getReasonList()));
    }

    /**
     * Keeps the server's order, turns an empty list into an empty list, and throws
     * NullPointerException if the list itself is null.
     */
    private static List<PaymentReason> convertToReasons(List<ReasonList> apiPaymentReasons) {
        List<PaymentReason> paymentReasons = new ArrayList<>();

        for(ReasonList reason : apiPaymentReasons) {

            paymentReasons.add(
                    PaymentReasonConverter.getInstance().fromApiToModel(reason)
            );
        }

        return paymentReasons;
    }

    /**
     * Asks the server to price a money request for the destination amount; both the amount and its
     * currency must be set on the model before the call.
     */
    public static synchronized void computeRequestDipTransfer(DipTransferModel model) {
        ComputeRequestDipTransferRequestEntity request = new ComputeRequestDipTransferRequestEntity();

        request.setDstAmount(model.getDestCurrencyAmount().getAmount());
        request.setDstCurrencyId(model.getDestCurrencyAmount().getCurrency().getId());

        Response<ComputeRequestDipTransferResponseEntity> response = Api.get().computeRequestDipTransfer(request).execute();

        if (response != null) {
            ComputeRequestDipTransferResponseEntity resp = response.body();
            CurrencyManager currencyManager = CurrencyManager.getInstance();

            if (resp != null) {
                // Keeps the current status when the server sends none, since a null status would
                // make valueOf throw.
                if (resp.getStatus() != null) {
                    model.setStatus(DipPaymentStatus.valueOf(resp.getStatus()));
                }

                // Replaces the destination amount with the server's figure, resolving the currency
                // under the DIP purpose so it matches what the transfer flow uses.
                CurrencyAmount destCurrencyAmount = new CurrencyAmount(resp.getDstAmount(),
                        currencyManager.getCurrencyById(resp.getDstCurrencyId().longValue(), CurrencyManager.Purpose.DIP));

                // The fee comes back in its own currency, which may differ from the destination
                // currency, so it is looked up separately.
                CurrencyAmount feeCurrencyAmount = new CurrencyAmount(resp.getDstFeeAmount(),
                        currencyManager.getCurrencyById(resp.getDstFeeCurrencyId().longValue(), CurrencyManager.Purpose.DIP));

                model.setDestCurrencyAmount(destCurrencyAmount);
                model.setFeeCurrencyAmount(feeCurrencyAmount);
            }
        }
    }

    /**
     * The callback receives true only for COMPLETED; READY triggers the same acceptance steps but
     * still reports false, and every other status reports false without them.
     */
    public static void createRequestDipTransfer(final DipTransferModel model, final RxDefaultCallback<Boolean> callback) {
        CreateRequestDipTransferRequestEntity request =
                DipTransferConverter.getInstance().fromModelToCreateRequestDipTransfer(model);

        Api.get().requestDipTransfer(request)
                .map(dipTransferResponseEntity -> {
                    model.setStatus(DipPaymentStatus.valueOf(dipTransferResponseEntity.getStatus()));

                    // The switch reads the status just stored on the model, so the model's status
                    // is updated even when false is returned.
                    switch (model.getStatus()) {
                        case COMPLETED:
                            requestDipTransferAccepted(model);
                            return true;
                        case READY:
                            requestDipTransferAccepted(model);
                            break;
                        default:
                            break;
                    }
                    return false;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callback);
    }

    /**
     * Clears stale notifications and records the accepted request with the destination currency
     * code, which requires the model to have a destination currency.
     */
    private static void requestDipTransferAccepted(DipTransferModel model) {
        NotificationsRepositoryKotlinHelperKt.markNotificationsAsIrrelevant();

        String currencyCode = model.getDestCurrencyAmount().getCurrency().getCode();

        KoinJavaComponent.<AnalyticsFacade>get(AnalyticsFacade.class).acceptDipTransferRequest(currencyCode);
    }

    /**
     * Sends the chosen source account, amount, currency and QR code for a face-to-face payment
     * and, on success, updates the model from the server's calculation.
     */
    public static synchronized void setupSourceForPaymentRequest(final FaceToFaceModel model) {
        SetupSourceForPaymentRequestRequestEntity request = new SetupSourceForPaymentRequestRequestEntity();
        // The API takes the source account id as a string, so the numeric id is converted with
        // String.valueOf.
        request.setSrcAccountId(String.valueOf(model.getSourceAccount().getId()));
        request.setDstAmount(model.getDestCurrencyAmount().getAmount());
        request.setDstCurrencyId(model.getDestCurrencyAmount().getCurrency().getId());
        request.setQrCode(model.getQrCodeValue());

        Response<SetupSourceForPaymentRequestResponseEntity> response = Api.get().setupSourceAccountForF2FPayment(request).execute();

        if (response != null) {
            SetupSourceForPaymentRequestResponseEntity resp = response.body();

            // A null body leaves the model unchanged, the same as in the other blocking methods.
            if (resp != null)
                F2FPaymentConverter.getInstance().updatePaymentModelAfterCalculations(model, resp);
        }
    }

    /**
     * Refreshes the DIP currency list before loading the request, so that the currency lookup in
     * the inner map can find the request's currency.
     */
    public static void getRequestedDipTransferModel(long requestId, final RxDefaultCallback<DipTransferModel> callback) {
        CurrencyManager.getInstance().updateCurrencies(CurrencyManager.Purpose.DIP)
               .flatMap(currencies -> {
                    // The refreshed currencies are ignored; only the order matters, since the
                    // request info is fetched after the update finishes.
                    return getRequestedDipTransferModel(String.valueOf(requestId));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Builds a new DipTransferModel from the request info rather than updating an existing one,
     * fixing the FX side to MAIN so the destination amount is treated as the fixed amount.
     */
    private static Single<DipTransferModel> getRequestedDipTransferModel(String requestId) {
        return Api.get().getRequestedDipTransferInfo(requestId).map(dipTransferRequestInfoResponseEntity -> {
            DipTransferModel model = new DipTransferModel();
            String contactName = dipTransferRequestInfoResponseEntity.getPayeeName();
            // The payee name is reused as the contact's phone only when it passes phone
            // validation; otherwise the contact has no phone.
            String phone = PhoneValidationUtils.isPhoneValid(contactName) ? contactName : null;
            ContactData contactData = new ContactData(contactName, Uri.EMPTY, phone, Integer.valueOf(20));
            model.setContactData(contactData);
            model.setFxFixedSide(FxFixedSide.MAIN);
            CurrencyAmount destCurrencyAmount = new CurrencyAmount(dipTransferRequestInfoResponseEntity.getDstAmount(),
                    CurrencyManager.getInstance().getCurrencyById(dipTransferRequestInfoResponseEntity.getDstCurrencyId().longValue(), CurrencyManager.Purpose.DIP));
            model.setDestCurrencyAmount(destCurrencyAmount);
            model.setPaymentNote(dipTransferRequestInfoResponseEntity.getNote());

            Long transactionId = dipTransferRequestInfoResponseEntity.getTransactionId();
            // A missing transaction id is stored as -1 so the model holds a primitive long in
            // every case.
            model.setTransactionID(transactionId != null ? transactionId.longValue() : -1L);
            return model;
        });
    }

    /**
     * Fills the model in place on the io thread; the emitted Object only signals completion and
     * carries no data.
     */
    public static void getPayInfo(final FaceToFaceModel model, final RxDefaultCallback<Object> callback) {
        Api.get().getF2FInfo(model.getQrCodeValue()).map(getPayInfoResponseEntity -> {
            F2FPaymentConverter.getInstance().loadPaymentModel(model, getPayInfoResponseEntity);
            return new Object();
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callback);
    }

    /**
     * Reports the server's status to the callback as a DipPaymentStatus; an unknown or null status
     * makes valueOf throw inside the map, so no status reaches the callback's success path.
     */
    public static void receiveF2FMoney(FaceToFaceModel model, RxDefaultCallback<DipPaymentStatus> callback) {
        DoReceiveF2FMoneyRequestEntity requestEntity = F2FPaymentConverter.getInstance().fromF2FModelToApiReceiveRequest(model);

        Api.get().receiveF2FMoney(requestEntity).map(doReceiveF2FMoneyResponseEntity ->
                DipPaymentStatus.valueOf(doReceiveF2FMoneyResponseEntity.getStatus()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callback);
    }
}
