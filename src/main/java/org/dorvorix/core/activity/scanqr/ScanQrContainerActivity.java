/*
 * Runs the scan QR flow. On the first start it asks for permissions and then shows the scanner
 * fragment. The scanned text is sent to the server to learn its type. Card activation codes go
 * through secret answer verification and then open the card activation activity. Face-to-face
 * codes first fetch pay info for the shared FaceToFaceModel and then show an entry or confirmation
 * fragment. Fragments read that model through getModel and report back through onStepComplete.
 * When the F2F_RECEIVE step completes, the receipt is submitted, a popup is shown, cached account
 * data is flagged and analytics are logged.
 */
package org.dorvorix.core.activity.scanqr;

import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

import kotlin.Unit;

import org.dorvorix.advancedpermissions.AdvancedPermissionsHelper;
import org.dorvorix.advancedpermissions.PermissionRequestFailureHandler;
import org.dorvorix.advancedpermissions.PermissionRequestLifecycleObserver;
import org.dorvorix.advancedpermissions.lifecycle.ScanQrPermissionLifecycleObserver;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.account.settings.ActivatePlasticCardActivity;
import org.dorvorix.core.activity.base.DorvoRixFragmentActivity;
import org.dorvorix.core.activity.base.IDorvoRixFragment;
import org.dorvorix.core.activity.requestmoney.view.ChargeF2FConfirmationPopup;
import org.dorvorix.core.activity.scanqr.fragment.ReceiveF2FConfirmationFragment;
import org.dorvorix.core.activity.scanqr.model.ScanQrStep;
import org.dorvorix.core.activity.sendmoney.fragment.PayF2FInfoEntryFragment;
import org.dorvorix.core.activity.sendmoney.fragment.QRCodeScannerFragment;
import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.api.entity.GetQrTypeResponseEntity;
import org.dorvorix.core.clean.base.di.KoinJavaUtilsKt;
import org.dorvorix.core.clean.feature.sdk.account.domain.util.AccountsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade;
import org.dorvorix.core.clean.feature.sdk.transaction.domain.util.TransactionsRepositoryKotlinHelperKt;
import org.dorvorix.core.managers.DipPaymentsManager;
import org.dorvorix.core.managers.SecretAnswerVerificationManager;
import org.dorvorix.core.model.FaceToFaceModel;
import org.dorvorix.core.model.enums.ActivatePlasticCardStep;
import org.dorvorix.core.model.enums.DipPaymentStatus;
import org.dorvorix.core.model.scanqr.QrCodeType;
import org.koin.java.KoinJavaComponent;

import retrofit2.Response;

/**
 * An activity that starts the scan QR flow.
 */
public class ScanQrContainerActivity extends DorvoRixFragmentActivity<ScanQrStep> {
	/**
	 * Intent extra key that carries the raw QR text to the card activation screen.
	 */
	public static final String KEY_QR_CODE = "QrCode";
	/**
	 * Set from the server response in getQrType. processQrCode switches on it and is only reached
	 * when the value is non-null and not UNKNOWN.
	 */
	private QrCodeType qrCodeType;
	/**
	 * One model is shared by every fragment of the flow. It is created anew in each onCreate, so a
	 * recreated activity starts with an empty model.
	 */
	private FaceToFaceModel model;
	/**
	 * False after a restore or the first start, so onStart neither repeats the permission request nor adds another
	 * scanner fragment.
	 */
	private boolean isActivityFresh = true;
	private final PermissionRequestLifecycleObserver scanQrPermissionRequestObserver;
	private final PermissionRequestFailureHandler failureHandler;

	public ScanQrContainerActivity() {
		scanQrPermissionRequestObserver = new ScanQrPermissionLifecycleObserver(this, false);
		// Resolved from Koin when the activity object is constructed, before onCreate.
		failureHandler = KoinJavaUtilsKt.get(PermissionRequestFailureHandler.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_empty);
		model = new FaceToFaceModel();
		// A null bundle means a first creation. A restored activity skips the permission request
		// and the scanner launch in onStart.
		isActivityFresh = savedInstanceState == null;
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (isActivityFresh) {
			// The flag is cleared before the request, so a later onStart, for example after
			// returning from another screen, does not launch it again.
			isActivityFresh = false;
			// Callbacks in order: granted shows the scanner fragment; declined finishes the
			// activity; on failure the Koin handler runs and then finishes.
			AdvancedPermissionsHelper.launchPermissionRequest(
					this,
					scanQrPermissionRequestObserver.getLauncher(),
					() -> switchToFragment(QRCodeScannerFragment.class, true),
					this::finish,
					fail -> failureHandler.handle(fail, () -> {
						finish();
						return Unit.INSTANCE;
					})
			);
		}
	}

