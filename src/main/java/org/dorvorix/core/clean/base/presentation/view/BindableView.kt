package org.dorvorix.core.clean.base.presentation.view

import androidx.viewbinding.ViewBinding

/**
 * Implemented by views backed by a ViewBinding of type T, returned by binding.
 */
interface BindableView<T : ViewBinding> {

    fun bindView()

    fun destroyView()

    val binding: T
}
