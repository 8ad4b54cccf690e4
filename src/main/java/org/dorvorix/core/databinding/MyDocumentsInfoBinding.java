/*
 * Provides typed access to the my_documents_info layout: a ScrollView root with an info text and
 * scan and skip buttons. The inflate overloads inflate the layout, optionally add it to a parent,
 * and pass the root to bind. bind finds the three children by ID and throws naming the first ID it
 * cannot find.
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

public final class MyDocumentsInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up by the _my_documents_info ID in bind.
   */
  @NonNull
  public final TextView MyDocumentsInfo;

  @NonNull
  public final Button myDocumentsButtonScan;

  @NonNull
  public final Button myDocumentsInfoButtonSkip;

  private MyDocumentsInfoBinding(@NonNull ScrollView rootView, @NonNull TextView MyDocumentsInfo,
      @NonNull Button myDocumentsButtonScan, @NonNull Button myDocumentsInfoButtonSkip) {
    this.rootView = rootView;
    this.MyDocumentsInfo = MyDocumentsInfo;
    this.myDocumentsButtonScan = myDocumentsButtonScan;
    this.myDocumentsInfoButtonSkip = myDocumentsInfoButtonSkip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDocumentsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDocumentsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; the view is attached afterwards, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_documents_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDocumentsInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID.
    int id;
    missingId: {
      id = R.id._my_documents_info;
      TextView MyDocumentsInfo = rootView.findViewById(id);
      if (MyDocumentsInfo == null) {
        break missingId;
      }

      // The same scan button ID is bound by MyDocumentsIntroBinding, but findViewById searches
      // only this root and its descendants, so only the view inside this tree is found.
      id = R.id.my_documents_button_scan;
      Button myDocumentsButtonScan = rootView.findViewById(id);
      if (myDocumentsButtonScan == null) {
        break missingId;
      }

      id = R.id.my_documents_info_button_skip;
      Button myDocumentsInfoButtonSkip = rootView.findViewById(id);
      if (myDocumentsInfoButtonSkip == null) {
        break missingId;
      }

      // Requires the root to be a ScrollView, otherwise the cast throws ClassCastException.
      return new MyDocumentsInfoBinding((ScrollView) rootView, MyDocumentsInfo,
          myDocumentsButtonScan, myDocumentsInfoButtonSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
