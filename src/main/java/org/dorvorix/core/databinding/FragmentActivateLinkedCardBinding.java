/*
 * Binds the linked-card activation layout, with two EnterPinView fields and one DoubleButtonsView,
 * to typed final fields. inflate creates the tree from R.layout.fragment_activate_linked_card and
 * hands it to bind. bind fetches the three views in order and throws naming the first id it cannot
 * find.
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
import org.dorvorix.core.clean.feature.ui.epin.view.EnterPinView;
import org.dorvorix.core.clean.feature.ui.view.DoubleButtonsView;

public final class FragmentActivateLinkedCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DoubleButtonsView actionButtons;

  @NonNull
  public final EnterPinView ePin;

  /**
   * ePin and pin share the EnterPinView type, so only their ids tell them apart; swapping
   * R.id.ePin and R.id.pin in bind would compile but wire up the wrong views.
   */
  @NonNull
  public final EnterPinView pin;

  private FragmentActivateLinkedCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull DoubleButtonsView actionButtons, @NonNull EnterPinView ePin,
      @NonNull EnterPinView pin) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.ePin = ePin;
    this.pin = pin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivateLinkedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivateLinkedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; attaching, if asked for, happens through addView,
    // so both inflate paths end in the same bind call.
    View root = inflater.inflate(R.layout.fragment_activate_linked_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivateLinkedCardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.actionButtons;
      DoubleButtonsView actionButtons = rootView.findViewById(id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.ePin;
      EnterPinView ePin = rootView.findViewById(id);
      if (ePin == null) {
        break missingId;
      }

      id = R.id.pin;
      EnterPinView pin = rootView.findViewById(id);
      if (pin == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new FragmentActivateLinkedCardBinding((ConstraintLayout) rootView, actionButtons, ePin,
          pin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
