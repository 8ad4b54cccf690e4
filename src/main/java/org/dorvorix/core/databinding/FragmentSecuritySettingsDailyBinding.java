/*
 * Collects the ten required views of the daily security settings layout under a NestedScrollView
 * root. inflate builds the layout and passes the root to bind. bind resolves two section headers,
 * two limit boards, four titled switches, and the allowed-countries and restricted-categories
 * views, in that order. It returns a binding only if none of these is missing, and otherwise
 * throws with the first absent id.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.RoundSwitchWithTitle;
import org.dorvorix.core.views.currencydisplayboard.LimitDisplayBoard;
import org.dorvorix.core.views.incontrol.AllowedCountriesView;
import org.dorvorix.core.views.incontrol.RestrictedCategoryView;
import org.dorvorix.core.views.popup.SectionHeader;

public final class FragmentSecuritySettingsDailyBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as NestedScrollView, which narrows the ViewBinding
   * return type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SectionHeader headerChannels;

  @NonNull
  public final SectionHeader headerLimitsTable;

  /**
   * limitBoardAtm and limitBoardPurchase share the LimitDisplayBoard type; only their ids in bind
   * tell them apart.
   */
  @NonNull
  public final LimitDisplayBoard limitBoardAtm;

  @NonNull
  public final LimitDisplayBoard limitBoardPurchase;

  /**
   * The four switch fields are all RoundSwitchWithTitle, so swapping any two ids in bind would
   * compile and silently exchange which switch each field refers to.
   */
  @NonNull
  public final RoundSwitchWithTitle switchCash;

  @NonNull
  public final RoundSwitchWithTitle switchContactless;

  @NonNull
  public final RoundSwitchWithTitle switchOnlineShopping;

  @NonNull
  public final RoundSwitchWithTitle switchPos;

  @NonNull
  public final AllowedCountriesView viewAllowedCountries;

  @NonNull
  public final RestrictedCategoryView viewRestrictedCategories;

  /**
   * The argument order must line up with the field assignments. Because four parameters share one
   * type and two others share another, a misordered call still compiles.
   */
  private FragmentSecuritySettingsDailyBinding(@NonNull NestedScrollView rootView,
      @NonNull SectionHeader headerChannels, @NonNull SectionHeader headerLimitsTable,
      @NonNull LimitDisplayBoard limitBoardAtm, @NonNull LimitDisplayBoard limitBoardPurchase,
      @NonNull RoundSwitchWithTitle switchCash,
      @NonNull RoundSwitchWithTitle switchContactless,
      @NonNull RoundSwitchWithTitle switchOnlineShopping,
      @NonNull RoundSwitchWithTitle switchPos,
      @NonNull AllowedCountriesView viewAllowedCountries,
      @NonNull RestrictedCategoryView viewRestrictedCategories) {
    this.rootView = rootView;
    this.headerChannels = headerChannels;
    this.headerLimitsTable = headerLimitsTable;
    this.limitBoardAtm = limitBoardAtm;
    this.limitBoardPurchase = limitBoardPurchase;
    this.switchCash = switchCash;
    this.switchContactless = switchContactless;
    this.switchOnlineShopping = switchOnlineShopping;
    this.switchPos = switchPos;
    this.viewAllowedCountries = viewAllowedCountries;
    this.viewRestrictedCategories = viewRestrictedCategories;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecuritySettingsDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecuritySettingsDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the inflated root without attaching it; the addView call
    // does the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_security_settings_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecuritySettingsDailyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id naming the failed view. For example,
      // if switch_pos is absent, the seven earlier lookups succeed, id equals R.id.switch_pos, and
      // the exception names it.
      id = R.id.header_channels;
      SectionHeader headerChannels = rootView.findViewById(id);
      if (headerChannels == null) {
        break missingId;
      }

      id = R.id.header_limits_table;
      SectionHeader headerLimitsTable = rootView.findViewById(id);
      if (headerLimitsTable == null) {
        break missingId;
      }

      id = R.id.limit_board_atm;
      LimitDisplayBoard limitBoardAtm = rootView.findViewById(id);
      if (limitBoardAtm == null) {
        break missingId;
      }

      id = R.id.limit_board_purchase;
      LimitDisplayBoard limitBoardPurchase = rootView.findViewById(id);
      if (limitBoardPurchase == null) {
        break missingId;
      }

      id = R.id.switch_cash;
      RoundSwitchWithTitle switchCash = rootView.findViewById(id);
      if (switchCash == null) {
        break missingId;
      }

      id = R.id.switch_contactless;
      RoundSwitchWithTitle switchContactless = rootView.findViewById(id);
      if (switchContactless == null) {
        break missingId;
      }

      id = R.id.switch_online_shopping;
      RoundSwitchWithTitle switchOnlineShopping = rootView.findViewById(id);
      if (switchOnlineShopping == null) {
        break missingId;
      }

      id = R.id.switch_pos;
      RoundSwitchWithTitle switchPos = rootView.findViewById(id);
      if (switchPos == null) {
        break missingId;
      }

      id = R.id.view_allowed_countries;
      AllowedCountriesView viewAllowedCountries = rootView.findViewById(id);
      if (viewAllowedCountries == null) {
        break missingId;
      }

      id = R.id.view_restricted_categories;
      RestrictedCategoryView viewRestrictedCategories = rootView.findViewById(id);
      if (viewRestrictedCategories == null) {
        break missingId;
      }

      // The root is cast to the androidx NestedScrollView only after all ten lookups succeed, so a
      // missing view is reported ahead of any ClassCastException.
      return new FragmentSecuritySettingsDailyBinding((NestedScrollView) rootView, headerChannels,
          headerLimitsTable, limitBoardAtm, limitBoardPurchase, switchCash, switchContactless,
          switchOnlineShopping, switchPos, viewAllowedCountries, viewRestrictedCategories);
    }
    // Reached only through a break; getResourceName yields the package:type/entry name of the id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
