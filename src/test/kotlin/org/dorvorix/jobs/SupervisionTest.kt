package org.dorvorix.jobs

import org.dorvorix.core.activity.tiles.SupervisionInvitationActivity
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.dorvorix.run.Fingerprint
import org.dorvorix.stubs.backend.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Supervision: Piotr's seeded "request a supervisor" tile (type 200) opens SupervisionInvitationActivity
 * (ActionShowContactList), he picks the parent among his pals and P supervision/inviteSupervisor sends the
 * invitation (the back end's refusal first: a supervisor already); the parent's tile (type 240) offers accept or
 * decline (P supervision/{childID}/acceptRequest, declineRequest). The secret question is off: no answer asked.
 */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = AppHost.SCREEN, shadows = [Fingerprint::class])
class SupervisionTest {

    private fun State.tile(id: Long, clientId: Long, type: Long, linkId: Long?, text: String) {
        tiles += State.Tile().also {
            it.id = id; it.clientId = clientId; it.reqTypeId = type; it.linkId = linkId
            it.message = text; it.shortName = text; it.priority = 1
        }
    }

    @Test
    fun aChildInvitesASupervisorFromItsTile() {
        AppHost().use { host ->
            val st = host.backend.state()
            val anna = st.clientByPhone(LoginTest.ANNA)
            val piotr = st.clientByPhone(LoginTest.PIOTR)
            piotr.childOf = 99L // a supervisor already: the back end refuses the invitation
            host.logInForPayments(LoginTest.PIOTR, "Haslo456")
            host.step("click:viewAlertCounter")
            host.step("click:Ask for a supervisor")
            assertTrue("reached ${host.screenKey()}", host.front is SupervisionInvitationActivity)
            assertTrue(host.texts().toString(), "Invite a supervisor" in host.texts())
            host.step("click:choosePayee")
            host.step("click:Confirm") // the contacts rationale; the system's dialog allows
            host.step("type:search_item_name_edit=${LoginTest.ANNA}")
            host.step("click:Anna Murphy")
            host.step("click:confirmButton")
            assertTrue(host.texts().toString(), "You already have a supervisor." in host.texts())
            assertNull(piotr.supervisorPhone)
            host.step("click:button1")
            piotr.childOf = null
            host.step("click:confirmButton")
            assertTrue(AppHost.Call("POST", "supervision/inviteSupervisor", 200) in host.calls)
            assertFalse("still on ${host.screenKey()}", host.front is SupervisionInvitationActivity)
            assertEquals(anna.phone, piotr.supervisorPhone)
            assertTrue(st.tiles.any { it.clientId == anna.id && it.reqTypeId == 240L && it.linkId == piotr.id })
            assertFalse(host.calls.any { it.path == "clientProfile/checkSecAnswAttempts" })
        }
    }

    /** Anna answers Piotr's request, as his invitation leaves it: [accept] or decline on the tile's popup. */
    private fun answers(accept: Boolean, check: (AppHost, State.Client) -> Unit) {
        AppHost().use { host ->
            val st = host.backend.state()
            val anna = st.clientByPhone(LoginTest.ANNA)
            val piotr = st.clientByPhone(LoginTest.PIOTR)
            piotr.supervisorPhone = anna.phone
            st.tile(9002, anna.id, 240, piotr.id, "Piotr Nowak asks you to be their supervisor.")
            host.logInForPayments(LoginTest.ANNA, "Secret123")
            host.step("click:viewAlertCounter")
            host.step("click:Piotr Nowak asks you to be their supervisor.")
            host.step(if (accept) "click:button2" else "click:Decline") // the popup's Accept (her card payment's notification has one too)
            assertFalse(st.tiles.any { it.id == 9002L })
            check(host, piotr)
        }
    }

    @Test
    fun theParentAccepts() = answers(true) { host, piotr ->
        assertTrue(AppHost.Call("POST", "supervision/${piotr.id}/acceptRequest", 200) in host.calls)
        assertEquals(host.backend.state().clientByPhone(LoginTest.ANNA).id, piotr.childOf)
        assertTrue(host.texts().toString(), "Thank you for accepting supervision." in host.texts())
    }

    @Test
    fun theParentDeclines() = answers(false) { host, piotr ->
        assertTrue(AppHost.Call("POST", "supervision/${piotr.id}/declineRequest", 200) in host.calls)
        assertNull(piotr.childOf)
        assertNull(piotr.supervisorPhone)
        assertTrue(host.backend.state().tiles.any { it.clientId == piotr.id && it.reqTypeId == 220L })
    }
}
