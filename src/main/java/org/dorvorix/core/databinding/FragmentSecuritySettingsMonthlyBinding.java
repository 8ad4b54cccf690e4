/*
 * Binds the five required views of the monthly security settings layout under a RelativeLayout
 * root. inflate builds the view tree and delegates to bind. bind looks the views up in order and
 * constructs the binding only when every one is present. Otherwise it throws at the first missing
 * id, naming that id.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.currencydisplayboard.LimitDisplayBoard;
import org.dorvorix.core.views.popup.SectionHeader;

public final class FragmentSecuritySettingsMonthlyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain TextView, so bind needs only a view of that type or a subclass at
   * dip_account_masked_pan.
   */
  @NonNull
  public final TextView dipAccountMaskedPan;

  @NonNull
  public final SectionHeader limitAccountName;

  /**
   * limitCash and limitPurchase share the LimitDisplayBoard type, so only their ids in bind keep
   * the two distinct.
   */
  @NonNull
  public final LimitDisplayBoard limitCash;

  @NonNull
  public final TextView limitFooterInfo;

  @NonNull
  public final LimitDisplayBoard limitPurchase;

  /**
   * Private and reachable only from bind. The two LimitDisplayBoard parameters, and the two
   * TextViews, could be swapped without a compile error.
   */
  private FragmentSecuritySettingsMonthlyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dipAccountMaskedPan, @NonNull SectionHeader limitAccountName,
      @NonNull LimitDisplayBoard limitCash, @NonNull TextView limitFooterInfo,
      @NonNull LimitDisplayBoard limitPurchase) {
    this.rootView = rootView;
    this.dipAccountMaskedPan = dipAccountMaskedPan;
    this.limitAccountName = limitAccountName;
    this.limitCash = limitCash;
    this.limitFooterInfo = limitFooterInfo;
    this.limitPurchase = limitPurchase;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecuritySettingsMonthlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecuritySettingsMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attachment; addView attaches the root afterwards,
    // and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_security_settings_monthly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecuritySettingsMonthlyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if limit_footer_info is missing, the first
      // three views are found and dropped, id holds R.id.limit_footer_info, and the message names
      // it.
      id = R.id.dip_account_masked_pan;
      TextView dipAccountMaskedPan = rootView.findViewById(id);
      if (dipAccountMaskedPan == null) {
        break missingId;
      }

      id = R.id.limit_account_name;
      SectionHeader limitAccountName = rootView.findViewById(id);
      if (limitAccountName == null) {
        break missingId;
      }

      id = R.id.limit_cash;
      LimitDisplayBoard limitCash = rootView.findViewById(id);
      if (limitCash == null) {
        break missingId;
      }

      id = R.id.limit_footer_info;
      TextView limitFooterInfo = rootView.findViewById(id);
      if (limitFooterInfo == null) {
        break missingId;
      }

      id = R.id.limit_purchase;
      LimitDisplayBoard limitPurchase = rootView.findViewById(id);
      if (limitPurchase == null) {
        break missingId;
      }

      // Casting only after all five lookups means a missing view is reported before a
      // non-RelativeLayout root could throw ClassCastException.
      return new FragmentSecuritySettingsMonthlyBinding((RelativeLayout) rootView,
          dipAccountMaskedPan, limitAccountName, limitCash, limitFooterInfo, limitPurchase);
    }
    // Reached only by a break; getResourceName gives the id's full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
