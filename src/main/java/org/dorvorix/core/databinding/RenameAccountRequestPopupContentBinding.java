/*
 * Wraps the rename_account_request_popup_content layout: a LinearLayout root holding a
 * FloatingLabelEditText for the account name and an ImageButton with the id clear_button. inflate
 * builds the tree, optionally adds it to a parent, and hands the root to bind. bind resolves both
 * children by id or throws with the missing id's resource name.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class RenameAccountRequestPopupContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingLabelEditText accountNameEdit;

  @NonNull
  public final ImageButton clearButton;

  private RenameAccountRequestPopupContentBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingLabelEditText accountNameEdit, @NonNull ImageButton clearButton) {
    this.rootView = rootView;
    this.accountNameEdit = accountNameEdit;
    this.clearButton = clearButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameAccountRequestPopupContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameAccountRequestPopupContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take layout params from the
    // parent, while the returned view stays the root that bind expects.
    View root = inflater.inflate(R.layout.rename_account_request_popup_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenameAccountRequestPopupContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported.
    int id;
    // The edit field is checked before the clear button, so a layout missing both reports
    // account_name_edit.
    missingId: {
      id = R.id.account_name_edit;
      FloatingLabelEditText accountNameEdit = rootView.findViewById(id);
      if (accountNameEdit == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageButton clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RenameAccountRequestPopupContentBinding((LinearLayout) rootView, accountNameEdit,
          clearButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
