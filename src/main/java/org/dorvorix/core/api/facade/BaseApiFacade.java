/*
 * Declares the server's REST endpoints as a Retrofit service interface, so Retrofit generates the
 * implementation and each method issues one HTTP request. The verb annotation gives a path
 * relative to the configured base URL. Parameters become path segments, query parameters, headers
 * or a request body serialised by the configured converter. Results come back either as an RxJava
 * Single, which emits the parsed response or an error once subscribed, or as the project's
 * RetrofitCall wrapper. The interface holds no state, and every method that sends a secretAnswer
 * header also declares the static answerType: base64 header.
 */
package org.dorvorix.core.api.facade;

import io.reactivex.Single;

import org.dorvorix.core.api.RetrofitCall;
import org.dorvorix.core.api.entity.CalculateBankTransferRequestEntity;
import org.dorvorix.core.api.entity.CalculateBankTransferResponseEntity;
import org.dorvorix.core.api.entity.CalculateDiPTransferRequestEntity;
import org.dorvorix.core.api.entity.CalculateDiPTransferResponseEntity;
import org.dorvorix.core.api.entity.CalculateMoveMyFundsRequestEntity;
import org.dorvorix.core.api.entity.CalculateMoveMyFundsResponseEntity;
import org.dorvorix.core.api.entity.ChangeCardholderNameRequestEntity;
import org.dorvorix.core.api.entity.ChangeEmailRequestEntity;
import org.dorvorix.core.api.entity.ChangeMailingAddressRequestEntity;
import org.dorvorix.core.api.entity.ChangeSecretAnswerRequestEntity;
import org.dorvorix.core.api.entity.CheckSecretAnswerAttemptsRequestEntity;
import org.dorvorix.core.api.entity.CheckSecretAnswerAttemptsResponseEntity;
import org.dorvorix.core.api.entity.CheckTokenAndLoadSavePointResponseEntity;
import org.dorvorix.core.api.entity.CompleteReceiveFaceToFaceRequestEntity;
import org.dorvorix.core.api.entity.CompleteReceiveFaceToFaceResponseEntity;
import org.dorvorix.core.api.entity.ComputeReceiveFaceToFaceRequestEntity;
import org.dorvorix.core.api.entity.ComputeReceiveFaceToFaceResponseEntity;
import org.dorvorix.core.api.entity.ComputeRequestDipTransferRequestEntity;
import org.dorvorix.core.api.entity.ComputeRequestDipTransferResponseEntity;
import org.dorvorix.core.api.entity.CreateMoveMyFundsPaymentRequestEntity;
import org.dorvorix.core.api.entity.CreateMoveMyFundsPaymentResponseEntity;
import org.dorvorix.core.api.entity.CreateNewPayeeRequestEntity;
import org.dorvorix.core.api.entity.CreateNewPayeeResponseEntity;
import org.dorvorix.core.api.entity.CreateRequestDipTransferRequestEntity;
import org.dorvorix.core.api.entity.CreateRequestDipTransferResponseEntity;
import org.dorvorix.core.api.entity.DeletePayeeRequestEntity;
import org.dorvorix.core.api.entity.DoReceiveF2FMoneyRequestEntity;
import org.dorvorix.core.api.entity.DoReceiveF2FMoneyResponseEntity;
import org.dorvorix.core.api.entity.FullRegScanDocInfoResponseEntity;
import org.dorvorix.core.api.entity.GetAccountSharingDetailsResponseEntity;
import org.dorvorix.core.api.entity.GetAllAvailableCurrenciesResponseEntity;
import org.dorvorix.core.api.entity.GetAllCardRulesResponseEntity;
import org.dorvorix.core.api.entity.GetAllCardsResponseEntity;
import org.dorvorix.core.api.entity.GetAvailableCurrenciesResponseEntity;
import org.dorvorix.core.api.entity.GetAvailableMccCategoriesResponseEntity;
import org.dorvorix.core.api.entity.GetAvailablePaymentsResponseEntity;
import org.dorvorix.core.api.entity.GetBankTransferAvailCountriesResponseEntity;
import org.dorvorix.core.api.entity.GetBankTransferReasonListResponseEntity;
import org.dorvorix.core.api.entity.GetBoAvatarResponseEntity;
import org.dorvorix.core.api.entity.GetCardLimitsResponseEntity;
import org.dorvorix.core.api.entity.GetClientImageByTypeResponseEntity;
import org.dorvorix.core.api.entity.GetClientInfoResponseEntity;
import org.dorvorix.core.api.entity.GetClientSmallImageByTypeResponseEntity;
import org.dorvorix.core.api.entity.GetCountriesResponseEntity;
import org.dorvorix.core.api.entity.GetDDStatusResponseEntity;
import org.dorvorix.core.api.entity.GetDashboardAccountListResponseEntity;
import org.dorvorix.core.api.entity.GetDashboardItemListRequestEntity;
import org.dorvorix.core.api.entity.GetDashboardItemListResponseEntity;
import org.dorvorix.core.api.entity.GetDipTransferAvailableCurrenciesResponseEntity;
import org.dorvorix.core.api.entity.GetImageStatusResponseEntity;
import org.dorvorix.core.api.entity.GetPalsListResponseEntity;
import org.dorvorix.core.api.entity.GetPayInfoResponseEntity;
import org.dorvorix.core.api.entity.GetPayeeListResponseEntity;
import org.dorvorix.core.api.entity.GetQrTypeResponseEntity;
import org.dorvorix.core.api.entity.GetSpendChannelCategoryListRequestEntity;
import org.dorvorix.core.api.entity.GetSpendChannelCategoryListResponseEntity;
import org.dorvorix.core.api.entity.GetSpendTypeCategoryListRequestEntity;
import org.dorvorix.core.api.entity.GetSpendTypeCategoryListResponseEntity;
import org.dorvorix.core.api.entity.GetTranInfoResponseEntity;
import org.dorvorix.core.api.entity.GetVideoCallServerResponseEntity;
import org.dorvorix.core.api.entity.LoadAccountsForBankTransferRequestEntity;
import org.dorvorix.core.api.entity.LoadAccountsForBankTransferResponseEntity;
import org.dorvorix.core.api.entity.LoadAccountsForDiPTransferRequestEntity;
import org.dorvorix.core.api.entity.LoadAccountsForDiPTransferResponseEntity;
import org.dorvorix.core.api.entity.LoadSavePointDataResponseEntity;
import org.dorvorix.core.api.entity.RegisterNewClientRequestEntity;
import org.dorvorix.core.api.entity.RegisterNewClientResponseEntity;
import org.dorvorix.core.api.entity.RegistrationSavePointRequestEntity;
import org.dorvorix.core.api.entity.ReportChartDataRequestEntity;
import org.dorvorix.core.api.entity.ReportChartDataResponseEntity;
import org.dorvorix.core.api.entity.SaveAvatarRequestEntity;
import org.dorvorix.core.api.entity.SaveDocumentsRequestEntity;
import org.dorvorix.core.api.entity.SaveProofOfRelationshipRequestEntity;
import org.dorvorix.core.api.entity.SaveResidencePermitVisaTypeDRequestEntity;
import org.dorvorix.core.api.entity.SendSMSCodeForNewPhoneNumberResponseEntity;
import org.dorvorix.core.api.entity.SendSMSCodeForPhoneResponseEntity;
import org.dorvorix.core.api.entity.SetAllCardRulesRequestEntity;
import org.dorvorix.core.api.entity.SetupSourceForPaymentRequestRequestEntity;
import org.dorvorix.core.api.entity.SetupSourceForPaymentRequestResponseEntity;
import org.dorvorix.core.api.entity.SmsCodeSentEntity;
import org.dorvorix.core.api.entity.SupervisionAcceptRequestResponseEntity;
import org.dorvorix.core.api.entity.SupervisionInviteRequestEntity;
import org.dorvorix.core.api.entity.UpdateAccountSharingDetailsRequestEntity;
import org.dorvorix.core.api.entity.UpdateEmailRequestEntity;
import org.dorvorix.core.api.entity.UpdatePasswordEntity;
import org.dorvorix.core.api.entity.UpdatePayeeRequestEntity;
import org.dorvorix.core.api.entity.UpdatePhoneEntity;
import org.dorvorix.core.api.entity.UploadIDImageRequestEntity;
import org.dorvorix.core.api.entity.UploadPhotoIdBackImageRequestEntity;
import org.dorvorix.core.api.entity.UploadProofOfAddressImageRequestEntity;
import org.dorvorix.core.api.entity.UploadSecondIDImageRequestEntity;
import org.dorvorix.core.api.entity.UploadSelfieImageRequestEntity;
import org.dorvorix.core.api.entity.UploadTwoSelfieImageRequestEntity;
import org.dorvorix.core.api.entity.VideoCallLoginRequestEntity;
import org.dorvorix.core.clean.feature.sdk.app.data.entity.ExtendedAppConfigEntity;
import org.dorvorix.core.clean.feature.sdk.client.data.entity.ClientConfigEntity;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Базовый API фасад
 */
