/*
 * Models a tile row in the same list; identity is id, and content compares name, message, imageRes
 * and isRead, ignoring priority, requestedTypeId and supervisionLinkedId.
 */
package org.dorvorix.core.clean.feature.ui.notification.list.model

import java.util.Date
import org.dorvorix.base.extension.emptyDate
import org.dorvorix.core.R

data class TilePresentation constructor(
    val id                  : Long,
    val name                : String,
    val message             : String,
    val imageRes            : Int,
	val priority            : Long,
	val requestedTypeId     : Long,
	val supervisionLinkedId	: Long,
	override val isRead     : Boolean
) : NotificationItem {

    override val viewType   : Int get() = R.id.rcv_view_type_tile
	override var isInProcessing : Boolean = false
	/**
	 * date is not a constructor parameter, so every tile, copies included, starts with
	 * emptyDate(), and copy() also resets isInProcessing to false.
	 */
	override var date: Date = emptyDate()

	override fun copy(block: NotificationItem.() -> Unit): TilePresentation =
		copy().also { it.apply(block) }

	override fun isTheSameWith(item: NotificationItem): Boolean = item is TilePresentation && item.id == id

	override fun areContentsTheSameWith(item: NotificationItem): Boolean = item is TilePresentation
		&& item.name == name
		&& item.message == message
		&& item.imageRes == imageRes
		&& item.isRead == isRead
}
