/*
 * Binds the dialog_client_engaging layout to typed fields for the dismiss icon, engaging text and
 * masked logo. inflate builds the view tree and passes its root to bind. bind finds each view by
 * ID and throws if any is absent. The root must be a ConstraintLayout, because bind casts it.
 */
package org.dorvorix.clientengaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.clientengaging.R;
import org.dorvorix.ui.view.imageview.MaskedImageView;

public final class DialogClientEngagingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dismissIcon;

  @NonNull
  public final TextView engagingText;

  @NonNull
  public final MaskedImageView logo;

  private DialogClientEngagingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dismissIcon, @NonNull TextView engagingText,
      @NonNull MaskedImageView logo) {
    this.rootView = rootView;
    this.dismissIcon = dismissIcon;
    this.engagingText = engagingText;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClientEngagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClientEngagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and then added to the parent by
    // hand, so the method returns the inflated root and not the parent; passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_client_engaging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClientEngagingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id holding the first
    // missing view's ID for the error message below.
    missingId: {
      id = R.id.dismissIcon;
      ImageView dismissIcon = rootView.findViewById(id);
      if (dismissIcon == null) {
        break missingId;
      }

      id = R.id.engagingText;
      TextView engagingText = rootView.findViewById(id);
      if (engagingText == null) {
        break missingId;
      }

      id = R.id.logo;
      MaskedImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new DialogClientEngagingBinding((ConstraintLayout) rootView, dismissIcon,
          engagingText, logo);
    }
    // Reached only through a break, and turns the missing numeric ID into its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
