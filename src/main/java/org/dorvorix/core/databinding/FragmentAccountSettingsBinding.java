/*
 * Gives typed access to the fragment_account_settings screen: a GooglePayButton, eight TextViews
 * and the ScrollView root. inflate builds the tree and calls bind, which looks up nine children in
 * a fixed order and stops at the first one that is absent. The root also fills the container
 * field, so container and getRoot return the same ScrollView.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.gpay.GooglePayButton;

public final class FragmentAccountSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView accountSpendLimits;

  @NonNull
  public final GooglePayButton addToGooglePay;

  @NonNull
  public final TextView closeAccount;

  /**
   * This is the same object as rootView. It is not found by ID, so it can never be the ID reported
   * as missing.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final TextView googlePaySettings;

  @NonNull
  public final TextView inControlSettings;

  @NonNull
  public final TextView linkCard;

  @NonNull
  public final TextView renameAccount;

  @NonNull
  public final TextView setAsDefault;

  @NonNull
  public final TextView share;

  private FragmentAccountSettingsBinding(@NonNull ScrollView rootView,
      @NonNull TextView accountSpendLimits, @NonNull GooglePayButton addToGooglePay,
      @NonNull TextView closeAccount, @NonNull ScrollView container,
      @NonNull TextView googlePaySettings, @NonNull TextView inControlSettings,
      @NonNull TextView linkCard, @NonNull TextView renameAccount, @NonNull TextView setAsDefault,
      @NonNull TextView share) {
    this.rootView = rootView;
    this.accountSpendLimits = accountSpendLimits;
    this.addToGooglePay = addToGooglePay;
    this.closeAccount = closeAccount;
    this.container = container;
    this.googlePaySettings = googlePaySettings;
    this.inControlSettings = inControlSettings;
    this.linkCard = linkCard;
    this.renameAccount = renameAccount;
    this.setAsDefault = setAsDefault;
    this.share = share;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is only done by the explicit addView below, which keeps root pointing at the
    // ScrollView instead of the parent.
    View root = inflater.inflate(R.layout.fragment_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.accountSpendLimits;
      TextView accountSpendLimits = rootView.findViewById(id);
      if (accountSpendLimits == null) {
        break missingId;
      }

      id = R.id.addToGooglePay;
      // findViewById is generic, so the result is typed as GooglePayButton by the assignment. A
      // view with this ID of another type fails with ClassCastException rather than the
      // missing-view error.
      GooglePayButton addToGooglePay = rootView.findViewById(id);
      if (addToGooglePay == null) {
        break missingId;
      }

      id = R.id.closeAccount;
      TextView closeAccount = rootView.findViewById(id);
      if (closeAccount == null) {
        break missingId;
      }

      // The root is cast here, after three lookups. If any of those lookups fails, the
      // NullPointerException below is thrown first; otherwise a root that is not a ScrollView
      // throws ClassCastException at this line.
      ScrollView container = (ScrollView) rootView;

      id = R.id.googlePaySettings;
      TextView googlePaySettings = rootView.findViewById(id);
      if (googlePaySettings == null) {
        break missingId;
      }

      id = R.id.inControlSettings;
      TextView inControlSettings = rootView.findViewById(id);
      if (inControlSettings == null) {
        break missingId;
      }

      id = R.id.linkCard;
      TextView linkCard = rootView.findViewById(id);
      if (linkCard == null) {
        break missingId;
      }

      id = R.id.renameAccount;
      TextView renameAccount = rootView.findViewById(id);
      if (renameAccount == null) {
        break missingId;
      }

      id = R.id.setAsDefault;
      TextView setAsDefault = rootView.findViewById(id);
      if (setAsDefault == null) {
        break missingId;
      }

      // share is the last lookup, so its ID appears in the message only when every earlier view
      // was found.
      id = R.id.share;
      TextView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      return new FragmentAccountSettingsBinding((ScrollView) rootView, accountSpendLimits,
          addToGooglePay, closeAccount, container, googlePaySettings, inControlSettings, linkCard,
          renameAccount, setAsDefault, share);
    }
    // id still holds the failed lookup. If closeAccount and share are both absent, the message
    // names closeAccount because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
