/*
 * Wraps the question_list_item_row layout, a LinearLayout holding a Space and a TextView, in an
 * object whose fields point straight at those two child views. Both inflate overloads build the
 * view tree and hand its root to bind. bind looks up each child by id and either returns a filled
 * binding or throws naming the first id it could not find. Callers place the row through getRoot
 * and reach the text and spacer through the public fields.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class QuestionListItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Space itemLeftPadding;

  @NonNull
  public final TextView itemTextView;

  private QuestionListItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull Space itemLeftPadding, @NonNull TextView itemTextView) {
    this.rootView = rootView;
    this.itemLeftPadding = itemLeftPadding;
    this.itemTextView = itemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionListItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionListItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent,
    // which is the view bind needs. The parent is still passed so the root gets layout params from
    // it. When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.question_list_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionListItemRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.itemLeftPadding;
      Space itemLeftPadding = rootView.findViewById(id);
      if (itemLeftPadding == null) {
        break missingId;
      }

      id = R.id.itemTextView;
      TextView itemTextView = rootView.findViewById(id);
      if (itemTextView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type fails here with
      // a ClassCastException even when both children were found.
      return new QuestionListItemRowBinding((LinearLayout) rootView, itemLeftPadding, itemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
