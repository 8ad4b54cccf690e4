/*
 * Binds the activity_splash_screen layout, a FrameLayout root containing a GifImageView with the
 * ID logoAnimation. inflate hands the new tree to bind, which requires only that one child and
 * otherwise throws a NullPointerException naming its ID.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivitySplashScreenBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final GifImageView logoAnimation;

  /**
   * Refers to the same FrameLayout as rootView; it is taken from the root rather than looked up by
   * an ID, so it can never be the missing view.
   */
  public final FrameLayout root;

  private ActivitySplashScreenBinding(FrameLayout rootView, GifImageView logoAnimation,
      FrameLayout root) {
    this.rootView = rootView;
    this.logoAnimation = logoAnimation;
    this.root = root;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySplashScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps attachment under this method's control; a non-null parent still supplies
    // layout params, and attachToParent true requires one.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashScreenBinding bind(View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.logoAnimation;
      GifImageView logoAnimation = rootView.findViewById(id);
      if (logoAnimation == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after the GIF view
      // has already been found.
      FrameLayout root = (FrameLayout) rootView;

      return new ActivitySplashScreenBinding((FrameLayout) rootView, logoAnimation, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
