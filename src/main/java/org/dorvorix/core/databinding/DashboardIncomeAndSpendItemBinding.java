/*
 * Collects the views of the dashboard_income_and_spend_item layout into one object with final,
 * typed references to eight required children: five TextViews, two ProgressBars and a Guideline.
 * Both inflate overloads build the view tree from the layout resource and end in bind. Callers
 * that already hold a view tree can call bind on it directly. bind looks up every child once by ID
 * and builds the object only if all of them exist; otherwise it throws a NullPointerException that
 * names the first ID it could not find.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class DashboardIncomeAndSpendItemBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts whatever view it receives to ConstraintLayout, so a root of
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dashboardInandspendAmount;

  @NonNull
  public final TextView dashboardInandspendMonth;

  @NonNull
  public final ProgressBar dashboardInandspendProgressIn;

  @NonNull
  public final ProgressBar dashboardInandspendProgressOut;

  @NonNull
  public final TextView dashboardInandspendTextIn;

  @NonNull
  public final TextView dashboardInandspendTextOut;

  @NonNull
  public final TextView dashboardPlusSymbol;

  @NonNull
  public final Guideline glVertical055;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private DashboardIncomeAndSpendItemBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull TextView dashboardInandspendAmount, @NonNull TextView dashboardInandspendMonth,
                                             @NonNull ProgressBar dashboardInandspendProgressIn,
                                             @NonNull ProgressBar dashboardInandspendProgressOut,
                                             @NonNull TextView dashboardInandspendTextIn, @NonNull TextView dashboardInandspendTextOut,
                                             @NonNull TextView dashboardPlusSymbol, @NonNull Guideline glVertical055) {
    this.rootView = rootView;
    this.dashboardInandspendAmount = dashboardInandspendAmount;
    this.dashboardInandspendMonth = dashboardInandspendMonth;
    this.dashboardInandspendProgressIn = dashboardInandspendProgressIn;
    this.dashboardInandspendProgressOut = dashboardInandspendProgressOut;
    this.dashboardInandspendTextIn = dashboardInandspendTextIn;
    this.dashboardInandspendTextOut = dashboardInandspendTextOut;
    this.dashboardPlusSymbol = dashboardPlusSymbol;
    this.glVertical055 = glVertical055;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to resolve the root's layout_ attributes against, and
   * the caller must attach the returned root itself.
   */
  @NonNull
  public static DashboardIncomeAndSpendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardIncomeAndSpendItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater build the root's layout parameters from the
    // parent without adding it. inflate then returns the layout root itself, not the parent, which
    // is the view bind expects.
    View root = inflater.inflate(R.layout.dashboard_income_and_spend_item, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardIncomeAndSpendItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Each null check breaks out of this labeled block and skips the return, so the code after the
    // block runs only when a view is missing. Lookups stop at the first null: if both amount and
    // month are absent, only the amount ID is reported.
    missingId: {
      id = R.id.dashboard_inandspend_amount;
      TextView dashboardInandspendAmount = rootView.findViewById(id);
      if (dashboardInandspendAmount == null) {
        break missingId;
      }

      id = R.id.dashboard_inandspend_month;
      TextView dashboardInandspendMonth = rootView.findViewById(id);
      if (dashboardInandspendMonth == null) {
        break missingId;
      }

      id = R.id.dashboard_inandspend_progress_in;
      ProgressBar dashboardInandspendProgressIn = rootView.findViewById(id);
      if (dashboardInandspendProgressIn == null) {
        break missingId;
      }

      id = R.id.dashboard_inandspend_progress_out;
      ProgressBar dashboardInandspendProgressOut = rootView.findViewById(id);
      if (dashboardInandspendProgressOut == null) {
        break missingId;
      }

      id = R.id.dashboard_inandspend_text_in;
      TextView dashboardInandspendTextIn = rootView.findViewById(id);
      if (dashboardInandspendTextIn == null) {
        break missingId;
      }

      id = R.id.dashboard_inandspend_text_out;
      TextView dashboardInandspendTextOut = rootView.findViewById(id);
      if (dashboardInandspendTextOut == null) {
        break missingId;
      }

      id = R.id.dashboard_plus_symbol;
      TextView dashboardPlusSymbol = rootView.findViewById(id);
      if (dashboardPlusSymbol == null) {
        break missingId;
      }

      id = R.id.gl_vertical_0_55;
      Guideline glVertical055 = rootView.findViewById(id);
      if (glVertical055 == null) {
        break missingId;
      }

      // Reached only after all eight lookups found a view, so no constructor argument is null.
      return new DashboardIncomeAndSpendItemBinding((ConstraintLayout) rootView,
          dashboardInandspendAmount, dashboardInandspendMonth, dashboardInandspendProgressIn,
          dashboardInandspendProgressOut, dashboardInandspendTextIn, dashboardInandspendTextOut,
          dashboardPlusSymbol, glVertical055);
    }
    // Turns the numeric ID into its package:type/entry resource name for a readable message;
    // getResourceName throws Resources.NotFoundException for an ID it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
