/*
 * Binds the activity_start_screen layout, a ConstraintLayout root holding two Buttons and an
 * ImageView. inflate creates the tree and hands it to bind. bind finds the three children by ID
 * and stores the root a second time as the root field. It returns the binding or throws a
 * NullPointerException naming the first child ID that is missing.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class ActivityStartScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button existingClientButton;

  public final ImageView logo;

  public final Button registerButton;

  /**
   * The same ConstraintLayout as rootView, exposed publicly; bind takes it from the root, not by
   * an ID lookup.
   */
  public final ConstraintLayout root;

  private ActivityStartScreenBinding(ConstraintLayout rootView, Button existingClientButton,
      ImageView logo, Button registerButton, ConstraintLayout root) {
    this.rootView = rootView;
    this.existingClientButton = existingClientButton;
    this.logo = logo;
    this.registerButton = registerButton;
    this.root = root;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityStartScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityStartScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies layout params; attachToParent true requires a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.activity_start_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityStartScreenBinding bind(View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run existingClientButton, logo, registerButton; if both buttons were missing, only
      // existingClientButton would be named, because the block is left at the first failure.
      id = R.id.existingClientButton;
      Button existingClientButton = rootView.findViewById(id);
      if (existingClientButton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.registerButton;
      Button registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all three
      // children have been found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ActivityStartScreenBinding((ConstraintLayout) rootView, existingClientButton, logo,
          registerButton, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
