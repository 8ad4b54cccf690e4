/*
 * Binds the fragment_legal_documents layout, whose ConstraintLayout root holds a RecyclerView of
 * documents and an email button. Both inflate overloads end in bind. bind finds the two children
 * by id and throws a NullPointerException naming whichever is absent first.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class FragmentLegalDocumentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView documents;

  @NonNull
  public final Button emailButton;

  private FragmentLegalDocumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView documents, @NonNull Button emailButton) {
    this.rootView = rootView;
    this.documents = documents;
    this.emailButton = emailButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLegalDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is false during inflation, so parent only shapes the layout parameters. The root is
   * added explicitly when attachToParent is true, so parent must be non-null in that case.
   */
  @NonNull
  public static FragmentLegalDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_legal_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegalDocumentsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, if documents is found but emailButton is not,
    // the break leaves id at R.id.emailButton and the message ends in id/emailButton.
    int id;
    missingId: {
      id = R.id.documents;
      RecyclerView documents = rootView.findViewById(id);
      if (documents == null) {
        break missingId;
      }

      id = R.id.emailButton;
      Button emailButton = rootView.findViewById(id);
      if (emailButton == null) {
        break missingId;
      }

      // The unchecked cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new FragmentLegalDocumentsBinding((ConstraintLayout) rootView, documents, emailButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
