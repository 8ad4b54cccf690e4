/*
 * Binds the account_selected_item_view layout, whose root view is itself an AccountTextView, so
 * rootView and accountView always refer to the same object.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.account.AccountTextView;

public final class AccountSelectedItemViewBinding implements ViewBinding {
  @NonNull
  private final AccountTextView rootView;

  @NonNull
  public final AccountTextView accountView;

  private AccountSelectedItemViewBinding(@NonNull AccountTextView rootView,
      @NonNull AccountTextView accountView) {
    this.rootView = rootView;
    this.accountView = accountView;
  }

  @Override
  @NonNull
  public AccountTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSelectedItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSelectedItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards. parent still supplies layout parameters,
    // and attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.account_selected_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSelectedItemViewBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and be stored, since casting null
    // succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not an AccountTextView.
    AccountTextView accountView = (AccountTextView) rootView;

    return new AccountSelectedItemViewBinding((AccountTextView) rootView, accountView);
  }
}
