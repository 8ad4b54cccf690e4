/*
 * Binds the activity_edit_profile_field layout, whose root is a RelativeLayout. Two Buttons and
 * the editBlockContainer LinearLayout are looked up by id, and the root is also exposed as
 * editFieldRoot. inflate produces the root and hands it to bind, which throws a
 * NullPointerException naming the first id it could not find.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class ActivityEditProfileFieldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  /**
   * A LinearLayout container; the binding only references it and adds no children.
   */
  @NonNull
  public final LinearLayout editBlockContainer;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final RelativeLayout editFieldRoot;

  private ActivityEditProfileFieldBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonConfirm,
      @NonNull LinearLayout editBlockContainer, @NonNull RelativeLayout editFieldRoot) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.editBlockContainer = editBlockContainer;
    this.editFieldRoot = editFieldRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by addView when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_profile_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileFieldBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order button_cancel, button_confirm, edit_block_container. A missing one
    // stops the search with id left on it.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      Button buttonConfirm = rootView.findViewById(id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.edit_block_container;
      LinearLayout editBlockContainer = rootView.findViewById(id);
      if (editBlockContainer == null) {
        break missingId;
      }

      // The root is reused here instead of searched for, so this step can fail only with a
      // ClassCastException.
      RelativeLayout editFieldRoot = (RelativeLayout) rootView;

      return new ActivityEditProfileFieldBinding((RelativeLayout) rootView, buttonCancel,
          buttonConfirm, editBlockContainer, editFieldRoot);
    }
    // The full resource name of the id that broke out, for example one ending in
    // id/edit_block_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
