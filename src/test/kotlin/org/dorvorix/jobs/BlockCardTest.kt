/*
 * Checks card blocking and unblocking by calling the PaymentCardsRepository directly after a UI
 * log-in, then reading card 201 from the stub back end. Results come back as Either, with Right
 * for success and Left for a refusal. In each test, the log-in runs before any repository call.
 */
package org.dorvorix.jobs

import org.dorvorix.core.clean.feature.sdk.card.payment.data.PaymentCardsRepository
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.CardBlockParams
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.CardBlockReason
import org.dorvorix.either.Either
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.run.Fingerprint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Blocking and unblocking Anna's plastic card (201, account 101) with a reason. The first commit has no screen
 * that calls this (only the repository, its API and the layout's binding), so the test calls the app's own
 * PaymentCardsRepository as Koin gives it, after a log-in from the launcher.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN, shadows = [Fingerprint::class])
class BlockCardTest {

    /**
     * This is a getter, so each use looks the repository up in Koin's global context again instead
     * of holding one instance.
     */
    private val cards get() = GlobalContext.get().get<PaymentCardsRepository>()

    @Test
    fun blocksThePlasticCardWithAReasonAndUnblocksIt() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            // The cast throws if the call returns Left, which fails the test at this line.
            val reasons = (cards.getCardBlockReasons() as Either.Right<List<CardBlockReason>>).b
            assertEquals(listOf(CardBlockReason("Lost", "LOST"), CardBlockReason("Stolen", "STOLEN"),
                CardBlockReason("Damaged", "DAMAGED")), reasons)
            // Blocking is addressed by account 101, and the check reads card 201, the plastic card
            // on that account.
            assertTrue(cards.blockPlasticCard(CardBlockParams("", 101, "STOLEN", false, false)) is Either.Right<*>)
            assertTrue(host.card(201).blocked)
            assertEquals("STOLEN", host.card(201).blockReason)
            assertTrue(cards.unblockPlasticCard(101) is Either.Right<*>)
            assertFalse(host.card(201).blocked)
        }
    }

    @Test
    fun anUnknownReasonAndUnblockingAnUnblockedCardAreRefused() {
        AppHost().use { host ->
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            // An unknown reason code is refused and leaves the card unblocked.
            assertTrue(cards.blockPlasticCard(CardBlockParams("", 101, "BORED", false, false)) is Either.Left<*>)
            assertFalse(host.card(201).blocked)
            // Card 201 was never blocked in this test, so the unblock is refused and the back end
            // answers with a status of 400 or more.
            assertTrue(cards.unblockPlasticCard(101) is Either.Left<*>)
            assertTrue(host.calls.toString(), host.calls.any { it.path == "accounts/101/unblockPlasticCard" && it.status >= 400 })
        }
    }
}
