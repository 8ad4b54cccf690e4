package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.card.order.view.CardFeeView;
import org.dorvorix.core.clean.feature.ui.view.checkbox.MirroredCheckBox;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

/**
 * The type View cardholder name binding.
 */
public final class ViewCardholderNameBinding implements ViewBinding {
  /**
   * bind casts the inflated root to LinearLayout, so a layout whose top element is another type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Card fee.
   */
  @NonNull
  public final CardFeeView cardFee;

  /**
   * The Cardholder name container.
   */
  @NonNull
  public final ConstraintLayout cardholderNameContainer;

  /**
   * The Name.
   */
  @NonNull
  public final FloatingLabelEditText name;

  /**
   * The No name card checkbox.
   */
  @NonNull
  public final MirroredCheckBox noNameCardCheckbox;

  /**
   * The Note.
   */
  @NonNull
  public final TextView note;

  private ViewCardholderNameBinding(@NonNull LinearLayout rootView, @NonNull CardFeeView cardFee,
      @NonNull ConstraintLayout cardholderNameContainer, @NonNull FloatingLabelEditText name,
      @NonNull MirroredCheckBox noNameCardCheckbox, @NonNull TextView note) {
    this.rootView = rootView;
    this.cardFee = cardFee;
    this.cardholderNameContainer = cardholderNameContainer;
    this.name = name;
    this.noNameCardCheckbox = noNameCardCheckbox;
    this.note = note;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate view cardholder name binding.
   *
   * @param inflater the inflater
   * @return the view cardholder name binding
   */
  @NonNull
  public static ViewCardholderNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached, so the root's XML layout params are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate view cardholder name binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the view cardholder name binding
   */
  @NonNull
  public static ViewCardholderNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it; attaching is
    // left to the addView below, so the view is added once.
    View root = inflater.inflate(R.layout.view_cardholder_name, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind view cardholder name binding.
   *
   * @param rootView the root view
   * @return the view cardholder name binding
   */
  @NonNull
  public static ViewCardholderNameBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set.
    int id;
    // Views are checked in field order and only the first missing one is reported; the lookups
    // after it are skipped.
    missingId: {
      id = R.id.cardFee;
      CardFeeView cardFee = rootView.findViewById(id);
      if (cardFee == null) {
        break missingId;
      }

      id = R.id.cardholderNameContainer;
      ConstraintLayout cardholderNameContainer = rootView.findViewById(id);
      if (cardholderNameContainer == null) {
        break missingId;
      }

      id = R.id.name;
      FloatingLabelEditText name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.noNameCardCheckbox;
      MirroredCheckBox noNameCardCheckbox = rootView.findViewById(id);
      if (noNameCardCheckbox == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      return new ViewCardholderNameBinding((LinearLayout) rootView, cardFee, cardholderNameContainer,
          name, noNameCardCheckbox, note);
    }
    // id still holds the id whose lookup failed, so the message names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
