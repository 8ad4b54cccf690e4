package org.dorvorix.core.activity.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixFragmentActivity;
import org.dorvorix.core.activity.dashboard.fragment.DashboardListFragment;
import org.dorvorix.core.activity.dashboard.model.DashboardStep;
import org.dorvorix.core.activity.home.model.TransactionPresentation;
import org.dorvorix.core.clean.feature.ui.dashboard.details.DetailsContainerActivity;
import org.dorvorix.core.managers.DashboardManager;
import org.dorvorix.core.model.enums.DashboardScreenType;

/**
 * Dashboard list screen. It shows the list the manager has already loaded under the key it was
 * started with: the dashboard transactions (the default), or the transactions of one spend
 * channel or spend type category chosen on a chart. A list item opens its details.
 */
public class DashboardActivity extends DorvoRixFragmentActivity<DashboardStep> {

    private static final String KEY_LIST_TO_SHOW = "KEY_LIST_TO_SHOW";

    private String listToShowKey;

    /**
     * Opens the list of one chart category, which the manager must have loaded already.
     */
    public static Intent callingIntent(Context context, String listToShowKey) {
        return new Intent(context, DashboardActivity.class)
                .putExtra(KEY_LIST_TO_SHOW, listToShowKey);
    }

    @Override
    public int getActivityLabel() {
        return R.string.dashboard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started without a key (as DashboardManager does), the screen shows the dashboard list.
        listToShowKey = getIntent().getStringExtra(KEY_LIST_TO_SHOW);
        if (listToShowKey == null) {
            listToShowKey = DashboardManager.KEY_DASHBOARD_LIST;
        }
        // Only the dashboard list itself counts as the last viewed screen, so the next start from
        // the drawer reopens the list rather than the charts.
        if (DashboardManager.KEY_DASHBOARD_LIST.equals(listToShowKey)) {
            DashboardManager.getInstance().setLastViewedDashboardScreenType(DashboardScreenType.LIST);
        }

        setContentView(R.layout.activity_empty);
        setTitle(R.string.dashboard);

        if (savedInstanceState == null) {
            switchToFragment(DashboardListFragment.class, true);
        }
    }

    public String getListToShowKey() {
        return listToShowKey;
    }

    @Override
    public void onStepComplete(DashboardStep currentStep, Map arguments) {
        switch (currentStep) {
            case LIST:
                // The list hands over the tapped transaction under key 0.
                TransactionPresentation transaction = (TransactionPresentation) arguments.get(0);
                startActivity(DetailsContainerActivity.callingIntent(this, transaction.getId(), transaction.getTypeId()));
                break;
            case DETAILS:
                break;
        }
    }
}
