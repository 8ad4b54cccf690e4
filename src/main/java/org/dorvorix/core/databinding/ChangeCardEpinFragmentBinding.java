/*
 * Binds the change_card_epin_fragment layout: a ConstraintLayout root with a confirm Button and an
 * EnterPinView. bind looks up both in that order and throws naming the first missing ID.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.epin.view.EnterPinView;

public final class ChangeCardEpinFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  /**
   * Assigned from the generic findViewById, so a view of another class under R.id.pin throws
   * ClassCastException in bind.
   */
  @NonNull
  public final EnterPinView pin;

  private ChangeCardEpinFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull EnterPinView pin) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.pin = pin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeCardEpinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeCardEpinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root for bind; attaching by addView afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.change_card_epin_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeCardEpinFragmentBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, which after a break is the missing one.
    int id;
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.pin;
      EnterPinView pin = rootView.findViewById(id);
      if (pin == null) {
        break missingId;
      }

      return new ChangeCardEpinFragmentBinding((ConstraintLayout) rootView, confirmButton, pin);
    }
    // If confirmButton is present but pin is not, id is R.id.pin, and its resource name, with
    // entry pin, ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
