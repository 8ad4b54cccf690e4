/*
 * Binds item_card_epin and exposes its root view under a second name. bind does no lookups: it
 * rejects a null root, casts it, and stores the one object twice.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.epin.view.CardView;

/**
 * The layout's root is itself the org.dorvorix CardView, so it has no child lookups that can fail.
 */
public final class ItemCardEpinBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as the root: bind assigns both from one cast.
   */
  @NonNull
  public final CardView card;

  private ItemCardEpinBinding(@NonNull CardView rootView, @NonNull CardView card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardEpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardEpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_epin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardEpinBinding bind(@NonNull View rootView) {
    // An explicit check, because no findViewById call dereferences rootView first. In Java a cast
    // of null succeeds, so without this check a null root would yield a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with ClassCastException.
    CardView card = (CardView) rootView;

    return new ItemCardEpinBinding((CardView) rootView, card);
  }
}
