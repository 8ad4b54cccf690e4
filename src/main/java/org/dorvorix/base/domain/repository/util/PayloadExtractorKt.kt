/*
 * Runs payload mappers so that any failure surfaces as MapperException, and reads values from a
 * Retrofit response with a typed fallback.
 */
package org.dorvorix.base.domain.repository.util

import org.dorvorix.base.domain.repository.exception.MapperException

import retrofit2.Response

inline fun <reified Payload, Domain> Payload.tryToMapWith(mapper: (Payload) -> Domain): Domain = try {
    mapper.invoke(this)
} catch (e: Throwable) {
    throw MapperException(e)
}

inline fun <reified Payload, Network> Response<Network?>.extract(
    payload: Response<Network?>.() -> Any?,
    default: Payload
): Payload {
    return payload().ensureIsTypeOr(default)
}

inline fun <reified T> Any?.ensureIsTypeOr(value: T): T {
    // A null receiver or one of another type yields value instead.
    return (this as? T) ?: value
}
