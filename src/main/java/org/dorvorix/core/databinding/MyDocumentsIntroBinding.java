/*
 * Binds the my_documents_intro layout, a ScrollView with one text view and a scan button. inflate
 * creates and optionally attaches the tree, then bind looks up both children by ID. It returns the
 * holder if both exist and otherwise throws with the missing ID's resource name.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class MyDocumentsIntroBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView ftvMyDocumentsText;

  @NonNull
  public final Button myDocumentsButtonScan;

  private MyDocumentsIntroBinding(@NonNull ScrollView rootView,
      @NonNull TextView ftvMyDocumentsText, @NonNull Button myDocumentsButtonScan) {
    this.rootView = rootView;
    this.ftvMyDocumentsText = ftvMyDocumentsText;
    this.myDocumentsButtonScan = myDocumentsButtonScan;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDocumentsIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDocumentsIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; attachment to parent is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.my_documents_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDocumentsIntroBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID.
    int id;
    // If ftv_my_documents_text is missing, the scan button is never looked up and the message
    // names the text ID.
    missingId: {
      id = R.id.ftv_my_documents_text;
      TextView ftvMyDocumentsText = rootView.findViewById(id);
      if (ftvMyDocumentsText == null) {
        break missingId;
      }

      id = R.id.my_documents_button_scan;
      Button myDocumentsButtonScan = rootView.findViewById(id);
      if (myDocumentsButtonScan == null) {
        break missingId;
      }

      // Casts the root to ScrollView, throwing ClassCastException for another root type.
      return new MyDocumentsIntroBinding((ScrollView) rootView, ftvMyDocumentsText,
          myDocumentsButtonScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
