/*
 * Presentation for an OtherAccount, adding a card-type icon derived from its masked PAN.
 */
package org.dorvorix.core.clean.feature.ui.wallet.model

data class OtherAccountPresentation(
    override val id: Long,
    override val name: String,
    override val maskedPan: String,
    val typeIcon: Int
) : AccountPresentation