public interface BaseApiFacade {

    /**
     * Every argument is a query parameter. Retrofit drops a query parameter whose value is null
     * rather than sending it empty, so a null langCode still produces a request, just without that
     * parameter. The reply is parsed into ExtendedAppConfigEntity.
     */
    @GET("references/appConfig")
    Single<ExtendedAppConfigEntity> getAppConfig(
            @Query("platform") String platform,
            @Query("version") String version,
            @Query("langCode") String langCode
    );

    /**
     * Sends a bare GET with no parameters. Like every path in this interface it has no leading
     * slash, so Retrofit appends it to the base URL's path instead of replacing that path.
     */
    @GET("clientProfile/clientConfig")
    Single<ClientConfigEntity> getClientConfig();

    // Аккаунты
    //-------------------------------------------------------------------------------------------------
    /**
     * Получение данных по всем платежным аккаунтам и картам
     *
     * @return Аккаунты
     */
    @GET("dashBoard/dashboardAccList")
    Single<GetDashboardAccountListResponseEntity> getDashboardAccountList();

    /**
     * Получение списка всех карт...
     *
     * @param accountId ID аккаунта
     * @return список всех карт...
     */
    @GET("accounts/{accountId}/getAllCards")
    Single<GetAllCardsResponseEntity> getAllCards(@Path("accountId") long accountId);

