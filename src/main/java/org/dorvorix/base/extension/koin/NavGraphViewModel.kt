/*
 * Gives a fragment a ViewModel owned by a navigation back stack entry and resolved through a Koin
 * scope tied to that entry. Both functions find the entry for destinationId and get or create its
 * scope. They link that scope with the fragment scope in the direction set by hosted, then resolve
 * through the fragment scope's getViewModel.
 */
package org.dorvorix.base.extension.koin

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.KoinScopeComponent
import org.koin.ext.getFullName

fun getKoin() = GlobalContext.get()

/**
 * Nothing runs until the delegate is first read, so by then destinationId must be on the
 * fragment's NavController back stack. The default owner uses that entry as both the ViewModel
 * store and the state registry.
 */
inline fun <reified VM : ViewModel, T> T.navGraphViewModel(
  destinationId: Int,
  hosted: Boolean = false,
  noinline definitionQualifier: () -> Qualifier? = { null },
  noinline instanceQualifier: () -> Qualifier? = definitionQualifier,
  noinline state: (() -> Bundle)? = null,
  noinline owner: () -> ViewModelOwner = {
    val backStackEntry = NavHostFragment.findNavController(this).getBackStackEntry(destinationId)
    ViewModelOwner.from(backStackEntry, backStackEntry)
  },
  mode: LazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED,
  noinline parameters: (() -> DefinitionParameters)? = null,
) where T : Fragment, T : KoinScopeComponent = lazy(mode) {
  val backStackEntry = NavHostFragment.findNavController(this).getBackStackEntry(destinationId)
  // A newly created scope is closed when the entry's lifecycle reaches ON_DESTROY. A scope found
  // by id is reused and gets no second observer.
  val scope = getKoin().getScopeOrNull(backStackEntry.getScopeId()) ?: getKoin().createScope(
    backStackEntry.getScopeId(),
    TypeQualifier(this::class)
  ).also { created ->
    backStackEntry.lifecycle.addObserver(LifecycleEventObserver { _, event ->
      if (event == Lifecycle.Event.ON_DESTROY) created.close()
    })
  }
  // A hosted graph scope resolves through the fragment scope; otherwise the fragment scope resolves through the graph scope
  if (hosted) {
    scope.linkTo(this.scope)
  } else {
    this.scope.linkTo(scope)
  }
  this.scope.getViewModel<VM>(
    definitionQualifier(),
    instanceQualifier(),
    state,
    owner,
    parameters
  )
}

/**
 * Performs the same steps as navGraphViewModel, but runs them immediately, and getOrCreateScope
 * here attaches no destroy observer.
 */
inline fun <reified VM : ViewModel, T> T.getNavGraphViewModel(
  destinationId: Int,
  hosted: Boolean = false,
  definitionQualifier: Qualifier? = null,
  instanceQualifier: Qualifier? = definitionQualifier,
  noinline state: (() -> Bundle)? = null,
  noinline owner: () -> ViewModelOwner = {
    val backStackEntry = NavHostFragment.findNavController(this).getBackStackEntry(destinationId)
    ViewModelOwner.from(backStackEntry, backStackEntry)
  },
  noinline parameters: (() -> DefinitionParameters)? = null,
): VM where  T : Fragment, T : KoinScopeComponent {
  val backStackEntry = NavHostFragment.findNavController(this).getBackStackEntry(destinationId)
  val scope = getKoin().getOrCreateScope(
    backStackEntry.getScopeId(),
    TypeQualifier(this::class)
  )
  // A hosted graph scope resolves through the fragment scope; otherwise the fragment scope resolves through the graph scope
  if (hosted) {
    scope.linkTo(this.scope)
  } else {
    this.scope.linkTo(scope)
  }
  return this.scope.getViewModel<VM>(
    definitionQualifier,
    instanceQualifier,
    state,
    owner,
    parameters
  )
}

/**
 * The id joins the entry's full class name and its identity hash, so hash 4242 gives
 * "...NavBackStackEntry@4242". The same entry object always maps to the same id.
 */
fun NavBackStackEntry.getScopeId() = this::class.getFullName() + "@" + System.identityHashCode(this)
