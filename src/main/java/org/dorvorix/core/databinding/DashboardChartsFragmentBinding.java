/*
 * Binds the dashboard_charts_fragment layout: a LinearLayout root with a ViewPager for charts, a
 * button for switching to the list, and a Material TabLayout for tabs. Both inflate overloads end
 * in bind, which requires all three children, checked in order. A missing child stops binding with
 * a NullPointerException that names its ID.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.dorvorix.core.R;

public final class DashboardChartsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Contains charts.
   */
  @NonNull
  public final ViewPager chartsViewpager;

  /**
   * Button for switching to the list.
   */
  @NonNull
  public final Button switchToListButton;

  /**
   * Layout for storing named tabs in TabLayout.
   */
  @NonNull
  public final TabLayout tabLayout;

  private DashboardChartsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager chartsViewpager, @NonNull Button switchToListButton,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.chartsViewpager = chartsViewpager;
    this.switchToListButton = switchToListButton;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardChartsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardChartsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the root to it is a separate step.
    View root = inflater.inflate(R.layout.dashboard_charts_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardChartsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The ViewPager is checked first, then the button, then the TabLayout; with none of them
    // present, the error names chartsViewpager.
    missingId: {
      id = R.id.chartsViewpager;
      ViewPager chartsViewpager = rootView.findViewById(id);
      if (chartsViewpager == null) {
        break missingId;
      }

      id = R.id.switchToListButton;
      Button switchToListButton = rootView.findViewById(id);
      if (switchToListButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // TabLayout comes from the Material components library, so the layout must declare that
      // class under this ID.
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DashboardChartsFragmentBinding((LinearLayout) rootView, chartsViewpager,
          switchToListButton, tabLayout);
    }
    // Resolves the stored ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
