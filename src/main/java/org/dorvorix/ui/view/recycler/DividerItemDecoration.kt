/*
 * Builds a vertical RecyclerView divider decoration whose drawable defaults to R.drawable.divider;
 * passing null keeps the library's own drawable, and @JvmOverloads gives Java callers a
 * context-only overload.
 */
package org.dorvorix.ui.view.recycler

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import org.dorvorix.ui.R

@Suppress("FunctionName")
@JvmOverloads
fun DividerItemDecoration(
    context: Context,
    @DrawableRes divider: Int? = R.drawable.divider
): DividerItemDecoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL).apply {
    if (divider != null) setDrawable(
        ContextCompat.getDrawable(context, divider)!!
    )
}
