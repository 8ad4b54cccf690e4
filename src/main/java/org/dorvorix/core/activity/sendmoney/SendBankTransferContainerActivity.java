/*
 * Hosts the bank transfer flow as fragments around a BankTransferModel read from the intent extra
 * named after the model's class. A fresh start opens the confirmation fragment, and a completed
 * INFO_ENTRY step opens it again. When CONFIRMATION completes, the source account and its
 * transactions are marked irrelevant, then a confirmed transfer sends an analytics event and shows
 * a success popup leading to MainActivity. An unconfirmed one shows a rate-changed notice that
 * goes back.
 */
package org.dorvorix.core.activity.sendmoney;

import android.os.Bundle;
import android.view.View;

import java.util.Map;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixFragmentActivity;
import org.dorvorix.core.activity.sendmoney.fragment.SendBankTransferConfirmationFragment;
import org.dorvorix.core.activity.sendmoney.model.BankTransferStep;
import org.dorvorix.core.activity.sendmoney.view.BankTransferConfirmationPopup;
import org.dorvorix.core.clean.feature.sdk.account.domain.util.AccountsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade;
import org.dorvorix.core.clean.feature.sdk.transaction.domain.util.TransactionsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.ui.main.MainActivity;
import org.dorvorix.core.model.BankTransferModel;
import org.dorvorix.core.views.popup.PopupManager;
import org.dorvorix.ui.listener.ClickListenerWrapper;
import org.koin.java.KoinJavaComponent;

/**
 * Container activity for Bank Transfer flow
 */
public class SendBankTransferContainerActivity extends DorvoRixFragmentActivity<BankTransferStep> {

	/**
	 * Stays null when the intent has no extra under the model class's simple name.
	 */
	private BankTransferModel model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_empty);
		this.model = (BankTransferModel) getIntent().getParcelableExtra(BankTransferModel.class.getSimpleName());
		// On recreation the fragment manager restores the current fragment, so a new one is added
		// only on a fresh start.
		if (savedInstanceState == null) {
			switchToFragment(SendBankTransferConfirmationFragment.class, true);
		}
	}

	@Override
	public void onStepComplete(BankTransferStep stepCompleted, Map data) {

		switch (stepCompleted) {

			case INFO_ENTRY: {
				switchToFragment(SendBankTransferConfirmationFragment.class, true);
				break;
			}

			case CONFIRMATION: {
				// The fragment reports its result as a Boolean under key 0 of a raw map; a missing
				// or false value counts as not confirmed.
				Boolean isConfirmed = (Boolean) data.get(0);

				// Account and transaction data are marked irrelevant whether or not the transfer
				// was confirmed.
				if (model != null && model.getSourceAccount() != null) {
					AccountsRepositoryKotlinHelperKt.markAccountAsIrrelevant(model.getSourceAccount().getId());
					TransactionsRepositoryKotlinHelperKt.markTransactionsAsIrrelevant(model.getSourceAccount().getId());
				}

				if (isConfirmed != null && isConfirmed) {
					// The analytics event carries the destination amount's currency code.
					String currencyCode = model.getDestCurrencyAmount().getCurrency().getCode();
					KoinJavaComponent.get(AnalyticsFacade.class).sendBankTransfer(currencyCode);

					BankTransferConfirmationPopup confirmationPopup = new BankTransferConfirmationPopup(this, getModel());
					confirmationPopup.getButton1().setOnClickListener(new ClickListenerWrapper() {
						@Override
						public void onClickWrapped(View v) {
							confirmationPopup.hide();
							// The popup button only hides the popup and starts MainActivity; this
							// activity is not finished here.
							startActivity(MainActivity.Companion.callingIntent(SendBankTransferContainerActivity.this));
						}
					});
					confirmationPopup.show();

				} else {
					// A declined confirmation leads to the rate-changed notice below.
					showNotificationPopup();
				}
				break;
			}
			default:
				break;

		}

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

	@Override
	public void cancelFlow(View sender) {
		// Leaving the flow finishes this activity and returns to MainActivity.
		finish();
		startActivity(MainActivity.Companion.callingIntent(SendBankTransferContainerActivity.this));
	}

	public BankTransferModel getModel() {
		return model;
	}

	private void showNotificationPopup() {
		// Dismissing the notice behaves like pressing back.
		PopupManager.showNotificationPopup(R.string.rate_was_changed, () -> onBackPressed());
	}
}
