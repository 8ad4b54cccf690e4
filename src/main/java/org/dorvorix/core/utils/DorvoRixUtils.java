/*
 * Small helpers for account styling, for gating actions on the profile's FDD flag, for age checks
 * against a date using whole Joda-Time years, and for a hidden tap counter that reveals build
 * details.
 */
package org.dorvorix.core.utils;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Toast;

import java.util.Date;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.model.CalculatedSourceAccount;
import org.dorvorix.core.views.popup.PopupManager;
import org.joda.time.LocalDate;
import org.joda.time.Years;

public class DorvoRixUtils {

  private static int versionInfoClickCount;

  public static int getAccountTextStyle(Account account) {
    return account.isDefault() ? Typeface.BOLD : Typeface.NORMAL;
  }

  /**
   * Starts from the theme's colorOnSurface value and replaces it only for GREEN or RED marks. A
   * null mark, or any other mark, keeps the theme value.
   */
  public static int getAccountColorResourceId(CalculatedSourceAccount account) {
    int color = AndroidUtils.resolveThemeColorRes(ApplicationWrapper.getApp().getCurrentActivity(), R.attr.colorOnSurface);

    if (account.getMarkColor() == null) {
      return color;
    }

    switch (account.getMarkColor()) {
      case GREEN:
        color = R.color.green;
        break;
      case RED:
        color = R.color.dark_red;
        break;

    }
    return color;
  }

  /**
   * Runs the action only when the profile has the FDD flag. Otherwise it shows the no-FDD popup
   * for popupId and drops the action. A null runnable is allowed.
   */
  public static void doIfFddClient(int popupId, Runnable runnable) {
    if (ApplicationWrapper.getApp().getProfileInfoModel().isHasFdd()) {
      if (runnable != null) {
        runnable.run();
      }
    } else {
      PopupManager.showNoFddPopup(popupId);
    }
  }

  /**
   * The lower bound is inclusive and the upper bound exclusive. For example, 17 years and 11
   * months counts as 17, so a range of (18, 65) returns false.
   */
  public static boolean isUserBetweenAges(Date date, int minAge, int maxAge) {
    LocalDate begin = new LocalDate(date);
    LocalDate end = new LocalDate();
    Years diff = Years.yearsBetween(begin, end);

    return (diff.getYears() >= minAge && diff.getYears() < maxAge);
  }

  /**
   * The bound is inclusive, so an age exactly equal to maxAge returns true.
   */
  public static boolean isUserBelowAge(Date date, int maxAge) {
    LocalDate begin = new LocalDate(date);
    LocalDate end = new LocalDate();
    Years diff = Years.yearsBetween(begin, end);

    return (diff.getYears() <= maxAge);
  }

  public static void setViewHintMessage(View view, String scheme, String version, int versionCode, String build) {
    // The counter is static and shared by every view passed here, and each call resets it to zero.
    // The toast appears on the tenth tap, after which counting starts again from zero.
    versionInfoClickCount = 0;
    view.setOnClickListener(
        v -> {
          if (++versionInfoClickCount == Constants.VERSION_INFO_CLICK_LIMIT) {
            versionInfoClickCount = 0;
            Toast.makeText(view.getContext(), "Scheme = " + scheme + "\nVersion = " + version + "\nVersion code = " + versionCode + "\nBuild #" + build, Toast.LENGTH_LONG).show();
          }
        }
    );
  }
}
