/*
 * Binds the fragment_host_account_settings layout. Its SwipeRefreshLayout root holds text views
 * for the account name, balance, blocked and total amounts, a details container, a guideline, a
 * TabLayout and a ViewPager2. Both inflate overloads end in bind. bind looks up each child by id
 * in field order, except refreshLayout, which is the root itself. A missing child stops binding
 * with a NullPointerException that names it.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.dorvorix.core.R;

public final class FragmentHostAccountSettingsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView accountBalance;

  @NonNull
  public final ConstraintLayout accountDetailsContainer;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView blockedAmount;

  @NonNull
  public final TextView blockedLabel;

  @NonNull
  public final Guideline centerGuideline;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking it up, so this
   * field and getRoot return one instance.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHostAccountSettingsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView accountBalance, @NonNull ConstraintLayout accountDetailsContainer,
      @NonNull TextView accountName, @NonNull TextView blockedAmount,
      @NonNull TextView blockedLabel, @NonNull Guideline centerGuideline,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TabLayout tabLayout,
      @NonNull TextView totalAmount, @NonNull TextView totalLabel, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.accountBalance = accountBalance;
    this.accountDetailsContainer = accountDetailsContainer;
    this.accountName = accountName;
    this.blockedAmount = blockedAmount;
    this.blockedLabel = blockedLabel;
    this.centerGuideline = centerGuideline;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.totalAmount = totalAmount;
    this.totalLabel = totalLabel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHostAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater only takes layout parameters from parent, since attach is false. The root is
   * added by hand when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static FragmentHostAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_host_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHostAccountSettingsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.accountBalance;
      TextView accountBalance = rootView.findViewById(id);
      if (accountBalance == null) {
        break missingId;
      }

      // This id is written account_details_container, unlike its camel-case neighbours, so the
      // field name cannot be used to search for the view in the layout.
      id = R.id.account_details_container;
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

      // No lookup here, and id stays at centerGuideline. A root that is not a SwipeRefreshLayout
      // throws ClassCastException at this point, before tabLayout and the later views are
      // searched.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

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
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast here repeats the one used for refreshLayout, so two constructor arguments
      // are the same view.
      return new FragmentHostAccountSettingsBinding((SwipeRefreshLayout) rootView, accountBalance,
          accountDetailsContainer, accountName, blockedAmount, blockedLabel, centerGuideline,
          refreshLayout, tabLayout, totalAmount, totalLabel, viewPager);
    }
    // If, say, viewPager is the only missing view, the message ends in id/viewPager. The message
    // never names refreshLayout, because it is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
