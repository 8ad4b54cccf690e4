/*
 * Keeps the dashboard's transaction list in file-level LiveData and sets up the RecyclerView that
 * shows it. configureTransactionList builds the adapter and its decorations. setItems converts
 * report transactions and sort reorders them, and both write the same list to the adapter and to
 * the shared LiveData. Observers and findSelectedItemPosition therefore see the order the adapter
 * shows.
 */
package org.dorvorix.core.activity.dashboard

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.dorvorix.core.R
import org.dorvorix.core.activity.dashboard.converter.toTransactionPresentation
import org.dorvorix.core.activity.home.adapter.TransactionsAdapter
import org.dorvorix.core.activity.home.model.TransactionItem
import org.dorvorix.core.activity.home.model.TransactionPresentation
import org.dorvorix.core.api.utils.DashboardPreferences.SortKind
import org.dorvorix.core.api.utils.DashboardPreferences.SortOrder
import org.dorvorix.core.clean.base.presentation.recycler.decoration.DateDecorationAdapter
import org.dorvorix.core.clean.base.presentation.recycler.decoration.DateItemDecoration
import org.dorvorix.core.clean.base.presentation.recycler.decoration.FooterItemDecoration
import org.dorvorix.core.clean.feature.ui.dashboard.details.event.DetailsEvent
import org.dorvorix.core.model.ReportTransaction
import org.dorvorix.ui.view.recycler.DividerItemDecoration
import org.dorvorix.ui.view.recycler.HeaderItemDecoration

/**
 * Only setItems and sort write this, and LiveData's setValue must run on the main thread.
 */
private val transactions: MutableLiveData<List<TransactionPresentation>> = MutableLiveData()

val transactionsLiveData: LiveData<List<TransactionPresentation>> = transactions

val selectedLiveData: MutableLiveData<DetailsEvent.ItemSelected> = MutableLiveData()

/**
 * Returns the index of the selected item's id in the last published list. It returns null when
 * nothing is selected, the id or list is null, or indexOfFirst gives -1 because the id is absent.
 * For example, id 7 held by the third item yields 2.
 */
fun findSelectedItemPosition(): Int? {
    return selectedLiveData.value?.item?.id?.let { id ->
        transactions.value?.asSequence()
            ?.indexOfFirst { it.id == id }
            ?.takeIf { it >= 0 }
    }
}

fun RecyclerView.configureTransactionList(context: Context, itemClickListener: (TransactionItem) -> Unit) {

    val headerHeightRes: Int = R.dimen.margin_thin

    TransactionsAdapter().apply {
        clickListener = itemClickListener
        adapter = this
    }.also { itemAdapter ->

        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Date headers read their rows through the adapter's getItem.
        DateDecorationAdapter(context, itemAdapter::getItem).let { dateAdapter ->
            addItemDecoration(DateItemDecoration(dateAdapter))
        }

        addItemDecoration(HeaderItemDecoration(headerHeightRes))

        val footerHeightRes: Int = R.dimen.margin_broad

        addItemDecoration(FooterItemDecoration(footerHeightRes))

        addItemDecoration(DividerItemDecoration(context))
    }
}

fun TransactionsAdapter.setItems(list: List<ReportTransaction>) {

    list.map {
        it.toTransactionPresentation()
    }.also {
        items = it

        transactions.value = it
    }
}

fun TransactionsAdapter.sort(kind: SortKind, order: SortOrder) {

    // Each item is cast to TransactionPresentation, which holds for lists set by setItems. The
    // sorted copy replaces both the adapter items and the LiveData value.
    items
        .asSequence()
        .map { it as TransactionPresentation }
        .sortedWith(TransactionComparator(kind, order))
        .toList()
        .also {
            items = it
            transactions.value = it
        }
}