    /**
     * Получение списка правил для карты
     *
     * @param accountId          ID аккаунта
     * @param physicalCardNumber ID карты...
     * @return список правил для карты
     */
    @GET("limits/{accountId}/{cardId}/getAllCardRules")
    Single<GetAllCardRulesResponseEntity> getAllCardRules(
            @Path("accountId") long accountId,
            @Path("cardId") long physicalCardNumber
    );

    /**
     * Получение лимитов для карты
     *
     * @param accountId  ID аккаунта
     * @param cardNumber ID карты
     * @return Лимиты на карте
     */
    @GET("limits/{accountId}/{cardId}/getCardLimitsNew")
    Single<GetCardLimitsResponseEntity> getCardLimits(
            @Path("accountId") long accountId,
            @Path("cardId") long cardNumber
    );

    /**
     * Получение списка возможных MCC для карты и их статусов (блокировка и разблокировка)
     *
     * @return Все категории MCC и их статус для карты
     */
    @GET("limits/availableMccCategories")
    Single<GetAvailableMccCategoriesResponseEntity> getAvailableMccCategories();

    /**
     * Установка правил для карты
     *
     * @param setAllCardRulesRequestEntity правила для карты
     */
    @POST("limits/setAllCardRules")
    Single<Object> setAllCardRules(@Body SetAllCardRulesRequestEntity setAllCardRulesRequestEntity);
    //-------------------------------------------------------------------------------------------------

    @GET("dipTransfer/tranInfo/{transactionID}")
    Single<GetTranInfoResponseEntity> getRequestedDipTransferInfo(@Path("transactionID") String transactionID);

    /**
     * Unlike getAvailableCurrenciesForBankTransfer, this currency lookup takes no payee type and
     * calls payee/allAvailCurrencies, so the request is not narrowed by a typeId path segment.
     */
    @GET("payee/allAvailCurrencies")
    Single<GetAllAvailableCurrenciesResponseEntity> getAllAvailableCurrenciesForBankTransfer();

    //-------------------------------------------------------------------------------------------------

    @POST("payee/updatePayee2")
    Single<Object> updatePayee(@Body UpdatePayeeRequestEntity updatePayeeRequestEntity);

    /**
     * Posts the new payee as a serialised body and expects a typed CreateNewPayeeResponseEntity
     * back, whereas updatePayee parses its reply only as a plain Object; both target the versioned
     * paths ending in 2.
     */
    @POST("payee/newPayee2")
    Single<CreateNewPayeeResponseEntity> createPayee(@Body CreateNewPayeeRequestEntity createNewPayeeRequestEntity);

    //-------------------------------------------------------------------------------------------------
    /**
     * Получение списка Payment services и их доступность (типы платежей)
     *
     * @return список платежных сервисов доступных платежей...
     */
    @GET("payee/availPayments")
    Single<GetAvailablePaymentsResponseEntity> getAvailablePayments();

    /**
     * Получение списка стран, доступных для банковского перевода
     *
     * @param payeeId тип получателя
     * @return список стран
     */
    @GET("payee/{typeId}/availCountries")
    Single<GetBankTransferAvailCountriesResponseEntity> getBankTransferAvailCountries(
            @Path("typeId") String payeeId
    );

    /**
     * Получение валют для банковского перевода
     *
     * @param payeeId тип получателя
     * @return список валют
     */
    @GET("payee/{typeId}/availCurrencies")
    Single<GetAvailableCurrenciesResponseEntity> getAvailableCurrenciesForBankTransfer(
            @Path("typeId") String payeeId
    );

    /**
     * Parameterless GET whose Single starts a fresh HTTP call on each subscription, so subscribing
     * twice fetches the payee list twice.
     */
    @GET("payee/clientPayeeList")
    Single<GetPayeeListResponseEntity> getPayeeList();

