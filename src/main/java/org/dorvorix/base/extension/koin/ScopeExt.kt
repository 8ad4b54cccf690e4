/*
 * Resolves a ViewModel from a Koin scope in three steps. The reified overload supplies the class.
 * The KClass overload gathers qualifiers, parameters, initial state and the owner's store and
 * registry. The last overload builds a provider and looks up the instance. The file also exposes
 * the scope's Retrofit.
 */
package org.dorvorix.base.extension.koin

import android.os.Bundle
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import kotlin.reflect.KClass

inline fun <reified T : ViewModel> Scope.getViewModel(
  definitionQualifier: Qualifier? = null,
  instanceQualifier: Qualifier? = definitionQualifier,
  noinline state: (() -> Bundle)? = null,
  noinline owner: () -> ViewModelOwner,
  noinline parameters: ParametersDefinition? = null
): T {
  return getViewModel(
    clazz = T::class,
    definitionQualifier = definitionQualifier,
    instanceQualifier = instanceQualifier,
    owner = owner,
    state = state,
    parameters = parameters
  )
}

fun <T : ViewModel> Scope.getViewModel(
  definitionQualifier: Qualifier? = null,
  instanceQualifier: Qualifier? = definitionQualifier,
  state: (() -> Bundle)? = null,
  owner: () -> ViewModelOwner,
  clazz: KClass<T>,
  parameters: ParametersDefinition? = null,
): T {
  // owner is called once per resolution, and state only when given. A null state yields a null
  // initial state, which leads pickFactory to the default factory.
  val viewModelOwner = owner()
  val viewModelParameters = ExtendedViewModelParameter(
    clazz,
    definitionQualifier,
    instanceQualifier,
    parameters,
    if (state == null) null else state(),
    viewModelOwner.store,
    viewModelOwner.stateRegistry
  )
  return getViewModel(viewModelParameters)
}

fun <T : ViewModel> Scope.getViewModel(viewModelParameters: ExtendedViewModelParameter<T>): T {
  return createViewModelProvider(viewModelParameters.common)
    .resolveInstance(viewModelParameters)
}

/**
 * Looked up in this scope on every read of the property.
 */
val Scope.retrofit: Retrofit
  get() = get(clazz = Retrofit::class)
