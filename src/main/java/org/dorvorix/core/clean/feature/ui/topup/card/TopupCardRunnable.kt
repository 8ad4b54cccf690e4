/*
 * Wraps a Kotlin lambda as a Java Runnable, running it on each run() call.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

internal class TopupCardRunnable(
    private val function: () -> Unit
) : Runnable {
    override fun run() {
        this.function.invoke()
    }
}
