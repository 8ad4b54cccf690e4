/*
 * Binds the view_terms_and_conditions_shortened layout under a ConstraintLayout root. It exposes
 * an AnimatedIconImageView, a FrameLayout, a MirroredCheckBox and two TextViews, expand and text,
 * as typed fields. Both inflate overloads funnel the root into bind, which finds the five children
 * by ID in a set order and only then builds the immutable holder. Lookups happen once at bind
 * time, so the fields stay tied to the views that were present when bind ran.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.view.checkbox.MirroredCheckBox;
import org.dorvorix.core.views.imageview.AnimatedIconImageView;

public final class ViewTermsAndConditionsShortenedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedIconImageView arrow;

  @NonNull
  public final FrameLayout arrowContainer;

  @NonNull
  public final MirroredCheckBox checkbox;

  @NonNull
  public final TextView expand;

  @NonNull
  public final TextView text;

  private ViewTermsAndConditionsShortenedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedIconImageView arrow, @NonNull FrameLayout arrowContainer,
      @NonNull MirroredCheckBox checkbox, @NonNull TextView expand, @NonNull TextView text) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.arrowContainer = arrowContainer;
    this.checkbox = checkbox;
    this.expand = expand;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTermsAndConditionsShortenedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTermsAndConditionsShortenedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. addView below runs only when attachToParent is true, and
    // parent must then be non-null or a NullPointerException follows.
    View root = inflater.inflate(R.layout.view_terms_and_conditions_shortened, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTermsAndConditionsShortenedBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so a break leaves the ID of the first missing child. With
    // arrow present but arrowContainer absent, the message names arrowContainer, and checkbox,
    // expand and text are never searched.
    missingId: {
      id = R.id.arrow;
      AnimatedIconImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrowContainer;
      FrameLayout arrowContainer = rootView.findViewById(id);
      if (arrowContainer == null) {
        break missingId;
      }

      id = R.id.checkbox;
      MirroredCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.expand;
      TextView expand = rootView.findViewById(id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ViewTermsAndConditionsShortenedBinding((ConstraintLayout) rootView, arrow,
          arrowContainer, checkbox, expand, text);
    }
    // getResourceName maps the stored id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
