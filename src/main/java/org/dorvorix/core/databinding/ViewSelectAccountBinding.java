/*
 * Wraps the view_select_account layout, a LinearLayout root holding one DefaultAccountDropdown, in
 * a holder with a typed field for it. Both inflate overloads end in bind, which looks up the
 * dropdown by ID and throws if it is absent, so a returned binding never has a null field.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.account.DefaultAccountDropdown;

public final class ViewSelectAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DefaultAccountDropdown accountDropdown;

  private ViewSelectAccountBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultAccountDropdown accountDropdown) {
    this.rootView = rootView;
    this.accountDropdown = accountDropdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. addView runs below only when attachToParent is true,
    // and parent must not be null then.
    View root = inflater.inflate(R.layout.view_select_account, parent, false);
    if(attachToParent)
      parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ViewSelectAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accountDropdown;
      DefaultAccountDropdown accountDropdown = rootView.findViewById(id);
      if (accountDropdown == null) {
        break missingId;
      }

      return new ViewSelectAccountBinding((LinearLayout) rootView, accountDropdown);
    }
    // Reached only through the break, with id still set to the dropdown's ID, whose resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
