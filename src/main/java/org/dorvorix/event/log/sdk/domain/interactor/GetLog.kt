/*
 * Turns the events held by EventsLogRepository into display-ready LogItem entries. run fetches the
 * events, reverses their order and tags each as a failure or a plain event. getStackTrace adds the
 * cause chain for failures that carry one, and getFullClassName builds every name shown. Nothing
 * is kept between calls.
 */
package org.dorvorix.event.log.sdk.domain.interactor

import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.failure.Failure.CausedBy
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.empty
import org.dorvorix.either.Either
import org.dorvorix.either.success
import org.dorvorix.event.log.sdk.data.EventsLogRepository
import org.dorvorix.event.log.sdk.domain.model.EVENT_LOG_TYPE
import org.dorvorix.event.log.sdk.domain.model.FAILURE_LOG_TYPE
import org.dorvorix.event.log.sdk.domain.model.LogItem
import org.dorvorix.event.log.sdk.domain.model.StacktraceItem
import kotlin.reflect.KClass

class GetLog(
    private val eventsLogRepository: EventsLogRepository
) : UseCase<List<LogItem>, UseCase.None>() {

    override suspend fun run(params: None): Either<Failure<*>, List<LogItem>> {
        // A repository failure becomes an empty list, so run always returns success, possibly with
        // no items.
        val events: List<Event<*>> = when (val result = eventsLogRepository.get()) {
            is Either.Left -> emptyList()
            is Either.Right -> result.b
        }
        // CausedBy is tested before Failure because when takes the first matching branch; in the
        // other order a failure with a cause would lose its stacktrace.
        val logItems = events
            .reversed()
            .map { event: Event<*> ->
                when (event) {
                    is CausedBy -> {
                        LogItem(
                            getFullClassName(event),
                            event.payload,
                            FAILURE_LOG_TYPE,
                            getStackTrace(event)
                        )
                    }
                    is Failure<*> -> {
                        LogItem(
                            getFullClassName(event),
                            event.payload,
                            FAILURE_LOG_TYPE,
                            emptyList()
                        )
                    }
                    else -> {
                        LogItem(
                            getFullClassName(event),
                            event.payload,
                            EVENT_LOG_TYPE,
                            emptyList()
                        )
                    }
                }
            }
        return logItems.success()
    }

    // Walks the causedBy chain, adding one item per cause.
    private fun getStackTrace(stackTraceOwner: CausedBy): List<StacktraceItem> {
        // A CausedBy that is not also a Failure makes this null, so the loop is skipped and the
        // result is empty.
        var stacktraceOwner: Failure<*>? = stackTraceOwner as? Failure<*>
        val stacktraceItems = mutableListOf<StacktraceItem>()

        while (stacktraceOwner != null) {
            // A plain Failure would end the chain here; the walk below stops before one, since its
            // owner's entry already lists it.
            if (stacktraceOwner !is CausedBy) {
                stacktraceItems.add(
                    StacktraceItem(
                        getFullClassName(stacktraceOwner),
                        String.empty(),
                        stacktraceOwner.payload
                    )
                )
                stacktraceOwner = null
                continue
            }
            // Each step pairs the cause's class name and payload with the owner's at value. For
            // example, A caused by B, where B is caused by the plain failure C, yields two
            // entries: (B, A.at, B.payload), then (C, B.at, C.payload).
            val causedBy = stacktraceOwner.causedBy ?: break
            val causedByClassName = getFullClassName(causedBy)
            if (causedByClassName != null) {
                stacktraceItems.add(
                    StacktraceItem(
                        causedByClassName,
                        stacktraceOwner.at?.toString().orEmpty(),
                        stacktraceOwner.causedBy?.payload.orEmpty()
                    )
                )
            } else {
                break
            }
            // Only a cause that is itself CausedBy continues the walk; any other cause ends it
            // after its own entry.
            stacktraceOwner = stacktraceOwner.causedBy.takeIf { it is CausedBy }
        }

        return stacktraceItems
    }

    /**
     * Joins the simple names of the class's direct supertypes in reverse declared order, then adds
     * the class's own name, so class X : P(), Q gives Q.P.X. A classifier that is not a class
     * appears as Undefined, and an anonymous object's name ends in null.
     */
    private fun getFullClassName(obj: Any): String {
        val classSource = obj::class.supertypes
            .asReversed()
            .joinToString(DOT) { type ->
                (type.classifier as? KClass<*>)?.simpleName ?: "Undefined"
            } + DOT + obj::class.simpleName
        return classSource
    }

    companion object {
        private const val DOT = "."
    }

}
