/*
 * Binds the shared push-message receiver base to this app's concrete screens. It returns the login
 * and main activity classes, the request and send F2F QR/NFC fragment classes, and a notification
 * manager built on the application instance.
 */
package org.dorvorix.core.gcm

import android.app.Application

import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.activity.base.DorvoRixBaseActivity
import org.dorvorix.core.activity.base.F2FQrNfcFragmentBase
import org.dorvorix.core.activity.base.RequestF2FQRNFCFragmentBase
import org.dorvorix.core.activity.requestmoney.fragment.RequestF2FQRNFCFragment
import org.dorvorix.core.activity.sendmoney.fragment.F2FQrNfcFragment
import org.dorvorix.core.clean.feature.ui.login.activity.LoginContainerActivity
import org.dorvorix.core.clean.feature.ui.main.MainActivity
import org.dorvorix.core.managers.NotificationManagerBase

class DorvoRixBroadcastReceiver : DorvoRixBroadcastReceiverBase() {
    /**
     * Each of these overrides returns a fixed class literal, so the answer is the same on every
     * call.
     */
    override fun getLoginActivityClass(): Class<out DorvoRixBaseActivity> = LoginContainerActivity::class.java
    override fun getHomeScreenActivityClass(): Class<out DorvoRixBaseActivity> = MainActivity::class.java
    /**
     * The star projection accepts the fragment class whatever type argument it binds to
     * RequestF2FQRNFCFragmentBase.
     */
    override fun getRequestF2FQRNFCFragmentClass(): Class<out RequestF2FQRNFCFragmentBase<*>> =
        RequestF2FQRNFCFragment::class.java
    override fun getF2FQrNfcFragmentClass(): Class<out F2FQrNfcFragmentBase<*>> =
        F2FQrNfcFragment::class.java
    /**
     * Each read builds a new DorvoRixNotificationManager from the app instance, so callers do not
     * share one instance.
     */
    override fun getNotificationManager(): NotificationManagerBase =
        DorvoRixNotificationManager(ApplicationWrapper.getApp() as Application)
}
