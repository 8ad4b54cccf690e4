/*
 * Exposes the fragment_third_party_card_settings layout as typed fields: a LinearLayout root with
 * three text views named cardName, renameCard and unlinkCard. inflate builds the tree and hands it
 * to bind, which checks all three by ID before constructing the binding.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class FragmentThirdPartyCardSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView renameCard;

  @NonNull
  public final TextView unlinkCard;

  /**
   * Private, so instances only come from bind after all three views have been found.
   */
  private FragmentThirdPartyCardSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardName, @NonNull TextView renameCard, @NonNull TextView unlinkCard) {
    this.rootView = rootView;
    this.cardName = cardName;
    this.renameCard = renameCard;
    this.unlinkCard = unlinkCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThirdPartyCardSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThirdPartyCardSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout parameters. The caller's flag is
    // applied by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_third_party_card_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThirdPartyCardSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out with its ID still in id, and getResourceName turns that ID
    // into a name for the NullPointerException message.
    missingId: {
      id = R.id.cardName;
      TextView cardName = rootView.findViewById(id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.renameCard;
      TextView renameCard = rootView.findViewById(id);
      if (renameCard == null) {
        break missingId;
      }

      id = R.id.unlinkCard;
      TextView unlinkCard = rootView.findViewById(id);
      if (unlinkCard == null) {
        break missingId;
      }

      return new FragmentThirdPartyCardSettingsBinding((LinearLayout) rootView, cardName,
          renameCard, unlinkCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
