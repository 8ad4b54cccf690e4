/*
 * Converts report transactions into the row model for the home list. A status-to-icon table picks
 * the drawable, a time formatter renders hour and minute, and nullable report fields get
 * fallbacks, so the presentation carries no nulls from the report.
 */
package org.dorvorix.core.activity.dashboard.converter

import java.text.SimpleDateFormat
import java.util.EnumMap
import org.dorvorix.base.extension.empty
import org.dorvorix.base.extension.emptyDate
import org.dorvorix.core.R
import org.dorvorix.core.activity.home.model.TransactionPresentation
import org.dorvorix.core.model.CurrencyAmount
import org.dorvorix.core.model.ReportTransaction
import org.dorvorix.core.model.enums.FinancialType
import org.dorvorix.core.model.enums.TransactionStatus
import org.dorvorix.core.utils.DateUtils

/**
 * Both waiting states and UNKNOWN share the waiting icon, so UNKNOWN can serve as the fallback for
 * a missing status below.
 */
val statusIcons: EnumMap<TransactionStatus, Int> = EnumMap<TransactionStatus, Int>(TransactionStatus::class.java).apply {
    put(TransactionStatus.WAITING_ACCEPTANCE, R.drawable.ic_waiting)
    put(TransactionStatus.WAITING_OTHER_SIDE, R.drawable.ic_waiting)
    put(TransactionStatus.DONE, R.drawable.ic_done)
    put(TransactionStatus.CANCELLED, R.drawable.ic_canceled)
    put(TransactionStatus.REVERSING, R.drawable.ic_reversing)
    put(TransactionStatus.REVERSED, R.drawable.ic_reversed)
    put(TransactionStatus.ERROR, R.drawable.ic_error)
    put(TransactionStatus.PROCESSING, R.drawable.ic_processing)
    put(TransactionStatus.UNKNOWN, R.drawable.ic_waiting)
}

/**
 * The getter asks DateUtils for a formatter on every access instead of keeping one; the HH:mm
 * pattern renders, for example, 14:05.
 */
private val timeFormat: SimpleDateFormat
    get() =  DateUtils.getGmtTimeZoneDateFormatWithCurrentLocale("HH:mm")

fun ReportTransaction.toTransactionPresentation(): TransactionPresentation {
    return TransactionPresentation(
            id = id,
            time = timeFormat.format(date ?: emptyDate()),
            date =date ?: emptyDate(),
            status = stateName ?: "",
            statusIconResId = statusIcons[status ?: TransactionStatus.UNKNOWN]!!,
            type = stringType ?: "",
            typeId = typeId,
            currencyAmount = currencyAmount ?: CurrencyAmount.empty(),
            financialType = financialType ?: FinancialType.NONE,
            detailsReference = name ?: "",
            feeCurrencyAmount = feeCurrencyAmount ?: CurrencyAmount.empty(),
            fullName = String.empty()
    )
}
