/*
 * Gives typed access to a progress bar and a SquareImageView that the pbov_widget_selfie_view
 * layout places inside a caller's container. inflate adds those views into the container, then
 * bind finds each one by id beneath it. The container is kept as the root, so getRoot returns the
 * very ViewGroup passed in.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.SquareImageView;

public final class PbovWidgetSelfieViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar pbovProgressBar;

  @NonNull
  public final SquareImageView pbovUnderlyingView;

  private PbovWidgetSelfieViewBinding(@NonNull View rootView,
      @NonNull ProgressBar pbovProgressBar, @NonNull SquareImageView pbovUnderlyingView) {
    this.rootView = rootView;
    this.pbovProgressBar = pbovProgressBar;
    this.pbovUnderlyingView = pbovUnderlyingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PbovWidgetSelfieViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null test fails with the message "parent" before inflation, since the views
    // must be attached to a real container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.pbov_widget_selfie_view, parent);
    // bind runs on parent because the two-argument inflate adds the layout's views under it.
    return bind(parent);
  }

  @NonNull
  public static PbovWidgetSelfieViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.pbov_progress_bar;
      ProgressBar pbovProgressBar = rootView.findViewById(id);
      if (pbovProgressBar == null) {
        break missingId;
      }

      id = R.id.pbov_underlying_view;
      SquareImageView pbovUnderlyingView = rootView.findViewById(id);
      if (pbovUnderlyingView == null) {
        break missingId;
      }

      return new PbovWidgetSelfieViewBinding(rootView, pbovProgressBar, pbovUnderlyingView);
    }
    // id is the resource whose lookup broke out of the block. For example, if the progress bar
    // exists but pbov_underlying_view does not, the message ends with that entry's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
