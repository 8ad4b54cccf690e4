/*
 * Wraps the plastic card activation layout in a binding whose fields are fixed when it is created:
 * a confirm button, two PIN entry fields and a section header. Either inflate overload builds the
 * tree from R.layout.fragment_activate_plastic_card and routes it through bind. bind resolves the
 * four ids in declaration order, then either returns a new instance or throws for the first id
 * that is absent.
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
import org.dorvorix.core.views.popup.SectionHeader;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class FragmentActivatePlasticCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonConfirmPlasticCard;

  /**
   * editPin and editReenterPin are both FloatingLabelEditText, so bind tells them apart only by
   * R.id.edit_pin and R.id.edit_reenter_pin.
   */
  @NonNull
  public final FloatingLabelEditText editPin;

  @NonNull
  public final FloatingLabelEditText editReenterPin;

  @NonNull
  public final SectionHeader headerSetCardPin;

  private FragmentActivatePlasticCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonConfirmPlasticCard, @NonNull FloatingLabelEditText editPin,
      @NonNull FloatingLabelEditText editReenterPin, @NonNull SectionHeader headerSetCardPin) {
    this.rootView = rootView;
    this.buttonConfirmPlasticCard = buttonConfirmPlasticCard;
    this.editPin = editPin;
    this.editReenterPin = editReenterPin;
    this.headerSetCardPin = headerSetCardPin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivatePlasticCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching, so the returned
    // root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivatePlasticCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activate_plastic_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivatePlasticCardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // Field names are camel-cased forms of the snake_case ids, so edit_reenter_pin becomes
      // editReenterPin, while headerSetCardPin keeps its id as written.
      id = R.id.button_confirm_plastic_card;
      Button buttonConfirmPlasticCard = rootView.findViewById(id);
      if (buttonConfirmPlasticCard == null) {
        break missingId;
      }

      id = R.id.edit_pin;
      FloatingLabelEditText editPin = rootView.findViewById(id);
      if (editPin == null) {
        break missingId;
      }

      id = R.id.edit_reenter_pin;
      FloatingLabelEditText editReenterPin = rootView.findViewById(id);
      if (editReenterPin == null) {
        break missingId;
      }

      id = R.id.headerSetCardPin;
      SectionHeader headerSetCardPin = rootView.findViewById(id);
      if (headerSetCardPin == null) {
        break missingId;
      }

      return new FragmentActivatePlasticCardBinding((ConstraintLayout) rootView,
          buttonConfirmPlasticCard, editPin, editReenterPin, headerSetCardPin);
    }
    // Turns the id held at the moment of the break into its resource name, so the exception text
    // names an entry such as edit_pin rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
