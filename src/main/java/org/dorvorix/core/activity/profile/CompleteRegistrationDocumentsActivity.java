/*
 * Reuses the full-registration document screen and changes only the success-popup callback, so
 * confirming that popup finishes this activity.
 */
package org.dorvorix.core.activity.profile;

import org.dorvorix.core.activity.documents.FullRegistrationActivity;
import org.dorvorix.core.utils.helper.Callback;

public class CompleteRegistrationDocumentsActivity extends FullRegistrationActivity {

    @Override
    protected Callback getSuccessPopupCallback() {
        return this::finish;
    }
}
