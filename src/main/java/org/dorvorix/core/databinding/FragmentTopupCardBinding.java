/*
 * Binds the fragment_topup_card layout to typed view references. The inflate overloads build the
 * view tree from the layout resource and hand its root to bind. bind looks up seven required
 * children by id, checks each for null in a fixed order, and passes them with the root, cast to
 * FrameLayout, to the private constructor. Callers then reach the button, barrier, progress views
 * and the three topup views through the public final fields, and use getRoot to place the tree on
 * screen.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.topup.card.view.TopupSourceView;
import org.dorvorix.core.clean.feature.ui.topup.view.TopupDestinationView;
import org.dorvorix.core.clean.feature.ui.topup.view.TopupDetailsView;

public final class FragmentTopupCardBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Barrier continueButtonBarrier;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressOverlay;

  @NonNull
  public final TopupDestinationView topupDestination;

  @NonNull
  public final TopupDetailsView topupDetails;

  @NonNull
  public final TopupSourceView topupSource;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentTopupCardBinding(@NonNull FrameLayout rootView,
      @NonNull Button continueButton, @NonNull Barrier continueButtonBarrier,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout progressOverlay,
      @NonNull TopupDestinationView topupDestination, @NonNull TopupDetailsView topupDetails,
      @NonNull TopupSourceView topupSource) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.continueButtonBarrier = continueButtonBarrier;
    this.progressBar = progressBar;
    this.progressOverlay = progressOverlay;
    this.topupDestination = topupDestination;
    this.topupDetails = topupDetails;
    this.topupSource = topupSource;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopupCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching: a non-null parent only supplies layout
    // params, and the explicit addView below does the attaching, so bind always gets the layout's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_topup_card, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopupCardBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the error path with id still holding the
    // id not found. Checks run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.continueButton;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continueButtonBarrier;
      Barrier continueButtonBarrier = rootView.findViewById(id);
      if (continueButtonBarrier == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressOverlay;
      FrameLayout progressOverlay = rootView.findViewById(id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.topupDestination;
      TopupDestinationView topupDestination = rootView.findViewById(id);
      if (topupDestination == null) {
        break missingId;
      }

      id = R.id.topupDetails;
      TopupDetailsView topupDetails = rootView.findViewById(id);
      if (topupDetails == null) {
        break missingId;
      }

      id = R.id.topupSource;
      TopupSourceView topupSource = rootView.findViewById(id);
      if (topupSource == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentTopupCardBinding((FrameLayout) rootView, continueButton,
          continueButtonBarrier, progressBar, progressOverlay, topupDestination, topupDetails,
          topupSource);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a tree
    // without continueButton yields a message ending in id/continueButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
