/*
 * Binds the activity_server_maintenance layout, whose LinearLayout root holds a try-again Button
 * and a TextView. inflate creates the view tree and passes it to bind. bind looks up the button
 * first and the text second, then returns the binding or throws a NullPointerException naming the
 * first ID not found.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class ActivityServerMaintenanceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button buttonTryAgain;

  public final TextView sorryForInconvenience;

  private ActivityServerMaintenanceBinding(LinearLayout rootView, Button buttonTryAgain,
      TextView sorryForInconvenience) {
    this.rootView = rootView;
    this.buttonTryAgain = buttonTryAgain;
    this.sorryForInconvenience = sorryForInconvenience;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the root is neither attached nor given parent
   * layout params.
   */
  public static ActivityServerMaintenanceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityServerMaintenanceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params at this point; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_server_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityServerMaintenanceBinding bind(View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.button_try_again;
      Button buttonTryAgain = rootView.findViewById(id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      id = R.id.sorry_for_inconvenience;
      TextView sorryForInconvenience = rootView.findViewById(id);
      if (sorryForInconvenience == null) {
        break missingId;
      }

      // Both children have been found by this point, but the root cast can still throw
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityServerMaintenanceBinding((LinearLayout) rootView, buttonTryAgain,
          sorryForInconvenience);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