    /**
     * Sits under payments/ rather than payee/ like the neighbouring bank-transfer lookups, so the
     * two path prefixes are separate endpoints and must not be merged.
     */
    @GET("payments/bankTransferReasonList")
    Single<GetBankTransferReasonListResponseEntity> getBankTransferReasonList();

    /**
     * Uses POST because the search criteria travel in LoadAccountsForBankTransferRequestEntity as
     * the body. Passing a null body argument makes Retrofit throw when the call is built, before
     * anything is sent.
     */
    @POST("payments/findAccountsForBankTransfer")
    Single<LoadAccountsForBankTransferResponseEntity> getSourceAccountsForBankTransfer(
            @Body LoadAccountsForBankTransferRequestEntity loadAccountsForBankTransferRequestEntity
    );

    /**
     * Returns RetrofitCall rather than Single, as do calculateMoveMyFunds and
     * calculateDipTransfer. Switching the wrapper type would change how every caller consumes the
     * result.
     */
    @POST("payments/calculateBankTransfer")
    RetrofitCall<CalculateBankTransferResponseEntity> calculateBankTransfer(
            @Body CalculateBankTransferRequestEntity calculateBankTransferRequestEntity
    );

    /**
     * Uses Single, while calculateMoveMyFunds on the neighbouring payments/ path uses
     * RetrofitCall, so the two are consumed through different wrappers.
     */
    @POST("payments/createMoveMyFunds")
    Single<CreateMoveMyFundsPaymentResponseEntity> createMoveMyFunds(
            @Body CreateMoveMyFundsPaymentRequestEntity createMoveMyFundsPaymentRequestEntity
    );

    /**
     * Its body is CalculateMoveMyFundsRequestEntity, a type separate from the create request.
     * Fields added only to the create entity therefore never reach this endpoint.
     */
    @POST("payments/calculateMoveMyFunds")
    RetrofitCall<CalculateMoveMyFundsResponseEntity> calculateMoveMyFunds(
            @Body CalculateMoveMyFundsRequestEntity calculateMoveMyFundsRequestEntity
    );

    /**
     * Deletion is a POST with a body, not an HTTP DELETE. The Void type tells Retrofit to skip
     * body conversion, so success shows only in the response status.
     */
    @POST("payee/deletePayee")
    RetrofitCall<Void> deletePayee(
            @Body DeletePayeeRequestEntity deletePayeeRequestEntity
    );

    //-------------------------------------------------------------------------------------------------

    @GET("f2f/payInfo/{qrCode}")
    Single<GetPayInfoResponseEntity> getF2FInfo(@Path("qrCode") String qrCode);

    /**
     * Same POST path and same request entity as getSourceAccountsForF2F below; only the return
     * wrapper differs. A change to either the path or the entity must be made in both
     * declarations.
     */
    @POST("f2f/setupSourceForPaymentRequest")
    RetrofitCall<SetupSourceForPaymentRequestResponseEntity> setupSourceAccountForF2FPayment(
            @Body SetupSourceForPaymentRequestRequestEntity setupSourceForPaymentRequestRequestEntity
    );

    /**
     * Declares setupSourceAccountForF2FPayment's endpoint again as a Single, so reactive callers
     * get the same setup response without the RetrofitCall wrapper.
     */
    @POST("f2f/setupSourceForPaymentRequest")
    Single<SetupSourceForPaymentRequestResponseEntity> getSourceAccountsForF2F(
            @Body SetupSourceForPaymentRequestRequestEntity setupSourceForPaymentRequestRequestEntity
    );

    @PUT("payments/reversePayment")
    RetrofitCall<Void> reverseF2FPayment(
            @Query("payRequestId") String payRequestId
    );

    /**
     * The QR code is a path segment, which Retrofit URL-encodes and rejects when null. The POST
     * carries no body; cancelReceiveF2FPayment has the same shape.
     */
    @POST("f2f/cancelSendMoney/{qrCode}")
    RetrofitCall<Void> cancelSendF2FPayment(@Path("qrCode") String qrCode);

    /**
     * Parameterless GET returned through RetrofitCall, like getImagesStatusSync and
     * getProfileDDStatus, rather than the Single used by most other clientProfile reads.
     */
    @GET("clientProfile/scanDocInfo")
    RetrofitCall<FullRegScanDocInfoResponseEntity> getFullRegScanDocInfo();

    /**
     * Retrofit sends the secretAnswer value unchanged, so the caller must already have encoded it
     * as the static answerType header declares. A null answer omits the header, and null query
     * values are dropped.
     */
    @GET("clientProfile/clientImageByType")
    @Headers("answerType: base64")
    Single<GetClientImageByTypeResponseEntity> getClientImageByType(
            @Header("secretAnswer") String answer,
            @Query("imageTypeId") String imageTypeId,
            @Query("linkId") String linkId
    );

