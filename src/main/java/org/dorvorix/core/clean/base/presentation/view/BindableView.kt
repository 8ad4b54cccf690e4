package org.dorvorix.core.clean.base.presentation.view

import androidx.viewbinding.ViewBinding

/**
 * Implemented by views backed by a ViewBinding of type T, returned by getBinding.
 */
interface BindableView<T : ViewBinding> {

    fun bindView()

    fun destroyView()

    fun getBinding(): T
}
