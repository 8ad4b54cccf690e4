/*
 * Java-friendly lookups into the global Koin container. The Class overload converts to a KClass
 * and delegates, and resolution uses no qualifier and optional lazy parameters.
 */
@file:JvmName("KoinJavaUtilsKt")

package org.dorvorix.core.clean.base.di

import org.koin.core.context.GlobalContext
import org.koin.core.parameter.DefinitionParameters
import kotlin.reflect.KClass

@JvmOverloads
fun <T : Any> get(clazz: Class<T>, parameters: (() -> DefinitionParameters)? = null): T {
    return get(clazz.kotlin, parameters)
}

@JvmOverloads
fun <T : Any> get(klazz: KClass<T>, parameters: (() -> DefinitionParameters)? = null): T {
    return GlobalContext.get().get(klazz, null, parameters)
}
