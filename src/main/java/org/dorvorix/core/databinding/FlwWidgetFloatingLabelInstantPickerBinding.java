/*
 * Puts the flw_widget_floating_label_instant_picker layout into a given parent and exposes its
 * label and input, both plain TextViews. inflate requires the parent, adds the layout to it and
 * binds the parent itself. As a result, getRoot returns the caller's container rather than a new
 * view.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class FlwWidgetFloatingLabelInstantPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView flwFloatingLabel;

  @NonNull
  public final TextView flwInputWidget;

  private FlwWidgetFloatingLabelInstantPickerBinding(@NonNull View rootView,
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
  public static FlwWidgetFloatingLabelInstantPickerBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly, because bind needs the parent as the place to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.flw_widget_floating_label_instant_picker, parent);
    // Binding starts from parent, so both IDs should be unique within it. A same-ID view already
    // in parent may be found instead of the newly added one.
    return bind(parent);
  }

  @NonNull
  public static FlwWidgetFloatingLabelInstantPickerBinding bind(@NonNull View rootView) {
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

      return new FlwWidgetFloatingLabelInstantPickerBinding(rootView, flwFloatingLabel,
          flwInputWidget);
    }
    // id holds whichever lookup failed. flw_floating_label is checked first, so it is the one
    // named when both views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
