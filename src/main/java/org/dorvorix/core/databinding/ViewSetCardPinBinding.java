/*
 * Binds the view_set_card_pin layout: a ConstraintLayout root with a SectionHeader and two
 * FloatingLabelEditText children. Inflation passes the root to bind, which resolves the three
 * children by ID in a fixed order and builds an immutable holder. Any absent child ends in an
 * exception naming its ID. The root itself serves as the container field, so rootView and
 * cardPinContainer always refer to the same object.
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
import org.dorvorix.core.views.popup.SectionHeader;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class ViewSetCardPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardPinContainer;

  @NonNull
  public final SectionHeader cardPinHeader;

  @NonNull
  public final FloatingLabelEditText pinEditText;

  @NonNull
  public final FloatingLabelEditText reenterPinEditText;

  private ViewSetCardPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardPinContainer, @NonNull SectionHeader cardPinHeader,
      @NonNull FloatingLabelEditText pinEditText,
      @NonNull FloatingLabelEditText reenterPinEditText) {
    this.rootView = rootView;
    this.cardPinContainer = cardPinContainer;
    this.cardPinHeader = cardPinHeader;
    this.pinEditText = pinEditText;
    this.reenterPinEditText = reenterPinEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSetCardPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSetCardPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, which calls addView on parent only when
    // attachToParent is true and so needs a non-null parent then.
    View root = inflater.inflate(R.layout.view_set_card_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSetCardPinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cardPinContainer is not looked up by ID; it is the root cast to ConstraintLayout, so a
      // root of another type throws ClassCastException here before any lookup.
      ConstraintLayout cardPinContainer = (ConstraintLayout) rootView;

      // From here id tracks the lookup in progress, so a break reports the first missing one of
      // card_pin_header, pinEditText and reenterPinEditText, in that order.
      id = R.id.card_pin_header;
      SectionHeader cardPinHeader = rootView.findViewById(id);
      if (cardPinHeader == null) {
        break missingId;
      }

      id = R.id.pinEditText;
      FloatingLabelEditText pinEditText = rootView.findViewById(id);
      if (pinEditText == null) {
        break missingId;
      }

      id = R.id.reenterPinEditText;
      FloatingLabelEditText reenterPinEditText = rootView.findViewById(id);
      if (reenterPinEditText == null) {
        break missingId;
      }

      return new ViewSetCardPinBinding((ConstraintLayout) rootView, cardPinContainer,
          cardPinHeader, pinEditText, reenterPinEditText);
    }
    // getResourceName turns the numeric id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
