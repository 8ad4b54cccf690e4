/*
 * Wraps the fragment_splash layout, a FrameLayout root holding a GIF image view for the logo
 * animation. inflate builds the tree and passes it to bind, which checks for the logo view and
 * builds the binding.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GifImageView logoAnimation;

  /**
   * This is the same object that getRoot() returns; bind fills both fields from the one root view.
   */
  @NonNull
  public final FrameLayout root;

  private FragmentSplashBinding(@NonNull FrameLayout rootView,
      @NonNull GifImageView logoAnimation, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.logoAnimation = logoAnimation;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    // Only the logo is looked up. If it is missing, id is left set to its ID, which becomes the
    // resource name in the exception below.
    missingId: {
      id = R.id.logoAnimation;
      GifImageView logoAnimation = rootView.findViewById(id);
      if (logoAnimation == null) {
        break missingId;
      }

      // The root itself backs the root field, so no lookup is needed, and a root that is not a
      // FrameLayout fails with ClassCastException.
      FrameLayout root = (FrameLayout) rootView;

      return new FragmentSplashBinding((FrameLayout) rootView, logoAnimation, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
