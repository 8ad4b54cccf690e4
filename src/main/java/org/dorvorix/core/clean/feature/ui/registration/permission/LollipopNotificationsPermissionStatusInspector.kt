/*
 * Permission check that shows no prompt and always reports the notifications permission as
 * granted.
 */
package org.dorvorix.core.clean.feature.ui.registration.permission

import org.dorvorix.either.Either
import org.dorvorix.either.success

class LollipopNotificationsPermissionStatusInspector : PermissionStatusInspector {

    override suspend fun isGranted(): Either<Throwable, Boolean> = true.success()
}
