/*
 * Inflates or wraps the fragment_log layout and holds its root and the failures list, checking in
 * bind that the list exists before any field is set.
 */
package org.dorvorix.event.log.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.event.log.R;

/**
 * Binding for fragment_log: the list of logged failures under a LinearLayout root.
 */
public final class FragmentLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView failures;

  private FragmentLogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView failures) {
    this.rootView = rootView;
    this.failures = failures;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params; the root is then
    // added by hand only when asked.
    View root = inflater.inflate(R.layout.fragment_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogBinding bind(@NonNull View rootView) {
    int id;
    // The lookup breaks out of the labelled block when its view is absent, leaving id on the one
    // that failed for the message below.
    missingId: {
      id = R.id.failures;
      RecyclerView failures = rootView.findViewById(id);
      if (failures == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentLogBinding((LinearLayout) rootView, failures);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
