package org.dorvorix.core.activity.profile;

import org.dorvorix.core.activity.documents.MyDocumentsActivity;
import org.dorvorix.core.utils.helper.Callback;

public class CompleteRegistrationDocumentsActivity extends MyDocumentsActivity {

    /**
     * Once the success popup is acknowledged, this screen just closes.
     */
    @Override
    protected Callback getSuccessPopupCallback() {
        return this::finish;
    }
}
