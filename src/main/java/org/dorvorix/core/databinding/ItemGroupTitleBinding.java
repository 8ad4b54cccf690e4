/*
 * Binds a one-item layout: a FrameLayout root holding one TextView for a group title. inflate
 * builds the layout and hands the root to bind, which finds the TextView by id and throws
 * NullPointerException with the resource name if it is absent.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

@SuppressWarnings("all")
public final class ItemGroupTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView groupTitleTextView;

  private ItemGroupTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView groupTitleTextView) {
    this.rootView = rootView;
    this.groupTitleTextView = groupTitleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the FrameLayout root; attaching, when
    // requested, is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupTitleTextView;
      TextView groupTitleTextView = rootView.findViewById(id);
      if (groupTitleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new ItemGroupTitleBinding((FrameLayout) rootView, groupTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
