/*
 * Stand-in for Play services' SmsRetrieverClient (com.google.android.gms.auth.api.phone; see SmsRetriever here):
 * starting the retriever succeeds at once. The device here receives no SMS, so no SMS_RETRIEVED broadcast follows;
 * the user types the code the back-end stand-in sent (its /stub/sms).
 */
package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {

    public SmsRetrieverClient(Context context) {
    }

    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
