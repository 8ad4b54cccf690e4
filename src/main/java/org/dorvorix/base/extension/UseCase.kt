package org.dorvorix.base.extension

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None

/**
 * Convenience method for Interactors extending [UseCase<Type, None>]
 */
suspend inline operator fun <Type : Any> UseCase<Type, None>.invoke() = invoke(None)
