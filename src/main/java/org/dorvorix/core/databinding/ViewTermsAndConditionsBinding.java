/*
 * Binds the view_terms_and_conditions layout under a ConstraintLayout root and exposes its
 * children as typed fields: an AnimatedIconImageView, a FrameLayout, two TextViews and a
 * MirroredCheckBox. Either inflate overload produces the root and passes it to bind. bind searches
 * for the five children by ID in a fixed order and builds an immutable holder only when all are
 * present. Callers reach the views through the public final fields and the root through getRoot.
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

public final class ViewTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedIconImageView arrow;

  @NonNull
  public final FrameLayout arrowContainer;

  @NonNull
  public final TextView body;

  @NonNull
  public final MirroredCheckBox checkbox;

  @NonNull
  public final TextView title;

  private ViewTermsAndConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedIconImageView arrow, @NonNull FrameLayout arrowContainer,
      @NonNull TextView body, @NonNull MirroredCheckBox checkbox, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.arrowContainer = arrowContainer;
    this.body = body;
    this.checkbox = checkbox;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root is returned detached with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while parent still supplies layout params. addView
    // is called on parent below only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTermsAndConditionsBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to that child's ID, so a break leaves id naming the first
    // absent child in the order arrow, arrowContainer, body, checkbox, title. For example, with
    // body missing, the message names body and checkbox and title are never searched.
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

      id = R.id.body;
      TextView body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.checkbox;
      MirroredCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if bind receives a root that is not a ConstraintLayout.
      return new ViewTermsAndConditionsBinding((ConstraintLayout) rootView, arrow, arrowContainer,
          body, checkbox, title);
    }
    // Reached only through a break; the exception message carries the full resource name of the
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
