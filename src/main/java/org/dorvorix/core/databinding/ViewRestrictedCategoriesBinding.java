/*
 * Holds typed references to the three named children of the view_restricted_categories layout,
 * whose root is a ConstraintLayout. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each child by ID and builds the immutable holder through the private
 * constructor, and callers then read the public final fields or getRoot. A missing child ends
 * binding with an exception, so a caller never gets a partly filled holder.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.incontrol.RestrictedCategoryDropdown;
import org.dorvorix.core.views.popup.SectionHeader;

public final class ViewRestrictedCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RestrictedCategoryDropdown dropdownCategories;

  @NonNull
  public final SectionHeader headerTitle;

  @NonNull
  public final RecyclerView rcvCategories;

  private ViewRestrictedCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RestrictedCategoryDropdown dropdownCategories, @NonNull SectionHeader headerTitle,
      @NonNull RecyclerView rcvCategories) {
    this.rootView = rootView;
    this.dropdownCategories = dropdownCategories;
    this.headerTitle = headerTitle;
    this.rcvCategories = rcvCategories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRestrictedCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRestrictedCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, though parent still supplies layout params.
    // Attaching happens below only on request, so parent must be non-null whenever attachToParent
    // is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_restricted_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRestrictedCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out leaves id naming the first
    // child that was not found. The three lookups run in this fixed order, and children after a
    // missing one are not searched.
    missingId: {
      id = R.id.dropdown_categories;
      RestrictedCategoryDropdown dropdownCategories = rootView.findViewById(id);
      if (dropdownCategories == null) {
        break missingId;
      }

      id = R.id.header_title;
      SectionHeader headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.rcv_categories;
      RecyclerView rcvCategories = rootView.findViewById(id);
      if (rcvCategories == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ViewRestrictedCategoriesBinding((ConstraintLayout) rootView, dropdownCategories,
          headerTitle, rcvCategories);
    }
    // The error message carries the full resource name of the missing ID; for example, if only
    // rcv_categories is absent, that name appears in the text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
