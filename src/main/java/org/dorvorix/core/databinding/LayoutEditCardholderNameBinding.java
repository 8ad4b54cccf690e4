/*
 * Inflates or wraps the layout_edit_cardholder_name layout, a ConstraintLayout root holding a
 * single FloatingLabelEditText. The inflate calls pass the inflated root to bind. bind finds
 * cardholder_name by ID and returns the holder, or throws NullPointerException with that ID's
 * resource name.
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
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class LayoutEditCardholderNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingLabelEditText cardholderName;

  private LayoutEditCardholderNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingLabelEditText cardholderName) {
    this.rootView = rootView;
    this.cardholderName = cardholderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditCardholderNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root is inflated free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditCardholderNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params. addView then attaches the root when
    // requested, and that fails on a null parent.
    View root = inflater.inflate(R.layout.layout_edit_cardholder_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditCardholderNameBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported by name.
    int id;
    missingId: {
      id = R.id.cardholder_name;
      // The result is cast to FloatingLabelEditText, so a view of another type with this ID throws
      // ClassCastException.
      FloatingLabelEditText cardholderName = rootView.findViewById(id);
      if (cardholderName == null) {
        break missingId;
      }

      // Cast to ConstraintLayout only after the child lookup succeeds.
      return new LayoutEditCardholderNameBinding((ConstraintLayout) rootView, cardholderName);
    }
    // With one lookup, a failure here always refers to cardholder_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
