/*
 * Binds the notification_accept_with_conversion_popup layout, rooted in a ScrollView, to twelve
 * required child views: nine TextViews and three ImageViews. Control flows from either inflate
 * overload into bind. bind performs the lookups in a fixed order and either builds the binding or
 * throws on the first absent view. The object holds only these view references, so its fields can
 * be read right after construction without null checks.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class NotificationAcceptWithConversionPopupBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot hands callers the scrolling container without a cast; a root
   * of any other type fails the cast in bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is final and non-null by the time a caller sees it, since bind checks every
   * lookup before calling the constructor.
   */
  @NonNull
  public final TextView mainAccountCurrencyName;

  @NonNull
  public final TextView mainAccountCurrencyNameSource;

  @NonNull
  public final TextView mainAccountName;

  @NonNull
  public final TextView mainAccountValue;

  @NonNull
  public final TextView mainAccountValueSource;

  @NonNull
  public final ImageView mainCurrencyIconImage;

  @NonNull
  public final ImageView mainCurrencyIconImageSource;

  @NonNull
  public final TextView notificationPopupConvertation;

  @NonNull
  public final ImageView transactionCurrencyIconImage;

  @NonNull
  public final TextView transactionCurrencyName;

  @NonNull
  public final TextView transactionPopupPaymentFee;

  @NonNull
  public final TextView transactionValue;

  /**
   * Parameters follow the same order as the fields and the lookups in bind. Being private, the
   * constructor is reachable only from bind.
   */
  private NotificationAcceptWithConversionPopupBinding(@NonNull ScrollView rootView,
      @NonNull TextView mainAccountCurrencyName, @NonNull TextView mainAccountCurrencyNameSource,
      @NonNull TextView mainAccountName, @NonNull TextView mainAccountValue,
      @NonNull TextView mainAccountValueSource, @NonNull ImageView mainCurrencyIconImage,
      @NonNull ImageView mainCurrencyIconImageSource,
      @NonNull TextView notificationPopupConvertation,
      @NonNull ImageView transactionCurrencyIconImage,
      @NonNull TextView transactionCurrencyName, @NonNull TextView transactionPopupPaymentFee,
      @NonNull TextView transactionValue) {
    this.rootView = rootView;
    this.mainAccountCurrencyName = mainAccountCurrencyName;
    this.mainAccountCurrencyNameSource = mainAccountCurrencyNameSource;
    this.mainAccountName = mainAccountName;
    this.mainAccountValue = mainAccountValue;
    this.mainAccountValueSource = mainAccountValueSource;
    this.mainCurrencyIconImage = mainCurrencyIconImage;
    this.mainCurrencyIconImageSource = mainCurrencyIconImageSource;
    this.notificationPopupConvertation = notificationPopupConvertation;
    this.transactionCurrencyIconImage = transactionCurrencyIconImage;
    this.transactionCurrencyName = transactionCurrencyName;
    this.transactionPopupPaymentFee = transactionPopupPaymentFee;
    this.transactionValue = transactionValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached root that gets no layout parameters from a parent.
   */
  @NonNull
  public static NotificationAcceptWithConversionPopupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent argument lets the inflater supply layout parameters, while the false flag keeps it
   * from attaching. Attaching is then done here by addView when attachToParent is true, which
   * requires a non-null parent.
   */
  @NonNull
  public static NotificationAcceptWithConversionPopupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_accept_with_conversion_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that holds all twelve IDs but is not a ScrollView passes every lookup and then fails at
   * the cast, with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static NotificationAcceptWithConversionPopupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The return at the end of this block is reached only when all twelve lookups succeed; any
    // break lands on the exception code below.
    missingId: {
      id = R.id.main_account_currency_name;
      TextView mainAccountCurrencyName = rootView.findViewById(id);
      if (mainAccountCurrencyName == null) {
        break missingId;
      }

      id = R.id.main_account_currency_name_source;
      TextView mainAccountCurrencyNameSource = rootView.findViewById(id);
      if (mainAccountCurrencyNameSource == null) {
        break missingId;
      }

      id = R.id.main_account_name;
      TextView mainAccountName = rootView.findViewById(id);
      if (mainAccountName == null) {
        break missingId;
      }

      id = R.id.main_account_value;
      TextView mainAccountValue = rootView.findViewById(id);
      if (mainAccountValue == null) {
        break missingId;
      }

      id = R.id.main_account_value_source;
      TextView mainAccountValueSource = rootView.findViewById(id);
      if (mainAccountValueSource == null) {
        break missingId;
      }

      id = R.id.main_currency_icon_image;
      ImageView mainCurrencyIconImage = rootView.findViewById(id);
      if (mainCurrencyIconImage == null) {
        break missingId;
      }

      id = R.id.main_currency_icon_image_source;
      ImageView mainCurrencyIconImageSource = rootView.findViewById(id);
      if (mainCurrencyIconImageSource == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported. If both notification_popup_convertation and
      // transaction_value were absent, the break fires here and only this ID is named.
      id = R.id.notification_popup_convertation;
      TextView notificationPopupConvertation = rootView.findViewById(id);
      if (notificationPopupConvertation == null) {
        break missingId;
      }

      id = R.id.transaction_currency_icon_image;
      ImageView transactionCurrencyIconImage = rootView.findViewById(id);
      if (transactionCurrencyIconImage == null) {
        break missingId;
      }

      id = R.id.transaction_currency_name;
      TextView transactionCurrencyName = rootView.findViewById(id);
      if (transactionCurrencyName == null) {
        break missingId;
      }

      id = R.id.transaction_popup_payment_fee;
      TextView transactionPopupPaymentFee = rootView.findViewById(id);
      if (transactionPopupPaymentFee == null) {
        break missingId;
      }

      id = R.id.transaction_value;
      TextView transactionValue = rootView.findViewById(id);
      if (transactionValue == null) {
        break missingId;
      }

      // All twelve references are known to be non-null at this point, so the cast of rootView is
      // the only step left that can fail.
      return new NotificationAcceptWithConversionPopupBinding((ScrollView) rootView,
          mainAccountCurrencyName, mainAccountCurrencyNameSource, mainAccountName,
          mainAccountValue, mainAccountValueSource, mainCurrencyIconImage,
          mainCurrencyIconImageSource, notificationPopupConvertation,
          transactionCurrencyIconImage, transactionCurrencyName, transactionPopupPaymentFee,
          transactionValue);
    }
    // id still holds the ID of the lookup that broke out of the block, and getResourceName expands
    // it into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
