/*
 * Binds the payment-card layout: a frame holding front and back card-side views, a hint text, an
 * error message with an action button, a progress bar and an image. inflate puts the layout
 * straight into a caller-supplied parent, which then serves as the binding's root, and bind finds
 * the eight views beneath it by ID. bind stops at the first view it cannot find and throws with
 * that view's resource name, so no binding exists with a missing field.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.card.settings.view.CardSideView;

public final class ViewPaymentCardBinding implements ViewBinding {
  /**
   * Held as a plain View with no cast, so the parent given to inflate can be any container type.
   */
  @NonNull
  private final View rootView;

  /**
   * Front and back share one type, CardSideView, so each is told apart only by its ID,
   * cardBackSide or cardFrontSide.
   */
  @NonNull
  public final CardSideView cardBackSide;

  @NonNull
  public final ConstraintLayout cardFrame;

  @NonNull
  public final CardSideView cardFrontSide;

  @NonNull
  public final TextView copyPanHint;

  @NonNull
  public final MaterialButton errorActionButton;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView tapImage;

  /**
   * Private, so instances come only from bind once every view is found.
   */
  private ViewPaymentCardBinding(@NonNull View rootView, @NonNull CardSideView cardBackSide,
      @NonNull ConstraintLayout cardFrame, @NonNull CardSideView cardFrontSide,
      @NonNull TextView copyPanHint, @NonNull MaterialButton errorActionButton,
      @NonNull TextView errorMessage, @NonNull ProgressBar progressBar,
      @NonNull ImageView tapImage) {
    this.rootView = rootView;
    this.cardBackSide = cardBackSide;
    this.cardFrame = cardFrame;
    this.cardFrontSide = cardFrontSide;
    this.copyPanHint = copyPanHint;
    this.errorActionButton = errorActionButton;
    this.errorMessage = errorMessage;
    this.progressBar = progressBar;
    this.tapImage = tapImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a parent-taking form exists, and a null parent throws NullPointerException before
   * anything is inflated.
   */
  @NonNull
  public static ViewPaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so nothing is added by hand.
    inflater.inflate(R.layout.view_payment_card, parent);
    // The root becomes parent itself, so getRoot returns the container, and lookups search all of
    // its children, not only those just inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewPaymentCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; a null breaks out here and the code below reports that view's
    // ID.
    missingId: {
      id = R.id.cardBackSide;
      CardSideView cardBackSide = rootView.findViewById(id);
      if (cardBackSide == null) {
        break missingId;
      }

      id = R.id.cardFrame;
      ConstraintLayout cardFrame = rootView.findViewById(id);
      if (cardFrame == null) {
        break missingId;
      }

      id = R.id.cardFrontSide;
      CardSideView cardFrontSide = rootView.findViewById(id);
      if (cardFrontSide == null) {
        break missingId;
      }

      id = R.id.copyPanHint;
      TextView copyPanHint = rootView.findViewById(id);
      if (copyPanHint == null) {
        break missingId;
      }

      id = R.id.errorActionButton;
      MaterialButton errorActionButton = rootView.findViewById(id);
      if (errorActionButton == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tapImage;
      ImageView tapImage = rootView.findViewById(id);
      if (tapImage == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null, which is what lets every field be
      // marked NonNull.
      return new ViewPaymentCardBinding(rootView, cardBackSide, cardFrame, cardFrontSide,
          copyPanHint, errorActionButton, errorMessage, progressBar, tapImage);
    }
    // getResourceName turns the ID into a readable name, so a layout without tapImage fails naming
    // tapImage, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
