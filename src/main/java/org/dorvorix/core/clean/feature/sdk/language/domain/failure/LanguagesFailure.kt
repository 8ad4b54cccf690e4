/*
 * Defines the failures the language feature can report as a sealed hierarchy, so a when over
 * LanguagesFailure can be exhaustive; each case may carry an underlying failure and a stack
 * position.
 */
package org.dorvorix.core.clean.feature.sdk.language.domain.failure

import org.dorvorix.base.domain.failure.Failure

/**
 * Passes Unit as the FeatureFailure payload, so these cases hold no feature data beyond their
 * causedBy and at fields.
 */
sealed class LanguagesFailure : Failure.FeatureFailure<Unit>(Unit) {
    data class EmptyList(
        override val causedBy: Failure<*>? = null,
        override val at: StackTraceElement? = null
    ) : LanguagesFailure(), Failure.CausedBy

    data class NotFound(
        override val causedBy: Failure<*>? = null,
        override val at: StackTraceElement? = null
    ) : LanguagesFailure(), Failure.CausedBy

    data class NotSaved(
        override val causedBy: Failure<*>? = null,
        override val at: StackTraceElement? = null
    ) : LanguagesFailure(), Failure.CausedBy

    data class NotChanged(
        override val causedBy: Failure<*>? = null,
        override val at: StackTraceElement? = null
    ) : LanguagesFailure(), Failure.CausedBy

    data class NotSet(
        override val causedBy: Failure<*>? = null,
        override val at: StackTraceElement? = null
    ) : LanguagesFailure(), Failure.CausedBy
}
