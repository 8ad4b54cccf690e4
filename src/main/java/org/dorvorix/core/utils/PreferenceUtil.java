/*
 * Reads and writes typed values in one private SharedPreferences file, opened through the
 * Application returned by ApplicationWrapper.getApp(). Every method reopens that file by its name
 * instead of holding a reference, so all of them share one store. Readers return a caller-supplied
 * default for a missing key, except the one-argument getString, which throws instead. Writers get
 * an Editor from a private per-type helper and then either call commit(), returning whether the
 * write succeeded, or call apply() and return without waiting.
 */
package org.dorvorix.core.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.dorvorix.core.ApplicationWrapper;

public class PreferenceUtil {

    public static final String KEY_EMAIL_CONFIRMATION = "bankTransferEmailConfirmation";

    public static final String KEY_IS_INTRO_SHOWN = "IS_INTRO_SHOWN";
    public static final String KEY_WEB_RTC_ENDPOINT = "webRtcEndPointLocal";
    public static final String KEY_LAST_ACTIVITY = "lastActivity";


    /**
     * Name of the single file every method here opens; changing it leaves values stored under the
     * old name unreachable through this class.
     */
    private static final String DEFAULT_PREFERENCE_FILE = "org.dorvorix.PREFERENCES";

    public static final String KEY_BACK_OFFICER_NAME_KEY = "BACK_OFFICER_NAME_KEY";

    public static final String KEY_DEVICE_GCM_TOKEN = "DeviceGCMToken";

    public static final String KEY_IS_FROM_SERVICE = "isLaunchedFromService";
    public static final String KEY_IS_CRASHED = "isCrashedApp";
    public static final String KEY_CRASH_STACK_TRACE = "crashStackTrace";

    public static final String DEFAULT_LANGUAGE = "defaultLanguage";
    public static final String FIREBASE_INSTANCE_ID = "firebaseInstanceId";


    /**
     * SharedPreferences throws ClassCastException when the key holds another type, for example a
     * string read back as a boolean; the same holds for the other typed readers.
     */
    public static boolean getBoolean(final String key, boolean defaultValue) throws ClassCastException {
        // The cast needs getApp() to return an Application instance, otherwise this line throws
        // ClassCastException as well.
        SharedPreferences prefs = ((Application) ApplicationWrapper.getApp()).getSharedPreferences(DEFAULT_PREFERENCE_FILE, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultValue);
    }
    public static long getLong(final String key, long defaultValue) throws ClassCastException {
        SharedPreferences prefs = ((Application) ApplicationWrapper.getApp()).getSharedPreferences(DEFAULT_PREFERENCE_FILE, Context.MODE_PRIVATE);
        return prefs.getLong(key, defaultValue);
    }
    public static String getString(final String key) throws IllegalArgumentException, ClassCastException {
        SharedPreferences prefs = ((Application) ApplicationWrapper.getApp()).getSharedPreferences(DEFAULT_PREFERENCE_FILE, Context.MODE_PRIVATE);
        // A key that was never written throws here instead of returning a default, so callers
        // unsure whether a value exists should check isPrefsContainsKey first or use the
        // two-argument overload.
        if (prefs.contains(key)) {
            return prefs.getString(key, "");
        } else {
            throw new IllegalArgumentException("Preference value need to be saved before read it.");
        }
    }

    public static int getInt(final String key, int defaultValue) throws ClassCastException {
        SharedPreferences prefs = ((Application) ApplicationWrapper.getApp()).getSharedPreferences(DEFAULT_PREFERENCE_FILE, Context.MODE_PRIVATE);

        return prefs.getInt(key, defaultValue);
    }

    public static String getString(final String key, String defaultValue) throws ClassCastException {
        SharedPreferences prefs = ((Application) ApplicationWrapper.getApp()).getSharedPreferences(DEFAULT_PREFERENCE_FILE, Context.MODE_PRIVATE);

        // Unlike the one-argument overload, a missing key returns defaultValue, which may itself
        // be null.
        return prefs.getString(key, defaultValue);
    }




    public static boolean putBoolean(final String key, boolean value) {
        SharedPreferences.Editor editor = booleanEditor(key, value);
        // commit() writes synchronously on the calling thread and returns false if the write to
        // storage failed.
        return editor.commit();
    }
    public static void putBooleanAsync(final String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so no
        // success result is available.
        booleanEditor(key, value).apply();
    }
    public static boolean putLong(final String key, long value) {
        SharedPreferences.Editor editor = longEditor(key, value);
        return editor.commit();
    }

    public static void putLongAsync(final String key, long value) {
        longEditor(key, value).apply();
    }

    public static boolean putInt(final String key, int value) {
        SharedPreferences.Editor editor = intEditor(key, value);
        return editor.commit();
    }

    public static void putIntAsync(final String key, int value) {
        intEditor(key, value).apply();
    }

    public static boolean putString(final String key, String value) {
        SharedPreferences.Editor editor = stringEditor(key, value);
        // A null value removes the key, and after that the one-argument getString throws for it.
        return editor.commit();
    }

    public static void putStringAsync(final String key, String value) {
        stringEditor(key, value).apply();
    }

    public static boolean isPrefsContainsKey(String key) {
        SharedPreferences prefs = ((Application) ApplicationWrapper.getApp()).getSharedPreferences(DEFAULT_PREFERENCE_FILE, Context.MODE_PRIVATE);
        // Lets callers guard the one-argument getString, which throws for an absent key.
        return prefs.contains(key);
    }

    private PreferenceUtil() {
        // Throwing here also blocks reflective instantiation, so the class can only be used
        // through its static methods.
        throw new UnsupportedOperationException("Class is prevented from instantiation");
    }

    private static SharedPreferences.Editor booleanEditor(String key, boolean value) {
        SharedPreferences prefs = ((Application) ApplicationWrapper.getApp()).getSharedPreferences(DEFAULT_PREFERENCE_FILE, Context.MODE_PRIVATE);
        // Each helper starts a fresh Editor and returns it uncommitted, so nothing reaches storage
        // until the caller calls commit() or apply().
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        return editor;
    }

    private static SharedPreferences.Editor longEditor(String key, long value) {
        SharedPreferences prefs = ((Application) ApplicationWrapper.getApp()).getSharedPreferences(DEFAULT_PREFERENCE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        return editor;
    }

    private static SharedPreferences.Editor intEditor(String key, int value) {
        SharedPreferences prefs = ((Application) ApplicationWrapper.getApp()).getSharedPreferences(DEFAULT_PREFERENCE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        return editor;
    }

    private static SharedPreferences.Editor stringEditor(String key, String value) {
        SharedPreferences prefs = ((Application) ApplicationWrapper.getApp()).getSharedPreferences(DEFAULT_PREFERENCE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        return editor;
    }
}
