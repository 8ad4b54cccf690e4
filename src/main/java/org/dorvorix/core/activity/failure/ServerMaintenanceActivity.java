/*
 * Shows the server maintenance screen and records the error with the analytics facade each time
 * the screen is created. It restarts the whole application when the user taps try again or presses
 * back.
 */
package org.dorvorix.core.activity.failure;

import android.os.Bundle;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.activity.base.DorvoRixBaseActivity;
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade;
import org.koin.java.KoinJavaComponent;

public class ServerMaintenanceActivity extends DorvoRixBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(org.dorvorix.core.R.layout.activity_server_maintenance);

        findViewById(org.dorvorix.core.R.id.button_try_again).setOnClickListener(
                view -> ApplicationWrapper.getApp().restartApplication()
        );

        KoinJavaComponent.get(AnalyticsFacade.class).userGotServerMaintenanceError();
    }

    @Override
    public void onBackPressed() {
        // Back does not just close this screen; it restarts the app the same way the try-again
        // button does.
        ApplicationWrapper.getApp().restartApplication();
    }

    @Override
    public boolean isLoginRequired() {
        // This screen opens without needing a logged-in user.
        return false;
    }

}
