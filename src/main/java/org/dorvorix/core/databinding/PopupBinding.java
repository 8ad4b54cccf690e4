/*
 * Wraps the popup layout, whose root is a RelativeLayout, so its two buttons, the caption text,
 * the button and content containers and the inner popup LinearLayout can be reached as typed
 * fields. Both inflate overloads build the tree and pass its root to bind. bind looks each child
 * up by id in a fixed order and either returns a binding with every field set or throws. The
 * fields are final and set once in the private constructor, so a binding keeps referring to the
 * same views.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class PopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final FrameLayout buttonRoot;

  @NonNull
  public final TextView captionTextView;

  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final LinearLayout popup;

  private PopupBinding(@NonNull RelativeLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull FrameLayout buttonRoot, @NonNull TextView captionTextView,
      @NonNull FrameLayout contentRoot, @NonNull LinearLayout popup) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.buttonRoot = buttonRoot;
    this.captionTextView = captionTextView;
    this.contentRoot = contentRoot;
    this.popup = popup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller has to add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params for the parent's type without adding it. Attachment happens separately below, and a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button1;
      Button button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.buttonRoot;
      FrameLayout buttonRoot = rootView.findViewById(id);
      if (buttonRoot == null) {
        break missingId;
      }

      id = R.id.captionTextView;
      TextView captionTextView = rootView.findViewById(id);
      if (captionTextView == null) {
        break missingId;
      }

      id = R.id.contentRoot;
      FrameLayout contentRoot = rootView.findViewById(id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.popup;
      LinearLayout popup = rootView.findViewById(id);
      if (popup == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout. A root of another class passes every
      // lookup and then throws ClassCastException here.
      return new PopupBinding((RelativeLayout) rootView, button1, button2, buttonRoot,
          captionTextView, contentRoot, popup);
    }
    // For example, a tree that has button1 but not button2 breaks at the second check, so id is
    // R.id.button2 and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
