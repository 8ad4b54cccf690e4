/*
 * Binds the view_account_status layout, a ConstraintLayout with a section header and a
 * floating-label text view. inflate builds the tree, optionally adds it to a parent and passes the
 * root to bind. bind finds both children by id and returns them with the root, or throws if either
 * child is missing. Callers reach the two children through the public fields and the root through
 * getRoot.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.popup.SectionHeader;
import org.dorvorix.widget.floatinglabel.textview.FloatingLabelTextView;

public final class ViewAccountStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SectionHeader accountNameHeader;

  @NonNull
  public final FloatingLabelTextView accountStatusTextView;

  private ViewAccountStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull SectionHeader accountNameHeader,
      @NonNull FloatingLabelTextView accountStatusTextView) {
    this.rootView = rootView;
    this.accountNameHeader = accountNameHeader;
    this.accountStatusTextView = accountStatusTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a true attachToParent with a null parent fails
    // on addView.
    View root = inflater.inflate(R.layout.view_account_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run header first, then text view. When the header is missing the block is left with
    // id equal to R.id.accountNameHeader, and the text view is never searched.
    missingId: {
      id = R.id.accountNameHeader;
      SectionHeader accountNameHeader = (SectionHeader) rootView.findViewById(id);
      if (accountNameHeader == null) {
        break missingId;
      }

      id = R.id.accountStatusTextView;
      FloatingLabelTextView accountStatusTextView =
          (FloatingLabelTextView) rootView.findViewById(id);
      if (accountStatusTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // children were found.
      return new ViewAccountStatusBinding((ConstraintLayout) rootView, accountNameHeader,
          accountStatusTextView);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // exception text shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
