package org.dorvorix.core.clean.feature.ui.topup.card

import android.util.Log

/**
 * Logs an info-level message each time a card scan fails.
 */
internal val ScanFailureLogger: () -> Unit = { Log.i("Topup: card scan", "Scan failed") }
