/*
 * Identity fields shared by both kinds of wallet account presentation.
 */
package org.dorvorix.core.clean.feature.ui.wallet.model

interface AccountPresentation {
    val id: Long
    val name: String
    val maskedPan: String
}
