package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

/**
 * The type View googlepay button binding.
 */
public final class ViewGooglepayButtonBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout; a different top element throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The Button content.
   */
  @NonNull
  public final ImageView buttonContent;

  /**
   * The Button content container.
   */
  @NonNull
  public final LinearLayout buttonContentContainer;

  private ViewGooglepayButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonContent, @NonNull LinearLayout buttonContentContainer) {
    this.rootView = rootView;
    this.buttonContent = buttonContent;
    this.buttonContentContainer = buttonContentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate view googlepay button binding.
   *
   * @param inflater the inflater
   * @return the view googlepay button binding
   */
  @NonNull
  public static ViewGooglepayButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate view googlepay button binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the view googlepay button binding
   */
  @NonNull
  public static ViewGooglepayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params. With attachToParent true a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.view_googlepay_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind view googlepay button binding.
   *
   * @param rootView the root view
   * @return the view googlepay button binding
   */
  @NonNull
  public static ViewGooglepayButtonBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set.
    int id;
    // Both lookups search the whole tree under the root. buttonContent is found whether or not it
    // sits inside buttonContentContainer; only its id matters.
    missingId: {
      id = R.id.buttonContent;
      ImageView buttonContent = rootView.findViewById(id);
      if (buttonContent == null) {
        break missingId;
      }

      id = R.id.buttonContentContainer;
      LinearLayout buttonContentContainer = rootView.findViewById(id);
      if (buttonContentContainer == null) {
        break missingId;
      }

      // The cast runs only after both views are found, so a wrong root type surfaces after the id
      // checks.
      return new ViewGooglepayButtonBinding((RelativeLayout) rootView, buttonContent,
          buttonContentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
