/*
 * Binds the dashboard_chart_fragment layout, whose RelativeLayout root holds three buttons, a
 * chart name text, a navigation container and a container for charts. inflate creates the view
 * tree and passes its root to bind; bind finds all six children in a fixed order and builds the
 * instance only when none is missing. The first absent child stops the lookups and produces a
 * NullPointerException that names it. Every reference is final, so a new binding is needed for
 * each inflated tree.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class DashboardChartFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * central button in dashboard;
   */
  @NonNull
  public final Button dashboardChartBtnCenter;

  /**
   * left button in dashboard;
   */
  @NonNull
  public final Button dashboardChartBtnLeft;

  /**
   * right button in dashboard;
   */
  @NonNull
  public final Button dashboardChartBtnRight;

  /**
   * name of current chart;
   */
  @NonNull
  public final TextView dashboardChartName;

  @NonNull
  public final LinearLayout dashboardChartNavigation;

  /**
   * place to display charts;
   */
  @NonNull
  public final LinearLayout layoutForCharts;

  private DashboardChartFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button dashboardChartBtnCenter, @NonNull Button dashboardChartBtnLeft,
      @NonNull Button dashboardChartBtnRight, @NonNull TextView dashboardChartName,
      @NonNull LinearLayout dashboardChartNavigation, @NonNull LinearLayout layoutForCharts) {
    this.rootView = rootView;
    this.dashboardChartBtnCenter = dashboardChartBtnCenter;
    this.dashboardChartBtnLeft = dashboardChartBtnLeft;
    this.dashboardChartBtnRight = dashboardChartBtnRight;
    this.dashboardChartName = dashboardChartName;
    this.dashboardChartNavigation = dashboardChartNavigation;
    this.layoutForCharts = layoutForCharts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardChartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardChartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_chart_fragment, parent, false);
    // A null parent combined with attachToParent set to true throws a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardChartFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so after a break the variable identifies the view that
    // was missing.
    int id;
    missingId: {
      // The three button IDs contain a double underscore (dashboard__chart_btn_...) while the
      // other IDs do not; a lookup only succeeds if the layout uses these exact names.
      id = R.id.dashboard__chart_btn_center;
      Button dashboardChartBtnCenter = rootView.findViewById(id);
      if (dashboardChartBtnCenter == null) {
        break missingId;
      }

      id = R.id.dashboard__chart_btn_left;
      Button dashboardChartBtnLeft = rootView.findViewById(id);
      if (dashboardChartBtnLeft == null) {
        break missingId;
      }

      id = R.id.dashboard__chart_btn_right;
      Button dashboardChartBtnRight = rootView.findViewById(id);
      if (dashboardChartBtnRight == null) {
        break missingId;
      }

      // Example: if all three buttons are found but dashboard_chart_name is not, id is
      // R.id.dashboard_chart_name when the break happens, and the message names it; the later IDs
      // are never looked up.
      id = R.id.dashboard_chart_name;
      TextView dashboardChartName = rootView.findViewById(id);
      if (dashboardChartName == null) {
        break missingId;
      }

      id = R.id.dashboard_chart_navigation;
      LinearLayout dashboardChartNavigation = rootView.findViewById(id);
      if (dashboardChartNavigation == null) {
        break missingId;
      }

      id = R.id.layout_for_charts;
      LinearLayout layoutForCharts = rootView.findViewById(id);
      if (layoutForCharts == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new DashboardChartFragmentBinding((RelativeLayout) rootView, dashboardChartBtnCenter,
          dashboardChartBtnLeft, dashboardChartBtnRight, dashboardChartName,
          dashboardChartNavigation, layoutForCharts);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
