/*
 * Hosts UpdateAvatarFragment inside an empty layout. The fragment is added only when there is no
 * saved state, so after recreation the restored fragment is reused rather than stacked twice. The
 * screen reports itself as unrestricted and ignores step completion.
 */
package org.dorvorix.core.activity.profile;

import android.os.Bundle;

import java.util.Map;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixFragmentActivity;
import org.dorvorix.core.activity.profile.fragment.UpdateAvatarFragment;

public class UpdateAvatarActivity extends DorvoRixFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        if (savedInstanceState == null) {
            switchToFragment(UpdateAvatarFragment.class, true);
        }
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
