/*
 * Turns a data source Result into an Either, reporting any exception thrown while reading the
 * value as a failure from one shared storage factory.
 */
package org.dorvorix.base.domain.repository

import org.dorvorix.base.data.datasource.Result
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.failure.StorageApiFailureFactory
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.success

/**
 * Created on the first failure and reused for every later one.
 */
private val storageFailureFactory = lazy { StorageApiFailureFactory() }

fun <T> Repository.loadFromStorage(fromStorage: Result<T>): Either<Failure<*>, T> =
    try {
        success(fromStorage.valueOrThrow)
    } catch (e: Throwable) {
        failure(storageFailureFactory.value.produce(e))
    }

fun <T> Repository.saveToStorage(toStorage: Result<T>): Either<Failure<*>, UseCase.None> =
    try {
        // Read only for its exception; the stored value itself is discarded.
        toStorage.valueOrThrow
        success(UseCase.None)
    } catch (e: Throwable) {
        failure(storageFailureFactory.value.produce(e))
    }
