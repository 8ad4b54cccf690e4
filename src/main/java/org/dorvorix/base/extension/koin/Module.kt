/*
 * Lets a Koin module register a definition only when a condition holds.
 */
package org.dorvorix.base.extension.koin

import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module

/**
 * Otherwise the lambda never runs and Unit is returned.
 */
fun <T> Module.defineIf(condition: Boolean, definition: () -> BeanDefinition<T>): Any =
    if (condition) definition() else Unit
