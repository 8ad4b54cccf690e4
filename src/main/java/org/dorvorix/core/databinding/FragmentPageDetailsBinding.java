/*
 * Wraps the fragment_page_details layout so callers reach its seven child views through typed
 * final fields instead of repeated lookups. The inflate methods inflate the layout and pass its
 * root to bind, and bind can also be called on a hierarchy inflated elsewhere. bind searches for
 * the views in a fixed order and stops at the first one it cannot find, throwing with that id's
 * resource name. As a result, a binding is constructed only once all seven views are found.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.view.details.merchant.MerchantDetailsView;
import org.dorvorix.core.clean.feature.ui.view.details.transaction.TransactionDetailsView;

/**
 * Use the {@link #inflate} factory methods to instantiate, or {@link #bind} to bind to an already
 * inflated view hierarchy.
 */
public final class FragmentPageDetailsBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout actionButtonsContainer;

  @NonNull
  public final FrameLayout buttonsProgressContainer;

  @NonNull
  public final MerchantDetailsView merchantDetails;

  /**
   * A nested ConstraintLayout found by its own id, separate from the root even though it has the
   * same type.
   */
  @NonNull
  public final ConstraintLayout optionalDetailsContainer;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TransactionDetailsView transactionDetails;

  /**
   * Private, so instances come only from bind, which checks every looked-up view for null before
   * calling it.
   */
  private FragmentPageDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionButtonsContainer,
      @NonNull FrameLayout buttonsProgressContainer, @NonNull MerchantDetailsView merchantDetails,
      @NonNull ConstraintLayout optionalDetailsContainer,
      @NonNull FrameLayout progressContainer, @NonNull ScrollView scrollView,
      @NonNull TransactionDetailsView transactionDetails) {
    this.rootView = rootView;
    this.actionButtonsContainer = actionButtonsContainer;
    this.buttonsProgressContainer = buttonsProgressContainer;
    this.merchantDetails = merchantDetails;
    this.optionalDetailsContainer = optionalDetailsContainer;
    this.progressContainer = progressContainer;
    this.scrollView = scrollView;
    this.transactionDetails = transactionDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching is
    // left to addView below, so both paths end in the same bind call on the layout's own root.
    View root = inflater.inflate(R.layout.fragment_page_details, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup keeps it equal to the view being searched when a break
      // fires; for example, if merchantDetails is absent, id holds R.id.merchantDetails and the
      // remaining four lookups are skipped.
      id = R.id.actionButtonsContainer;
      FrameLayout actionButtonsContainer = rootView.findViewById(id);
      if (actionButtonsContainer == null) {
        break missingId;
      }

      id = R.id.buttonsProgressContainer;
      FrameLayout buttonsProgressContainer = rootView.findViewById(id);
      if (buttonsProgressContainer == null) {
        break missingId;
      }

      id = R.id.merchantDetails;
      MerchantDetailsView merchantDetails = rootView.findViewById(id);
      if (merchantDetails == null) {
        break missingId;
      }

      id = R.id.optionalDetailsContainer;
      ConstraintLayout optionalDetailsContainer = rootView.findViewById(id);
      if (optionalDetailsContainer == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = rootView.findViewById(id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.transactionDetails;
      TransactionDetailsView transactionDetails = rootView.findViewById(id);
      if (transactionDetails == null) {
        break missingId;
      }

      // Reached once all seven lookups succeed; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentPageDetailsBinding((ConstraintLayout) rootView, actionButtonsContainer,
          buttonsProgressContainer, merchantDetails, optionalDetailsContainer, progressContainer,
          scrollView, transactionDetails);
    }
    // Turns the numeric id of the first missing view into its name, in the package:id/entry form,
    // so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
