/*
 * Gives typed access to the fragment_account_settings_tabs screen. It exposes text views for
 * account name, balance, and total and blocked amounts with their labels, plus a ConstraintLayout,
 * a Guideline, a TabLayout and a ViewPager2 that this class only exposes and never connects.
 * inflate creates the LinearLayout root and hands it to bind, which looks up ten children in a
 * fixed order and stops at the first one that is absent.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.dorvorix.core.R;

public final class FragmentAccountSettingsTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountBalance;

  /**
   * The field name is camelCase but its ID is account_details_container, so a missing-view message
   * shows the underscore form.
   */
  @NonNull
  public final ConstraintLayout accountDetailsContainer;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView blockedAmount;

  @NonNull
  public final TextView blockedLabel;

  /**
   * A Guideline is a view placed in the layout tree, so it is found by ID like the others even
   * though it draws nothing.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView totalLabel;

  /**
   * Only the pager view is held; this class sets no adapter on it.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentAccountSettingsTabsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountBalance, @NonNull ConstraintLayout accountDetailsContainer,
      @NonNull TextView accountName, @NonNull TextView blockedAmount,
      @NonNull TextView blockedLabel, @NonNull Guideline centerGuideline,
      @NonNull TabLayout tabLayout, @NonNull TextView totalAmount, @NonNull TextView totalLabel,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.accountBalance = accountBalance;
    this.accountDetailsContainer = accountDetailsContainer;
    this.accountName = accountName;
    this.blockedAmount = blockedAmount;
    this.blockedLabel = blockedLabel;
    this.centerGuideline = centerGuideline;
    this.tabLayout = tabLayout;
    this.totalAmount = totalAmount;
    this.totalLabel = totalLabel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSettingsTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSettingsTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here. Attaching happens through addView,
    // so the returned root is always the LinearLayout.
    View root = inflater.inflate(R.layout.fragment_account_settings_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSettingsTabsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.accountBalance;
      TextView accountBalance = rootView.findViewById(id);
      if (accountBalance == null) {
        break missingId;
      }

      id = R.id.account_details_container;
      // Lookups are typed by assignment, so a view with this ID that is not a ConstraintLayout
      // fails with ClassCastException rather than the missing-view error.
      ConstraintLayout accountDetailsContainer = rootView.findViewById(id);
      if (accountDetailsContainer == null) {
        break missingId;
      }

      id = R.id.accountName;
      TextView accountName = rootView.findViewById(id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.blockedAmount;
      TextView blockedAmount = rootView.findViewById(id);
      if (blockedAmount == null) {
        break missingId;
      }

      id = R.id.blockedLabel;
      TextView blockedLabel = rootView.findViewById(id);
      if (blockedLabel == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline centerGuideline = rootView.findViewById(id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.totalAmount;
      TextView totalAmount = rootView.findViewById(id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      TextView totalLabel = rootView.findViewById(id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // viewPager is checked last, so it is named in the error only when all nine earlier views
      // exist.
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a missing child is reported before
      // a root of the wrong type.
      return new FragmentAccountSettingsTabsBinding((LinearLayout) rootView, accountBalance,
          accountDetailsContainer, accountName, blockedAmount, blockedLabel, centerGuideline,
          tabLayout, totalAmount, totalLabel, viewPager);
    }
    // id holds the failed lookup. For example, when blockedAmount and viewPager are both absent,
    // the message names blockedAmount, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
