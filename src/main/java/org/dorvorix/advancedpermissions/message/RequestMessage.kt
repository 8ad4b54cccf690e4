/*
 * Builds a Message like RationaleMessage, but with an empty second slot and the confirm label in
 * the third. A text of -1 again gives empty text without a lookup.
 */
package org.dorvorix.advancedpermissions.message

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import org.dorvorix.advancedpermissions.Message
import org.dorvorix.base.extension.empty
import org.dorvorix.core.R

class RequestMessage(context: Context, text: Int) : Message(
	if (text == -1) String.empty() else context.getString(text),
	String.empty(),
	context.getString(R.string.button_confirm)
) {
	companion object {
		fun RequestMessage(activity: Activity, text: Int): RequestMessage = RequestMessage(activity as Context, text)

		/**
		 * Throws if the fragment has no context yet.
		 */
		fun RequestMessage(fragment: Fragment, text: Int): RequestMessage = RequestMessage(fragment.requireContext(), text)
	}
}
