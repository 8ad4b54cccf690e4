/*
 * Binds the client_preview layout to a holder for an avatar SquareImageView and two TextViews,
 * previewName and previewTitle. inflate builds the tree and hands its root to bind. bind looks up
 * the three IDs in order, casts the root to LinearLayout and returns a holder of final references.
 * If an ID is not found, it throws naming the first missing one.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.SquareImageView;

public final class ClientPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareImageView previewAvatar;

  @NonNull
  public final TextView previewName;

  @NonNull
  public final TextView previewTitle;

  private ClientPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull SquareImageView previewAvatar, @NonNull TextView previewName,
      @NonNull TextView previewTitle) {
    this.rootView = rootView;
    this.previewAvatar = previewAvatar;
    this.previewName = previewName;
    this.previewTitle = previewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root. A parent, if
    // given, only supplies layout params unless attachToParent asks for addView, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.client_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go avatar, then name, then title. When several are missing, the message names the
      // earliest one in this order.
      id = R.id.previewAvatar;
      SquareImageView previewAvatar = rootView.findViewById(id);
      if (previewAvatar == null) {
        break missingId;
      }

      id = R.id.previewName;
      TextView previewName = rootView.findViewById(id);
      if (previewName == null) {
        break missingId;
      }

      id = R.id.previewTitle;
      TextView previewTitle = rootView.findViewById(id);
      if (previewTitle == null) {
        break missingId;
      }

      return new ClientPreviewBinding((LinearLayout) rootView, previewAvatar, previewName,
          previewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
