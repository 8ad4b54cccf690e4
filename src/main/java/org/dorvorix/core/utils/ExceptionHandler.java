/*
 * Uncaught-exception handler that saves a crash flag and the message plus stack trace in
 * preferences, and uses an empty string when the message is null. It then logs the exception, asks
 * the application to restart and ends the process.
 */
package org.dorvorix.core.utils;

import android.util.Log;

import org.dorvorix.core.ApplicationWrapper;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    StringBuilder sb = new StringBuilder();
    String message = ex.getMessage();
    message = (message == null ? "" : message) + "\n\nStackTrace:\n";

    sb.append(message);
    sb.append(StringUtils.getStackTrace(ex));

    // Written before System.exit below, so ErrorActivity can read them later.
    PreferenceUtil.putBoolean("isCrashedApp", true);
    PreferenceUtil.putString("crashStackTrace", sb.toString());

    Log.e(getClass().getSimpleName(), ex.getMessage(), ex);

    ApplicationWrapper.getApp().restartApplication();

    System.exit(0);
  }
}
