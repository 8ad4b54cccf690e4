/*
 * Binds the fragment_home layout. Its CoordinatorLayout root holds an accounts ViewPager2, a
 * bottom navigation view and its container, an image view, two frame containers, a tab indicator,
 * and an included toolbar exposed as a nested ViewToolbarBinding. Both inflate overloads end in
 * bind. bind finds each child by id in field order and throws a NullPointerException naming the
 * first one that is absent. It builds the toolbar binding only after all eight lookups have
 * succeeded.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.dorvorix.core.R;
import org.dorvorix.indicatortablayout.IndicatorTabLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager2 accountsPager;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final LinearLayout bottomNavigationContainer;

  @NonNull
  public final ImageView imageTestBitmap;

  @NonNull
  public final FrameLayout settingsIconContainer;

  @NonNull
  public final IndicatorTabLayout tabsIndicator;

  @NonNull
  public final FrameLayout tabsIndicatorContainer;

  /**
   * Holds the binding made from the view found under R.id.toolbar, not that view itself.
   */
  @NonNull
  public final ViewToolbarBinding toolbar;

  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewPager2 accountsPager, @NonNull BottomNavigationView bottomNavigation,
      @NonNull LinearLayout bottomNavigationContainer, @NonNull ImageView imageTestBitmap,
      @NonNull FrameLayout settingsIconContainer, @NonNull IndicatorTabLayout tabsIndicator,
      @NonNull FrameLayout tabsIndicatorContainer, @NonNull ViewToolbarBinding toolbar) {
    this.rootView = rootView;
    this.accountsPager = accountsPager;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigationContainer = bottomNavigationContainer;
    this.imageTestBitmap = imageTestBitmap;
    this.settingsIconContainer = settingsIconContainer;
    this.tabsIndicator = tabsIndicator;
    this.tabsIndicatorContainer = tabsIndicatorContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes parent only for layout parameters. Attaching happens here by hand, so
   * attachToParent set to true with a null parent is not allowed.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id always carries the id of the lookup in progress, which is what the exception reports
    // after a break.
    int id;
    missingId: {
      // Order matters only for reporting: if several views are missing, the error names the first
      // one in this sequence, starting with accountsPager.
      id = R.id.accountsPager;
      ViewPager2 accountsPager = rootView.findViewById(id);
      if (accountsPager == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottomNavigationContainer;
      LinearLayout bottomNavigationContainer = rootView.findViewById(id);
      if (bottomNavigationContainer == null) {
        break missingId;
      }

      id = R.id.imageTestBitmap;
      ImageView imageTestBitmap = rootView.findViewById(id);
      if (imageTestBitmap == null) {
        break missingId;
      }

      id = R.id.settingsIconContainer;
      FrameLayout settingsIconContainer = rootView.findViewById(id);
      if (settingsIconContainer == null) {
        break missingId;
      }

      id = R.id.tabsIndicator;
      IndicatorTabLayout tabsIndicator = rootView.findViewById(id);
      if (tabsIndicator == null) {
        break missingId;
      }

      id = R.id.tabsIndicatorContainer;
      FrameLayout tabsIndicatorContainer = rootView.findViewById(id);
      if (tabsIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Taken as a plain View because it is the root of an included layout, wrapped on the next
      // line rather than used directly.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Built last, after every direct child has been found, so a missing direct child is always
      // reported before anything that binding's own bind might raise.
      ViewToolbarBinding binding_toolbar = ViewToolbarBinding.bind(toolbar);

      // The root must be a CoordinatorLayout; the unchecked cast throws ClassCastException
      // otherwise.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, accountsPager,
          bottomNavigation, bottomNavigationContainer, imageTestBitmap, settingsIconContainer,
          tabsIndicator, tabsIndicatorContainer, binding_toolbar);
    }
    // For example, if bottomNavigationContainer is absent, id holds R.id.bottomNavigationContainer
    // and the message ends in id/bottomNavigationContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
