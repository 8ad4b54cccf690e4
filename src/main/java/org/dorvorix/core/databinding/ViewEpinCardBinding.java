package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

/**
 * The type View epin card binding.
 */
public final class ViewEpinCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Account name.
   */
  @NonNull
  public final TextView accountName;

  /**
   * The Card group.
   */
  @NonNull
  public final Group cardGroup;

  /**
   * The Card network icon.
   */
  @NonNull
  public final ImageView cardNetworkIcon;

  /**
   * The Card type.
   */
  @NonNull
  public final TextView cardType;

  /**
   * The Container.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The Currency icon.
   */
  @NonNull
  public final ImageView currencyIcon;

  /**
   * The Dropdown arrow.
   */
  @NonNull
  public final ImageView dropdownArrow;

  /**
   * The Masked pan.
   */
  @NonNull
  public final TextView maskedPan;

  /**
   * The Progress container.
   */
  @NonNull
  public final FrameLayout progressContainer;

  private ViewEpinCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountName,
      @NonNull Group cardGroup, @NonNull ImageView cardNetworkIcon, @NonNull TextView cardType,
      @NonNull ConstraintLayout container, @NonNull ImageView currencyIcon,
      @NonNull ImageView dropdownArrow, @NonNull TextView maskedPan,
      @NonNull FrameLayout progressContainer) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.cardGroup = cardGroup;
    this.cardNetworkIcon = cardNetworkIcon;
    this.cardType = cardType;
    // container is the same object as rootView; bind passes the root for both.
    this.container = container;
    this.currencyIcon = currencyIcon;
    this.dropdownArrow = dropdownArrow;
    this.maskedPan = maskedPan;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate view epin card binding.
   *
   * @param inflater the inflater
   * @return the view epin card binding
   */
  @NonNull
  public static ViewEpinCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate view epin card binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the view epin card binding
   */
  @NonNull
  public static ViewEpinCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params. With attachToParent true it must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.view_epin_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind view epin card binding.
   *
   * @param rootView the root view
   * @return the view epin card binding
   */
  @NonNull
  public static ViewEpinCardBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set.
    int id;
    // Eight ids are checked in field order. The first missing one ends the block and is the only
    // one reported in the exception.
    missingId: {
      id = R.id.accountName;
      TextView accountName = rootView.findViewById(id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.cardGroup;
      // The Group helper is found by id like any other view, and its absence fails the bind the
      // same way.
      Group cardGroup = rootView.findViewById(id);
      if (cardGroup == null) {
        break missingId;
      }

      id = R.id.cardNetworkIcon;
      ImageView cardNetworkIcon = rootView.findViewById(id);
      if (cardNetworkIcon == null) {
        break missingId;
      }

      id = R.id.cardType;
      TextView cardType = rootView.findViewById(id);
      if (cardType == null) {
        break missingId;
      }

      // container is the root itself, not a looked-up child, so it needs no null check and always
      // equals getRoot(). id keeps R.id.cardType here, but it is reassigned before the next check.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.currencyIcon;
      ImageView currencyIcon = rootView.findViewById(id);
      if (currencyIcon == null) {
        break missingId;
      }

      id = R.id.dropdownArrow;
      ImageView dropdownArrow = rootView.findViewById(id);
      if (dropdownArrow == null) {
        break missingId;
      }

      id = R.id.maskedPan;
      TextView maskedPan = rootView.findViewById(id);
      if (maskedPan == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = rootView.findViewById(id);
      if (progressContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout would already have thrown ClassCastException at the
      // container cast above.
      return new ViewEpinCardBinding((ConstraintLayout) rootView, accountName, cardGroup,
          cardNetworkIcon, cardType, container, currencyIcon, dropdownArrow, maskedPan,
          progressContainer);
    }
    // id holds the failed lookup's id, so the message names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
