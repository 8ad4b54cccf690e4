/*
 * Defines the events of the card top-up flow, each carrying a Unit payload. The two request events
 * are mutable holders. One coroutine suspends in await while another side fills in cvv or sets
 * verified. The wait polls every 100 ms and gives up after five minutes.
 */
package org.dorvorix.core.clean.feature.sdk.topup.card.domain.event

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.extension.empty
import org.dorvorix.base.extension.not
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.model.TopupStatus

public sealed class TopupCardEvent : Event<Unit>(Unit) {

    public data class TopupAmount(val amount: String) : TopupCardEvent()
    public data class CardDeleted(val cardName: String) : TopupCardEvent()
    public data class CvvRequest(var cvv: String = String.empty()) : TopupCardEvent() {
        /** Waits until a CVV is set; returns null if none arrives within five minutes. */
        public suspend fun await(): String? = withTimeoutOrNull(FIVE_MINUTES) {
            // An empty string means no CVV yet, and any non-empty value ends the wait.
            while (cvv.isEmpty()) {
                delay(DELAY)
            }
            return@withTimeoutOrNull cvv
        }
    }

    public data class Result(
        val acsUrl: String,
        val md: String,
        val paReq: String,
        val status: TopupStatus,
        val token: String,
        val returnLink: String,
        val successUrl: String,
        val errorUrl: String,
    ) : TopupCardEvent()

    public data class VerificationRequest(var verified: Boolean = false) : TopupCardEvent() {
        /** Waits until verified; returns null if that doesn't happen within five minutes. */
        public suspend fun await(): Unit? = withTimeoutOrNull(FIVE_MINUTES) {
            while (not(verified)) {
                delay(DELAY)
            }
            return@withTimeoutOrNull
        }
    }
    
    public companion object {
        /**
         * 5 × 60 × 1000 = 300000 ms, which with the 100 ms poll allows up to 3000 checks.
         */
        private const val FIVE_MINUTES = 1000L * 60L * 5L
        private const val DELAY = 100L
    }
}
