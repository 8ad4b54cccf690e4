/*
 * Binds the fragment_epin_select_card layout, whose LinearLayout root holds a single RecyclerView.
 * Both inflate overloads end in bind. With only one required child, bind checks it directly
 * instead of using a labeled block.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class FragmentEpinSelectCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cardsRecycler;

  private FragmentEpinSelectCardBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cardsRecycler) {
    this.rootView = rootView;
    this.cardsRecycler = cardsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpinSelectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the root by hand, so passing attachToParent as true
   * requires a non-null parent.
   */
  @NonNull
  public static FragmentEpinSelectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_epin_select_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpinSelectCardBinding bind(@NonNull View rootView) {
    // Only this one id is ever looked up, so the exception can only name cardsRecycler.
    int id = R.id.cardsRecycler;
    RecyclerView cardsRecycler = rootView.findViewById(id);
    if (cardsRecycler == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The unchecked cast requires the layout root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new FragmentEpinSelectCardBinding((LinearLayout) rootView, cardsRecycler);
  }
}
