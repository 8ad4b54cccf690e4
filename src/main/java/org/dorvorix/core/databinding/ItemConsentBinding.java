/*
 * Holds typed references to the seven views of a consent card whose root is a MaterialCardView, so
 * callers reach them through fields instead of repeated lookups. Both inflate overloads create the
 * layout and pass its root to bind. bind looks the views up one by one under the root and either
 * builds the binding or throws on the first id it cannot find. The fields are final and set once
 * in the private constructor, so a binding always refers to the tree it was bound to.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.view.checkbox.MirroredCheckBox;

@SuppressWarnings("all")
public final class ItemConsentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final FrameLayout cardCoverFrame;

  @NonNull
  public final MirroredCheckBox checkBox;

  /**
   * A Guideline, which is a ConstraintLayout helper, is bound like any other view, so the layout
   * must keep it under this id.
   */
  @NonNull
  public final Guideline collapsedBottomGuideLine;

  @NonNull
  public final TextView consentText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView titleText;

  private ItemConsentBinding(@NonNull MaterialCardView rootView, @NonNull ImageView arrowImageView,
      @NonNull FrameLayout cardCoverFrame, @NonNull MirroredCheckBox checkBox,
      @NonNull Guideline collapsedBottomGuideLine, @NonNull TextView consentText,
      @NonNull TextView noteText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.cardCoverFrame = cardCoverFrame;
    this.checkBox = checkBox;
    this.collapsedBottomGuideLine = collapsedBottomGuideLine;
    this.consentText = consentText;
    this.noteText = noteText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the card itself; true would return the parent, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_consent, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, and a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. If both checkBox and titleText were
      // absent, only checkBox would be reported, because id holds checkBox when the break happens.
      id = R.id.arrowImageView;
      ImageView arrowImageView = rootView.findViewById(id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.cardCoverFrame;
      FrameLayout cardCoverFrame = rootView.findViewById(id);
      if (cardCoverFrame == null) {
        break missingId;
      }

      id = R.id.checkBox;
      MirroredCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.collapsedBottomGuideLine;
      Guideline collapsedBottomGuideLine = rootView.findViewById(id);
      if (collapsedBottomGuideLine == null) {
        break missingId;
      }

      id = R.id.consentText;
      TextView consentText = rootView.findViewById(id);
      if (consentText == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = rootView.findViewById(id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root to MaterialCardView throws ClassCastException if bind is given a view of
      // another type.
      return new ItemConsentBinding((MaterialCardView) rootView, arrowImageView, cardCoverFrame,
          checkBox, collapsedBottomGuideLine, consentText, noteText, titleText);
    }
    // Gives the full resource name for the message, e.g. "org.dorvorix.core:id/titleText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
