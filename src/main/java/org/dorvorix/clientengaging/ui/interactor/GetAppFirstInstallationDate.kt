/*
 * Reports when the app was first installed, as a Date, by reading the package manager's
 * first-install time through a FirstTimeInstalledGetter built from a lambda. Any exception during
 * that read is logged and replaced with the current date, so run always returns a Right.
 */
package org.dorvorix.clientengaging.ui.interactor

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.util.Supplier
import java.util.Date
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.debug
import org.dorvorix.base.extension.stackTraceAsString
import org.dorvorix.clientengaging.sdk.domain.interactor.GetAppInstallationDate
import org.dorvorix.clientengaging.sdk.domain.util.getCurrentDate
import org.dorvorix.clientengaging.ui.model.FirstTimeInstalledGetter
import org.dorvorix.either.Either

internal class GetAppFirstInstallationDate(
    private val context: Context
) : GetAppInstallationDate() {

    override suspend fun run(params: UseCase.None): Either<Failure<*>, Date> {
        val firstInstallationDate = try {
            // The lambda runs only when getFirstInstallTime is called, so a lookup failure is
            // thrown inside this try block.
            val firstInstallTime = FirstTimeInstalledGetter(Supplier {
                context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
            }).getFirstInstallTime()
            // firstInstallTime is in milliseconds since the epoch, the unit the Date constructor
            // expects.
            Date(firstInstallTime)
        } catch (e: Exception) {
            val errorMsg = when (e) {
                is PackageManager.NameNotFoundException -> "Package name was not found: ${context.packageName}"
                else -> "getFirstInstallationDate() caught an exception: ${e.stackTraceAsString}"
            }
            debug { Log.e("ClientEngaging", errorMsg) }

            // Falls back to the current date when the install time can't be read
            getCurrentDate()
        }
        return Either.Right(firstInstallationDate)
    }
}
