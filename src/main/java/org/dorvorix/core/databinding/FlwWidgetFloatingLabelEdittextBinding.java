/*
 * Inflates the flw_widget_floating_label_edittext layout straight into a caller-supplied parent
 * and exposes its floating label and EditText. The binding's root is that parent, so bind searches
 * the whole parent and getRoot returns it.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class FlwWidgetFloatingLabelEdittextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView flwFloatingLabel;

  @NonNull
  public final EditText flwInputWidget;

  private FlwWidgetFloatingLabelEdittextBinding(@NonNull View rootView,
      @NonNull TextView flwFloatingLabel, @NonNull EditText flwInputWidget) {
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
  public static FlwWidgetFloatingLabelEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check backs up the @NonNull annotation and fails with a named exception before
    // the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's views end up under
    // parent and are found from there.
    inflater.inflate(R.layout.flw_widget_floating_label_edittext, parent);
    // A view with the same ID already inside parent can be found first, so inflating twice into
    // one parent can bind the earlier copy.
    return bind(parent);
  }

  @NonNull
  public static FlwWidgetFloatingLabelEdittextBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.flw_floating_label;
      TextView flwFloatingLabel = rootView.findViewById(id);
      if (flwFloatingLabel == null) {
        break missingId;
      }

      id = R.id.flw_input_widget;
      EditText flwInputWidget = rootView.findViewById(id);
      if (flwInputWidget == null) {
        break missingId;
      }

      return new FlwWidgetFloatingLabelEdittextBinding(rootView, flwFloatingLabel, flwInputWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
