/*
 * Binds the view_accounts layout, a LinearLayout holding an add button, a GooglePayButton, a
 * RecyclerView and a section header. Each inflate overload ends in bind, which finds all four
 * children by id and stores them in public final fields with the root. All four are required: the
 * first one not found stops the search and produces a NullPointerException naming that id. getRoot
 * gives back the LinearLayout that was passed to bind.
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
import org.dorvorix.core.views.AddButton;
import org.dorvorix.core.views.gpay.GooglePayButton;
import org.dorvorix.core.views.popup.SectionHeader;

public final class ViewAccountsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each child field is set once in the constructor and is never null, because bind only
   * constructs the binding after every lookup succeeded.
   */
  @NonNull
  public final AddButton buttonAddAccount;

  @NonNull
  public final GooglePayButton googlePay;

  @NonNull
  public final RecyclerView rvAccountList;

  @NonNull
  public final SectionHeader shListTitle;

  private ViewAccountsBinding(@NonNull LinearLayout rootView,
      @NonNull AddButton buttonAddAccount,
      @NonNull GooglePayButton googlePay,
      @NonNull RecyclerView rvAccountList,
      @NonNull SectionHeader shListTitle
      ) {
    this.rootView = rootView;
    this.buttonAddAccount = buttonAddAccount;
    this.googlePay = googlePay;
    this.rvAccountList = rvAccountList;
    this.shListTitle = shListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params to the new root even when it is not attached; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The four lookups run in field order. For example, if the add button and Google Pay button
    // exist but the list does not, the block is left with id set to R.id.rvAccountList and
    // shListTitle is never looked up.
    missingId: {
      id = R.id.buttonAddAccount;
      AddButton buttonAddAccount = (AddButton) rootView.findViewById(id);
      if (buttonAddAccount == null) {
        break missingId;
      }

      id = R.id.googlePay;
      GooglePayButton googlePay = (GooglePayButton) rootView.findViewById(id);
      if (googlePay == null) {
        break missingId;
      }

      id = R.id.rvAccountList;
      RecyclerView rvAccountList = (RecyclerView) rootView.findViewById(id);
      if (rvAccountList == null) {
        break missingId;
      }

      id = R.id.shListTitle;
      SectionHeader shListTitle = (SectionHeader) rootView.findViewById(id);
      if (shListTitle == null) {
        break missingId;
      }

      // The root itself is not searched for a type, only cast, so a layout whose root is not a
      // LinearLayout throws here.
      return new ViewAccountsBinding((LinearLayout) rootView, buttonAddAccount, googlePay,
          rvAccountList, shListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
