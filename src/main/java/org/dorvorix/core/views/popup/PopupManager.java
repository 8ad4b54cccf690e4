/*
 * Shows and hides Popup views over the current activity's content root, and builds the app's
 * standard error, notification and two-button confirmation popups. Active popups sit in a static
 * list in the order they were shown, and the last entry is the top popup; a separate static deque
 * holds popups queued for later display. Showing a popup attaches it on the UI thread, hides the
 * keyboard and switches the window to resize mode, remembering the mode that was in effect before
 * the first popup; hiding the last active popup restores that mode. The factory methods resolve
 * strings and the host activity at call time and wire button clicks to hide the popup and run the
 * caller's callback.
 */
package org.dorvorix.core.views.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.dorvorix.base.domain.exception.DorvoRixException;
import org.dorvorix.base.domain.failure.Failure;
import org.dorvorix.core.ActivityEnum;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.documents.FullRegistrationActivity;
import org.dorvorix.core.activity.profile.edit.EditCardholderNameActivity;
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade;
import org.dorvorix.core.clean.feature.ui.main.MainActivity;
import org.dorvorix.core.managers.RingtoneManager;
import org.dorvorix.core.managers.SecretAnswerVerificationManager;
import org.dorvorix.core.model.enums.CardholderNameState;
import org.dorvorix.core.utils.AndroidUtils;
import org.dorvorix.core.utils.ErrorActivity;
import org.dorvorix.core.utils.PreferenceUtil;
import org.dorvorix.core.utils.StringUtils;
import org.dorvorix.core.utils.communicationtile.CommunicationTileActions;
import org.dorvorix.core.utils.helper.Callback;
import org.dorvorix.either.Either;
import org.dorvorix.ui.listener.ClickListenerWrapper;
import org.koin.java.KoinJavaComponent;

public class PopupManager {

    public static final String POPUP_VIDEO_CALL_TAG = "popupVideoCallTag";

    /**
     * Queue of popups held back by addPendingPopup until showAllPendingPopups runs; being static,
     * it is shared by every caller in the process.
     */
    private static final Deque<Popup> pendingPopups = new LinkedList<>();
    /**
     * Popups currently attached, oldest first, so the last entry is the one getTopPopup and hide()
     * act on; entries are added and removed only inside the UI-thread runnables of show and
     * hideInternal.
     */
    private static final List<Popup> activePopups = new ArrayList<>();
    /**
     * Tag key under which each active popup stores the window's soft input mode from before any
     * popup was shown, so the mode can be put back when the last one closes.
     */
    private static final int ORIGINAL_SOFT_INPUT_MODE = -10;

    public static void addPendingPopup(Popup popup) {
        pendingPopups.addLast(popup);
    }

    /**
     * Does nothing on an empty queue instead of letting removeLast throw NoSuchElementException.
     */
    public static void removeLastPendingPopup() {
        if (pendingPopups.size() > 0) {
            pendingPopups.removeLast();
        }
    }

    /**
     * Iterates a snapshot in insertion order because the queue is shrunk inside the loop; each
     * pass removes one entry from the tail and then shows the snapshot entry.
     */
    public static void showAllPendingPopups() {
        for (Popup pendingPopup : new ArrayList<>(pendingPopups)) {
            PopupManager.removeLastPendingPopup();
            pendingPopup.show();
        }
    }


    /**
     * Attaches to the content view of whatever activity ApplicationWrapper reports as current when
     * this is called.
     */
    public static void show(Popup popup) {
        final Activity currentActivity = getCurrentActivity();
        show(
            currentActivity,
            currentActivity.findViewById(android.R.id.content),
            popup
        );
    }

    public static void show(Activity activity, Popup popup) {
        show(activity, activity.findViewById(android.R.id.content), popup);
    }

