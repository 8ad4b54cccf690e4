/*
 * Gates a deep-link navigation on a submitted user action plus a use case reporting enough elapsed
 * time, then saves the current date. init must precede tryToEngage: it binds the Koin scope the
 * lazy use cases resolve from and creates the coroutine scope, which reset cancels. Checks run on
 * the IO context; navigation switches to main.
 */
package org.dorvorix.clientengaging.sdk.domain.model

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.navigation.NavController
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.debug
import org.dorvorix.clientengaging.R
import org.dorvorix.clientengaging.sdk.domain.interactor.IsPassedEnoughTimeToEngage
import org.dorvorix.clientengaging.sdk.domain.interactor.SaveEngagingDate
import org.dorvorix.clientengaging.sdk.domain.util.getCurrentDate
import org.dorvorix.either.Either
import org.koin.core.scope.KoinScopeComponent
import org.koin.core.scope.Scope
import org.koin.core.scope.inject

internal class ClientEngagingInternal(
	private val ioContext: CoroutineContext = Dispatchers.IO,
	private val mainContext: CoroutineContext = Dispatchers.Main.immediate
) : ClientEngaging, KoinScopeComponent {

	/**
	 * Throws until init supplies a scope; the lazy injections below read it on first use.
	 */
	private var _scope: Scope? = null
	override val scope: Scope
		get() = _scope!!

	private val saveEngagingDate: SaveEngagingDate by inject()
	private val isPassedEnoughTimeToEngage: IsPassedEnoughTimeToEngage by inject()

	override var config: Config = Config.EMPTY

	private var isActionSubmitted = false

	private lateinit var coroutineScope: CoroutineScope

	override fun submitAction() {
		isActionSubmitted = true
	}

	override fun tryToEngage(context: Context, navController: NavController) {
		coroutineScope.launch {
			if (!isReadyToEngage()) return@launch

			engage(context, navController)
			// Runs only after navigation returns; a Left result is logged, not retried.
			when (saveEngagingDate(getCurrentDate())) {
				is Either.Left -> debug { Log.e(TAG, "Last engaging date was not saved") }
				is Either.Right -> Unit
			}
		}
	}

	internal fun init(scope: Scope) {
		// Calling again with the same scope keeps the existing coroutine scope and its jobs.
		if (_scope != scope) {
			_scope = scope
			// SupervisorJob lets one failed engagement attempt end without cancelling the scope.
			coroutineScope = CoroutineScope(SupervisorJob() + ioContext)
		}
	}

	internal fun reset() {
		_scope = null
		coroutineScope.cancel()
		isActionSubmitted = false
	}

	private suspend fun engage(context: Context, navController: NavController) = withContext(mainContext) {
		val uri =
			Uri.parse(context.getString(R.string.deep_link_client_engaging))

		navController.navigate(uri)
	}

	private suspend fun isReadyToEngage(): Boolean {
		// No submitted action means no use-case call at all.
		if (!isActionSubmitted) return false
		return when (val result = isPassedEnoughTimeToEngage(UseCase.None)) {
			is Either.Left -> false
			is Either.Right -> result.b
		}
	}


	companion object {

		private const val TAG = "ClientEngaging"
	}
}
