/*
 * Stand-in for Play services' SMS Retriever entry point (com.google.android.gms.auth.api.phone, whose served
 * play-services-auth-api-phone needs the Google Play services app, which Robolectric's device lacks: its task would
 * wait for their install for ever). Shadows the served class of the same name: the names of the broadcast the
 * retriever sends and the plain client below.
 */
package com.google.android.gms.auth.api.phone;

import android.content.Context;

public final class SmsRetriever {

    public static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient(context);
    }
}
