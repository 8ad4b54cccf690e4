/*
 * Forwards crash-report log lines and exceptions to Firebase Crashlytics through one process-wide
 * singleton object.
 */
package org.dorvorix.playitcard.report

import com.google.firebase.crashlytics.FirebaseCrashlytics

import org.dorvorix.base.domain.report.CrashReporter

object PlayItCardCrashReporter : CrashReporter {

    private const val KEY_BUILD_TYPE = "key_scheme"

    private val firebaseCrashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Runs once when the object is first accessed, so every later report carries this custom key.
     */
    init {
        firebaseCrashlytics.setCustomKey(KEY_BUILD_TYPE, "schemeProd")
    }

    override fun log(message: String) {
        firebaseCrashlytics.log(message)
    }

    override fun reportException(e: Throwable) {
        firebaseCrashlytics.recordException(e)
    }
}
