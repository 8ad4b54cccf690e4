/*
 * Binds the my_plan_list_group layout, whose root is a LinearLayout, to a single required
 * SectionHeader field; both inflate overloads delegate to bind, which throws if the header is
 * absent.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.popup.SectionHeader;

public final class MyPlanListGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once constructed, because bind throws instead of building a binding without it.
   */
  @NonNull
  public final SectionHeader listTitle;

  private MyPlanListGroupBinding(@NonNull LinearLayout rootView,
      @NonNull SectionHeader listTitle) {
    this.rootView = rootView;
    this.listTitle = listTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPlanListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches here, so the parent, if any, only supplies layout parameters. The
   * root is added to it afterwards only when attachToParent is true, which then needs a non-null
   * parent.
   */
  @NonNull
  public static MyPlanListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_plan_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout for the cast in the return. If listTitle is missing, the
   * message names R.id.listTitle and the cast is never reached.
   */
  @NonNull
  public static MyPlanListGroupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.listTitle;
      SectionHeader listTitle = rootView.findViewById(id);
      if (listTitle == null) {
        break missingId;
      }

      return new MyPlanListGroupBinding((LinearLayout) rootView, listTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
