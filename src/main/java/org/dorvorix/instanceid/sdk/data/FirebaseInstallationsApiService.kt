/*
 * Obtains FirebaseInstallations once per instance and returns its id Task, which completes
 * asynchronously.
 */
package org.dorvorix.instanceid.sdk.data

import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations

internal class FirebaseInstallationsApiService : FirebaseInstallationsApi {

    private val service = FirebaseInstallations.getInstance()

    override fun getFirebaseAppInstanceId(): Task<String> = service.id
}
