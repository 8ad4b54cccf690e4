/*
 * Binds the profile_document_preview layout, a FrameLayout root holding an ImageView, three
 * FrameLayouts (downloaded_document_layout, no_document_layout, not_required_document_layout) and
 * a scan_document_text TextView, to typed fields. Callers reach the views through these fields
 * instead of searching the tree again. The inflate overloads create the tree and hand its root to
 * bind. bind resolves the five children in a fixed order and returns a binding only if every
 * lookup succeeds, otherwise it throws naming the first absent view.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class ProfileDocumentPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView documentPreview;

  @NonNull
  public final FrameLayout downloadedDocumentLayout;

  @NonNull
  public final FrameLayout noDocumentLayout;

  @NonNull
  public final FrameLayout notRequiredDocumentLayout;

  @NonNull
  public final TextView scanDocumentText;

  private ProfileDocumentPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView documentPreview, @NonNull FrameLayout downloadedDocumentLayout,
      @NonNull FrameLayout noDocumentLayout, @NonNull FrameLayout notRequiredDocumentLayout,
      @NonNull TextView scanDocumentText) {
    this.rootView = rootView;
    this.documentPreview = documentPreview;
    this.downloadedDocumentLayout = downloadedDocumentLayout;
    this.noDocumentLayout = noDocumentLayout;
    this.notRequiredDocumentLayout = notRequiredDocumentLayout;
    this.scanDocumentText = scanDocumentText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container type to be applied against,
    // and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attach stays false here so that
    // attachToParent alone controls addView, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.profile_document_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDocumentPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The fields are all non-null after a successful bind. Each one is checked as soon as it is
      // found, so later lookups are skipped once one fails.
      id = R.id.document_preview;
      ImageView documentPreview = rootView.findViewById(id);
      if (documentPreview == null) {
        break missingId;
      }

      id = R.id.downloaded_document_layout;
      FrameLayout downloadedDocumentLayout = rootView.findViewById(id);
      if (downloadedDocumentLayout == null) {
        break missingId;
      }

      id = R.id.no_document_layout;
      FrameLayout noDocumentLayout = rootView.findViewById(id);
      if (noDocumentLayout == null) {
        break missingId;
      }

      id = R.id.not_required_document_layout;
      FrameLayout notRequiredDocumentLayout = rootView.findViewById(id);
      if (notRequiredDocumentLayout == null) {
        break missingId;
      }

      id = R.id.scan_document_text;
      TextView scanDocumentText = rootView.findViewById(id);
      if (scanDocumentText == null) {
        break missingId;
      }

      // The root has to be a FrameLayout; a root of another class would throw ClassCastException
      // here even with all five children present.
      return new ProfileDocumentPreviewBinding((FrameLayout) rootView, documentPreview,
          downloadedDocumentLayout, noDocumentLayout, notRequiredDocumentLayout, scanDocumentText);
    }
    // For example, a tree holding document_preview and downloaded_document_layout but not
    // no_document_layout breaks at the third check, and the exception names no_document_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
