/*
 * Places the flw_widget_floating_label_item_chooser layout inside a required parent and exposes a
 * label and an input, both TextViews. bind runs on the parent, so the binding wraps that parent as
 * its root.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class FlwWidgetFloatingLabelItemChooserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView flwFloatingLabel;

  @NonNull
  public final TextView flwInputWidget;

  private FlwWidgetFloatingLabelItemChooserBinding(@NonNull View rootView,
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
  public static FlwWidgetFloatingLabelItemChooserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With no third argument, the inflater attaches to the non-null parent. Its return value is
    // not kept, because lookups start from parent.
    inflater.inflate(R.layout.flw_widget_floating_label_item_chooser, parent);
    return bind(parent);
  }

  @NonNull
  public static FlwWidgetFloatingLabelItemChooserBinding bind(@NonNull View rootView) {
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

      // rootView is kept as a plain View with no cast, because the parent may be any ViewGroup.
      return new FlwWidgetFloatingLabelItemChooserBinding(rootView, flwFloatingLabel,
          flwInputWidget);
    }
    // The exception names the failed ID; for example, the name ends in id/flw_input_widget when
    // only the input is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
