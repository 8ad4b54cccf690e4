/*
 * Binds the view_bell_with_badge layout, a FrameLayout root with a badge FrameLayout and a counter
 * TextView inside it. Both inflate overloads lead to bind, which finds the badge and then the
 * counter by id. When a child is missing, bind throws a NullPointerException naming the missing
 * id. The root and the badge are both FrameLayouts but are separate views.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class ViewBellWithBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested FrameLayout distinct from rootView, found by its own id.
   */
  @NonNull
  public final FrameLayout viewAlertBadge;

  @NonNull
  public final TextView viewAlertCounter;

  private ViewBellWithBadgeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout viewAlertBadge,
      @NonNull TextView viewAlertCounter) {
    this.rootView = rootView;
    this.viewAlertBadge = viewAlertBadge;
    this.viewAlertCounter = viewAlertCounter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBellWithBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBellWithBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.view_bell_with_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBellWithBadgeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The badge is checked before the counter, so when both are absent only R.id.viewAlertBadge is
    // reported.
    missingId: {
      id = R.id.viewAlertBadge;
      FrameLayout viewAlertBadge = (FrameLayout) rootView.findViewById(id);
      if (viewAlertBadge == null) {
        break missingId;
      }

      id = R.id.viewAlertCounter;
      TextView viewAlertCounter = (TextView) rootView.findViewById(id);
      if (viewAlertCounter == null) {
        break missingId;
      }

      // The root cast throws if the layout's root is not a FrameLayout.
      return new ViewBellWithBadgeBinding((FrameLayout) rootView, viewAlertBadge, viewAlertCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
