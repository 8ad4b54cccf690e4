/*
 * Turns an ExtendedViewModelParameter into an instance through a ViewModelProvider backed by the
 * owner's store.
 */
package org.dorvorix.base.extension.koin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.factory.DefaultViewModelFactory
import org.koin.androidx.viewmodel.factory.StateViewModelFactory
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.jvm.java

fun <T : ViewModel> ViewModelProvider.resolveInstance(viewModelParameters: ExtendedViewModelParameter<T>): T {
  val modelClass = viewModelParameters.common.clazz.java
  return get(viewModelParameters, viewModelParameters.instanceQualifier, modelClass)
}

fun <T : ViewModel> ViewModelProvider.get(
  viewModelParameters: ExtendedViewModelParameter<T>,
  qualifier: Qualifier?,
  javaClass: Class<T>
): T {
  // A non-null instance qualifier becomes the store key via toString, so one class can hold
  // separate instances per qualifier in a single store. Otherwise the class's default key is used.
  return if (viewModelParameters.instanceQualifier != null) {
    get(qualifier.toString(), javaClass)
  } else {
    get(javaClass)
  }
}

fun <T : ViewModel> Scope.createViewModelProvider(viewModelParameters: ViewModelParameter<T>): ViewModelProvider {
  return ViewModelProvider(viewModelParameters.viewModelStore, pickFactory(viewModelParameters))
}

private fun <T : ViewModel> Scope.pickFactory(viewModelParameters: ViewModelParameter<T>): ViewModelProvider.Factory {
  return when {
    // Both a registry and initial state are required; with only one of them,
    // DefaultViewModelFactory is used.
    viewModelParameters.registryOwner != null && viewModelParameters.initialState != null -> {
      StateViewModelFactory(this, viewModelParameters)
    }
    else -> DefaultViewModelFactory(this, viewModelParameters)
  }
}
