/*
 * Abstract base for a payment-entry step fragment. Subclasses supply the model, the root view and
 * the source account dropdown, and move data between UI and model through gatherData and
 * restoreStateFromModel. Finishing a step first passes the model's destination amount through the
 * currency manager's confirmation check. Only then does doStepFinish run, at once or after the
 * form's running calculation ends. The source-accounts loader gathers UI input into the model
 * before requesting accounts, so the request is built from current input.
 */
package org.dorvorix.core.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import io.reactivex.Single;

import java.util.List;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.DropdownBase;
import org.dorvorix.core.components.dropdown.account.CalculatedAccountDropdown;
import org.dorvorix.core.exception.DorvoRixBackgroundException;
import org.dorvorix.core.managers.CurrencyManager;
import org.dorvorix.core.managers.DipPaymentsManager;
import org.dorvorix.core.model.DipPaymentModelBase;
import org.dorvorix.core.views.popup.PopupManager;

public abstract class DipPaymentInfoEntryFragment<T extends BaseTabLayoutActivity, E extends Enum> extends DorvoRixBaseFragment implements IDorvoRixFragment<T, E> {

    protected abstract boolean isCanCalculate();

    protected abstract void restoreStateFromModel();

    protected abstract void gatherData();

    protected abstract View getRoot();

    protected abstract CalculatedAccountDropdown getSourceAccountDropdown();

    public abstract DipPaymentModelBase getModel();

    protected abstract void doStepFinish();

    protected void completePaymentStep() {
        CurrencyManager.getInstance().amountConfirmationChecker(getModel().getDestCurrencyAmount(), () -> {
            // While a calculation is still running, the finish is registered as the form's
            // after-calculation action instead of running now.
            if (getForm().isCalcRunning()) {
                getForm().setAfterCalculationAction(this::doStepFinish);
            } else {
                doStepFinish();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies current UI input into the model whenever state is saved, after the superclass has
        // saved its own state.
        gatherData();
    }

    protected DropdownBase.IDropdownItemsRxBackgroundLoader getSourceAccountsRxLoader() {
        return new DropdownBase.IDropdownItemsRxBackgroundLoader() {
            @Override
            public Single<List> getRxLoadDropdownItems() {
                // The model must hold current input before the calculated-accounts request is
                // built from it.
                gatherData();
                return loadCalculatedSourceAccountsToModelRequestSingle();
            }

            @Override
            public void error(DorvoRixBackgroundException ex) {
                // Load failures are only logged; no error is shown to the user.
                Log.w("loadSourceAccounts", "Cannot load source accounts", ex);
            }
        };
    }

    protected Single<List> loadCalculatedSourceAccountsToModelRequestSingle() {
        return DipPaymentsManager.getLoadCalculatedSourceAccountsSingle(getModel());
    }

    public static void showNoMainAccountPopup() {
        // new Handler() binds to the calling thread's looper, so the popup is posted about 1 ms
        // later on that thread rather than shown inside the current call. Dismissing it finishes
        // the current activity.
        new Handler().postDelayed(() -> PopupManager.showErrorMessagePopup(R.string.main_account_not_found, () ->
                ApplicationWrapper.getApp().getCurrentActivity().finish()), 1);
    }
}
