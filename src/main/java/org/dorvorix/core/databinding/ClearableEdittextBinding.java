/*
 * Binds the clearable_edittext layout: a FrameLayout root holding an ImageButton, an EditText and
 * an ImageView. bind looks these up in that order and either builds the binding or throws naming
 * the first missing ID. The inflate overloads only produce the root for bind.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class ClearableEdittextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ImageButton, so a plain ImageView under this ID throws ClassCastException in bind.
   */
  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final EditText clearableEditText;

  @NonNull
  public final ImageView preImageView;

  private ClearableEdittextBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton clearButton, @NonNull EditText clearableEditText,
      @NonNull ImageView preImageView) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.clearableEditText = clearableEditText;
    this.preImageView = preImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClearableEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearableEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off so the FrameLayout root reaches bind; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.clearable_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearableEdittextBinding bind(@NonNull View rootView) {
    // Set before each lookup and kept outside the block, so after a break it identifies the failed
    // view.
    int id;
    missingId: {
      id = R.id.clearButton;
      ImageButton clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.clearableEditText;
      EditText clearableEditText = rootView.findViewById(id);
      if (clearableEditText == null) {
        break missingId;
      }

      id = R.id.preImageView;
      ImageView preImageView = rootView.findViewById(id);
      if (preImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ClearableEdittextBinding((FrameLayout) rootView, clearButton, clearableEditText,
          preImageView);
    }
    // If only preImageView is missing, the first two lookups succeed and the message ends in the
    // resource name with entry preImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
