/*
 * Each access to independentScope builds a new scope on Dispatchers.Main.immediate whose context
 * includes NonCancellable.
 */
package org.dorvorix.base.extension

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable

val ViewModel.independentScope: IndependentCoroutineScope
    get() = IndependentCoroutineScope(NonCancellable + Dispatchers.Main.immediate)
