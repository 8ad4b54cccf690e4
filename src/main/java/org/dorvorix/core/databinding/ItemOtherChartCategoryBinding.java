/*
 * Binds a chart legend row in a LinearLayout: an arrow icon, an amount text and a category name
 * text. Either inflate overload builds the row and passes its root to bind. bind finds the three
 * views in that order and throws NullPointerException with the resource name of the first one that
 * is missing.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

@SuppressWarnings("all")
public final class ItemOtherChartCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemArrowIcon;

  @NonNull
  public final TextView itemLegendAmount;

  @NonNull
  public final TextView itemLegendCategoryName;

  private ItemOtherChartCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemArrowIcon, @NonNull TextView itemLegendAmount,
      @NonNull TextView itemLegendCategoryName) {
    this.rootView = rootView;
    this.itemArrowIcon = itemArrowIcon;
    this.itemLegendAmount = itemLegendAmount;
    this.itemLegendCategoryName = itemLegendCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherChartCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherChartCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the row, which bind must search and
    // cast; attaching, when requested, is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_other_chart_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherChartCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Resource ids here are snake_case while the fields are camelCase. The error names the
    // resource, e.g. "org.dorvorix.core:id/item_legend_amount", not the field.
    missingId: {
      // Each id is stored before its lookup so that after a break the message names the failing
      // resource; if only the category name is absent, id still holds item_legend_category_name.
      id = R.id.item_arrow_icon;
      ImageView itemArrowIcon = rootView.findViewById(id);
      if (itemArrowIcon == null) {
        break missingId;
      }

      id = R.id.item_legend_amount;
      TextView itemLegendAmount = rootView.findViewById(id);
      if (itemLegendAmount == null) {
        break missingId;
      }

      id = R.id.item_legend_category_name;
      TextView itemLegendCategoryName = rootView.findViewById(id);
      if (itemLegendCategoryName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new ItemOtherChartCategoryBinding((LinearLayout) rootView, itemArrowIcon,
          itemLegendAmount, itemLegendCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
