/*
 * Binds the fragment_change_card_pin layout, a ConstraintLayout root, to typed final fields for a
 * confirm Button and two FloatingLabelEditText inputs. inflate delegates to bind after optional
 * manual attachment. bind resolves the ids in order and returns an instance only when all three
 * views are present; otherwise it throws NullPointerException with the missing resource name.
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
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class FragmentChangeCardPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final FloatingLabelEditText enterCardPin;

  @NonNull
  public final FloatingLabelEditText reenterCardPin;

  private FragmentChangeCardPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull FloatingLabelEditText enterCardPin,
      @NonNull FloatingLabelEditText reenterCardPin) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.enterCardPin = enterCardPin;
    this.reenterCardPin = reenterCardPin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeCardPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeCardPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the return value stays the inflated root, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_change_card_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeCardPinBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.enterCardPin;
      // The two inputs are distinct ids of the same type. A layout holding only one of them still
      // fails, at whichever is absent first in this order.
      FloatingLabelEditText enterCardPin = rootView.findViewById(id);
      if (enterCardPin == null) {
        break missingId;
      }

      id = R.id.reenterCardPin;
      FloatingLabelEditText reenterCardPin = rootView.findViewById(id);
      if (reenterCardPin == null) {
        // Example: with enterCardPin present but reenterCardPin absent, id is R.id.reenterCardPin
        // at this break and the exception names it.
        break missingId;
      }

      // The root cast requires a ConstraintLayout root. Construction happens only here, so no
      // partly bound instance can exist.
      return new FragmentChangeCardPinBinding((ConstraintLayout) rootView, confirmButton,
          enterCardPin, reenterCardPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
