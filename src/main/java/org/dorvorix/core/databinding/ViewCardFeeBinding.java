/*
 * Binds the view_card_fee layout, a LinearLayout with two TextViews, monthly and ordering. inflate
 * creates the tree and passes its root to bind, which finds both TextViews by id in that order. A
 * missing view makes bind throw with its resource name.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class ViewCardFeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView monthly;

  @NonNull
  public final TextView ordering;

  private ViewCardFeeBinding(@NonNull LinearLayout rootView, @NonNull TextView monthly,
      @NonNull TextView ordering) {
    this.rootView = rootView;
    this.monthly = monthly;
    this.ordering = ordering;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the next lines rather than the inflater, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_card_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardFeeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If monthly is missing, id is R.id.monthly when the block is left and ordering is never
    // searched; only when monthly exists can R.id.ordering be reported.
    missingId: {
      id = R.id.monthly;
      TextView monthly = (TextView) rootView.findViewById(id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.ordering;
      TextView ordering = (TextView) rootView.findViewById(id);
      if (ordering == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws if the layout's root has another type.
      return new ViewCardFeeBinding((LinearLayout) rootView, monthly, ordering);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
