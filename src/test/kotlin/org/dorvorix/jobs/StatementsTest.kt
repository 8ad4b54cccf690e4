/*
 * One test opens the statements screen from the drawer and checks that its list was fetched. It
 * then checks that the e-mail button stays disabled until a row's check box is ticked. Finally it
 * sends the statement and checks that the back end recorded one statement for Anna's e-mail
 * address. The client record is taken before the steps, so its statements list shows what the PUT
 * request added.
 */
package org.dorvorix.jobs

import android.widget.Button
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.view.checkbox.MirroredCheckBox
import org.dorvorix.run.AppHost
import org.dorvorix.run.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** Statements (drawer: Statements): the months with history, one chosen, sent by e-mail; the button waits for a choice. */
@RunWith(AppRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StatementsTest {

    @Test
    fun sendsTheChosenMonthByEmail() {
        AppHost().use { host ->
            host.logIn(LoginTest.ANNA, "Secret123")
            val anna = host.backend.state().clientByPhone(LoginTest.ANNA)
            host.step("menu:mi_statements")
            // The list request must already have answered 200 when the screen opens.
            assertTrue(AppHost.Call("GET", "dashBoard/customerStatementRequestList", 200) in host.calls)
            val button = host.front!!.findViewById<Button>(R.id.emailButton)
            assertFalse("nothing chosen yet", button.isEnabled)
            host.step("click:checkBox")
            // The check box is looked up after the click, so its checked state is read as the
            // click left it.
            val row = host.front!!.findViewById<MirroredCheckBox>(R.id.checkBox)
            assertTrue("row checked ${row.isChecked}, button enabled ${button.isEnabled}", row.isChecked && button.isEnabled)
            host.step("click:emailButton")
            assertTrue(host.calls.toString(), AppHost.Call("PUT", "dashBoard/sendCustomerStatements", 200) in host.calls)
            assertEquals(1, anna.statements.size)
            // Each stored statement ends with an arrow and the address it was sent to; on failure
            // the stored string itself is printed.
            assertTrue(anna.statements[0], anna.statements[0].endsWith("-> anna.murphy@mail.example"))
            // After sending, the app must have left the statements screen.
            assertFalse(host.screenKey().toString(), "StatementsFragment" in host.screenKey())
        }
    }
}
