/*
 * Hosts the dip transfer flow as fragments around a DipTransferModel read from the intent, plus a
 * flag telling whether the transfer answers a request. A fresh start opens the confirmation
 * fragment. A completed INFO_ENTRY step first runs the payment calculation in a UI-blocking
 * background task and opens the confirmation fragment only on success. A confirmed CONFIRMATION
 * shows a success popup and sends one of two analytics events chosen by the flag. Only the popup
 * button marks account, transaction and notification data irrelevant. An unconfirmed one shows a
 * rate-changed notice that goes back.
 */
package org.dorvorix.core.activity.sendmoney;

import android.os.Bundle;
import android.view.View;

import java.util.Map;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixFragmentActivity;
import org.dorvorix.core.activity.sendmoney.fragment.DipTransferConfirmationFragment;
import org.dorvorix.core.activity.sendmoney.model.DipTransferStep;
import org.dorvorix.core.activity.sendmoney.view.DipTransferConfirmationPopup;
import org.dorvorix.core.background.BackgroundManager;
import org.dorvorix.core.background.DorvoRixDefaultCallback;
import org.dorvorix.core.background.IBackgroundCallback;
import org.dorvorix.core.background.IBackgroundTask;
import org.dorvorix.core.clean.feature.sdk.account.domain.util.AccountsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade;
import org.dorvorix.core.clean.feature.sdk.notification.domain.util.NotificationsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.sdk.transaction.domain.util.TransactionsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.ui.main.MainActivity;
import org.dorvorix.core.managers.DipPaymentsManager;
import org.dorvorix.core.model.DipTransferModel;
import org.dorvorix.core.views.popup.PopupManager;
import org.dorvorix.ui.listener.ClickListenerWrapper;
import org.koin.java.KoinJavaComponent;

/**
 * Container activity for Dip Transfer flow
 */
public class SendDipTransferContainerActivity extends DorvoRixFragmentActivity<DipTransferStep> {


	/**
	 * Intent extra read as a boolean defaulting to false; it selects the analytics event sent
	 * after confirmation.
	 */
	public static final String KEY_IS_TRANSFER_REQUESTED = "key_is_transfer_requested";
	private DipTransferModel model = null;
	private boolean isTransferRequested = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_empty);
		this.model = (DipTransferModel) getIntent().getParcelableExtra(DipTransferModel.class.getSimpleName());
		// Read only from the intent and not saved in instance state, so a recreated activity takes
		// it from the same intent again.
		this.isTransferRequested = getIntent().getBooleanExtra(KEY_IS_TRANSFER_REQUESTED, false);
		// On recreation the fragment manager restores the current fragment, so a new one is added
		// only on a fresh start.
		if (savedInstanceState == null) {
			switchToFragment(DipTransferConfirmationFragment.class, true);
		}
	}

	@Override
	public void onStepComplete(DipTransferStep stepCompleted, Map data) {

		switch (stepCompleted) {

			case INFO_ENTRY: {
				// The confirmation fragment is opened only from doOnSuccess, after
				// calculateDipTransfer has run on the model it will show.
				calculateDipTransfer(new DorvoRixDefaultCallback<Void>() {
					@Override
					public void doOnSuccess(Void result) {
						switchToFragment(DipTransferConfirmationFragment.class, true);
					}

				});
				break;
			}

			case CONFIRMATION: {
				// The fragment reports its result as a Boolean under key 0 of a raw map; a missing
				// or false value counts as not confirmed.
				Boolean isConfirmed = (Boolean) data.get(0);
				if (isConfirmed != null && isConfirmed) {

					DipTransferConfirmationPopup confirmationPopup = new DipTransferConfirmationPopup(this, getModel());
					confirmationPopup.getButton1().setOnClickListener(new ClickListenerWrapper() {
						@Override
						public void onClickWrapped(View v) {
							confirmationPopup.hide();
							startActivity(MainActivity.Companion.callingIntent(SendDipTransferContainerActivity.this));
							// Marking happens only when the popup button is pressed and covers
							// notifications too, after MainActivity has been started.
							if (model != null && model.getSourceAccount() != null) {
								AccountsRepositoryKotlinHelperKt.markAccountAsIrrelevant(model.getSourceAccount().getId());
								TransactionsRepositoryKotlinHelperKt.markTransactionsAsIrrelevant(model.getSourceAccount().getId());
								NotificationsRepositoryKotlinHelperKt.markNotificationsAsIrrelevant();
							}
						}
					});

					confirmationPopup.show();

					// The analytics event is sent as soon as the popup is shown, before any button
					// press, with the destination currency code; accepting a request and sending a
					// transfer are reported as different events.
					String currencyCode = model.getDestCurrencyAmount().getCurrency().getCode();
					if (isTransferRequested) {
						KoinJavaComponent.get(AnalyticsFacade.class).acceptDipTransferRequest(currencyCode);
					} else {
						KoinJavaComponent.get(AnalyticsFacade.class).sendDipTransfer(currencyCode);
					}

				} else {
					// A declined confirmation leads to the rate-changed notice.
					showNotificationPopup();
				}
				break;
			}
			default:
				break;

		}

	}

	private void showNotificationPopup() {
		// Dismissing the notice behaves like pressing back.
		PopupManager.showNotificationPopup(R.string.rate_was_changed, () -> onBackPressed());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key derives from the model's runtime class, so nothing is saved without a model.
		if (model != null) {
			outState.putParcelable(model.getClass().getSimpleName(), model);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The key depends on the model's class, so a model is restored only when onCreate already
		// read one from the intent.
		if (model != null) {
			model = savedInstanceState.getParcelable(model.getClass().getSimpleName());
		}
	}

	public DipTransferModel getModel() {
		return model;
	}

	@Override
	public void cancelFlow(View sender) {
		// Leaving the flow finishes this activity and returns to MainActivity.
		finish();
		startActivity(MainActivity.Companion.callingIntent(SendDipTransferContainerActivity.this));
	}

	/**
	 * Runs the calculation on the current model as a background task that returns null for its
	 * Void result, while BackgroundManager blocks the UI and reports to the given callback.
	 */
	private void calculateDipTransfer(IBackgroundCallback<Void> callback) {

		IBackgroundTask<Void> loadTask = () -> {
			DipPaymentsManager.calculateDipTransferPayment(getModel());
			return null;
		};

		BackgroundManager.getInstance().doUiBlockingBackgroundTask(loadTask, callback);
	}
}
