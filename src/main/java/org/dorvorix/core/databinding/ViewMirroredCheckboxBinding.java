/*
 * Binds the mirrored-checkbox layout's inner check box, image view and text view after inflating
 * the layout into a parent supplied by the caller. The parent then serves as the binding's root,
 * and bind finds the three views beneath it by ID, throwing with the resource name of the first
 * one it cannot find.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import org.dorvorix.core.R;

public final class ViewMirroredCheckboxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCheckBox internalCheckBox;

  @NonNull
  public final ImageView internalImageView;

  @NonNull
  public final TextView internalTextView;

  private ViewMirroredCheckboxBinding(@NonNull View rootView,
      @NonNull MaterialCheckBox internalCheckBox, @NonNull ImageView internalImageView,
      @NonNull TextView internalTextView) {
    this.rootView = rootView;
    this.internalCheckBox = internalCheckBox;
    this.internalImageView = internalImageView;
    this.internalTextView = internalTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMirroredCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since the layout can only be placed into an
    // existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root argument the inflater attaches the new views to parent, so the method
    // returns no separate inflated view.
    inflater.inflate(R.layout.view_mirrored_checkbox, parent);
    // The parent, not a freshly inflated view, becomes the root; getRoot therefore returns the
    // container this layout was placed into.
    return bind(parent);
  }

  @NonNull
  public static ViewMirroredCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run check box, image, then text view; the first null breaks here and the throw below
    // reports that view's ID.
    missingId: {
      id = R.id.internalCheckBox;
      MaterialCheckBox internalCheckBox = rootView.findViewById(id);
      if (internalCheckBox == null) {
        break missingId;
      }

      id = R.id.internalImageView;
      ImageView internalImageView = rootView.findViewById(id);
      if (internalImageView == null) {
        break missingId;
      }

      id = R.id.internalTextView;
      TextView internalTextView = rootView.findViewById(id);
      if (internalTextView == null) {
        break missingId;
      }

      // The root is stored as a plain View with no cast, so any container type can host this
      // layout.
      return new ViewMirroredCheckboxBinding(rootView, internalCheckBox, internalImageView,
          internalTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
