/*
 * Binds the views of the my_documents_scan_picture_mode layout, whose root is a LinearLayout, into
 * one object with a typed final field for each required child view. Both inflate overloads route
 * into bind. bind looks up each child under the root and then either builds the binding or throws,
 * so a caller holding an instance can use every field without null checks. The object keeps no
 * other state and only holds references to views in the inflated hierarchy.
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

public final class MyDocumentsScanPictureModeBinding implements ViewBinding {
  /**
   * The root passed to bind. It is kept private and exposed only through getRoot, typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public view references are set once by the constructor and are never null, because bind
   * returns no binding while any lookup has failed.
   */
  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final Button buttonTakeAgain;

  @NonNull
  public final LinearLayout myDocumentsAnotherScanButtonLayout;

  @NonNull
  public final Button myDocumentsButtonDone;

  @NonNull
  public final Button myDocumentsButtonScanAnother;

  @NonNull
  public final LinearLayout myDocumentsConfirmButtonLayout;

  @NonNull
  public final ImageView pictureImageView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private MyDocumentsScanPictureModeBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonConfirm, @NonNull Button buttonTakeAgain,
      @NonNull LinearLayout myDocumentsAnotherScanButtonLayout,
      @NonNull Button myDocumentsButtonDone, @NonNull Button myDocumentsButtonScanAnother,
      @NonNull LinearLayout myDocumentsConfirmButtonLayout,
      @NonNull ImageView pictureImageView) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.buttonTakeAgain = buttonTakeAgain;
    this.myDocumentsAnotherScanButtonLayout = myDocumentsAnotherScanButtonLayout;
    this.myDocumentsButtonDone = myDocumentsButtonDone;
    this.myDocumentsButtonScanAnother = myDocumentsButtonScanAnother;
    this.myDocumentsConfirmButtonLayout = myDocumentsConfirmButtonLayout;
    this.pictureImageView = pictureImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static MyDocumentsScanPictureModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so a parent only supplies layout parameters. The root
   * is then added by hand when attachToParent is true, and that case needs a non-null parent
   * because addView is called on it.
   */
  @NonNull
  public static MyDocumentsScanPictureModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_documents_scan_picture_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a LinearLayout for the cast in the return, and findViewById searches
   * rootView and its descendants. For example, if button_confirm is found but button_take_again is
   * not, id still holds R.id.button_take_again when the break runs, so that name appears in the
   * exception.
   */
  @NonNull
  public static MyDocumentsScanPictureModeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Leaving this labelled block by break skips the return and reaches the exception code with id
    // set to the lookup that failed.
    missingId: {
      id = R.id.button_confirm;
      Button buttonConfirm = rootView.findViewById(id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_take_again;
      Button buttonTakeAgain = rootView.findViewById(id);
      if (buttonTakeAgain == null) {
        break missingId;
      }

      id = R.id.my_documents_another_scan_button_layout;
      LinearLayout myDocumentsAnotherScanButtonLayout = rootView.findViewById(id);
      if (myDocumentsAnotherScanButtonLayout == null) {
        break missingId;
      }

      id = R.id.my_documents_button_done;
      Button myDocumentsButtonDone = rootView.findViewById(id);
      if (myDocumentsButtonDone == null) {
        break missingId;
      }

      id = R.id.my_documents_button_scan_another;
      Button myDocumentsButtonScanAnother = rootView.findViewById(id);
      if (myDocumentsButtonScanAnother == null) {
        break missingId;
      }

      id = R.id.my_documents_confirm_button_layout;
      LinearLayout myDocumentsConfirmButtonLayout = rootView.findViewById(id);
      if (myDocumentsConfirmButtonLayout == null) {
        break missingId;
      }

      id = R.id.picture_image_view;
      ImageView pictureImageView = rootView.findViewById(id);
      if (pictureImageView == null) {
        break missingId;
      }

      return new MyDocumentsScanPictureModeBinding((LinearLayout) rootView, buttonConfirm,
          buttonTakeAgain, myDocumentsAnotherScanButtonLayout, myDocumentsButtonDone,
          myDocumentsButtonScanAnother, myDocumentsConfirmButtonLayout, pictureImageView);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
