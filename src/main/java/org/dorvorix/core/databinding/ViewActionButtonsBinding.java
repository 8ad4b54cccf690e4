/*
 * Binds the view_action_buttons layout, a LinearLayout with a left button, a right button and a
 * separator view between them. inflate produces the tree and hands it to bind, which finds the
 * three children by id. If any is absent, bind throws with that child's resource name. The
 * separator is kept as a plain View, so it is the only lookup with no cast.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class ViewActionButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View buttonsSeparator;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  private ViewActionButtonsBinding(@NonNull LinearLayout rootView, @NonNull View buttonsSeparator,
      @NonNull Button leftButton, @NonNull Button rightButton) {
    this.rootView = rootView;
    this.buttonsSeparator = buttonsSeparator;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without parent-derived layout params and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView below does that, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_action_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The separator is checked before the buttons, so a layout lacking both the separator and
    // leftButton reports only R.id.buttonsSeparator.
    missingId: {
      id = R.id.buttonsSeparator;
      View buttonsSeparator = rootView.findViewById(id);
      if (buttonsSeparator == null) {
        break missingId;
      }

      id = R.id.leftButton;
      Button leftButton = (Button) rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      Button rightButton = (Button) rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      // Returns only when all three lookups succeeded; the cast to LinearLayout throws if the root
      // is some other type.
      return new ViewActionButtonsBinding((LinearLayout) rootView, buttonsSeparator, leftButton,
          rightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
