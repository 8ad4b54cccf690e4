/*
 * Binds the incontrol_settings layout, whose root is a ConstraintLayout. It covers save and cancel
 * buttons, an account dropdown, a section header, two limit tab text views in a tab row, and a
 * view pager. The inflate overloads create the tree and call bind. bind looks up the eight
 * children by id in a fixed order, stops at the first that is missing, and throws
 * NullPointerException with that id's resource name. Only a fully resolved tree reaches the
 * private constructor, so every public field is non-null afterwards.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.card.CardDropdown;
import org.dorvorix.core.views.popup.SectionHeader;

public final class IncontrolSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both button fields share the Button type and differ only by their ids, button_cancel and
   * button_save.
   */
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final CardDropdown dropdownAccounts;

  @NonNull
  public final SectionHeader headerAccountName;

  /**
   * The daily and monthly tab text views are separate from the pager and the tab row; nothing in
   * this class links them.
   */
  @NonNull
  public final TextView limitsDailyTab;

  @NonNull
  public final TextView limitsMonthlyTab;

  @NonNull
  public final LinearLayout llTabs;

  /**
   * Kept as a ViewPager reference; this class only finds it and sets no adapter or page.
   */
  @NonNull
  public final ViewPager vpPeriods;

  private IncontrolSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSave,
      @NonNull CardDropdown dropdownAccounts, @NonNull SectionHeader headerAccountName,
      @NonNull TextView limitsDailyTab, @NonNull TextView limitsMonthlyTab,
      @NonNull LinearLayout llTabs, @NonNull ViewPager vpPeriods) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.dropdownAccounts = dropdownAccounts;
    this.headerAccountName = headerAccountName;
    this.limitsDailyTab = limitsDailyTab;
    this.limitsMonthlyTab = limitsMonthlyTab;
    this.llTabs = llTabs;
    this.vpPeriods = vpPeriods;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncontrolSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncontrolSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even with a parent; the parent only supplies layout params, and addView
    // below attaches the root when asked.
    View root = inflater.inflate(R.layout.incontrol_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncontrolSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left at the first null lookup with id naming that view. Checks follow
    // field order, so with both buttons absent only button_cancel is reported.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.dropdown_accounts;
      CardDropdown dropdownAccounts = rootView.findViewById(id);
      if (dropdownAccounts == null) {
        break missingId;
      }

      id = R.id.header_account_name;
      SectionHeader headerAccountName = rootView.findViewById(id);
      if (headerAccountName == null) {
        break missingId;
      }

      id = R.id.limits_daily_tab;
      TextView limitsDailyTab = rootView.findViewById(id);
      if (limitsDailyTab == null) {
        break missingId;
      }

      id = R.id.limits_monthly_tab;
      TextView limitsMonthlyTab = rootView.findViewById(id);
      if (limitsMonthlyTab == null) {
        break missingId;
      }

      id = R.id.ll_tabs;
      LinearLayout llTabs = rootView.findViewById(id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.vp_periods;
      ViewPager vpPeriods = rootView.findViewById(id);
      if (vpPeriods == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException here.
      return new IncontrolSettingsBinding((ConstraintLayout) rootView, buttonCancel, buttonSave,
          dropdownAccounts, headerAccountName, limitsDailyTab, limitsMonthlyTab, llTabs, vpPeriods);
    }
    // getResourceName maps the failing id to its full name, e.g. id/vp_periods when the pager is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
