/*
 * Extension that reads the right-side value of an Either.
 */
package org.dorvorix.core.clean.base.extension

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.either.Either

/**
 * Casts to Either.Right, so a Left receiver throws ClassCastException.
 */
fun <T> Either<Failure<*>, T>.rightValue() = (this as Either.Right<T>).b
