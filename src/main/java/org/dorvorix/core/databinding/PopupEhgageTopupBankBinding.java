/*
 * Binds the popup_ehgage_topup_bank layout, a LinearLayout root holding a done button, a message
 * text and a topupBank button, to typed fields. Either inflate overload creates the tree and
 * passes its root to bind. bind finds the three children by id, in the order doneButton, message,
 * topupBankButton, and stops at the first one absent.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class PopupEhgageTopupBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button topupBankButton;

  private PopupEhgageTopupBankBinding(@NonNull LinearLayout rootView, @NonNull Button doneButton,
      @NonNull TextView message, @NonNull Button topupBankButton) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.message = message;
    this.topupBankButton = topupBankButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEhgageTopupBankBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload only builds a detached view; attaching getRoot() somewhere is up to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEhgageTopupBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can build matching layout params. attachToParent then
    // decides whether addView is called, which requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_ehgage_topup_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEhgageTopupBankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.doneButton;
      Button doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.topupBankButton;
      Button topupBankButton = rootView.findViewById(id);
      if (topupBankButton == null) {
        break missingId;
      }

      // Succeeds only when the layout's root really is a LinearLayout; any other root class throws
      // ClassCastException after all lookups pass.
      return new PopupEhgageTopupBankBinding((LinearLayout) rootView, doneButton, message,
          topupBankButton);
    }
    // The resource name is looked up only on failure, so a complete layout never pays for it. A
    // tree without message reports message even if topupBankButton is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
