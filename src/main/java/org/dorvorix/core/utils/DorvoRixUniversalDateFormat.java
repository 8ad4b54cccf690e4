/*
 * A SimpleDateFormat subclass that renders a date as time, day, three-letter month and year, all
 * in upper case. It does this by switching its own pattern between format calls.
 */
package org.dorvorix.core.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DorvoRixUniversalDateFormat extends SimpleDateFormat {

  private static final String DATE_PATTERN = "HH:mm - dd";
  private static final String MONTH_PATTERN = "MMM";

  DorvoRixUniversalDateFormat(Locale locale) {
    this(locale, DATE_PATTERN);
  }

  private DorvoRixUniversalDateFormat(Locale locale, String string) {
    super(string, locale);
    setTimeZone(Calendar.getInstance().getTimeZone());
  }

  /**
   * Example: 14:05 on day 3 of a September, in an English locale, gives "14:05 - 03", then "SEP",
   * then the year. The pattern changes on the instance itself, so one instance must not be shared
   * across threads, and the pattern is left as MMM afterwards.
   */
  public String doFormat(Date date) {
    StringBuilder builder = new StringBuilder();

    applyLocalizedPattern(DATE_PATTERN);
    builder.append(format(date));

    applyLocalizedPattern(MONTH_PATTERN);
    String month = format(date);

    if (month.length() > 3) {
      month = month.substring(0, 3);
    }

    builder.append(" ").append(month);

    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);

    int year = calendar.get(Calendar.YEAR);

    builder.append(" ").append(year);

    return builder.toString().toUpperCase();
  }

}
