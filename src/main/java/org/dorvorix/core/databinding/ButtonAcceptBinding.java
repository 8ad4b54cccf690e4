/*
 * Binds the button_accept layout, whose root is a single Button, and exposes only that root
 * through getRoot.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class ButtonAcceptBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private ButtonAcceptBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the Button is built without layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonAcceptBinding bind(@NonNull View rootView) {
    // Needed because the cast below accepts null; a root that is not a Button instead fails at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ButtonAcceptBinding((Button) rootView);
  }
}
