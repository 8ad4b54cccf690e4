/*
 * Gives typed access to the fragment_limits layout, whose ScrollView root holds a LinearLayout for
 * limit rows and a FrameLayout for progress. inflate builds the view tree and hands its root to
 * bind. bind finds both children by id and returns a binding only when both exist.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class FragmentLimitsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout limitsContainer;

  @NonNull
  public final FrameLayout progressContainer;

  private FragmentLimitsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout limitsContainer, @NonNull FrameLayout progressContainer) {
    this.rootView = rootView;
    this.limitsContainer = limitsContainer;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLimitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView step, so the returned root is the inflated ScrollView
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_limits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLimitsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If both children are absent, the message names limitsContainer,
    // since the block is left at the first null.
    missingId: {
      id = R.id.limitsContainer;
      LinearLayout limitsContainer = rootView.findViewById(id);
      if (limitsContainer == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = rootView.findViewById(id);
      if (progressContainer == null) {
        break missingId;
      }

      // rootView must itself be the ScrollView. A different root type fails here with a
      // ClassCastException rather than the missing-view message.
      return new FragmentLimitsBinding((ScrollView) rootView, limitsContainer, progressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
