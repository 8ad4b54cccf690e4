package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.ui.view.imageview.MaskedImageView;

/**
 * The type View drawer header binding.
 */
public final class ViewDrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Avatar.
   */
  @NonNull
  public final MaskedImageView avatar;

  /**
   * The Name.
   */
  @NonNull
  public final TextView name;

  private ViewDrawerHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaskedImageView avatar, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate view drawer header binding.
   *
   * @param inflater the inflater
   * @return the view drawer header binding
   */
  @NonNull
  public static ViewDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate view drawer header binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the view drawer header binding
   */
  @NonNull
  public static ViewDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; attachment happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind view drawer header binding.
   *
   * @param rootView the root view
   * @return the view drawer header binding
   */
  @NonNull
  public static ViewDrawerHeaderBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set.
    int id;
    // avatar is checked before name, so if both are missing only avatar's id appears in the
    // message.
    missingId: {
      id = R.id.avatar;
      MaskedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException after
      // both lookups have succeeded.
      return new ViewDrawerHeaderBinding((ConstraintLayout) rootView, avatar, name);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