	@Override
	public void onStepComplete(ScanQrStep stepId, Map data) {
		switch (stepId) {
		case QR_NFC:
			// The scanner step passes the QR text under the Integer key 0, not under a string key.
			String qrData = (String) data.get(0);
			getQrType(qrData);
			break;
		
		case F2F_RECEIVE:
			// The data map is not read here, so the null that the confirmation fragment passes is
			// accepted.
			receiveF2F();
			break;
		
		default:
			break;
		}

	}
	
	private void getQrType(final String qrData){
		Api.get().getQrType(qrData).enqueue(new DefaultCallback<GetQrTypeResponseEntity>() {
            @Override
            public void success(Response<GetQrTypeResponseEntity> response) {
            	GetQrTypeResponseEntity result = response.body();
            	// A null response body gives a null type.
            	qrCodeType = result == null ? null : QrCodeType.byType(result.getQrType());
            	// For a null or UNKNOWN type nothing further happens, and the user stays on the
            	// current screen.
            	if(qrCodeType != null && qrCodeType != QrCodeType.UNKNOWN ){
            		processQrCode(qrData);
            	}
            }
		});
	}
	
	private void receiveF2F(){
		DipPaymentsManager.receiveF2FMoney(getModel(), new RxDefaultCallback<DipPaymentStatus>(){
			@Override
			public void success(DipPaymentStatus data) {
				// Only COMPLETED shows the popup and updates the data. Any other status produces
				// no UI here.
				if(data == DipPaymentStatus.COMPLETED){
					ChargeF2FConfirmationPopup popup = new ChargeF2FConfirmationPopup(ScanQrContainerActivity.this, getModel());
					// Closing the popup finishes the activity, which ends the flow.
					popup.getButton1().setOnClickListener(v -> finish());
					popup.show();

					// Cached account and transaction data for the receiving account is flagged as
					// irrelevant.
					if (model != null && model.getDestAccount() != null) {
						AccountsRepositoryKotlinHelperKt.markAccountAsIrrelevant(model.getDestAccount().getId());
						TransactionsRepositoryKotlinHelperKt.markTransactionsAsIrrelevant(model.getDestAccount().getId());
					}
					if (model != null && model.getDestCurrencyAmount() != null) {
						String currencyCode = model.getDestCurrencyAmount().getCurrency().getCode();
						KoinJavaComponent.get(AnalyticsFacade.class).receivedF2fByQrCode(currencyCode);
					}

				}
			}
		});
	}
	
	private void proceedToCardActivation(String qrData){
		Intent i = new Intent(ScanQrContainerActivity.this, ActivatePlasticCardActivity.class);
		// Card activation opens at its PIN_ENTRY step, passed under the enum's simple name as key.
		i.putExtra(ActivatePlasticCardStep.class.getSimpleName(), ActivatePlasticCardStep.PIN_ENTRY);
    	i.putExtra(KEY_QR_CODE, qrData);
        startActivity(i);
	}

	private void processQrCode(final String qrData) {
		switch (qrCodeType) {
		case CARD_ACTIVATE:
			// The check uses the profile's secret question. Card activation only starts from the
			// verification callback, and the given answer is not passed on.
			SecretAnswerVerificationManager manager = new SecretAnswerVerificationManager(
					ApplicationWrapper.getApp().getProfileInfoModel().getSecretQuestion());
			manager.startSecretAnswerVerification(answer ->
					proceedToCardActivation(qrData));
			break;
		case F2F_RECEIVE:
			// A code of type F2F_RECEIVE opens PayF2FInfoEntryFragment, and a code of type
			// F2F_SEND opens ReceiveF2FConfirmationFragment.
			getPayInfo(PayF2FInfoEntryFragment.class);
			break;
		case F2F_SEND:
			getPayInfo(ReceiveF2FConfirmationFragment.class);
			break;
		
		default:
			break;
		}
	}
	
	private void getPayInfo(final Class<? extends IDorvoRixFragment> fragmentClass){
		// Pay info is fetched for the shared model, and the fragment is switched in only on
		// success.
		DipPaymentsManager.getPayInfo(getModel(), new RxDefaultCallback<Object>(){
            @Override
            public void success(Object result) {
            	switchToFragment(fragmentClass, true);
            }
		});
	}
	
	@Override
	public int getActivityLabel() {
		return R.string.home_tile_scan_qr;
	}

	public FaceToFaceModel getModel() {
		return model;
	}
}
