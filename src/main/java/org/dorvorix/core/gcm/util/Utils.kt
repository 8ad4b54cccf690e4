package org.dorvorix.core.gcm.util

import android.app.PendingIntent
import android.os.Build

/**
 * Adds to the given PendingIntent flags the mutability flag that Android 12 (API 31) and later
 * require: the intents built here are never changed by their receiver, so they are immutable
 * (FLAG_IMMUTABLE exists from API 23).
 */
fun addFlags(flags: Int): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags or PendingIntent.FLAG_IMMUTABLE else flags
