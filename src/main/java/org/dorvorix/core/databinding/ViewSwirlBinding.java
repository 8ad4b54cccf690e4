/*
 * Binds the view_swirl layout, whose root is itself a SwirlView with no looked-up children. bind
 * casts the root and passes it twice, so getRoot and fingerprintIcon return the same instance.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.SwirlView;

public final class ViewSwirlBinding implements ViewBinding {
  @NonNull
  private final SwirlView rootView;

  @NonNull
  public final SwirlView fingerprintIcon;

  private ViewSwirlBinding(@NonNull SwirlView rootView, @NonNull SwirlView fingerprintIcon) {
    this.rootView = rootView;
    this.fingerprintIcon = fingerprintIcon;
  }

  @Override
  @NonNull
  public SwirlView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwirlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSwirlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below runs only when attachToParent is true, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.view_swirl, parent, false);
    if(attachToParent)
      parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ViewSwirlBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is what keeps a null root out of
    // both fields and fails with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is any other view type. No findViewById is needed
    // because the root is the only view bound.
    SwirlView fingerprintIcon = (SwirlView) rootView;

    return new ViewSwirlBinding(fingerprintIcon, fingerprintIcon);
  }
}
