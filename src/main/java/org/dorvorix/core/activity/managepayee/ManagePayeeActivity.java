/*
 * Shows the user's payees in a list that can be filtered and is sorted by display name, with the
 * list built by the base class. Deleting a payee needs a secret-answer check first, and adding or
 * editing a payee opens AddPayeeActivity. The intent extras are read before the base onCreate, and
 * they decide whether all payees or only payees in one bank currency are loaded. The same request
 * code is passed to AddPayeeActivity, and when it returns OK this screen either recreates itself
 * (menu entry) or passes the result back and finishes (bank transaction entry).
 */
package org.dorvorix.core.activity.managepayee;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.reactivex.Single;

import java.util.Comparator;
import java.util.List;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.ManageFilterItemsActivityBase;
import org.dorvorix.core.activity.sendmoney.AddPayeeActivity;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.components.dropdown.PublishedResultsCallbackFilter;
import org.dorvorix.core.components.dropdown.payee.PayeeFilterListStrategy;
import org.dorvorix.core.components.dropdown.payee.PayeeListItemBinder;
import org.dorvorix.core.components.list.DefaultListFilter;
import org.dorvorix.core.components.list.IListItemBinder;
import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.managers.CurrencyManager;
import org.dorvorix.core.managers.PayeeManager;
import org.dorvorix.core.managers.SecretAnswerVerificationManager;
import org.dorvorix.core.model.Currency;
import org.dorvorix.core.model.Payee;

import retrofit2.Response;

public class ManagePayeeActivity extends ManageFilterItemsActivityBase<Payee> {

    public static final int MANAGE_PAYEE_FROM_MENU = 100;
    public static final int MANAGE_PAYEE_FROM_BANK_TRAN = 101;

    private int activityRequestCode;

    private long currencyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read extras first so activityRequestCode and currencyId hold their intent values before
        // the base onCreate runs.
        getExtras();
        super.onCreate(savedInstanceState);
    }

    private void getExtras() {
        // Without extras both fields stay 0, which matches neither request code, so the full payee
        // list is loaded and results are never forwarded to the caller.
        if (getIntent().getExtras() != null) {
            activityRequestCode = getIntent().getExtras().getInt(ManagePayeeActivity.class.getSimpleName());
            currencyId = getIntent().getExtras().getLong(Currency.class.getSimpleName());
        }
    }

    @Override
    protected IListItemBinder<Payee, IListItemHolder> getListItemBinder() {
        // The binder's callback receives a payee and asks for the secret answer. The dialog title
        // is remove_payee when secret questions are enabled in the app config and windows_question
        // otherwise.
        return new PayeeListItemBinder(payee -> {
            boolean secretQuestionEnabled = ApplicationWrapper.getApp().getAppConfig().isSecretQuestionEnabled();
            String securityQuestion = ApplicationWrapper.getApp().getProfileInfoModel().getSecretQuestion();
            int questionTitle = secretQuestionEnabled ? R.string.remove_payee : R.string.windows_question;
            SecretAnswerVerificationManager svManager = new SecretAnswerVerificationManager(securityQuestion, questionTitle);
            svManager.startSecretAnswerVerification(secretAnswer -> {
                // Deletion starts only from inside the verification callback, and a successful
                // response reloads the list so the removed payee no longer shows.
                PayeeManager.getInstance().deletePayee(payee, new DefaultCallback<Void>() {
                    @Override
                    public void success(final Response<Void> result) {
                        ManagePayeeActivity.this.loadItemsList();
                    }
                });
            }, true);
        });
    }


    @Override
    protected Single<List<Payee>> getListViewItemsLoader() {
        PayeeManager payeeManager = PayeeManager.getInstance();
        CurrencyManager currencyManager = CurrencyManager.getInstance();

        // Bank-transaction entry limits payees to the currency whose id came in the extras, looked
        // up with the BANK purpose.
        if (activityRequestCode == MANAGE_PAYEE_FROM_BANK_TRAN) {

            Currency currency = currencyManager.getCurrencyById(currencyId, CurrencyManager.Purpose.BANK);

            return payeeManager.getRxPayeesByCurrency(currency);

        } else {
            return payeeManager.getRxPayeeList();
        }
    }

    @Override
    protected PublishedResultsCallbackFilter<Payee> createFilter(List<Payee> initialList) {
        DefaultListFilter<Payee> defaultListFilter = new DefaultListFilter<>(initialList);
        defaultListFilter.setFilterListStrategy(PayeeFilterListStrategy.getInstance());
        return defaultListFilter;
    }

    @Override
    protected Comparator<Payee> createListSorting() {
        // Compares payees case-insensitively by display name: "name surname" for individuals,
        // company name otherwise. String concatenation never gives null (a null part becomes the
        // text "null"), so the null checks below only catch a missing company name. For example,
        // "Acme" against a null company name compares "acme" with "null", so Acme sorts first.
        return (payeeModel, payeeModel2) -> {
            //Make all values not null to avoid exception
            String leftPayeeName = payeeModel.isIndividual() ?
                    (payeeModel.getName() + " " + payeeModel.getSurname())
                    : payeeModel.getCompanyName();
            if (leftPayeeName == null) {
                leftPayeeName = "null";
            }
            String rightPayeeName = payeeModel2.isIndividual() ?
                    (payeeModel2.getName() + " " + payeeModel2.getSurname())
                    : payeeModel2.getCompanyName();
            if (rightPayeeName == null) {
                rightPayeeName = "null";
            }

            return leftPayeeName.compareToIgnoreCase(rightPayeeName);
        };
    }

    @Override
    protected int getAddButtonTitle() {
        return R.string.add_payee_button;
    }

    @Override
    protected int getListItemLayoutId() {
        return R.layout.payee_list_item;
    }


    @Override
    public int getActivityLabel() {
        return R.string.payee;
    }

    @Override
    public boolean isAddItemHeaderVisible() {
        return true;
    }

    @Override
    public void onItemClicked(Payee payee) {
        Intent intent = new Intent(this, AddPayeeActivity.class);
        // The payee travels under the "edit_payee" key, and activityRequestCode is reused as the
        // request code so onActivityResult can tell which entry path it is on.
        intent.putExtra("edit_payee", payee);
        startActivityForResult(intent, activityRequestCode);

    }

    @Override
    public View.OnClickListener getAddItemClickListener() {
        return v -> moveToCreatePayee();
    }

    private void moveToCreatePayee() {
        Intent intent = new Intent(this, AddPayeeActivity.class);
        startActivityForResult(intent, activityRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Example: opened from a bank transaction (101), the add/edit screen returns OK with data.
        // That data becomes this activity's result and it finishes, so the original caller
        // receives it directly. Opened from the menu (100), recreate rebuilds the screen so the
        // list reloads.
        if(resultCode == RESULT_OK) {
            if(requestCode == MANAGE_PAYEE_FROM_MENU) {
                recreate();
            } else if (requestCode == MANAGE_PAYEE_FROM_BANK_TRAN) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }
}
