/*
 * Adds the flw_widget_floating_label_textview layout to a required parent and gives typed access
 * to its label and input TextViews. The binding's root is the parent passed to inflate, and bind
 * resolves both IDs from it in order.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class FlwWidgetFloatingLabelTextviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView flwFloatingLabel;

  @NonNull
  public final TextView flwInputWidget;

  private FlwWidgetFloatingLabelTextviewBinding(@NonNull View rootView,
      @NonNull TextView flwFloatingLabel, @NonNull TextView flwInputWidget) {
    this.rootView = rootView;
    this.flwFloatingLabel = flwFloatingLabel;
    this.flwInputWidget = flwInputWidget;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FlwWidgetFloatingLabelTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation, because bind needs the parent as the place to
    // search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.flw_widget_floating_label_textview, parent);
    // bind receives the parent, not the inflated view, so other children of parent that share
    // these IDs can be matched first.
    return bind(parent);
  }

  @NonNull
  public static FlwWidgetFloatingLabelTextviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.flw_floating_label;
      TextView flwFloatingLabel = rootView.findViewById(id);
      if (flwFloatingLabel == null) {
        break missingId;
      }

      id = R.id.flw_input_widget;
      TextView flwInputWidget = rootView.findViewById(id);
      if (flwInputWidget == null) {
        break missingId;
      }

      // No cast is applied, so any View works as the root once both children are found.
      return new FlwWidgetFloatingLabelTextviewBinding(rootView, flwFloatingLabel, flwInputWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