    /**
     * The argument named client fills the imageTypeId query. Unlike getClientImageByType, this
     * call sends neither a secretAnswer nor an answerType header.
     */
    @GET("clientProfile/clientSmallImageByType")
    Single<GetClientSmallImageByTypeResponseEntity> getClientSmallImageByTypeID(
            @Query("imageTypeId") String client,
            @Query("linkId") String linkId
    );

    /**
     * Only the path string clientProfile/clientInfo2 reaches the server. Renaming the method
     * leaves the request unchanged, while editing the string points it at another endpoint.
     */
    @GET("clientProfile/clientInfo2")
    Single<GetClientInfoResponseEntity> loadProfile();

    /**
     * Posts the request entity as the body and emits DoReceiveF2FMoneyResponseEntity through
     * Single. The complete, compute and cancel receive calls nearby use RetrofitCall instead.
     */
    @POST("f2f/doReceiveMoney")
    Single<DoReceiveF2FMoneyResponseEntity> receiveF2FMoney(
            @Body DoReceiveF2FMoneyRequestEntity doReceiveF2FMoneyRequestEntity
    );

    /**
     * The path segment is spelled recieveMoneyRequest and is sent literally, so the string must
     * keep that spelling to reach this endpoint. computeReceiveF2FPayment's path uses the same
     * spelling.
     */
    @POST("f2f/recieveMoneyRequest")
    RetrofitCall<CompleteReceiveFaceToFaceResponseEntity> completeF2FPayment(
            @Body CompleteReceiveFaceToFaceRequestEntity completeReceiveFaceToFaceRequestEntity
    );

    /**
     * POST with only a path segment and no body, matching cancelSendF2FPayment. Retrofit
     * URL-encodes the QR code into the path and rejects a null value.
     */
    @POST("f2f/cancelReceiveMoney/{qrCode}")
    RetrofitCall<Void> cancelReceiveF2FPayment(@Path("qrCode") String qrCode);

    /**
     * Compute step with its own request entity, returning RetrofitCall like completeF2FPayment
     * above.
     */
    @POST("f2f/computeRecieveMoneyRequest")
    RetrofitCall<ComputeReceiveFaceToFaceResponseEntity> computeReceiveF2FPayment(
            @Body ComputeReceiveFaceToFaceRequestEntity computeReceiveFaceToFaceRequestEntity);

    //-------------------------------------------------------------------------------------------------

    @GET("dipTransfer/availCurrencies")
    Single<GetDipTransferAvailableCurrenciesResponseEntity> getDipTransferAvailableCurrencies();

    /**
     * Uses POST because the account search criteria travel in the body. It mirrors
     * getSourceAccountsForBankTransfer, but under the dipTransfer/ prefix with DiP-specific
     * entities.
     */
    @POST("dipTransfer/findAccountsForDiPTransfer")
    Single<LoadAccountsForDiPTransferResponseEntity> getSourceAccountsForDipTransfer(
            @Body LoadAccountsForDiPTransferRequestEntity loadAccountsForDiPTransferRequestEntity
    );

    /**
     * Targets the versioned calculateDiPTransfer2 path and returns RetrofitCall, while
     * requestDipTransfer returns Single.
     */
    @POST("dipTransfer/calculateDiPTransfer2")
    RetrofitCall<CalculateDiPTransferResponseEntity> calculateDipTransfer(
            @Body CalculateDiPTransferRequestEntity calculateDiPTransferRequestEntity
    );

    /**
     * Posts the creation entity and emits its response once through Single.
     * computeRequestDipTransfer below takes a separate request entity at
     * dipTransfer/computeRequest.
     */
    @POST("dipTransfer/createRequest")
    Single<CreateRequestDipTransferResponseEntity> requestDipTransfer(
            @Body CreateRequestDipTransferRequestEntity createRequestDipTransferRequestEntity
    );

    /**
     * Returns RetrofitCall, so it is consumed differently from requestDipTransfer's Single even
     * though both post under dipTransfer/.
     */
    @POST("dipTransfer/computeRequest")
    RetrofitCall<ComputeRequestDipTransferResponseEntity> computeRequestDipTransfer(
            @Body ComputeRequestDipTransferRequestEntity computeRequestDipTransferRequestEntity
    );

    //-------------------------------------------------------------------------------------------------

    @GET("qr/getQrType/{qrCode}")
    RetrofitCall<GetQrTypeResponseEntity> getQrType(@Path("qrCode") String qrCode);

    //-------------------------------------------------------------------------------------------------

    @PUT("clientProfile/photoID")
    RetrofitCall<Void> uploadPhotoID(@Body UploadIDImageRequestEntity fullRegistrationUploadIDImageRequestEntity);

