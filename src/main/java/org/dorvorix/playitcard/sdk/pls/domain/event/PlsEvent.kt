/*
 * Events the PLS interactors return on success; Message and PlsUrl carry a string, while the
 * objects carry Unit as a bare signal.
 */
package org.dorvorix.playitcard.sdk.pls.domain.event

import org.dorvorix.base.domain.event.Event

sealed class PlsEvent<out T>(data: T) : Event<T>(data) {
    class Message(message: String) : PlsEvent<String>(message)
    class PlsUrl(url: String) : PlsEvent<String>(url)

    object TermsAndConditions : PlsEvent<Unit>(Unit)
    object ClientsAnswerSaved : PlsEvent<Unit>(Unit)
    object ClientRemoved : PlsEvent<Unit>(Unit)
}
