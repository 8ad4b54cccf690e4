/*
 * Keeps the Application and a set of use cases for app-wide work. clearCache launches six
 * cache-clearing use cases, and onCleared calls it. updateBlockingStatus and logEvent each launch
 * a single use case in viewModelScope instead. Each result goes through getOrNull with
 * postFailure.
 */
package org.dorvorix.core.clean.feature.ui.application

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.event.Event
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.independentScope
import org.dorvorix.core.clean.feature.sdk.account.domain.interactor.ClearAccountsCache
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.ClearNotificationsCache
import org.dorvorix.core.clean.feature.sdk.statements.domain.interactor.ClearStatementsCache
import org.dorvorix.core.clean.feature.sdk.tile.domain.interactor.FetchBlockingStatus
import org.dorvorix.core.clean.feature.sdk.topup.domain.interactor.ClearTopupPopularAmountsCache
import org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor.ClearTransactionsCache
import org.dorvorix.either.getOrNull
import org.dorvorix.epin.domain.interactor.ClearEPinCardsCache
import org.dorvorix.event.log.sdk.domain.interactor.Log
import org.dorvorix.ui.viewmodel.SimpleViewModel

internal class ApplicationViewModel(
    private val _application: Application,
    private val fetchBlockingStatus: FetchBlockingStatus,
    private val log: Log,
    private val clearAccountsCache: ClearAccountsCache,
    private val clearTransactionsCache: ClearTransactionsCache,
    private val clearNotificationsCache: ClearNotificationsCache,
    private val clearTopupPopularAmountsCache: ClearTopupPopularAmountsCache,
    private val clearStatementsCache: ClearStatementsCache,
    private val clearEPinCardsCache: ClearEPinCardsCache,
) : SimpleViewModel() {

  /**
   * The cast is unchecked because of type erasure, so a wrong T only fails with ClassCastException
   * where the caller uses the result.
   */
  @Suppress("UNCHECKED_CAST")
  fun <T : Application> getApp(): T = _application as T

  // Runs in a scope that outlives the view model, so it still completes from onCleared
  fun clearCache() = independentScope.launch {
    // The clears run one after another in a single coroutine, in this order, and each is called
    // with UseCase.None.
    clearAccountsCache(UseCase.None)
      .getOrNull(::postFailure)
    clearTransactionsCache(UseCase.None)
      .getOrNull(::postFailure)
    clearNotificationsCache(UseCase.None)
      .getOrNull(::postFailure)
    clearTopupPopularAmountsCache(UseCase.None)
      .getOrNull(::postFailure)
    clearStatementsCache(UseCase.None)
      .getOrNull(::postFailure)
    clearEPinCardsCache(UseCase.None)
      .getOrNull(::postFailure)
  }

  override fun onCleared() {
    // The returned Job is not awaited, so onCleared returns before the clears finish.
    clearCache()
    super.onCleared()
  }

  /**
   * Widens the inherited withLoading to public so outside callers can wrap their own jobs; it
   * returns the same job it was given.
   */
  public override fun <T : Job> withLoading(job: T): T = super.withLoading(job)

  /**
   * Unlike clearCache, this is cancelled when the view model is cleared.
   */
  fun updateBlockingStatus() = viewModelScope.launch {
    fetchBlockingStatus(UseCase.None)
      .getOrNull(::postFailure)
  }

  fun logEvent(event: Event<*>) {
    // Each event gets its own coroutine, so several calls can log at the same time.
    viewModelScope.launch {
      log(event)
        .getOrNull(::postFailure)
    }
  }
}
