package org.dorvorix.base.extension

import android.view.View

/**
 * A click listener body that ignores the click.
 */
@Suppress("UNUSED_PARAMETER")
fun doNothing(view: View) = Unit
