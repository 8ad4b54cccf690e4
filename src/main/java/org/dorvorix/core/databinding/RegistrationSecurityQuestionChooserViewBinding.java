/*
 * Wraps the registration_security_question_chooser_view layout, whose root is a LinearLayout
 * containing one ListView. inflate builds the tree and passes its root to bind. bind finds the
 * ListView by id and returns the binding, or throws a NullPointerException carrying that id's
 * resource name when the view is absent.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class RegistrationSecurityQuestionChooserViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView questionListView;

  private RegistrationSecurityQuestionChooserViewBinding(@NonNull LinearLayout rootView,
      @NonNull ListView questionListView) {
    this.rootView = rootView;
    this.questionListView = questionListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationSecurityQuestionChooserViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationSecurityQuestionChooserViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself, which bind expects. Attaching
    // happens afterwards with addView, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.registration_security_question_chooser_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationSecurityQuestionChooserViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.questionListView;
      ListView questionListView = rootView.findViewById(id);
      if (questionListView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, even though the ListView lookup
      // has already passed.
      return new RegistrationSecurityQuestionChooserViewBinding((LinearLayout) rootView,
          questionListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
