/*
 * Gives typed access to the single AccountTextView in the sharing_account_info_entry_header
 * layout, whose root is a ConstraintLayout. inflate builds the tree, and bind either finds
 * sharing_account_view and wraps it with the root or throws a NullPointerException naming that ID.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.account.AccountTextView;

public final class SharingAccountInfoEntryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccountTextView sharingAccountView;

  private SharingAccountInfoEntryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountTextView sharingAccountView) {
    this.rootView = rootView;
    this.sharingAccountView = sharingAccountView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharingAccountInfoEntryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharingAccountInfoEntryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this layout's root, which bind expects. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.sharing_account_info_entry_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharingAccountInfoEntryHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always leaves id as sharing_account_view, so that is the
    // only name the exception can report.
    missingId: {
      id = R.id.sharing_account_view;
      AccountTextView sharingAccountView = (AccountTextView) rootView.findViewById(id);
      if (sharingAccountView == null) {
        break missingId;
      }

      return new SharingAccountInfoEntryHeaderBinding((ConstraintLayout) rootView,
          sharingAccountView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
