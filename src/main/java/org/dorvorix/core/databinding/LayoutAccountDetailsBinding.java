/*
 * Inflates or wraps the layout_account_details layout, a ConstraintLayout root holding a
 * CurrencyDropdown and a FloatingLabelTextView for the name. Both inflate overloads feed bind.
 * bind looks up currency, then name. It builds the immutable holder when both exist, or throws
 * NullPointerException naming the first ID that was missing.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.currency.CurrencyDropdown;
import org.dorvorix.widget.floatinglabel.textview.FloatingLabelTextView;

public final class LayoutAccountDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CurrencyDropdown currency;

  @NonNull
  public final FloatingLabelTextView name;

  private LayoutAccountDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CurrencyDropdown currency, @NonNull FloatingLabelTextView name) {
    this.rootView = rootView;
    this.currency = currency;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params without attaching. When
    // attachToParent is true, addView attaches the root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported by name.
    int id;
    missingId: {
      id = R.id.currency;
      // findViewById's result is implicitly cast to CurrencyDropdown. A view of another type under
      // this ID throws ClassCastException rather than reaching the null check.
      CurrencyDropdown currency = rootView.findViewById(id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.name;
      FloatingLabelTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root cast runs last. A root that is not a ConstraintLayout fails only after both
      // children have been found.
      return new LayoutAccountDetailsBinding((ConstraintLayout) rootView, currency, name);
    }
    // If currency is found but name is not, id is R.id.name, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
