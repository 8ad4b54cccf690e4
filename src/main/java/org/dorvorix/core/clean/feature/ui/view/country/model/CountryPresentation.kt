/*
 * A country entry with a name and a code. orEmpty maps null to the shared EMPTY instance, and
 * toString returns only the name.
 */
package org.dorvorix.core.clean.feature.ui.view.country.model

import org.dorvorix.base.extension.empty

class CountryPresentation(val name: String, val code: String) {

    companion object {

        val EMPTY = CountryPresentation(String.empty(), String.empty())

        fun CountryPresentation?.orEmpty() = this ?: EMPTY
    }

    override fun toString() = name
}
