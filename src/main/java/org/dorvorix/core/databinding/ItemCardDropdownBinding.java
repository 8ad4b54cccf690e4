/*
 * Binds item_card_dropdown, a ConstraintLayout root with two text views and two image views, to
 * typed final fields. inflate creates the tree and then delegates to bind. bind finds each child
 * by id and throws on the first one absent.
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

public final class ItemCardDropdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ftvCardName;

  @NonNull
  public final TextView ftvOwner;

  @NonNull
  public final ImageView ivArrowIcon;

  @NonNull
  public final ImageView ivSharedIcon;

  private ItemCardDropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ftvCardName, @NonNull TextView ftvOwner, @NonNull ImageView ivArrowIcon,
      @NonNull ImageView ivSharedIcon) {
    this.rootView = rootView;
    this.ftvCardName = ftvCardName;
    this.ftvOwner = ftvOwner;
    this.ivArrowIcon = ivArrowIcon;
    this.ivSharedIcon = ivSharedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_card_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardDropdownBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The resource ids use the layout's snake_case names while the fields use camelCase, so the
      // error message shows the snake_case form.
      id = R.id.ftv_card_name;
      TextView ftvCardName = rootView.findViewById(id);
      if (ftvCardName == null) {
        break missingId;
      }

      id = R.id.ftv_owner;
      TextView ftvOwner = rootView.findViewById(id);
      if (ftvOwner == null) {
        break missingId;
      }

      id = R.id.iv_arrow_icon;
      ImageView ivArrowIcon = rootView.findViewById(id);
      if (ivArrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_shared_icon;
      ImageView ivSharedIcon = rootView.findViewById(id);
      if (ivSharedIcon == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A root of another type fails here
      // with ClassCastException.
      return new ItemCardDropdownBinding((ConstraintLayout) rootView, ftvCardName, ftvOwner,
          ivArrowIcon, ivSharedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