    /**
     * A PUT whose image entity is the serialised body and whose Void reply is not converted, so
     * only the status shows whether the upload succeeded.
     */
    @PUT("clientProfile/photoIDBack")
    RetrofitCall<Void> uploadPhotoIDBack(@Body UploadPhotoIdBackImageRequestEntity uploadPhotoIdBackImageRequestEntity);

    /**
     * The second ID document goes to clientProfile/secondID. The fullRegistration prefix on the
     * Java parameter name has no effect on the request.
     */
    @PUT("clientProfile/secondID")
    RetrofitCall<Void> uploadSecondID(@Body UploadSecondIDImageRequestEntity fullRegistrationUploadSecondIdImageRequestEntity);

    /**
     * Sent as a PUT with a Void reply, like the other image uploads. Only the entity type and the
     * proofOfAddress path set it apart.
     */
    @PUT("clientProfile/proofOfAddress")
    RetrofitCall<Void> uploadProofOfAddress(@Body UploadProofOfAddressImageRequestEntity fullRegistrationUploadProofOfAddressImageRequestEntity);

    /**
     * Sends both selfie images in one entity to clientProfile/updateSelfie, while
     * uploadSelfieImage below sends a single image under userRegistration/.
     */
    @PUT("clientProfile/updateSelfie")
    RetrofitCall<Void> uploadTwoSelfieImages(@Body UploadTwoSelfieImageRequestEntity fullRegistrationUploadTwoSelfieImageRequestEntity);

    /**
     * Unlike the other image uploads here, this one lives under userRegistration/ rather than
     * clientProfile/.
     */
    @PUT("userRegistration/clientImage")
    RetrofitCall<Void> uploadSelfieImage(@Body UploadSelfieImageRequestEntity fullRegistrationUploadSelfieImageRequestEntity);

    /**
     * Shares SaveResidencePermitVisaTypeDRequestEntity with uploadRescanResidencePermitVisa; only
     * the path differs. A field added to the entity is therefore sent to both endpoints.
     */
    @PUT("clientProfile/residencePermit")
    RetrofitCall<Void> uploadResidencePermitVisa(@Body SaveResidencePermitVisaTypeDRequestEntity fullRegistrationSaveResidencePermitVisaTypeDRequestEntity);

    /**
     * Rescan variant at clientProfile/rescanResidencePermit, taking the same entity and returning
     * the same Void wrapper as uploadResidencePermitVisa.
     */
    @PUT("clientProfile/rescanResidencePermit")
    RetrofitCall<Void> uploadRescanResidencePermitVisa(@Body SaveResidencePermitVisaTypeDRequestEntity fullRegistrationSaveResidencePermitVisaTypeDRequestEntity);

    /**
     * Unlike the PUT uploads above, saving documents is a POST. It still has a Void reply whose
     * body Retrofit does not convert.
     */
    @POST("clientProfile/saveDocuments")
    RetrofitCall<Void> saveDocuments(@Body SaveDocumentsRequestEntity fullRegistrationSaveDocumentsRequestEntity);

    //-------------------------------------------------------------------------------------------------

    @PUT("userRegistration/sendTermsAndConditions")
    RetrofitCall<Void> sendTermsAndConditions(@Query("deviceUUID") String deviceUuid);

    /**
     * The query name here is devUUID, whereas sendTermsAndConditions sends the device id as
     * deviceUUID. Each endpoint's parameter name must be kept exactly as written.
     */
    @GET("userRegistration/loadSavePointData2")
    Single<LoadSavePointDataResponseEntity> loadSavePoint(@Query("devUUID") String deviceUuid);

    /**
     * PUT of the save-point entity to the versioned registrationSavePoint2 path. The same
     * RegistrationSavePointRequestEntity type is also the body of checkTokenAndLoadSavePoint.
     */
    @PUT("userRegistration/registrationSavePoint2")
    RetrofitCall<Void> registrationSavePoint(@Body RegistrationSavePointRequestEntity registrationSavePointRequestEntity);

    /**
     * Posts to registerNewClient2 and returns the typed response through RetrofitCall. As with the
     * other paths ending in 2, the suffix is part of the endpoint string.
     */
    @POST("userRegistration/registerNewClient2")
    RetrofitCall<RegisterNewClientResponseEntity> registerNewClient(@Body RegisterNewClientRequestEntity registerNewClientRequestEntity);

    //-------------------------------------------------------------------------------------------------

    @POST("userRegistration/sendSMSCodeForPhone")
    Single<SendSMSCodeForPhoneResponseEntity> sendSmsCodeForPhone(
            @Query("langId") long langId,
            @Query("phoneNum") String phone
    );

    //-------------------------------------------------------------------------------------------------

    @GET("videoCall/callServer")
    RetrofitCall<GetVideoCallServerResponseEntity> getVideoCallServer();

