/*
 * Holds typed references to the views of the fragment_set_epin layout: a FrameLayout root with a
 * card header, a card view, a PIN entry view, a continue button with a constraint barrier, a
 * progress bar and a progress overlay. inflate builds the tree and passes it to bind. bind
 * resolves all seven children by ID and either returns a complete binding or throws, naming the
 * first missing view.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.epin.view.CardView;
import org.dorvorix.core.clean.feature.ui.epin.view.EnterPinView;
import org.dorvorix.core.views.popup.SectionHeader;

public final class FragmentSetEpinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SectionHeader cardHeader;

  @NonNull
  public final Button continueButton;

  /**
   * A Barrier is a ConstraintLayout helper that positions views and draws nothing. It is still a
   * View, so it is looked up like the others and must exist in the layout.
   */
  @NonNull
  public final Barrier continueButtonBarrier;

  @NonNull
  public final EnterPinView pin;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressOverlay;

  /**
   * CardView here is the class imported from the epin view package, not an AndroidX card widget,
   * so the view in the layout must be of that class.
   */
  @NonNull
  public final CardView selectCard;

  private FragmentSetEpinBinding(@NonNull FrameLayout rootView, @NonNull SectionHeader cardHeader,
      @NonNull Button continueButton, @NonNull Barrier continueButtonBarrier,
      @NonNull EnterPinView pin, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout progressOverlay, @NonNull CardView selectCard) {
    this.rootView = rootView;
    this.cardHeader = cardHeader;
    this.continueButton = continueButton;
    this.continueButtonBarrier = continueButtonBarrier;
    this.pin = pin;
    this.progressBar = progressBar;
    this.progressOverlay = progressOverlay;
    this.selectCard = selectCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetEpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetEpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only supplies layout parameters. The caller's
    // flag is applied by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_set_epin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetEpinBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order and stop at the first missing view, whose ID is left in id for the
    // message built after the block.
    missingId: {
      id = R.id.cardHeader;
      SectionHeader cardHeader = rootView.findViewById(id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continueButtonBarrier;
      Barrier continueButtonBarrier = rootView.findViewById(id);
      if (continueButtonBarrier == null) {
        break missingId;
      }

      id = R.id.pin;
      EnterPinView pin = rootView.findViewById(id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressOverlay;
      FrameLayout progressOverlay = rootView.findViewById(id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.selectCard;
      CardView selectCard = rootView.findViewById(id);
      if (selectCard == null) {
        break missingId;
      }

      return new FragmentSetEpinBinding((FrameLayout) rootView, cardHeader, continueButton,
          continueButtonBarrier, pin, progressBar, progressOverlay, selectCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
