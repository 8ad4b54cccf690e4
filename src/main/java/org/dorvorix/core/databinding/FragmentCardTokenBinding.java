/*
 * Binds the fragment_card_token layout, a ConstraintLayout root, to typed final fields for a
 * DoubleButtonsView, an ImageView and a FloatingLabelEditText. The inflate overloads inflate
 * without attaching, optionally add the root to the given parent and delegate to bind. bind builds
 * the instance through the private constructor once all three ids resolve.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.view.DoubleButtonsView;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class FragmentCardTokenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DoubleButtonsView actionButtons;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final FloatingLabelEditText cardToken;

  private FragmentCardTokenBinding(@NonNull ConstraintLayout rootView,
      @NonNull DoubleButtonsView actionButtons, @NonNull ImageView cardImage,
      @NonNull FloatingLabelEditText cardToken) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.cardImage = cardImage;
    this.cardToken = cardToken;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_token, parent, false);
    // Attaching with a null parent fails at addView, so pass a container whenever the flag is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardTokenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionButtons;
      DoubleButtonsView actionButtons = rootView.findViewById(id);
      if (actionButtons == null) {
        // actionButtons is looked up first, so a layout missing several of these views reports
        // this id before the others.
        break missingId;
      }

      id = R.id.cardImage;
      ImageView cardImage = rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardToken;
      FloatingLabelEditText cardToken = rootView.findViewById(id);
      if (cardToken == null) {
        break missingId;
      }

      // All three lookups have passed here. The root must also be a ConstraintLayout, or the cast
      // throws.
      return new FragmentCardTokenBinding((ConstraintLayout) rootView, actionButtons, cardImage,
          cardToken);
    }
    // The resource name lookup runs only on the failure path, after a break has left the labeled
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
