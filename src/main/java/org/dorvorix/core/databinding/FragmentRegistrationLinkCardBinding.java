/*
 * Binds the fragment_registration_link_card layout, whose root is a ConstraintLayout, to typed
 * fields for a floating-label edit text, a DoubleButtonsView and an image. The inflate methods
 * inflate the layout and pass the root to bind, which can also be called on a hierarchy inflated
 * elsewhere. bind checks the three ids in order and throws with the name of the first one it
 * cannot find.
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

/**
 * Use the {@link #inflate} factory methods to instantiate, or {@link #bind} to bind to an already
 * inflated view hierarchy.
 */
public final class FragmentRegistrationLinkCardBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingLabelEditText fletToken;

  @NonNull
  public final DoubleButtonsView footerControlButtons;

  @NonNull
  public final ImageView imageViewCard;

  /**
   * Private, so only bind builds instances, after all three lookups have succeeded.
   */
  private FragmentRegistrationLinkCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingLabelEditText fletToken, @NonNull DoubleButtonsView footerControlButtons,
      @NonNull ImageView imageViewCard) {
    this.rootView = rootView;
    this.fletToken = fletToken;
    this.footerControlButtons = footerControlButtons;
    this.imageViewCard = imageViewCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationLinkCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes do not become layout params and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationLinkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to addView below, so bind gets the
    // inflated root in both cases.
    View root = inflater.inflate(R.layout.fragment_registration_link_card, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationLinkCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that a break reports the view being searched; if
      // footer_control_buttons is absent, flet_token was found, image_view_card is skipped, and
      // the error names footer_control_buttons.
      id = R.id.flet_token;
      FloatingLabelEditText fletToken = rootView.findViewById(id);
      if (fletToken == null) {
        break missingId;
      }

      id = R.id.footer_control_buttons;
      DoubleButtonsView footerControlButtons = rootView.findViewById(id);
      if (footerControlButtons == null) {
        break missingId;
      }

      id = R.id.image_view_card;
      ImageView imageViewCard = rootView.findViewById(id);
      if (imageViewCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentRegistrationLinkCardBinding((ConstraintLayout) rootView, fletToken,
          footerControlButtons, imageViewCard);
    }
    // Resolves the stored id to its package:id/entry name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
