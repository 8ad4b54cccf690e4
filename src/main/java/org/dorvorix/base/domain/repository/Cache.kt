/*
 * Turns cache reads and cache streams into Either results for repositories, and writes successful
 * remote results back to the cache. All cache failures go through one lazily created
 * CacheFailureFactory, so a failed Result must carry its exception.
 */
package org.dorvorix.base.domain.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.dorvorix.base.data.datasource.Result
import org.dorvorix.base.domain.failure.CacheFailureFactory
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.success

val cacheFailureFactory by lazy { CacheFailureFactory() }

fun <T> Repository.load(
        fromCache: Result<T>
): Either<Failure<*>, T> {
    if (fromCache.isSuccessful)
        return success(fromCache.value)
    // A failed Result with a null exception throws NullPointerException here instead of returning
    // a failure.
    return failure(cacheFailureFactory.produce(fromCache.exception!!))
}

fun <Cache, Domain> Repository.load(
        fromCache: Result<Cache>,
        mapper: (Cache) -> Domain
): Either<Failure<*>, Domain> {
    if (fromCache.isSuccessful)
        return success(mapper(fromCache.value))
    return failure(cacheFailureFactory.produce(fromCache.exception!!))
}

/**
 * Always Right; the mapper runs on each value the source emits while the mapped LiveData is
 * observed.
 */
fun <Cache, Domain> Repository.observeCache(
        liveCache: LiveData<Cache>,
        mapper: (Cache) -> Domain
): Either<Failure<*>, LiveData<Domain>> = Either.Right(liveCache.map { mapper(it) })

/**
 * Returns request unchanged; only a Right is mapped to cache form and saved under hash, and any
 * exception from saveToCache reaches the caller.
 */
fun <Cache, Domain> Repository.requestAndUpdateCache(
        request: Either<Failure<*>, Domain>,
        saveToCache: (Cache, String) -> Unit,
        mapper: (Domain) -> Cache,
        hash: String
): Either<Failure<*>, Domain> = request.also { result ->
    if (result is Either.Right) saveToCache(mapper(result.b), hash)
}

fun <Cache, Domain> Repository.requestAndUpdateCache(
        request: Either<Failure<*>, Domain>,
        saveToCache: (Cache) -> Unit,
        mapper: (Domain) -> Cache
): Either<Failure<*>, Domain> = request.also { result ->
    if (result is Either.Right) saveToCache(mapper(result.b))
}

/**
 * Each emitted Result becomes its own Either, so a failed read is sent as a Left item instead of
 * ending the flow.
 */
fun <Cache, Domain> Repository.observeCache(
        cacheFlow: Flow<Result<Cache>>,
        mapper: (Cache) -> Domain
): Flow<Either<Failure<*>, Domain>> = cacheFlow.map { result ->
    if (result.isSuccessful) return@map success(mapper(result.value))
    return@map failure(cacheFailureFactory.produce(result.exception!!))
}
