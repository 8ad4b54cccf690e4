package org.dorvorix.base.extension

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Use this function to emit any value in the context of flow
 */
suspend inline fun <T> T.emit(to: FlowCollector<T>) = to.emit(this)

/**
 * Reverses the receiver order so a whole flow can be forwarded into a collector.
 */
suspend inline fun <T> Flow<T>.emitAll(to: FlowCollector<T>) = to.emitAll(this)
