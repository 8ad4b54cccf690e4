/*
 * Maps the fragment_statements layout to typed fields: a ConstraintLayout root with a month list,
 * a swipe-refresh layout, an empty-months message, a dots text view, done and email buttons, and a
 * barrier. inflate builds the tree and hands it to bind. bind resolves all seven children by ID
 * before creating the binding, so its fields are never null once it exists.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class FragmentStatementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier buttonsBarrier;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView dots;

  @NonNull
  public final Button emailButton;

  @NonNull
  public final TextView emptyMonthsMessage;

  @NonNull
  public final RecyclerView months;

  /**
   * Looked up by ID rather than taken from the root, so it is a separate view from getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentStatementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier buttonsBarrier, @NonNull Button doneButton, @NonNull TextView dots,
      @NonNull Button emailButton, @NonNull TextView emptyMonthsMessage,
      @NonNull RecyclerView months, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.buttonsBarrier = buttonsBarrier;
    this.doneButton = doneButton;
    this.dots = dots;
    this.emailButton = emailButton;
    this.emptyMonthsMessage = emptyMonthsMessage;
    this.months = months;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters on the layout's root element are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed regardless, and attaching happens in the next step under the
    // caller's flag, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_statements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatementsBinding bind(@NonNull View rootView) {
    int id;
    // Each check stores the ID before the lookup. The first absent view breaks out with id still
    // naming it, so the message reports that view and the remaining checks are skipped.
    missingId: {
      id = R.id.buttonsBarrier;
      Barrier buttonsBarrier = rootView.findViewById(id);
      if (buttonsBarrier == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.dots;
      TextView dots = rootView.findViewById(id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.emailButton;
      Button emailButton = rootView.findViewById(id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.emptyMonthsMessage;
      TextView emptyMonthsMessage = rootView.findViewById(id);
      if (emptyMonthsMessage == null) {
        break missingId;
      }

      id = R.id.months;
      RecyclerView months = rootView.findViewById(id);
      if (months == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException after every
      // child has been found.
      return new FragmentStatementsBinding((ConstraintLayout) rootView, buttonsBarrier, doneButton,
          dots, emailButton, emptyMonthsMessage, months, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
