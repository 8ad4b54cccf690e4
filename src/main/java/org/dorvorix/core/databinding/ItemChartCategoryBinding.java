/*
 * Binds item_chart_category, a ConstraintLayout root with an arrow image and two text views, to
 * typed final fields. inflate creates the tree, attaches it only when asked, and passes it to
 * bind. bind checks the three children in order and throws with the resource name of the first one
 * it cannot find.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class ItemChartCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemArrowIcon;

  @NonNull
  public final TextView itemLegendAmount;

  @NonNull
  public final TextView itemLegendCategoryName;

  private ItemChartCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemArrowIcon, @NonNull TextView itemLegendAmount,
      @NonNull TextView itemLegendCategoryName) {
    this.rootView = rootView;
    this.itemArrowIcon = itemArrowIcon;
    this.itemLegendAmount = itemLegendAmount;
    this.itemLegendCategoryName = itemLegendCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is a separate addView, which
    // throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.item_chart_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartCategoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The lookup order is item_arrow_icon, item_legend_amount, item_legend_category_name. If the
    // last two are both missing, the message names item_legend_amount.
    missingId: {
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

      // The cast runs after all lookups succeed, so a wrong root type gives ClassCastException,
      // not the missing-view error.
      return new ItemChartCategoryBinding((ConstraintLayout) rootView, itemArrowIcon,
          itemLegendAmount, itemLegendCategoryName);
    }
    // The numeric id is mapped back to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
