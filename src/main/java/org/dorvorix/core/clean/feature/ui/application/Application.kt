/*
 * Resolves ViewModels through the global Koin instance but keeps them in one process-wide
 * ViewModelStore instead of an activity's or fragment's store. The lazy and reified helpers all
 * lead into the KClass-based getViewModel. appViewModel uses the same store, so its
 * ApplicationViewModel is shared by every BaseViewModel that asks for it.
 */
package org.dorvorix.core.clean.feature.ui.application

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.java.KoinJavaComponent

/**
 * Nothing is resolved until the Lazy is first read.
 */
inline fun <reified T : ViewModel> Application.viewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy { getViewModel<T>(qualifier, parameters) }

inline fun <reified T : ViewModel> Application.getViewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): T = getViewModel(T::class, qualifier, parameters)

/**
 * JvmOverloads gives Java callers overloads that omit the qualifier and parameters.
 */
@JvmOverloads
fun <T : ViewModel> Application.getViewModel(
    clazz: KClass<T>,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): T = KoinJavaComponent.getKoin().getViewModel(
    ViewModelParameter(clazz, qualifier, parameters, viewModelStore = getApplicationViewModelStore())
)

internal fun BaseViewModel.appViewModel(): Lazy<ApplicationViewModel> = lazy {
    KoinJavaComponent.getKoin().getViewModel(
        ViewModelParameter(
            ApplicationViewModel::class,
            null,
            null,
            viewModelStore = getApplicationViewModelStore(),
        )
    )
}

/**
 * Created on first access and then reused by every helper in this file.
 */
private val applicationViewModelStore by lazy { ViewModelStore() }

// The delegated property above already compiles to a JVM getter named getApplicationViewModelStore
@JvmName("applicationViewModelStore")
internal fun getApplicationViewModelStore(): ViewModelStore {
    return applicationViewModelStore
}
