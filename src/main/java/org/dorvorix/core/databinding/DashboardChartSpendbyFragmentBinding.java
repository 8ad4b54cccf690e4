/*
 * Binds the dashboard_chart_spendby_fragment layout: a LinearLayout root with a text above the
 * chart, an expandable category list, a chart-visibility button, a chart container and a no-data
 * container. inflate creates the tree and passes the root to bind, which looks up the five
 * children in order. An instance exists only when all five are found; otherwise the first missing
 * ID is reported in a NullPointerException.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.SquareImageButton;

public final class DashboardChartSpendbyFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboveChartText;

  /**
   * listView for category names;
   */
  @NonNull
  public final ExpandableListView categoryList;

  /**
   * Button for toggling chart visibility.
   */
  @NonNull
  public final SquareImageButton dashboardToogleChartVisibility;

  @NonNull
  public final LinearLayout layoutForChart;

  @NonNull
  public final LinearLayout noDataUi;

  private DashboardChartSpendbyFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboveChartText, @NonNull ExpandableListView categoryList,
      @NonNull SquareImageButton dashboardToogleChartVisibility,
      @NonNull LinearLayout layoutForChart, @NonNull LinearLayout noDataUi) {
    this.rootView = rootView;
    this.aboveChartText = aboveChartText;
    this.categoryList = categoryList;
    this.dashboardToogleChartVisibility = dashboardToogleChartVisibility;
    this.layoutForChart = layoutForChart;
    this.noDataUi = noDataUi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardChartSpendbyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardChartSpendbyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_chart_spendby_fragment, parent, false);
    // Calling this with attachToParent true and a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardChartSpendbyFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so a break leaves the missing view's ID here.
    int id;
    missingId: {
      id = R.id.above_chart_text;
      TextView aboveChartText = rootView.findViewById(id);
      if (aboveChartText == null) {
        break missingId;
      }

      id = R.id.category_list;
      ExpandableListView categoryList = rootView.findViewById(id);
      if (categoryList == null) {
        break missingId;
      }

      // The ID is spelled dashboard_toogle_chart_visibility, and the layout must use that exact
      // spelling for the lookup to succeed.
      id = R.id.dashboard_toogle_chart_visibility;
      SquareImageButton dashboardToogleChartVisibility = rootView.findViewById(id);
      if (dashboardToogleChartVisibility == null) {
        break missingId;
      }

      id = R.id.layout_for_chart;
      LinearLayout layoutForChart = rootView.findViewById(id);
      if (layoutForChart == null) {
        break missingId;
      }

      // Example: if every child except no_data_ui is found, the first four checks pass, id becomes
      // R.id.no_data_ui, and the error names it.
      id = R.id.no_data_ui;
      LinearLayout noDataUi = rootView.findViewById(id);
      if (noDataUi == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new DashboardChartSpendbyFragmentBinding((LinearLayout) rootView, aboveChartText,
          categoryList, dashboardToogleChartVisibility, layoutForChart, noDataUi);
    }
    // Only a break from the block above reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
