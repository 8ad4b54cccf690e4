/*
 * Holds the views of the dashboard_settings_fragment layout: a button, an account selection list,
 * a period chooser and two period text views under a LinearLayout root. The inflate overloads
 * inflate the layout resource, optionally add it to a parent, and pass the root to bind. bind
 * resolves each of the five children by ID and either returns the filled-in object or throws a
 * NullPointerException naming the first missing ID.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.PeriodChooseBar;
import org.dorvorix.core.views.accountlist.CombinedAccountSelectionListView;

public final class DashboardSettingsFragmentBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so a root of any other view type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dashboardDetailsButton;

  @NonNull
  public final CombinedAccountSelectionListView listAccounts;

  @NonNull
  public final PeriodChooseBar periodChooser;

  @NonNull
  public final TextView periodLabel;

  @NonNull
  public final TextView periodValue;

  private DashboardSettingsFragmentBinding(@NonNull LinearLayout rootView,
                                           @NonNull Button dashboardDetailsButton,
                                           @NonNull CombinedAccountSelectionListView listAccounts,
                                           @NonNull PeriodChooseBar periodChooser,
                                           @NonNull TextView periodLabel, @NonNull TextView periodValue) {
    this.rootView = rootView;
    this.dashboardDetailsButton = dashboardDetailsButton;
    this.listAccounts = listAccounts;
    this.periodChooser = periodChooser;
    this.periodLabel = periodLabel;
    this.periodValue = periodValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not applied until the caller
   * adds the view somewhere.
   */
  @NonNull
  public static DashboardSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the layout root; attaching,
    // if requested, happens in the next step.
    View root = inflater.inflate(R.layout.dashboard_settings_fragment, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardSettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, leaving id set to the view that was not found;
    // only a full set of five views reaches the return inside it.
    missingId: {
      id = R.id.dashboard_details_button;
      Button dashboardDetailsButton = rootView.findViewById(id);
      if (dashboardDetailsButton == null) {
        break missingId;
      }

      id = R.id.list_accounts;
      CombinedAccountSelectionListView listAccounts = rootView.findViewById(id);
      if (listAccounts == null) {
        break missingId;
      }

      id = R.id.period_chooser;
      PeriodChooseBar periodChooser = rootView.findViewById(id);
      if (periodChooser == null) {
        break missingId;
      }

      id = R.id.period_label;
      TextView periodLabel = rootView.findViewById(id);
      if (periodLabel == null) {
        break missingId;
      }

      id = R.id.period_value;
      TextView periodValue = rootView.findViewById(id);
      if (periodValue == null) {
        break missingId;
      }

      // All five lookups succeeded here, so each field of the new object refers to an existing
      // child of rootView.
      return new DashboardSettingsFragmentBinding((LinearLayout) rootView, dashboardDetailsButton,
          listAccounts, periodChooser, periodLabel, periodValue);
    }
    // Only the first missing ID in lookup order is reported, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
