/*
 * Models one notification row from its ids, transaction, priority, read flag and action type, plus
 * a preformatted HH:mm time. Equality and hashCode use ids alone, while areContentsTheSameWith
 * compares the shown fields.
 */
package org.dorvorix.core.clean.feature.ui.notification.list.model

import java.text.SimpleDateFormat
import java.util.Date
import org.dorvorix.base.extension.emptyDate
import org.dorvorix.base.extension.empty
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.ActionsType
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.NotificationIds
import org.dorvorix.core.utils.DateUtils

/**
 * A getter, so DateUtils is asked for the GMT, current-locale formatter on every access rather
 * than once.
 */
private val dateFormat: SimpleDateFormat get() = DateUtils.getGmtTimeZoneDateFormatWithCurrentLocale("HH:mm")

data class NotificationPresentation constructor(
    val ids                     : NotificationIds,
	val type                    : String,
	val transaction             : TransactionPresentation,
	val priority                : Long,
	override val isRead         : Boolean,
	var actionsType             : ActionsType,
    override var date           : Date
) : NotificationItem {

	val dateString              : String
	override val viewType       : Int get() = R.id.rcv_view_type_notification
    override var isInProcessing : Boolean = false

	// dateString is fixed here from the constructor date, so later assignments to the var date
	// leave it stale.
	init {
		dateString = dateFormat.format(date)
	}

	// Placeholder made from only a details reference; the other fields get empty values, so
	// equality with a full item depends on NotificationIds alone.
	constructor(detailsReference: String) : this(
		ids = NotificationIds(detailsReference),
		type = String.empty(),
		transaction = TransactionPresentation.EMPTY,
		priority = 0,
		isRead = false,
		actionsType = ActionsType.NONE,
        date = emptyDate()
	)

	override fun equals(other: Any?): Boolean =
		if (other is NotificationPresentation) ids == other.ids else super.equals(other)

	override fun hashCode(): Int = ids.hashCode()

	// The data-class copy() creates a new instance, so isInProcessing, not a constructor
	// parameter, is back to false before block runs on that copy.
	override fun copy(block: NotificationItem.() -> Unit): NotificationPresentation =
		copy().also { it.apply(block) }

	override fun isTheSameWith(item: NotificationItem): Boolean = item is NotificationPresentation && item.ids.isTheSameWith(ids)

	override fun areContentsTheSameWith(item: NotificationItem): Boolean = item is NotificationPresentation
		&& item.isRead == isRead
		&& item.actionsType == actionsType
		&& item.type == type
		&& item.isInProcessing == isInProcessing
		&& item.transaction.areContentsTheSame(transaction)

}
