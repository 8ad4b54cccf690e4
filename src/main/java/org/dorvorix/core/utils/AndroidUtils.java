/*
 * Static helpers for views, the soft keyboard and contexts, with no fields, so each method works
 * on its own. The touch and long-click helpers replace any listener of that kind already on the
 * view. The keyboard helper does its work on the main thread after a short delay.
 */
package org.dorvorix.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Rect;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.activity.base.DorvoRixBaseActivity;

public class AndroidUtils {

    public static void setKeyboardVisible(Context context, View currentView, boolean visible) {
        if (currentView == null) {
            return;
        }

        // Posts to the main looper with a 50 ms delay, so callers on any thread are fine and the
        // keyboard change happens after this method has returned.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (visible) {
                manager.showSoftInput(currentView, InputMethodManager.SHOW_IMPLICIT);
            } else {
                manager.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
                // After clearing, focus is requested on the current activity's root view, but only
                // when that activity is a DorvoRixBaseActivity with a root view.
                currentView.clearFocus();
                Activity activity = ApplicationWrapper.getApp().getCurrentActivity();
                if (activity instanceof DorvoRixBaseActivity && ((DorvoRixBaseActivity) activity).getRootView() != null) {
                    ((DorvoRixBaseActivity) activity).getRootView().requestFocus();
                }
            }
        }, 50);
    }

    public static void setViewReadOnly(boolean readOnly, View view) {
        // Consumes only ACTION_UP, so down and move events still reach the view's own handling but
        // no click completes; passing false removes both listeners by setting null.
        View.OnTouchListener onTouchListener = (v, event) -> event.getAction() == MotionEvent.ACTION_UP;
        // Returning true marks every long press as handled, so the view's own long-press action
        // never runs.
        View.OnLongClickListener onLongClickListener = v -> true;
        view.setOnTouchListener(readOnly ? onTouchListener : null);
        view.setOnLongClickListener(readOnly ? onLongClickListener : null);
    }

    public static void setViewClickableReadOnly(boolean readOnly, View view, View.OnClickListener clickListener) {
        // The readOnly flag is captured here, so changing the mode takes another call; unlike
        // setViewReadOnly, the listeners are installed in both modes.
        View.OnTouchListener onTouchListener = (v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (!readOnly) {
                    // The click listener receives the view itself when it is a ViewGroup,
                    // otherwise its parent.
                    clickListener.onClick(view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getParent());
                }
                // Every up event is consumed, so the view's own click handling never runs, even
                // when the view is not read-only.
                return true;
            } else {
                return false;
            }
        };

        View.OnLongClickListener onLongClickListener = v -> true;

        view.setOnTouchListener(onTouchListener);
        view.setOnLongClickListener(onLongClickListener);
    }

    public static void updateBackgroundResource(View view, int backgroundResource) {
        // Padding is saved first because setting a background resource can replace it with the
        // drawable's own padding.
        int bottom = view.getPaddingBottom();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int left = view.getPaddingLeft();
        view.setBackgroundResource(backgroundResource);
        view.setPadding(left, top, right, bottom);
    }

    public static void addOnAfterLayoutAction(View view, final Runnable action) {
        final View finalView = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on the first global layout after registration and then unregisters, so the
                // action fires once.
                action.run();
                finalView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Measures the whole text as a single line with the view's paint, ignoring padding and
     * wrapping; null or empty text gives 0.
     */
    public static int getTextViewContentWidth(TextView view) {
        if (view == null || TextUtils.isEmpty(view.getText())) {
            return 0;
        }

        Rect bounds = new Rect();
        Paint textPaint = view.getPaint();
        String text = view.getText().toString();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    public static boolean isNfcHardwareAvailable(Context context) {
        NfcManager nfcManager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        NfcAdapter nfcAdapter = nfcManager != null ? nfcManager.getDefaultAdapter() : null;

        // True means the NFC hardware exists, even if NFC is switched off.
        return nfcAdapter != null;
    }

    /**
     * Builds a context whose resources use newLocale by setting it on the configuration and
     * creating a configuration context from it.
     */
    public static ContextWrapper wrap(Context context, Locale newLocale) {
        Configuration configuration = context.getResources().getConfiguration();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(newLocale);

            LocaleList localeList = new LocaleList(newLocale);
            // On API 24 and later this also sets the process-wide default locale list, not only
            // the locale of the returned context.
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);

            context = context.createConfigurationContext(configuration);

        } else {
            configuration.setLocale(newLocale);
            context = context.createConfigurationContext(configuration);
        }

        return new ContextWrapper(context);
    }

    /**
     * Accepts an edit only if every inserted character is a digit; otherwise it drops the whole
     * insertion, so pasting 12a inserts nothing. Deletions have an empty source range and always
     * pass, and returning null keeps the input unchanged.
     */
    public static class DigitInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            for (int i = start; i < end; i++) {
                if (!Character.isDigit(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    }

    /**
     * With resolveRefs false the value is not dereferenced, so for an attribute that points at a
     * color resource, data holds that resource id rather than the color.
     */
    public static int resolveThemeColorRes(Context context, int resId) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(resId, typedValue, false);
        return typedValue.data;
    }

    /**
     * Turns the id from resolveThemeColorRes into a color int, so the attribute must reference a
     * color resource rather than hold a literal color.
     */
    public static int resolveThemeColor(Context context, int resId) {
        int colorRes = resolveThemeColorRes(context, resId);
        return ContextCompat.getColor(context, colorRes);
    }
}
