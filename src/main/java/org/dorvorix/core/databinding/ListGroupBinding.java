/*
 * Inflates or wraps the list_group layout, a LinearLayout root holding one SectionHeader used as
 * the group title. Both inflate overloads go through bind. bind finds list_group_title and returns
 * the holder, or throws NullPointerException with that ID's resource name.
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

public final class ListGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SectionHeader listGroupTitle;

  private ListGroupBinding(@NonNull LinearLayout rootView,
      @NonNull SectionHeader listGroupTitle) {
    this.rootView = rootView;
    this.listGroupTitle = listGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens through addView when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGroupBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported by name.
    int id;
    missingId: {
      id = R.id.list_group_title;
      SectionHeader listGroupTitle = rootView.findViewById(id);
      if (listGroupTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once the title has been found. A root of another
      // type then throws ClassCastException.
      return new ListGroupBinding((LinearLayout) rootView, listGroupTitle);
    }
    // With a single lookup, a failure here can only concern list_group_title, which is resolved to
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
