/*
 * Holds typed references to the views of the fragment_limits_account_tabs layout: a section
 * header, a done button, a note text, a tab strip and a ViewPager2 under a LinearLayout root. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up every view by id
 * and is the only caller of the private constructor, so a binding exists only when all five views
 * were found.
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

public final class FragmentLimitsAccountTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SectionHeader accountName;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView note;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentLimitsAccountTabsBinding(@NonNull LinearLayout rootView,
      @NonNull SectionHeader accountName, @NonNull Button doneButton, @NonNull TextView note,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.accountName = accountName;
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
  public static FragmentLimitsAccountTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLimitsAccountTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout parameters. The
    // returned view is therefore the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_limits_account_tabs, parent, false);
    // Passing true with a null parent fails at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLimitsAccountTabsBinding bind(@NonNull View rootView) {
    // id is set before every lookup. When a lookup returns null and the block is left, id still
    // names the first view that was not found.
    int id;
    missingId: {
      id = R.id.accountName;
      SectionHeader accountName = rootView.findViewById(id);
      if (accountName == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout, for example when
      // bind is handed a child view.
      return new FragmentLimitsAccountTabsBinding((LinearLayout) rootView, accountName, doneButton,
          note, tabLayout, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
