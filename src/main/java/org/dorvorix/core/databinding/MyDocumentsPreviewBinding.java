/*
 * Holds the views of the my_documents_preview layout: an image preview, done and update buttons,
 * and a LinearLayout for the confirm buttons, all under a LinearLayout root. Inflation and
 * attachment happen in inflate, which defers to bind for the lookups. bind checks the four
 * children in declaration order and builds the holder only when all are present. The button layout
 * is bound as its own field alongside the two buttons, so each can be reached directly.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class MyDocumentsPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final Button buttonUpdate;

  @NonNull
  public final LinearLayout myDocumentsConfirmButtonLayout;

  @NonNull
  public final ImageView pictureImagePreview;

  private MyDocumentsPreviewBinding(@NonNull LinearLayout rootView, @NonNull Button buttonDone,
      @NonNull Button buttonUpdate, @NonNull LinearLayout myDocumentsConfirmButtonLayout,
      @NonNull ImageView pictureImagePreview) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.buttonUpdate = buttonUpdate;
    this.myDocumentsConfirmButtonLayout = myDocumentsConfirmButtonLayout;
    this.pictureImagePreview = pictureImagePreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDocumentsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDocumentsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the preview root; the manual addView below then
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_documents_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDocumentsPreviewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID.
    int id;
    // With only picture_image_preview absent, the three earlier lookups succeed first and the
    // message names picture_image_preview.
    missingId: {
      id = R.id.button_done;
      Button buttonDone = rootView.findViewById(id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.button_update;
      Button buttonUpdate = rootView.findViewById(id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.my_documents_confirm_button_layout;
      LinearLayout myDocumentsConfirmButtonLayout = rootView.findViewById(id);
      if (myDocumentsConfirmButtonLayout == null) {
        break missingId;
      }

      id = R.id.picture_image_preview;
      ImageView pictureImagePreview = rootView.findViewById(id);
      if (pictureImagePreview == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new MyDocumentsPreviewBinding((LinearLayout) rootView, buttonDone, buttonUpdate,
          myDocumentsConfirmButtonLayout, pictureImagePreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
