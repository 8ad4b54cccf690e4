/*
 * Wraps a string resource as a Message, with the settings label and the close label in the second
 * and third slots. The companion overloads accept an activity or a fragment.
 */
package org.dorvorix.advancedpermissions.message

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import org.dorvorix.advancedpermissions.Message
import org.dorvorix.base.extension.empty
import org.dorvorix.core.R

/**
 * A text of -1 gives empty text and skips the resource lookup. Any other id goes to getString,
 * which throws if the id does not exist.
 */
class RationaleMessage(context: Context, text: Int) : Message(
	if (text == -1) String.empty() else context.getString(text),
	context.getString(R.string.settings),
	context.getString(R.string.button_close)
) {
	companion object {
		fun RationaleMessage(activity: Activity, text: Int): RationaleMessage = RationaleMessage(activity as Context, text)

		/**
		 * requireContext throws when the fragment is detached.
		 */
		fun RationaleMessage(fragment: Fragment, text: Int): RationaleMessage = RationaleMessage(fragment.requireContext(), text)
	}
}