    /**
     * Returns silently when the fragment is not attached to an activity or its root view is not a
     * ViewGroup.
     */
    public static void show(Fragment fragment, Popup popup) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        View view = fragment.getView();
        if (!(view instanceof ViewGroup)) {
            return;
        }
        show(activity, (ViewGroup) view, popup);
    }

    /**
     * The popup is always added to the content root of the current activity, and keyboard and soft
     * input changes are applied to that activity's window.
     */
    private static void show(final Activity activity, ViewGroup parentGroup, final Popup popup) {
        // Popups are matched by id rather than by identity, so a second popup carrying the id of
        // an active one is dropped.
        if (isSamePopupAlreadyShown(popup)) {
            return;
        }

        final Activity currentActivity = getCurrentActivity();
        currentActivity.runOnUiThread(() -> {
            // Closes the keyboard for whatever view currently has focus in the activity before the
            // popup covers it.
            AndroidUtils.setKeyboardVisible(currentActivity, currentActivity.getCurrentFocus(), false);

            ViewGroup contentRootView = currentActivity.findViewById(android.R.id.content);

            popup.setTag(ORIGINAL_SOFT_INPUT_MODE, activePopups.isEmpty()
                    ? currentActivity.getWindow().getAttributes().softInputMode
                    : activePopups.get(0).getTag(ORIGINAL_SOFT_INPUT_MODE));
            currentActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            contentRootView.addView(popup);
            popup.animateShow(currentActivity);

            // The popup joins the active list only after it is attached and its show animation has
            // started.
            activePopups.add(popup);
        });
    }

    private static boolean isSamePopupAlreadyShown(Popup popup) {
        for (Popup activePopup : activePopups) {
            if (activePopup.getId() == popup.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always posts to the main looper, even when called on the main thread, so the popup is still
     * in activePopups when this returns.
     */
    public static void hide(final Popup popup) {
        runOnUiThread(() -> hideInternal(popup));
    }

    private static void hideInternal(Popup popup) {
        // A popup that is not active, or that an earlier posted hide already removed, makes this a
        // no-op.
        if (!activePopups.contains(popup)) {
            return;
        }

        final Activity currentActivity = getCurrentActivity();

        // Hides the keyboard for the child of the popup that has focus, for example an input field
        // inside it.
        AndroidUtils.setKeyboardVisible(currentActivity, popup.getFocusedChild(), false);
        popup.animateHide(currentActivity);
        activePopups.remove(popup);

        if (activePopups.size() == 0) {
            currentActivity.getWindow().setSoftInputMode((Integer) popup.getTag(ORIGINAL_SOFT_INPUT_MODE));
        }
    }

    /**
     * Hides the most recently shown popup, or does nothing when none is active.
     */
    public static void hide() {
        if (activePopups.size() > 0) {
            Popup topPopup = getTopPopup();
            hide(topPopup);
        }
    }

    public static void hideAll() {
        runOnUiThread(() -> {
            // Iterates over a copy because hideInternal removes entries from activePopups.
            ArrayList<Popup> activePopupsCopy = new ArrayList<>(activePopups);
            for (Popup activePopupCopy : activePopupsCopy) {
                hideInternal(activePopupCopy);
            }
        });
    }

    /**
     * Returns null when no popup is active.
     */
    public static Popup getTopPopup() {
        if (PopupManager.activePopups.size() > 0) {
            return activePopups.get(PopupManager.activePopups.size() - 1);
        }

        return null;
    }

    /**
     * Unlike Activity.runOnUiThread, which runs at once when already on the main thread, this
     * always defers the runnable to a later pass of the main looper.
     */
    private static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static boolean isAnyPopupVisible() {
        return !activePopups.isEmpty();
    }

    /**
     * Every error overload ends in the five-argument createErrorPopup. It defaults to the error
     * caption, the done button text and non-modal when those values are not given.
     */
    public static void showErrorMessagePopup(int messageResourceId) {
        showErrorMessagePopup(messageResourceId, null);
    }

    public static void showErrorMessagePopup(int messageResourceId, final Callback callback) {
        Activity currentActivity = PopupManager.getCurrentActivity();
        showErrorMessagePopup(currentActivity.getString(messageResourceId), callback);
    }

    public static void showErrorMessagePopup(int messageResourceId, boolean modal, final Callback callback) {
        Activity currentActivity = PopupManager.getCurrentActivity();
        showErrorMessagePopup(currentActivity.getString(messageResourceId), modal, callback);
    }

    public static void showErrorMessagePopup(String message) {
        showErrorMessagePopup(message, null);
    }

    public static void showErrorMessagePopup(int messageResourceId, int buttonTextId, final Callback callback) {
        Activity currentActivity = PopupManager.getCurrentActivity();
        showErrorMessagePopup(currentActivity.getString(messageResourceId), buttonTextId, callback);
    }

    /**
     * The popup view is created inside the runnable, so it is built on the UI thread as well as
     * shown there.
     */
    public static void showErrorMessagePopup(final String message, final Callback callback) {
        Activity currentActivity = PopupManager.getCurrentActivity();
        currentActivity.runOnUiThread(() -> PopupManager.createErrorPopup(message, callback).show());
    }

    public static void showErrorMessagePopup(final String message, boolean modal, final Callback callback) {
        Activity currentActivity = PopupManager.getCurrentActivity();
        currentActivity.runOnUiThread(() -> PopupManager.createErrorPopup(message, modal,  callback).show());
    }

    public static void showErrorMessagePopup(final String message, int buttonTextId, final Callback callback) {
        Activity currentActivity = PopupManager.getCurrentActivity();
        currentActivity.runOnUiThread(() -> PopupManager.createErrorPopup(message, buttonTextId, callback).show());
    }

    public static void showErrorMessagePopup(final String message, int buttonTextId, boolean modal, final Callback callback) {
        Activity currentActivity = PopupManager.getCurrentActivity();
        currentActivity.runOnUiThread(() -> PopupManager.createErrorPopup(message, buttonTextId, modal, callback).show());
    }

    private static ConfirmationPopup createErrorPopup(String message, int textId, int captionId, Callback callback) {
        return createErrorPopup(message, textId, captionId, false, callback);
    }

    /**
     * Builds a single-button popup whose button first hides the popup and then runs the optional
     * callback, which is the reverse of the order used by buttonCommonLogic.
     */
    private static ConfirmationPopup createErrorPopup(String message, int textId, int captionId, boolean modal, Callback callback) {
        final ConfirmationPopup popup = new ConfirmationPopup(getCurrentActivity(), message);
        popup.setButton1Caption(textId);
        popup.setVariant(PopupVariant.SINGLE_BUTTON);
        popup.getButton1().setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View v) {
                popup.hide();

                if (callback != null) {
                    callback.onActionPerformed();
                }
            }
        });

        popup.setCaption(captionId);
        popup.setModal(modal);
        return popup;
    }

    private static ConfirmationPopup createErrorPopup(String message, int buttonTextId, Callback callback) {
        return createErrorPopup(message, buttonTextId, R.string.error_popup_caption, callback);
    }

    private static ConfirmationPopup createErrorPopup(String message, int buttonTextId, boolean modal, Callback callback) {
        return createErrorPopup(message, buttonTextId, R.string.error_popup_caption, modal, callback);
    }

    private static ConfirmationPopup createErrorPopup(String message, Callback callback) {
        return createErrorPopup(message, R.string.button_done, callback);
    }

    private static ConfirmationPopup createErrorPopup(String message, boolean modal, Callback callback) {
        return createErrorPopup(message, R.string.button_done, modal, callback);
    }

    /**
     * DON'T use this method for displaying business errors. This method should be used to display unknown errors only.
     *
     * @param exception DorvoRixException with domain error message and implementation details
     */
    public static void showErrorMessagePopup(final DorvoRixException exception, final Callback callback) {
        // Runs 50 ms later on the main looper, so it may be called from any thread; the current
        // activity is looked up when the runnable runs, not when this method is called.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            final ConfirmationPopup errorPopup = createErrorPopup(exception.getErrorMessage(getCurrentActivity()), callback);
            // A long press on the button offers the technical details only when the exception
            // carries some.
            if (exception.getDetails() != null) {
                errorPopup.getButton1().setOnLongClickListener(v -> {
                    errorPopup.hide();
                    // Stores the details under "crashStackTrace" before ErrorActivity is started,
                    // so the data is in place when that screen opens.
                    PreferenceUtil.putString("crashStackTrace", exception.getDetails());
                    getCurrentActivity().startActivity(new Intent(getCurrentActivity(), ErrorActivity.class));
                    // Returning false leaves the long press unconsumed.
                    return false;
                });
            }
            errorPopup.show();
        }, 50);
    }

    /**
     * DON'T use this method for displaying business errors. This method should be used to display unknown errors only.
     */
    public static void showErrorMessagePopup(Throwable throwable, final Callback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            // Shows the same generic message for any throwable; only the stack trace reached by a
            // long press depends on it.
            final ConfirmationPopup errorPopup = createErrorPopup(getCurrentActivity().getString(R.string.other_error_type), callback);
            if (StringUtils.getStackTrace(throwable) != null) {
                errorPopup.getButton1().setOnLongClickListener(v -> {
                    errorPopup.hide();
                    PreferenceUtil.putString("crashStackTrace", StringUtils.getStackTrace(throwable));
                    getCurrentActivity().startActivity(new Intent(getCurrentActivity(), ErrorActivity.class));
                    return false;
                });
            }
            errorPopup.show();
        }, 50);
    }

    /**
     * Callback.EMPTY stands in for the callback, so the button only hides the popup.
     */
    public static ConfirmationPopup showNotificationPopup(int messageId) {
        return showNotificationPopup(messageId, Callback.EMPTY);
    }

    public static ConfirmationPopup showNotificationPopup(String message) {
        return showNotificationPopup(message, Callback.EMPTY);
    }

    public static ConfirmationPopup showNotificationPopup(int messageId, Callback callback) {
        Activity currentActivity = PopupManager.getCurrentActivity();
        return showNotificationPopup(currentActivity.getResources().getString(messageId), callback);
    }

    public static ConfirmationPopup showNotificationPopup(String message, Callback callback) {
        return showNotificationPopup(message, null, callback);
    }

    /**
     * Showing is delegated to the popup's own show(Fragment), so this popup is hosted by the given
     * fragment rather than through the activePopups path here.
     */
    public static ConfirmationPopup showNotificationPopup(Fragment fragment, String message, Callback callback) {
        ConfirmationPopup popup = createNotificationPopup(message, callback);
        popup.show(fragment);

        return popup;
    }

    public static ConfirmationPopup showNotificationPopup(String message, CharSequence textViewContentDescription, Callback callback) {
        ConfirmationPopup popup = createNotificationPopup(message, textViewContentDescription, callback);
        // When called off the UI thread, the popup may not be attached yet at the moment it is
        // returned.
        show(popup);

        return popup;
    }

    public static ConfirmationPopup createNotificationPopup(int messageId, Callback callback) {
        Activity currentActivity = PopupManager.getCurrentActivity();
        return createNotificationPopup(currentActivity.getResources().getString(messageId), callback);
    }

    public static ConfirmationPopup createNotificationPopup(String message, Callback callback) {
        return createNotificationPopup(message, null, callback);
    }

    /**
     * Notification popups are modal, carry the notification caption and a done button, and have
     * the message set both through the constructor and through setText.
     */
    public static ConfirmationPopup createNotificationPopup(String message, CharSequence textViewContentDescription, Callback callback) {
        final ConfirmationPopup popup = new ConfirmationPopup(getCurrentActivity(), message);
        popup.setCaption(R.string.notification);
        popup.setText(message);
        popup.setTextViewContentDescription(textViewContentDescription);
        popup.setModal(true);
        popup.setButton1Caption(R.string.button_done);
        popup.setVariant(PopupVariant.SINGLE_BUTTON);
        popup.getButton1().setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View v) {
                buttonCommonLogic(popup, callback);
            }
        });
        return popup;
    }

    /**
     * Runs the callback, if there is one, before hiding, so the popup is still in activePopups
     * while the callback runs.
     */
    private static void buttonCommonLogic(Popup popup, Callback callback) {
        if (callback != null) {
            callback.onActionPerformed();
        }

        popup.hide();
    }

    /**
     * The cancel button stops the ringtone and then hides the popup; the accept path runs only the
     * caller's callback.
     */
    public static ConfirmationPopup showReceivedIncomingVideoCallPopup(final int message, final Callback callback) {
        final ConfirmationPopup popup = createDoubleButtonPopup(
            message, R.string.button_cancel, R.string.button_accept,
            () -> RingtoneManager.getInstance().stopRingtone(),
            callback
        );

        popup.show();
        return popup;
    }

    /**
     * Cancel only hides the popup; confirm runs the callback and then hides it.
     */
    public static void showCallRequestPopup(final int messageId, final Callback callback) {
        createDoubleButtonPopup(messageId, R.string.button_cancel, R.string.button_confirm, Callback.EMPTY, callback).show();
    }

    public static void showTermsAndConditionsPopup(final String message, final Callback buttonCancelCallback, final Callback buttonAcceptCallback) {
        Resources currentResource = getCurrentActivity().getResources();
        ConfirmationPopup popup = createDoubleButtonPopup(
            message,
            currentResource.getString(R.string.ct_popup_terms_and_condition_send_again),
            currentResource.getString(R.string.button_accept),
            buttonCancelCallback, buttonAcceptCallback
        );
        popup.show();
    }

    /**
     * Button 1 runs buttonCancelCallback and button 2 runs buttonAcceptCallback; both callbacks
     * may be null.
     */
    public static void showDoubleButtonPopup(int messageId, int button1CaptionId, int button2CaptionId, final Callback buttonCancelCallback, final Callback buttonAcceptCallback) {
        Activity currentActivity = PopupManager.getCurrentActivity();
        showDoubleButtonPopup(currentActivity.getString(messageId), button1CaptionId, button2CaptionId, buttonCancelCallback, buttonAcceptCallback);
    }

    public static void showDoubleButtonPopup(String message, int button1CaptionId, int button2CaptionId, final Callback buttonCancelCallback, final Callback buttonAcceptCallback) {
        Context currentContext = PopupManager.getCurrentActivity();
        ConfirmationPopup popup = createDoubleButtonPopup(
                message,
            currentContext.getString(button1CaptionId),
            currentContext.getString(button2CaptionId),
                buttonCancelCallback, buttonAcceptCallback
        );
        popup.show();
    }

    public static ConfirmationPopup createDoubleButtonPopup(int messageId, int button1CaptionId, int button2CaptionId, final Callback buttonCancelCallback, final Callback buttonAcceptCallback) {
        Resources currentResource = PopupManager.getCurrentActivity().getResources();
        return createDoubleButtonPopup(
            currentResource.getString(messageId),
            currentResource.getString(button1CaptionId),
            currentResource.getString(button2CaptionId),
            buttonCancelCallback, buttonAcceptCallback
        );
    }

    /**
     * Button 1 is wired to the cancel callback and button 2 to the accept callback; either click
     * runs its callback and then hides the popup.
     */
    public static ConfirmationPopup createDoubleButtonPopup(final String message, String button1Text, String button2Text, final Callback buttonCancelCallback, final Callback buttonAcceptCallback) {
        final ConfirmationPopup popup = new ConfirmationPopup(getCurrentActivity(), message);
        popup.setCaption(R.string.notification);
        popup.setText(message);
        popup.setButton1Caption(button1Text);
        popup.setButton2Caption(button2Text);
        popup.setVariant(PopupVariant.DOUBLE_BUTTON);
        popup.getButton1().setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View v) {
                buttonCommonLogic(popup, buttonCancelCallback);
            }
        });
        popup.getButton2().setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View v) {
                buttonCommonLogic(popup,  buttonAcceptCallback);
            }
        });
        return popup;
    }

    public static void showNoFddPopup(int messageId) {
        showNoFddPopup(messageId, false);
    }

    /**
     * With a pending request tile, confirming starts a secret answer check that uses the profile's
     * secret question and the tile message; otherwise only a plain notification is shown.
     */
    public static void showNoFddPopup(int messageId, boolean fromHomeScreen) {
        if (CommunicationTileActions.isHasFddRequestTile()) {
            showDoubleButtonPopup(messageId, R.string.button_cancel, R.string.button_confirm, null, () -> {
                String fddTileMessage = CommunicationTileActions.getFddTileMessage();
                SecretAnswerVerificationManager secretAnswerVerificationManager = new SecretAnswerVerificationManager(ApplicationWrapper.getApp().getProfileInfoModel().getSecretQuestion(), fddTileMessage);
                secretAnswerVerificationManager.startSecretAnswerVerification(secretAnswer -> {
                    // The flag is passed under the HOME_SCREEN key so FullRegistrationActivity can
                    // tell where the flow started.
                    Intent intent = new Intent(getCurrentActivity(), FullRegistrationActivity.class).putExtra(ActivityEnum.HOME_SCREEN.name(), fromHomeScreen);
                    getCurrentActivity().startActivity(intent);
                });
            });
        } else {
            showNotificationPopup(messageId);
        }
    }

    public static void showSupervisionAcceptancePopup(final String message, final Callback buttonCancelCallback, final Callback buttonAcceptCallback) {
        Resources currentResource = getCurrentActivity().getResources();
        ConfirmationPopup popup = createDoubleButtonPopup(
                message,
                currentResource.getString(R.string.button_decline),
                currentResource.getString(R.string.button_accept),
          buttonCancelCallback, buttonAcceptCallback
        );
        popup.show();
    }

    public static void showChangeCardholderNamePopup(String message, Callback callback) {
        ConfirmationPopup popup = createDoubleButtonPopup(message,
                getCurrentActivity().getString(R.string.button_cancel),
                getCurrentActivity().getString(R.string.button_confirm),
                null, callback);
        popup.show();
    }

    /**
     * NOT_VERIFIED shows a notification, TOO_LONG offers to open the name editor, and any other
     * state shows nothing.
     */
    public static void showIncorrectCardholderNamePopup() {
        CardholderNameState cardholderNameState = ApplicationWrapper.getApp().getProfileInfoModel().getCardholderNameState();

        if (cardholderNameState == CardholderNameState.NOT_VERIFIED) {
            showNotificationPopup(R.string.cardholder_is_verifying);
        } else if (cardholderNameState == CardholderNameState.TOO_LONG) {
            showDoubleButtonPopup(R.string.long_cardholdername_popup, R.string.button_cancel,
                    R.string.button_continue, null, () -> {
                        Intent intent = new Intent(getCurrentActivity(), EditCardholderNameActivity.class);
                        getCurrentActivity().startActivity(intent);
            });
        }
    }

    public static void showBlockFunctionalityPopup() {
        Activity currentActivity = PopupManager.getCurrentActivity();
        createDoubleButtonPopup(
                currentActivity.getString(R.string.popup_block_functionality_message),
                currentActivity.getString(R.string.button_cancel),
                currentActivity.getString(R.string.notifications),
                null, () -> redirectToNotifications(currentActivity)
        ).show();
        // The analytics event is sent right after show() is called, which may be before the popup
        // is attached if this runs off the UI thread.
        KoinJavaComponent.get(AnalyticsFacade.class).blockFunctionalityPopUpAppeared();
    }

    /**
     * Opens MainActivity with a "deepLink" extra naming the notifications screen, then records the
     * analytics event.
     */
    private static void redirectToNotifications(Context currentActivity) {
        Intent intent = new Intent(getCurrentActivity(), MainActivity.class);
        intent.putExtra("deepLink", currentActivity.getString(R.string.deep_link_notifications));
        getCurrentActivity().startActivity(intent);
        KoinJavaComponent.get(AnalyticsFacade.class).userDidGoToNotifications();
    }

    /**
     * Every lookup of the host activity in this class goes through the application wrapper, so the
     * result follows whichever activity is current at that moment.
     */
    private static Activity getCurrentActivity() {
        return ApplicationWrapper.getApp().getCurrentActivity();
    }

    /**
     * @param context        The context needed to instantiate the popup
     * @param popupMessage   The message printed in the popup
     * @param onSubmit       Callback function triggered when submit button is clicked
     */
    public static Popup showOtpVerificationPopup(Context context, String popupMessage, Function1<CharSequence, Unit> onSubmit) {
        // Unlike the other factories, this popup is built on the given context rather than on the
        // current activity.
        org.dorvorix.core.views.popup.OtpVerificationPopup popup = new org.dorvorix.core.views.popup.OtpVerificationPopup(context);
        popup.setPopupMessage(popupMessage);
        popup.setSubmit(onSubmit);
        // Button 1 only closes the popup; the submitted value reaches the caller through onSubmit.
        popup.getButton1().setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View v) {
                buttonCommonLogic(popup, Callback.EMPTY);
            }
        });
        popup.show();
        return popup;
    }

    /**
     * onSubmit receives either a failure or the entered string.
     */
    public static Popup showScaPopup(Context context, Function1<? super Either<? extends Failure<?>, String>, Unit> onSubmit) {
        ScaInputPopup popup = new ScaInputPopup(context);
        popup.setSubmit(onSubmit);
        popup.show();
        return popup;
    }
}
