/*
 * Wraps a given coroutine context as a scope, exposing it unchanged as coroutineContext.
 */
package org.dorvorix.base.extension

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class IndependentCoroutineScope(context: CoroutineContext) : CoroutineScope {
    override val coroutineContext = context
}
