/*
 * Query listener whose two callbacks return false by default, leaving the search view to its own
 * handling; the nested builder can replace either callback with a lambda.
 */
package org.dorvorix.core.clean.feature.ui.view.search

import androidx.appcompat.widget.SearchView

open class SimpleOnQueryTextListener : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String): Boolean = false
    override fun onQueryTextSubmit(query: String): Boolean = false

    class Builder {
        /**
         * A callback left unset keeps returning false, so a caller may supply only one of the two.
         */
        var onQueryTextSubmit: (String) -> Boolean = { false }
        var onQueryTextChange: (String) -> Boolean = { false }

        /**
         * The lambdas are read each time an event fires, so changing a builder property after
         * build still changes what this listener does.
         */
        fun build(): SimpleOnQueryTextListener = object : SimpleOnQueryTextListener() {
            override fun onQueryTextChange(newText: String): Boolean = onQueryTextChange.invoke(newText)

            override fun onQueryTextSubmit(query: String): Boolean = onQueryTextSubmit.invoke(query)
        }

        companion object {
            // Builds the listener and returns it
            operator fun invoke(block: Builder.() -> Unit): SimpleOnQueryTextListener {
                return Builder().apply(block).build()
            }
        }
    }
}
