/*
 * Binds the dashboard_chart_income_and_outcome layout: a LinearLayout root with one ListView.
 * inflate passes the new root to bind, which requires that single child and throws if it is
 * absent.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class DashboardChartIncomeAndOutcomeBinding implements ViewBinding {
  /**
   * Returned by getRoot after bind has cast it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * listView for income outcome details
   */
  @NonNull
  public final ListView dashboardIncomeOutcomeListview;

  private DashboardChartIncomeAndOutcomeBinding(@NonNull LinearLayout rootView,
      @NonNull ListView dashboardIncomeOutcomeListview) {
    this.rootView = rootView;
    this.dashboardIncomeOutcomeListview = dashboardIncomeOutcomeListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardChartIncomeAndOutcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardChartIncomeAndOutcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.dashboard_chart_income_and_outcome, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardChartIncomeAndOutcomeBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any failure always reports dashboard_income_outcome_listview.
    missingId: {
      id = R.id.dashboard_income_outcome_listview;
      ListView dashboardIncomeOutcomeListview = rootView.findViewById(id);
      if (dashboardIncomeOutcomeListview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when the ListView is
      // present.
      return new DashboardChartIncomeAndOutcomeBinding((LinearLayout) rootView,
          dashboardIncomeOutcomeListview);
    }
    // Builds the error message from the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
