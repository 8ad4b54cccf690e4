/*
 * Binds a NotificationPresentation and its transaction into a list row, filling in text, icons,
 * coloured amount and fee, a progress overlay and a click callback. Action buttons come from the
 * injected ActionButtonDirector and are rebuilt on every bind. While attached to the window, they
 * follow the holder's blockingStatus LiveData and set their isBlocked flag from it.
 */
package org.dorvorix.core.clean.feature.ui.notification.list.recycler

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import org.dorvorix.base.extension.getAttributeColor
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.coinsToString
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.FinancialType
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.dorvorix.core.clean.feature.ui.delegate.blockingStatus
import org.dorvorix.core.clean.feature.ui.notification.list.model.NotificationPresentation
import org.dorvorix.core.clean.feature.ui.notification.view.ActionButtonDirector

class NotificationViewHolder(
    private val actionButtonDirector: ActionButtonDirector<NotificationPresentation>,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Obtained by delegation from itemView and read by every action-button listener this holder
     * creates.
     */
    private val blockingStatus: LiveData<BlockingStatus> by itemView.blockingStatus()

    /**
     * Views looked up with ?. may be absent from the layout, but amount, fee and progressContainer
     * are dereferenced directly and must exist.
     */
    fun bind(
        notification: NotificationPresentation,
        clickListener: (NotificationPresentation) -> Unit
    ) {
        itemView.findViewById<TextView>(R.id.type)?.text = notification.type
        itemView.findViewById<TextView>(R.id.time)?.text = notification.dateString
        itemView.findViewById<ImageView>(R.id.status)?.setBackgroundResource(notification.transaction.statusIcon)
        itemView.findViewById<TextView>(R.id.merchantName)?.text = notification.transaction.merchantName
        itemView.findViewById<ImageView>(R.id.unreadIcon)?.isVisible = notification.isNotRead

        // The amount text and colour are still written when the view is hidden, so a recycled row
        // does not keep a previous item's values.
        itemView.findViewById<TextView>(R.id.amount).isVisible = !notification.transaction.amount.isEmpty
        itemView.findViewById<TextView>(R.id.amount).text = notification.transaction.amount.toString()
        itemView.findViewById<TextView>(R.id.amount).setTextColor(getColor(notification.transaction.financialType))

        itemView.findViewById<TextView>(R.id.fee).isVisible = !notification.transaction.feeAmount.isEmpty
        // When feeAmount.value is null, coinsToString is skipped and null goes into the format
        // arguments.
        itemView.findViewById<TextView>(R.id.fee).text = itemView.context.getString(
            R.string.payment_fee_currency_amount,
            notification.transaction.feeAmount.currencySymbol,
            notification.transaction.feeAmount.value?.coinsToString()
        )

        itemView.findViewById<FrameLayout>(R.id.progressContainer).isVisible = notification.isInProcessing

        configureActionButtons(notification)

        // The listener is replaced on every bind, so the lambda captures the most recently bound
        // notification.
        itemView.setOnClickListener { clickListener(notification) }
    }

    private fun configureActionButtons(notification: NotificationPresentation) {
        // The director may return null, in which case the container is only emptied.
        val actionButtons = actionButtonDirector.make(notification.actionsType, notification)
        itemView.findViewById<FrameLayout>(R.id.actionButtonsContainer)?.apply {
            // Clears buttons left from an earlier bind of this recycled holder before new ones are
            // added.
            removeAllViews()
            if (actionButtons != null) {
                addView(actionButtons)
                // observeForever has no lifecycle owner, so the observer is registered on attach
                // and removed on detach, which ties it to the buttons' time on screen.
                actionButtons.addOnAttachStateChangeListener(object :
                    View.OnAttachStateChangeListener {

                    // One shared observer instance, so that detaching removes what attaching added
                    private val blockingStatusObserver: Observer<BlockingStatus> =
                        Observer { status: BlockingStatus ->
                            actionButtons.isBlocked = BlockingStatus.isBlocked(status)
                        }

                    override fun onViewDetachedFromWindow(view: View) {
                        blockingStatus.removeObserver(blockingStatusObserver)
                    }

                    override fun onViewAttachedToWindow(view: View) {
                        blockingStatus.observeForever(blockingStatusObserver)
                    }
                })
            }
        }
    }

    /**
     * Picks a theme attribute by financial type and resolves it against the row's context. The
     * when has no else, so its three branches cover every FinancialType value.
     */
    private fun getColor(financialType: FinancialType): Int {
        val attr = when (financialType) {
            FinancialType.DEBIT -> R.attr.colorAmountDebit
            FinancialType.CREDIT -> R.attr.colorAmountCredit
            FinancialType.NONE -> R.attr.colorOnSurface
        }
        return itemView.context.getAttributeColor(attr)
    }
}
