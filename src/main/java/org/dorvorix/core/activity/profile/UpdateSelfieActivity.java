/*
 * Hosts a selfie-update fragment inside an empty layout. It adds the fragment only on first
 * creation, so a recreated activity keeps its restored fragment, and it ignores step-completion
 * events.
 */
package org.dorvorix.core.activity.profile;

import android.os.Bundle;

import java.util.Map;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixFragmentActivity;
import org.dorvorix.core.activity.profile.fragment.UpdateSelfieFragment;

public class UpdateSelfieActivity extends DorvoRixFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        if (savedInstanceState == null) {
            switchToFragment(getUpdateSelfieFragmentClass(), true);
        }
    }

    /**
     * Subclasses override this hook to swap in another fragment. It is read only on first
     * creation; a restored instance keeps whichever fragment was saved.
     */
    protected Class getUpdateSelfieFragmentClass() {
        return UpdateSelfieFragment.class;
    }

    @Override
    protected boolean isRestrictedScreen() {
        return false;
    }

    @Override
    public void onStepComplete(Enum step, Map info) {
        // nothing to do
    }
}
