/*
 * Binds the fragment_quick_pay layout, whose root is a FrameLayout, to typed fields for its
 * destination and details views, a RecyclerView, a progress bar with its overlay, and a section
 * header. The inflate methods inflate the layout and hand its root to bind, and bind alone serves
 * hierarchies that were inflated elsewhere. bind searches the six ids in order and throws with the
 * name of the first one it cannot find.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.topup.view.TopupDestinationView;
import org.dorvorix.core.clean.feature.ui.topup.view.TopupDetailsView;
import org.dorvorix.core.views.popup.SectionHeader;

/**
 * Use the {@link #inflate} factory methods to instantiate, or {@link #bind} to bind to an already
 * inflated view hierarchy.
 */
public final class FragmentQuickPayBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TopupDestinationView destination;

  @NonNull
  public final TopupDetailsView details;

  @NonNull
  public final RecyclerView paymentTypes;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A FrameLayout child found by its own id, distinct from the root FrameLayout.
   */
  @NonNull
  public final FrameLayout progressOverlay;

  @NonNull
  public final SectionHeader sourceHeader;

  /**
   * Private, so instances are built only by bind after each view has been found.
   */
  private FragmentQuickPayBinding(@NonNull FrameLayout rootView,
      @NonNull TopupDestinationView destination, @NonNull TopupDetailsView details,
      @NonNull RecyclerView paymentTypes, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout progressOverlay, @NonNull SectionHeader sourceHeader) {
    this.rootView = rootView;
    this.destination = destination;
    this.details = details;
    this.paymentTypes = paymentTypes;
    this.progressBar = progressBar;
    this.progressOverlay = progressOverlay;
    this.sourceHeader = sourceHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied as layout params and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is done by addView below, so bind always
    // gets the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_quick_pay, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break reports the view that failed; if paymentTypes
      // is missing, for example, progressBar, progressOverlay and sourceHeader are never searched.
      id = R.id.destination;
      TopupDestinationView destination = rootView.findViewById(id);
      if (destination == null) {
        break missingId;
      }

      id = R.id.details;
      TopupDetailsView details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.paymentTypes;
      RecyclerView paymentTypes = rootView.findViewById(id);
      if (paymentTypes == null) {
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

      id = R.id.sourceHeader;
      SectionHeader sourceHeader = rootView.findViewById(id);
      if (sourceHeader == null) {
        break missingId;
      }

      // Reached once all six lookups succeed; the cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new FragmentQuickPayBinding((FrameLayout) rootView, destination, details, paymentTypes,
          progressBar, progressOverlay, sourceHeader);
    }
    // Resolves the stored id to its package:id/entry name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
