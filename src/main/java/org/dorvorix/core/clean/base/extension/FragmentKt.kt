/*
 * Extensions that tie LiveData and Flow observation to the fragment's view lifecycle, plus
 * shortcuts for transactions, popping the back stack and reading arguments. The LiveData helpers
 * pass the call on to same-named extensions on viewLifecycleOwner. The Flow helpers launch in that
 * owner's lifecycleScope and restart collection through repeatOnLifecycle. Call them only while a
 * view exists, since viewLifecycleOwner throws otherwise.
 */
package org.dorvorix.core.clean.base.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.base.presentation.livedata.LogObserver

/**
 * commit() is applied to whatever func returns, so the block must end by returning a transaction,
 * and the commit runs asynchronously.
 */
inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) =
    beginTransaction().func().commit()

fun <T, L : LiveData<T>> Fragment.observe(liveData: L, body: (T) -> Unit) {
    viewLifecycleOwner.observe(liveData, body)
}

fun <T, L : LiveData<T>> Fragment.observeLast(liveData: L, body: suspend (T) -> Unit) {
    viewLifecycleOwner.observeLast(liveData, body)
}

fun <L : LiveData<Failure<*>>> Fragment.failure(liveData: L, body: (Failure<*>) -> Unit) {
    viewLifecycleOwner.failure(liveData, body)
}

fun <L : LiveData<ArrayList<Job>>> Fragment.loader(liveData: L, body: (ArrayList<Job>) -> Unit) {
    viewLifecycleOwner.loader(liveData, body)
}

// Collects the flow while the view lifecycle is at least in minActiveState, logging every value before handing it on.
fun <T, F : Flow<T>> Fragment.observe(
    flow: F,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    collector: suspend Flow<T>.(suspend (T) -> Unit) -> Unit = { action -> collect { action(it) } },
    block: suspend (T) -> Unit
) {
    // Captured once so the coroutine and its lifecycle both belong to the current view and end
    // with it.
    val owner = viewLifecycleOwner
    owner.lifecycleScope.launch {
        // Built once per launch, so it persists across repeat cycles; only its onChanged is used,
        // and the wrapped observer does nothing.
        val observer = LogObserver(Observer<T> { })
        // Collection is cancelled below minActiveState and restarted with a fresh collect, so a
        // cold flow re-emits from its start after each restart.
        owner.lifecycle.repeatOnLifecycle(minActiveState) {
            // The collector receives the per-value lambda and decides how the flow drives it; the
            // default plainly collects every value.
            flow.collector { value ->
                observer.onChanged(value)
                block(value)
            }
        }
    }
}

// Same as observe, but a new value cancels the block still running for the previous one.
fun <T, F : Flow<T>> Fragment.observeLatest(
    flow: F,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend (T) -> Unit
) {
    val owner = viewLifecycleOwner
    owner.lifecycleScope.launch {
        val observer = LogObserver(Observer<T> { })
        owner.lifecycle.repeatOnLifecycle(minActiveState) {
            flow.collectLatest { value ->
                observer.onChanged(value)
                block(value)
            }
        }
    }
}

/**
 * Runs pending transactions synchronously and returns false when there is nothing to pop.
 */
fun BaseFragment.close() = parentFragmentManager.popBackStackImmediate()

// Reads the fragment argument stored under the property's name.
inline fun <reified T> Fragment.argumentDelegate() = object:ReadOnlyProperty<Fragment,T>{
   // The key is the property name, so val userId by argumentDelegate<Int>() reads "userId"; a
   // missing bundle or key gives null, which fails the cast unless T is nullable.
   override fun getValue(thisRef: Fragment, property: KProperty<*>): T = thisRef.arguments?.get(property.name) as T
}
