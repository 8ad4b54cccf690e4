/*
 * Binds the fragment_limits_card_tabs layout: a section header, a cardInfo text, a done button, a
 * note, a tab strip and a ViewPager2, all under a LinearLayout root. Callers get an instance
 * through either inflate overload or through bind on an existing tree. The constructor is private,
 * so every field is set once and is non-null. bind checks the six views in a fixed order and
 * throws on the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.dorvorix.core.R;
import org.dorvorix.core.views.popup.SectionHeader;

public final class FragmentLimitsCardTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SectionHeader accountName;

  @NonNull
  public final TextView cardInfo;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView note;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentLimitsCardTabsBinding(@NonNull LinearLayout rootView,
      @NonNull SectionHeader accountName, @NonNull TextView cardInfo, @NonNull Button doneButton,
      @NonNull TextView note, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.cardInfo = cardInfo;
    this.doneButton = doneButton;
    this.note = note;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLimitsCardTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout parameters from
    // a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLimitsCardTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_limits_card_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLimitsCardTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accountName;
      SectionHeader accountName = rootView.findViewById(id);
      if (accountName == null) {
        break missingId;
      }

      // cardInfo is checked second, so a tree lacking both it and doneButton reports cardInfo.
      id = R.id.cardInfo;
      TextView cardInfo = rootView.findViewById(id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null. The root cast is the one step here
      // that is not checked by id.
      return new FragmentLimitsCardTabsBinding((LinearLayout) rootView, accountName, cardInfo,
          doneButton, note, tabLayout, viewPager);
    }
    // The message appends the resolved resource name; for example, a missing viewPager yields text
    // ending in :id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
