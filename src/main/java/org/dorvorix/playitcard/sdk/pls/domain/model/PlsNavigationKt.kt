/*
 * Declares an empty class with no members, state or behaviour.
 */
package org.dorvorix.playitcard.sdk.pls.domain.model

class PlsNavigationKt {

}