    /**
     * The phone goes into the path, where Retrofit URL-encodes it and rejects null, while the
     * login entity goes in the body. Both arguments must therefore be supplied.
     */
    @POST("videoCall/requestVideoCall2/{phone}")
    RetrofitCall<Void> requestVideoCall(@Path("phone") String phone, @Body VideoCallLoginRequestEntity requestVideoCallLoginRequestEntity);

    //-------------------------------------------------------------------------------------------------

    @GET("diPPals/clientDiPPalList")
    Single<GetPalsListResponseEntity> getPalsList();

    //-------------------------------------------------------------------------------------------------

    @POST("accounts/activatePlasticCardByCode")
    @Headers("answerType: base64")
    RetrofitCall<Void> activatePlasticCardByCode(
            @Header("secretAnswer") String secretAnswer,
            @Query("QR") String qrCode,
            @Query("PIN") String pin
    );

    /**
     * accountId is a String here, while getAllCards and the limits calls take a long. Retrofit
     * turns either into path text through the value's string form, so both produce the same
     * segment for the same id.
     */
    @GET("accounts/{accountId}/accountSharingDetails")
    Single<GetAccountSharingDetailsResponseEntity> getAccountSharingDetails(
            @Path("accountId") String accountId
    );

    /**
     * Combines a dynamic secretAnswer header, the static answerType header, a path account id and
     * a body. The header value is sent exactly as passed, so encoding it is the caller's job.
     */
    @POST("accounts/{accountId}/updateAccountSharingDetails")
    @Headers("answerType: base64")
    RetrofitCall<Void> updateAccountSharingDetails(
            @Header("secretAnswer") String secretAnswer,
            @Path("accountId") String accountId,
            @Body UpdateAccountSharingDetailsRequestEntity updateAccountSharingDetailsRequestEntity
    );

    //-------------------------------------------------------------------------------------------------

    @GET("clientProfile/ddstatus")
    RetrofitCall<GetDDStatusResponseEntity> getProfileDDStatus();

    //-------------------------------------------------------------------------------------------------

    @GET("clientProfile/imageStatus")
    Single<GetImageStatusResponseEntity> getImagesStatus();

    /**
     * The reply is parsed only as a plain Object, the same loose typing used by setAllCardRules,
     * updatePayee and updatePassword.
     */
    @PUT("clientProfile/saveAvatar")
    Single<Object> updateAvatar(@Body SaveAvatarRequestEntity saveAvatarRequestEntity);

    //-------------------------------------------------------------------------------------------------

    @Headers("answerType: base64")
    @POST("clientProfile/changeClientPhone")
    Single<Object> updateClientPhone(
            @Header("secretAnswer") String secretAnswer,
            @Body UpdatePhoneEntity updateClientPhoneRequestEntity
    );

    /**
     * Sends no secretAnswer header, unlike changeEmail and changeMailingAddress just below.
     */
    @POST("clientProfile/changeCardholderName")
    RetrofitCall<Void> changeCardholderName(@Body ChangeCardholderNameRequestEntity passportChangeCardholderNameRequestEntity);

    /**
     * Requires the secret answer as a header. Compare updateEmail below, which posts an
     * UpdateEmailRequestEntity to a different path without that header.
     */
    @Headers("answerType: base64")
    @POST("clientProfile/changeEmail")
    RetrofitCall<Void> changeEmail(
            @Header("secretAnswer") String secretAnswer,
            @Body ChangeEmailRequestEntity changeEmailRequestEntity
    );

    /**
     * The path is saveMailAddress although the method is named changeMailingAddress. The
     * secretAnswer header is sent as passed and omitted by Retrofit when null.
     */
    @Headers("answerType: base64")
    @POST("clientProfile/saveMailAddress")
    RetrofitCall<Void> changeMailingAddress(
            @Header("secretAnswer") String secretAnswer,
            @Body ChangeMailingAddressRequestEntity changeMailingAddressRequestEntity
    );

    /**
     * Email update at clientProfile/updateEmail with no secretAnswer header, separate from
     * changeEmail above.
     */
    @POST("clientProfile/updateEmail")
    RetrofitCall<Void> updateEmail(@Body UpdateEmailRequestEntity updateEmailRequestEntity);

    /**
     * The header carries a secret answer while the body carries ChangeSecretAnswerRequestEntity.
     * Retrofit sends header text verbatim, so the caller supplies it already encoded.
     */
    @Headers("answerType: base64")
    @POST("clientProfile/updateAnswer")
    RetrofitCall<Void> changeSecretAnswer(
            @Header("secretAnswer") String secretAnswer,
            @Body ChangeSecretAnswerRequestEntity changeSecretAnswerRequestEntity
    );

    /**
     * POST with a body that returns the attempts response through RetrofitCall. It sends no
     * secretAnswer header of its own.
     */
    @POST("clientProfile/checkSecAnswAttempts")
    RetrofitCall<CheckSecretAnswerAttemptsResponseEntity> checkSecretAnswerAttempts(
            @Body CheckSecretAnswerAttemptsRequestEntity checkSecretAnswerAttemptsRequestEntity);

