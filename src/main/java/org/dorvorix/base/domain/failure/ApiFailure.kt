package org.dorvorix.base.domain.failure

/**
 * Marks a failure related to data cached or received from the api.
 */
abstract class ApiFailure : Failure.FeatureFailure<Unit>(Unit) {

    /**
     * Marks data failure caused by data that was not found.
     */
    class DataNotFound(
        override val causedBy: Failure<*>? = null,
        override val at: StackTraceElement? = null
    ) : ApiFailure(), Failure.CausedBy

    /**
     * Marks data failure caused by outdated data.
     */
    class OutdatedData(
        override val causedBy: Failure<*>? = null,
        override val at: StackTraceElement? = null
    ) : ApiFailure(), Failure.CausedBy

    /**
     * Marks data failure caused by a changed data model.
     */
    class ModelChanged(
        override val causedBy: Failure<*>? = null,
        override val at: StackTraceElement? = null
    ) : ApiFailure(), Failure.CausedBy

    /**
     * Marks data failure caused by data that could not be stored.
     */
    class DataNotStored(
        override val causedBy: Failure<*>? = null,
        override val at: StackTraceElement? = null
    ) : ApiFailure(), Failure.CausedBy

    /**
     * A data failure factory producing data failures of type [ApiFailure].
     */
    interface Factory : Failure.Factory<Throwable>
}
