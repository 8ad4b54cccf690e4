/*
 * Binds the activity_block_plastic_card layout, whose root is a RelativeLayout. bind locates five
 * child views by id, from the bottom text to the OrderCardView under reorder_card_checkbox, then
 * wraps them with the root. The root is stored twice, as rootView for getRoot() and as the public
 * rootLayout field. inflate inflates the layout and delegates to bind, and the first id that
 * cannot be found becomes a NullPointerException message.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.card.order.view.OrderCardView;

public final class ActivityBlockPlasticCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView blockCardBottomText;

  @NonNull
  public final LinearLayout bottomNavigationLayout;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final RadioGroup reasonSelector;

  /**
   * Declared as OrderCardView, so the view under reorder_card_checkbox must be of that class or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final OrderCardView reorderCardCheckbox;

  /**
   * The same RelativeLayout object as rootView, exposed publicly.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private ActivityBlockPlasticCardBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView blockCardBottomText, @NonNull LinearLayout bottomNavigationLayout,
      @NonNull Button buttonConfirm, @NonNull RadioGroup reasonSelector,
      @NonNull OrderCardView reorderCardCheckbox, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.blockCardBottomText = blockCardBottomText;
    this.bottomNavigationLayout = bottomNavigationLayout;
    this.buttonConfirm = buttonConfirm;
    this.reasonSelector = reasonSelector;
    this.reorderCardCheckbox = reorderCardCheckbox;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockPlasticCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockPlasticCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added with addView after
    // inflation.
    View root = inflater.inflate(R.layout.activity_block_plastic_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockPlasticCardBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in a fixed order. A null result leaves id pointing at the missing view and
    // jumps to the throw.
    missingId: {
      id = R.id.block_card_bottom_text;
      TextView blockCardBottomText = rootView.findViewById(id);
      if (blockCardBottomText == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_layout;
      LinearLayout bottomNavigationLayout = rootView.findViewById(id);
      if (bottomNavigationLayout == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      Button buttonConfirm = rootView.findViewById(id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.reason_selector;
      RadioGroup reasonSelector = rootView.findViewById(id);
      if (reasonSelector == null) {
        break missingId;
      }

      id = R.id.reorder_card_checkbox;
      OrderCardView reorderCardCheckbox = rootView.findViewById(id);
      if (reorderCardCheckbox == null) {
        break missingId;
      }

      // There is no lookup here: the root itself fills the rootLayout role, so this step cannot
      // fail as missing, only as a wrong cast.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ActivityBlockPlasticCardBinding((RelativeLayout) rootView, blockCardBottomText,
          bottomNavigationLayout, buttonConfirm, reasonSelector, reorderCardCheckbox, rootLayout);
    }
    // Reached only through a break. For example, a missing button_confirm yields a message ending
    // in id/button_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
