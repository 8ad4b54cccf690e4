package org.dorvorix.base.extension.koin

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.KoinScopeComponent

/**
 * Lazy inject a Koin instance from a [KoinScopeComponent].
 * This will support scoped dependencies.
 *
 * @param qualifier - the Qualifier
 * @param mode - Lazy Thread Safety Mode
 * @param parameters - inject parameters
 *
 * @return the [Lazy] instance
 */
inline fun <reified T : Any> KoinScopeComponent.inject(
    qualifier: Qualifier? = null,
    mode: LazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED,
    noinline parameters: (() -> DefinitionParameters)? = null,
): Lazy<T> =
    lazy(mode) { scope.get(qualifier = qualifier, parameters = parameters) }

/**
 * Get a Koin instance from a [KoinScopeComponent].
 * This will support scoped dependencies.
 *
 * @param qualifier - the Qualifier
 * @param parameters - get parameters
 *
 * @return the instance
 */
inline fun <reified T : Any> KoinScopeComponent.get(
    qualifier: Qualifier? = null,
    noinline parameters: (() -> DefinitionParameters)? = null,
): T =
    scope.get(qualifier = qualifier, parameters = parameters)

/**
 * Injects a scoped ViewModel instance from a [Fragment]
 * which implements [KoinScopeComponent] and lazily retrieves it.
 *
 * @param definitionQualifier - the Qualifier for the ViewModel definition (single or factory)
 * @param instanceQualifier - the Qualifier of the ViewModel instance
 * @param owner - the view model store owner [ViewModelOwner.from]
 * @param state - the initial state for the ViewModel (if not restored)
 * @param parameters - parameters to send to the ViewModel instance creation
 *
 * @return the [Lazy] instance
 */
inline fun <reified VM : ViewModel, T> T.scopedViewModel(
    definitionQualifier: Qualifier? = null,
    instanceQualifier: Qualifier? = definitionQualifier,
    noinline state: (() -> Bundle)? = null,
    noinline owner: () -> ViewModelOwner = { ViewModelOwner.from(this, this) },
    mode: LazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED,
    noinline parameters: (() -> DefinitionParameters)? = null,
): Lazy<VM> where T : Fragment, T : KoinScopeComponent = lazy(mode) {
    // This runs on the first read of the lazy value, not when the delegate is created, so the
    // fragment's scope and the owner lambda are first used then. Later reads return the same
    // instance. mode only decides how concurrent first reads are guarded. The default owner uses
    // this fragment both as the ViewModelStore owner and as the saved-state registry. state, owner
    // and parameters are passed on as lambdas rather than evaluated here. instanceQualifier falls
    // back to definitionQualifier, so both use one key unless they are given apart.
    scope.getViewModel(
        definitionQualifier,
        instanceQualifier,
        state,
        owner,
        VM::class,
        parameters
    )
}

/**
 * Gets a scoped ViewModel instance from a [Fragment]
 * which implements [KoinScopeComponent].
 *
 * @param definitionQualifier - the Qualifier for the ViewModel definition (single or factory)
 * @param instanceQualifier - the Qualifier of the ViewModel instance
 * @param owner - the view model store owner [ViewModelOwner.from]
 * @param state - the initial state for the ViewModel (if not restored)
 * @param parameters - parameters to send to the ViewModel instance creation
 *
 * @return the [VM] instance
 */
inline fun <reified VM : ViewModel, T> T.getScopedViewModel(
    definitionQualifier: Qualifier? = null,
    instanceQualifier: Qualifier? = definitionQualifier,
    noinline state: (() -> Bundle)? = null,
    noinline owner: () -> ViewModelOwner = { ViewModelOwner.from(this, this) },
    noinline parameters: (() -> DefinitionParameters)? = null,
): VM where T : Fragment, T : KoinScopeComponent = scope.getViewModel(
    definitionQualifier, instanceQualifier, state, owner, VM::class, parameters
)
