/*
 * Pairs a Koin ViewModelParameter with a second qualifier for the ViewModel instance, which may
 * differ from the qualifier that selects its definition.
 */
package org.dorvorix.base.extension.koin

import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * If no instance qualifier is given, it falls back to the wrapped parameter's own qualifier.
 */
class ExtendedViewModelParameter<T : Any>(
    val common: ViewModelParameter<T>,
    val instanceQualifier: Qualifier? = common.qualifier
) {

    /**
     * Builds the wrapped ViewModelParameter from its parts. Only definitionQualifier goes into it;
     * instanceQualifier, which defaults to definitionQualifier, is kept alongside.
     */
    constructor(
        clazz: KClass<T>,
        definitionQualifier: Qualifier? = null,
        instanceQualifier: Qualifier? = definitionQualifier,
        parameters: (() -> DefinitionParameters)? = null,
        initialState: Bundle? = null,
        viewModelStore: ViewModelStore,
        registryOwner: SavedStateRegistryOwner? = null
    ) : this(
        ViewModelParameter(
            clazz,
            definitionQualifier,
            parameters,
            initialState,
            viewModelStore,
            registryOwner
        ),
        instanceQualifier
    )

}
