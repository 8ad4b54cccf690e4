/*
 * Returns the Firebase installation id as an asynchronous Task.
 */
package org.dorvorix.instanceid.sdk.data

import com.google.android.gms.tasks.Task

internal interface FirebaseInstallationsApi {
    fun getFirebaseAppInstanceId(): Task<String>
}
