/*
 * Reuses the update-selfie screen, but makes its onCreate host CompleteRegistrationSelfieFragment
 * instead of the default selfie fragment.
 */
package org.dorvorix.core.activity.profile;

import org.dorvorix.core.activity.profile.fragment.CompleteRegistrationSelfieFragment;

public class CompleteRegistrationSelfieActivity extends UpdateSelfieActivity {

    @Override
    protected Class getUpdateSelfieFragmentClass() {
        return CompleteRegistrationSelfieFragment.class;
    }
}
