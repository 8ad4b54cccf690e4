/*
 * Supplies separator views to a list of credentials: a titled header where a payment-type group
 * starts, and a thin blank divider elsewhere. Each position is compared with the item before it,
 * read through getItem, which turns out-of-range lookups into null so the first position and
 * invalid positions are handled without special cases.
 */
package org.dorvorix.core.clean.feature.ui.topup.bank.recycler.decoration

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import org.dorvorix.base.extension.getDimensionPX
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.topup.bank.model.CredentialsPresentation
import org.dorvorix.core.clean.feature.ui.topup.bank.model.getCredentialsFactory
import org.dorvorix.core.clean.feature.ui.view.recycler.decoration.SeparatorAdapter

typealias ItemGetter = (Int) -> CredentialsPresentation?

class PaymentTypeSeparatorAdapter(
    private val context: Context,
    private val getItem: ItemGetter
) : SeparatorAdapter {

    // Example with payment types A, A, B: position 0 has no previous item and gets the A title,
    // position 1 gets a plain divider, and position 2 gets the B title.
    override fun getSeparatorView(position: Int): View {
        // These getItem calls resolve to the wrapping member function below, not the property,
        // because Kotlin prefers a member function over invoking a property of function type.
        return getItem(position)?.let { currentItem ->
            getItem(position - 1).let {
                when {
                    it == null || it.paymentType != currentItem.paymentType ->
                        createPaymentTypeSeparator(currentItem)
                    else -> createPlainDivider()
                }
            }
        } ?: createPlainDivider()
    }

    // Every valid position gets a separator; the plain divider or the title decides what is drawn.
    override fun hasSeparator(position: Int): Boolean = position >= 0

    private fun createPlainDivider(): View {
        val view = View(context)
        view.layoutParams = LinearLayout.LayoutParams(
            MATCH_PARENT,
            view.context.getDimensionPX(R.dimen.margin_small)
        )
        return view
    }

    private fun createPaymentTypeSeparator(item: CredentialsPresentation): AccountCredentialsSeparatorView {
        // The factory for this payment type supplies the title string resource.
        val factory = getCredentialsFactory(item.paymentType)
        return AccountCredentialsSeparatorView(context, factory.getTitle())
    }

    // Returns null for any position the getter rejects with IndexOutOfBoundsException, including
    // position - 1 when position is 0.
    fun getItem(position: Int): CredentialsPresentation? = try {
        getItem.invoke(position)
    } catch (e: IndexOutOfBoundsException) { null }
}
