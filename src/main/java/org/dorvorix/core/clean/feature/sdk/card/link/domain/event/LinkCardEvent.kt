/*
 * Events raised by the link-card flow. Each one carries Unit except CreateAccountOption, which
 * carries whether opening a new account is available.
 */
package org.dorvorix.core.clean.feature.sdk.card.link.domain.event

import org.dorvorix.base.domain.event.Event

sealed class LinkCardEvent<out T>(data: T) : Event<T>(data) {
    object CreateAccount : LinkCardEvent<Unit>(Unit)
    object SelectAccount : LinkCardEvent<Unit>(Unit)
    object ActivateCard : LinkCardEvent<Unit>(Unit)
    class CreateAccountOption(available: Boolean) : LinkCardEvent<Boolean>(available)
    object LinkSuccess : LinkCardEvent<Unit>(Unit)
    object StepPassed : LinkCardEvent<Unit>(Unit)
}
