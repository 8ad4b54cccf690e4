/*
 * Supplies NotificationManagerBase with the context it was built with, the app-name string and the
 * white launcher icon used for notifications.
 */
package org.dorvorix.core.gcm;

import android.content.Context;

import org.dorvorix.core.R;
import org.dorvorix.core.managers.NotificationManagerBase;

public class DorvoRixNotificationManager extends NotificationManagerBase {

    /**
     * The context is held for the manager's lifetime and returned as the app context.
     */
    private Context context;

    public DorvoRixNotificationManager(final Context context) {
        this.context = context;
    }

    @Override
    public Context getAppContext() {
        return context;
    }

    @Override
    public int getResAppName() {
        return R.string.app_name;
    }

    @Override
    public int getResNotificationIcon() {
        return R.drawable.ic_launcher_white;
    }
}
