/*
 * Gives typed access to a progress bar and a ProfileDocumentPreview that the
 * pbov_profile_document_preview layout adds into a container the caller supplies. inflate puts the
 * layout's views into that container and hands the container to bind. bind looks up both children
 * by id and throws if either lookup returns null, so the container itself becomes the binding's
 * root.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.ProfileDocumentPreview;

public final class PbovProfileDocumentPreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar pbovProgressBar;

  @NonNull
  public final ProfileDocumentPreview pbovUnderlyingView;

  private PbovProfileDocumentPreviewBinding(@NonNull View rootView,
      @NonNull ProgressBar pbovProgressBar, @NonNull ProfileDocumentPreview pbovUnderlyingView) {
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
  public static PbovProfileDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with a NullPointerException whose message is "parent", before
    // anything is inflated, because the layout can only be added into an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why bind searches parent
    // rather than a separately returned root.
    inflater.inflate(R.layout.pbov_profile_document_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static PbovProfileDocumentPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.pbov_progress_bar;
      ProgressBar pbovProgressBar = rootView.findViewById(id);
      if (pbovProgressBar == null) {
        break missingId;
      }

      id = R.id.pbov_underlying_view;
      ProfileDocumentPreview pbovUnderlyingView = rootView.findViewById(id);
      if (pbovUnderlyingView == null) {
        break missingId;
      }

      return new PbovProfileDocumentPreviewBinding(rootView, pbovProgressBar, pbovUnderlyingView);
    }
    // Control reaches this line only through a break, so id still holds the lookup that failed.
    // The progress bar is checked first, so a parent lacking both children is reported as
    // pbov_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
