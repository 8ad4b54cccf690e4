/*
 * Supplies the fragment's arguments bundle, throwing IllegalStateException naming the fragment
 * when arguments are null.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

private class DetailsPageFragmentNavArgsProvider(private val fragment: Fragment) : () -> Bundle {

	override fun invoke(): Bundle {
		return checkNotNull(fragment.arguments) { "Fragment $fragment has null arguments" }
	}

}
