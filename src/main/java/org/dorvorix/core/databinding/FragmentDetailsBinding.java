/*
 * Holds direct references to the views of the fragment_details layout: a ConstraintLayout root, a
 * ViewPager2 and an IndicatorTabLayout. Both inflate overloads end in bind, and bind can also be
 * given an already inflated root. It finds each required child by id and throws as soon as one is
 * absent.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import org.dorvorix.core.R;
import org.dorvorix.indicatortablayout.IndicatorTabLayout;

public final class FragmentDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 detailsPager;

  @NonNull
  public final IndicatorTabLayout tabsIndicator;

  private FragmentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 detailsPager, @NonNull IndicatorTabLayout tabsIndicator) {
    this.rootView = rootView;
    this.detailsPager = detailsPager;
    this.tabsIndicator = tabsIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so the root gets layout parameters
   * from parent but is not added to it. It is added here only when attachToParent is true, so
   * parent must be non-null in that case.
   */
  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found. For example, if detailsPager is present but tabsIndicator is not, the message ends
    // with the resource name of tabsIndicator.
    int id;
    missingId: {
      id = R.id.detailsPager;
      ViewPager2 detailsPager = rootView.findViewById(id);
      if (detailsPager == null) {
        break missingId;
      }

      id = R.id.tabsIndicator;
      IndicatorTabLayout tabsIndicator = rootView.findViewById(id);
      if (tabsIndicator == null) {
        break missingId;
      }

      return new FragmentDetailsBinding((ConstraintLayout) rootView, detailsPager, tabsIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
