/*
 * Ties a Koin scope for the client engaging feature to this ViewModel's lifetime. It reuses a
 * scope already registered under ClientEngaging's full class name, or creates one. init hands that
 * scope to ClientEngagingInternal. Clearing closes the scope and then resets the engaging object.
 */
package org.dorvorix.clientengaging.ui.viewmodel

import androidx.lifecycle.ViewModel
import org.dorvorix.clientengaging.sdk.domain.model.ClientEngaging
import org.dorvorix.clientengaging.sdk.domain.model.ClientEngagingInternal
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

class ClientEngagingViewModel : ViewModel() {

    /**
     * The cast throws ClassCastException if the registered ClientEngaging is not a
     * ClientEngagingInternal.
     */
    private val clientEngaging: ClientEngagingInternal =
        getKoin().get<ClientEngaging>() as ClientEngagingInternal

    private var scope: Scope = getKoin().run {
        scopeRegistry.getScopeOrNull(SCOPE_ID) ?: createScope(SCOPE_ID, TypeQualifier(ClientEngaging::class))
    }

    private fun getKoin(): Koin = GlobalContext.get()

    override fun onCleared() {
        super.onCleared()

        scope.logger.debug("Closing scope $scope")

        scope.close()
        clientEngaging.reset()
    }

    fun init() {
        clientEngaging.init(scope)
    }

    companion object {
        private val SCOPE_ID = ClientEngaging::class.getFullName()
    }
}
