/*
 * Names a card's position in a sequence: FIRST, MEDIATE, LAST or NONE.
 */
package org.dorvorix.core.clean.feature.ui.epin.model

enum class CardSequence {
    FIRST, MEDIATE, LAST, NONE
}
