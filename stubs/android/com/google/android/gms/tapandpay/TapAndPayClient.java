/*
 * Stand-in for Google Pay's TapAndPayClient (com.google.android.gms.tapandpay, play-services-tapandpay is not
 * served by any registry here): a plain wallet on this device that holds its tokens in memory for the life of the
 * process, shared by every client. The device has an active wallet from the start (Google Pay set up). Each call
 * that would open a Google Pay screen does the work at once, as if the user agreed, and reports the result to the
 * activity's onActivityResult with the request code given (RESULT_CANCELED for a token it does not hold).
 * A pushed card becomes an active token whose reference id is the lower-case hex SHA-256 of the opaque payment
 * card bytes: the back-end stand-in that issued that payload names the same id as the card's token reference.
 * Unknown tokens answer ApiException 15003 (token not found), no wallet 15002 (no active wallet).
 */
package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenStatus;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class TapAndPayClient {

    private static final int STATUS_NO_ACTIVE_WALLET = 15002;
    private static final int STATUS_TOKEN_NOT_FOUND = 15003;
    /** The id of TOKEN_STATE_ACTIVE, as the app's TokenState reads it. */
    private static final int TOKEN_STATE_ACTIVE = 5;

    private static String activeWalletId = UUID.randomUUID().toString();
    private static final String STABLE_HARDWARE_ID = UUID.randomUUID().toString();
    private static final Set<String> tokens = new LinkedHashSet<>();
    private static String selectedToken;
    private static final List<TapAndPay.DataChangedListener> listeners = new CopyOnWriteArrayList<>();

    public static TapAndPayClient getClient(Context context) {
        return new TapAndPayClient();
    }

    public Task<String> getActiveWalletId() {
        synchronized (TapAndPayClient.class) {
            return activeWalletId == null
                    ? Tasks.forException(new ApiException(new Status(STATUS_NO_ACTIVE_WALLET)))
                    : Tasks.forResult(activeWalletId);
        }
    }

    public Task<String> getStableHardwareId() {
        return Tasks.forResult(STABLE_HARDWARE_ID);
    }

    public void createWallet(Activity activity, int requestCode) {
        synchronized (TapAndPayClient.class) {
            if (activeWalletId == null) {
                activeWalletId = UUID.randomUUID().toString();
            }
        }
        deliverResult(activity, requestCode, Activity.RESULT_OK);
    }

    public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {
        synchronized (TapAndPayClient.class) {
            if (activeWalletId == null) {
                activeWalletId = UUID.randomUUID().toString();
            }
            tokens.add(tokenReferenceId(request.getOpaquePaymentCard()));
        }
        dataChanged();
        deliverResult(activity, requestCode, Activity.RESULT_OK);
    }

    public Task<TokenStatus> getTokenStatus(int tokenServiceProvider, String tokenReferenceId) {
        synchronized (TapAndPayClient.class) {
            if (activeWalletId == null) {
                return Tasks.forException(new ApiException(new Status(STATUS_NO_ACTIVE_WALLET)));
            }
            if (!tokens.contains(tokenReferenceId)) {
                return Tasks.forException(new ApiException(new Status(STATUS_TOKEN_NOT_FOUND)));
            }
            return Tasks.forResult(new TokenStatus(TOKEN_STATE_ACTIVE, tokenReferenceId.equals(selectedToken)));
        }
    }

    /** Makes the token the default for contactless payments. */
    public void requestSelectToken(Activity activity, String tokenReferenceId, int tokenServiceProvider,
                                   int requestCode) {
        boolean held;
        synchronized (TapAndPayClient.class) {
            held = tokens.contains(tokenReferenceId);
            if (held) {
                selectedToken = tokenReferenceId;
            }
        }
        if (held) {
            dataChanged();
        }
        deliverResult(activity, requestCode, held ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    }

    public void requestDeleteToken(Activity activity, String tokenReferenceId, int tokenServiceProvider,
                                   int requestCode) {
        boolean held;
        synchronized (TapAndPayClient.class) {
            held = tokens.remove(tokenReferenceId);
            if (held && tokenReferenceId.equals(selectedToken)) {
                selectedToken = null;
            }
        }
        if (held) {
            dataChanged();
        }
        deliverResult(activity, requestCode, held ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    }

    public void registerDataChangedListener(TapAndPay.DataChangedListener listener) {
        listeners.add(listener);
    }

    private static void dataChanged() {
        Handler main = new Handler(Looper.getMainLooper());
        for (TapAndPay.DataChangedListener listener : listeners) {
            main.post(listener::onDataChanged);
        }
    }

    private static String tokenReferenceId(byte[] opaquePaymentCard) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(opaquePaymentCard)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the result to the activity's onActivityResult on the main thread, as a finished screen would. */
    private static void deliverResult(Activity activity, int requestCode, int resultCode) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod(
                        "onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, requestCode, resultCode, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
