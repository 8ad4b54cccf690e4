/*
 * Suspending permission check whose result is either a failure or a granted flag.
 */
package org.dorvorix.core.clean.feature.ui.registration.permission

import org.dorvorix.either.Either

interface PermissionStatusInspector {

    suspend fun isGranted(): Either<Throwable, Boolean>
}
