@file:JvmName("SmsBroadcastReceiverKt")

package org.dorvorix.core.activity.registration.sms

import java.util.regex.Matcher
import java.util.regex.Pattern

// Finds the first six-digit number that is not part of a longer digit run
fun parseCode(text: String): String? {
    // "1234567 or 123456" gives "123456", because the seven-digit run is skipped.
    val matcher: Matcher = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)").matcher(text)

    if (matcher.find()) {
        return matcher.group()
    }

    return null
}

// Reads the digits inside the first pair of parentheses; 0 if they don't fit in a Long
fun parseNumber(text: String): Long? {
    try {
        // "(+ 48123)" gives 48123. Non-digits may come before the digits but not after them.
        val matcher: Matcher = Pattern.compile("\\([^\\d]*(\\d+)\\)").matcher(text)

        if (matcher.find()) {
            return matcher.group(1)?.toLong()
        }

        return null
    } catch (ex: NumberFormatException) {
        return 0L
    }
}
