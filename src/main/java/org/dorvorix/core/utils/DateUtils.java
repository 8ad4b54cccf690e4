/*
 * Builds and applies date formatters. The parser returns null on text it cannot read. The
 * factories take the locale from the current activity's configuration or from the language
 * manager, and both use the device default time zone.
 */
package org.dorvorix.core.utils;

import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.dorvorix.core.ApplicationWrapper;

public class DateUtils {

  /**
   * Uses the device default zone, so a pattern without a zone field is read as local time.
   */
  public static Date parseDateFromStringFormat(String date, String format) {
    return DateUtils.parseDateFromStringFormat(date, format, Calendar.getInstance().getTimeZone());
  }

  public static Date parseDateFromStringFormat(String date, String format, TimeZone timeZone) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
    if (timeZone != null) {
      simpleDateFormat.setTimeZone(timeZone);
    }
    // Stays null when the text does not match the pattern, so callers must handle a null result.
    Date parsedDate = null;
    try {
      parsedDate = simpleDateFormat.parse(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return parsedDate;
  }

  public static DorvoRixUniversalDateFormat getUniversalGmtTimeZoneDateFormatWithCurrentLocale() {
    // Configuration.getLocales exists from API 24 and its first entry is the primary locale. Older
    // versions read the single deprecated locale field instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return new DorvoRixUniversalDateFormat(ApplicationWrapper.getApp().getCurrentActivity().getResources()
          .getConfiguration().getLocales().get(0));
    }
    return new DorvoRixUniversalDateFormat(ApplicationWrapper.getApp().getCurrentActivity().getResources()
        .getConfiguration().locale);
  }

  public static SimpleDateFormat getGmtTimeZoneDateFormatWithCurrentLocale(String pattern) {
    SimpleDateFormat format = new SimpleDateFormat(pattern, ApplicationWrapper.getApp().getLanguageManager().getCurrentLocale());
    format.setTimeZone(Calendar.getInstance().getTimeZone());
    return format;
  }
}