    /**
     * Same clientProfile/imageStatus endpoint as getImagesStatus, wrapped in RetrofitCall instead
     * of Single. A path change must be applied to both declarations.
     */
    @GET("clientProfile/imageStatus")
    RetrofitCall<GetImageStatusResponseEntity> getImagesStatusSync();

    /**
     * The new phone number is a query parameter on a POST with no body, so Retrofit sends an empty
     * body. The secret answer travels in the header.
     */
    @Headers("answerType: base64")
    @POST("clientProfile/sendVerificationCode")
    Single<SendSMSCodeForNewPhoneNumberResponseEntity> sendSmsCodeForNewPhoneNumber(
            @Header("secretAnswer") String secretAnswer,
            @Query("phoneNum") String phoneNum
    );

    //-------------------------------------------------------------------------------------------------

    @POST("supervision/{childID}/acceptRequest")
    @Headers("answerType: base64")
    RetrofitCall<SupervisionAcceptRequestResponseEntity> acceptSupervisionRequest(
            @Header("secretAnswer") String secretAnswer,
            @Path("childID") String childID
    );

    /**
     * Takes childID as a boxed Long, unlike acceptSupervisionRequest's String. A null value makes
     * Retrofit reject the path, and no secretAnswer header is sent.
     */
    @POST("supervision/{childID}/declineRequest")
    RetrofitCall<Void> declineSupervisionRequest(@Path("childID") Long childID);

    /**
     * The invitation details go in the body and the secret answer in the header; the annotation
     * adds the static answerType header.
     */
    @POST("supervision/inviteSupervisor")
    @Headers("answerType: base64")
    RetrofitCall<Void> supervisionInvite(
            @Header("secretAnswer") String secretAnswer,
            @Body SupervisionInviteRequestEntity supervisionInviteRequestEntity
    );

    @POST("supervision/{childId}/saveProofOfRel")
    @Headers("answerType: base64")
    RetrofitCall<Void> uploadProofOfRelationship(
            @Header("secretAnswer") String secretAnswer,
            @Path("childId") String childId,
            @Body SaveProofOfRelationshipRequestEntity uploadProofOfRelationshipRequestEntity
    );

    //-------------------------------------------------------------------------------------------------

    @GET("videoCall/userInfo")
    RetrofitCall<GetBoAvatarResponseEntity> getBoAvatar(@Query("ticketId") String ticketId);

    /**
     * POST with neither a body nor parameters, so Retrofit sends an empty body. It is a separate
     * call from updatePassword, which takes its own secretAnswer header.
     */
    @POST("clientProfile/updatePasswordSendOtp")
    Single<SmsCodeSentEntity> updatePasswordSendOtp();

    /**
     * The reply is parsed only as a plain Object. The body is UpdatePasswordEntity, and the header
     * carries the secret answer, sent verbatim alongside answerType: base64.
     */
    @POST("clientProfile/updatePassword")
    @Headers("answerType: base64")
    Single<Object> updatePassword(
            @Header("secretAnswer") String secretAnswer,
            @Body UpdatePasswordEntity updatePasswordRequestEntity
    );

    //-------------------------------------------------------------------------------------------------

    /**
     * Получение данных для графиков отчёта
     *
     * @return данные графиков
     */
    @POST("dashBoard/chartsList")
    Single<ReportChartDataResponseEntity> getReportChartData(@Body ReportChartDataRequestEntity request);

    //-------------------------------------------------------------------------------------------------

    @POST("dashBoard/detailsItemList")
    Single<GetDashboardItemListResponseEntity> getDashboardItemsList(
            @Body GetDashboardItemListRequestEntity request
    );

    //-------------------------------------------------------------------------------------------------

    @POST("dashBoard/spendChannelItemList")
    Single<GetSpendChannelCategoryListResponseEntity> getSpendChannelCategoryList(
            @Body GetSpendChannelCategoryListRequestEntity request
    );

    //-------------------------------------------------------------------------------------------------

    @POST("dashBoard/spendTypeItemList")
    Single<GetSpendTypeCategoryListResponseEntity> getSpendTypeCategoryList(
            @Body GetSpendTypeCategoryListRequestEntity request
    );

    //-------------------------------------------------------------------------------------------------

    @POST("userRegistration/checkTokenAndLoadSavePoint")
    Single<CheckTokenAndLoadSavePointResponseEntity> checkTokenAndLoadSavePoint(
            @Body RegistrationSavePointRequestEntity requestEntity
    );

    //-------------------------------------------------------------------------------------------------

    @GET("references/availableCountries")
    Single<GetCountriesResponseEntity> getCountries(@Query("langID") long langID);

}
