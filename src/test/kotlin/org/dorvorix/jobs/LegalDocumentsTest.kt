/*
 * Opens the legal documents list from the drawer as Anna, and checks that the e-mail button stays
 * disabled until documents are chosen. It picks two documents, sends them, then checks the request
 * and the codes the back end recorded.
 */
package org.dorvorix.jobs

import android.widget.Button
import org.dorvorix.core.R
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** Legal documents (drawer: Legal documents): the list, two chosen, sent by e-mail; the button waits for a choice. */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LegalDocumentsTest {

    @Test
    fun sendsTheChosenDocumentsByEmail() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            // The client is read before sending; the assertion on legalDocsSent later reads this
            // same object after the send.
            val anna = host.backend.state().clientByPhone(LoginTest.ANNA)
            host.step("menu:mi_legal")
            assertTrue(AppHost.Call("GET", "clientProfile/getLegalDocumentList", 200) in host.calls)
            assertTrue(host.texts().toString(), host.texts().containsAll(listOf("All", "Terms and conditions", "Privacy policy")))
            val button = host.front!!.findViewById<Button>(R.id.emailButton)
            assertFalse("nothing chosen yet", button.isEnabled)
            host.step("click:Terms and conditions")
            host.step("click:Privacy policy")
            assertTrue("button enabled ${button.isEnabled}", button.isEnabled)
            host.step("click:emailButton")
            assertTrue(host.calls.toString(), AppHost.Call("POST", "clientProfile/sendLegalInfo2", 200) in host.calls)
            // The two clicked titles must arrive as the codes TC and PP; as a set, the order of
            // choosing does not matter.
            assertEquals(setOf("TC", "PP"), anna.legalDocsSent)
            // After sending, the documents screen no longer appears in the screen key.
            assertFalse(host.screenKey().toString(), "LegalDocumentsFragment" in host.screenKey())
        }
    }
}
