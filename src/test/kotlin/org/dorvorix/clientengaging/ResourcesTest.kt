/*
 * Checks that a library's dialog layout inflates through its generated binding, and that its ids
 * and strings agree with the core module's resources.
 */
package org.dorvorix.clientengaging

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import org.dorvorix.clientengaging.databinding.DialogClientEngagingBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourcesTest {

    @Test
    fun `library layout inflates through its binding class from the aapt resources`() {
        // The layout is inflated under the core module's AppTheme so that any theme attributes it
        // uses can resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), org.dorvorix.core.R.style.AppTheme)
        val binding = DialogClientEngagingBinding.inflate(LayoutInflater.from(context))
        // An identity check: the binding's logo field must be the very view found through the
        // library's own id.
        assertTrue(binding.root.findViewById<android.view.View>(R.id.logo) === binding.logo)
        assertEquals(context.getString(R.string.love_it), context.resources.getString(org.dorvorix.core.R.string.love_it))
    }
}
