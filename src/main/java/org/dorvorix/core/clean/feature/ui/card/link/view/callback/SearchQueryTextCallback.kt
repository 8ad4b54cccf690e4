/*
 * Adapts two lambdas to SearchView.OnQueryTextListener. Callers pass only the handlers they need.
 * Each listener method forwards its text to the matching lambda and returns that lambda's result.
 */
package org.dorvorix.core.clean.feature.ui.card.link.view.callback

import androidx.appcompat.widget.SearchView

class SearchQueryTextCallback(
    val querySubmit: (query: String?) -> Boolean,
    val queryChange: (newText: String?) -> Boolean
) : SearchView.OnQueryTextListener {

    companion object {
        /**
         * Both defaults return false, meaning the event is not handled, so SearchView keeps its
         * own default behaviour.
         */
        fun create(
            querySubmit: (query: String?) -> Boolean = { false },
            queryChange: (newText: String?) -> Boolean = { false }
        ) = SearchQueryTextCallback(querySubmit, queryChange)
    }

    override fun onQueryTextSubmit(query: String?) = querySubmit(query)

    override fun onQueryTextChange(newText: String?) = queryChange(newText)

}
