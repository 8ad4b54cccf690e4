/*
 * Binds the fragment_dashboard_list layout, a LinearLayout root, to six typed final fields, among
 * them three ImageViews, a Button, a SwipeRefreshLayout and a RecyclerView named transactions.
 * Both inflate overloads end in bind after optional manual attachment to a parent. bind resolves
 * the six ids in declaration order and stops at the first absent one with a NullPointerException
 * naming it. Otherwise it builds the instance through the private constructor, so all fields of a
 * returned binding are non-null.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class FragmentDashboardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dashboardByAmountButtonImage;

  @NonNull
  public final ImageView dashboardByDateButtonImage;

  @NonNull
  public final ImageView dashboardByNameButtonImage;

  @NonNull
  public final Button dashboardChartButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView transactions;

  /**
   * Private, so bind is the only way to obtain an instance. Each field is assigned exactly once
   * here.
   */
  private FragmentDashboardListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dashboardByAmountButtonImage,
      @NonNull ImageView dashboardByDateButtonImage,
      @NonNull ImageView dashboardByNameButtonImage, @NonNull Button dashboardChartButton,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView transactions) {
    this.rootView = rootView;
    this.dashboardByAmountButtonImage = dashboardByAmountButtonImage;
    this.dashboardByDateButtonImage = dashboardByDateButtonImage;
    this.dashboardByNameButtonImage = dashboardByNameButtonImage;
    this.dashboardChartButton = dashboardChartButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.transactions = transactions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the return value is the inflated LinearLayout root rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_dashboard_list, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dashboard_by_amount_button_image;
      // The three ImageView lookups share a type, so only their ids tell them apart. A layout that
      // swaps two of these ids still binds without error.
      ImageView dashboardByAmountButtonImage = rootView.findViewById(id);
      if (dashboardByAmountButtonImage == null) {
        break missingId;
      }

      id = R.id.dashboard_by_date_button_image;
      ImageView dashboardByDateButtonImage = rootView.findViewById(id);
      if (dashboardByDateButtonImage == null) {
        break missingId;
      }

      id = R.id.dashboard_by_name_button_image;
      ImageView dashboardByNameButtonImage = rootView.findViewById(id);
      if (dashboardByNameButtonImage == null) {
        break missingId;
      }

      id = R.id.dashboard_chart_button;
      Button dashboardChartButton = rootView.findViewById(id);
      if (dashboardChartButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The result is cast to SwipeRefreshLayout at this assignment, so a view of another class
      // under this id throws ClassCastException.
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.transactions;
      RecyclerView transactions = rootView.findViewById(id);
      if (transactions == null) {
        // Example: if every view except transactions exists, five lookups pass, id is
        // R.id.transactions here and the exception names it.
        break missingId;
      }

      // The LinearLayout cast is the final check and throws ClassCastException for a root of
      // another type.
      return new FragmentDashboardListBinding((LinearLayout) rootView, dashboardByAmountButtonImage,
          dashboardByDateButtonImage, dashboardByNameButtonImage, dashboardChartButton,
          swipeRefreshLayout, transactions);
    }
    // This is reached only through a break, so id always names a view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
