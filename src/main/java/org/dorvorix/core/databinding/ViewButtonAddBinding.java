/*
 * Binds the view_button_add layout straight into an existing parent: its views are added to that
 * parent, and the parent itself becomes the binding's root. Unlike the other bindings there is no
 * detached inflate, so a parent is always required. bind then searches the root for the caption
 * TextView and throws if none is found.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class ViewButtonAddBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent the caller supplied, not a view from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvCaption;

  private ViewButtonAddBinding(@NonNull View rootView, @NonNull TextView tvCaption) {
    this.rootView = rootView;
    this.tvCaption = tvCaption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonAddBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views go into parent
    // and its return value is not needed.
    inflater.inflate(R.layout.view_button_add, parent);
    // bind searches all of parent's descendants, not only the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewButtonAddBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.tvCaption;
      TextView tvCaption = (TextView) rootView.findViewById(id);
      if (tvCaption == null) {
        break missingId;
      }

      // The root is stored uncast, so any View type is accepted as the root here.
      return new ViewButtonAddBinding(rootView, tvCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
