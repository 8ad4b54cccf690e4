/*
 * Binds the order-card layout, whose LinearLayout root holds a plain view, a cardholder-name
 * section and a checkbox. bind looks up the three by ID; the name section is itself passed to
 * ViewAddressCardholderNameBinding.bind, so this binding wraps a nested one. Callers reach the
 * nested section's views through holderNameContainer rather than by searching the tree.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.view.checkbox.MirroredCheckBox;

public final class ViewOrderCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so bind accepts whatever widget the layout uses for it.
   */
  @NonNull
  public final View bottom;

  /**
   * A nested binding rather than a view; its own root is the view found under the
   * holderNameContainer ID.
   */
  @NonNull
  public final ViewAddressCardholderNameBinding holderNameContainer;

  @NonNull
  public final MirroredCheckBox orderCardCheckBox;

  private ViewOrderCardBinding(@NonNull LinearLayout rootView, @NonNull View bottom,
      @NonNull ViewAddressCardholderNameBinding holderNameContainer,
      @NonNull MirroredCheckBox orderCardCheckBox) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.holderNameContainer = holderNameContainer;
    this.orderCardCheckBox = orderCardCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, so the caller is responsible for placing the root in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_order_card, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom;
      View bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.holderNameContainer;
      // Fetched as a plain View because its children, not this view's type, are what the nested
      // bind checks.
      View holderNameContainer = rootView.findViewById(id);
      if (holderNameContainer == null) {
        break missingId;
      }
      // The nested bind throws its own exception if one of its views is missing, before
      // orderCardCheckBox is ever looked up.
      ViewAddressCardholderNameBinding binding_holderNameContainer = ViewAddressCardholderNameBinding.bind(holderNameContainer);

      id = R.id.orderCardCheckBox;
      MirroredCheckBox orderCardCheckBox = rootView.findViewById(id);
      if (orderCardCheckBox == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type fails with ClassCastException
      // after all lookups have succeeded.
      return new ViewOrderCardBinding((LinearLayout) rootView, bottom, binding_holderNameContainer,
          orderCardCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
