/*
 * Stand-in for Google Pay's TapAndPay (com.google.android.gms.tapandpay, play-services-tapandpay is not served by
 * any registry here): the card network and token service provider ids the app passes (the ids its
 * CardTokenizationRequest maps to) and the wallet's data-changed listener.
 */
package com.google.android.gms.tapandpay;

public final class TapAndPay {

    public static final int CARD_NETWORK_MASTERCARD = 3;
    public static final int CARD_NETWORK_VISA = 4;
    public static final int TOKEN_PROVIDER_MASTERCARD = 3;
    public static final int TOKEN_PROVIDER_VISA = 4;

    private TapAndPay() {
    }

    public interface DataChangedListener {
        void onDataChanged();
    }
}
