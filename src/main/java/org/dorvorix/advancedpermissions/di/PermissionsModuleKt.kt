/*
 * Koin module exposing one shared PermissionRequestFailureHandler that passes every failure both
 * to the application view model and to crash reporting.
 */
package org.dorvorix.advancedpermissions.di

import org.dorvorix.advancedpermissions.PermissionRequestFailureHandler
import org.dorvorix.advancedpermissions.failure.ApplicationPermissionRequestFailureHandler
import org.dorvorix.advancedpermissions.failure.CrashReporterPermissionRequestFailureHandler
import org.dorvorix.advancedpermissions.failure.MultiplePermissionRequestFailureHandler
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.bind
import org.koin.dsl.module

val permissionsModule = module {
    single {
        // Registered as a single, so every injection receives this same composite; get() resolves
        // the CrashReporter by type, and the application handler is listed first, so it is called
        // first.
        MultiplePermissionRequestFailureHandler(
            ApplicationPermissionRequestFailureHandler(androidApplication()),
            CrashReporterPermissionRequestFailureHandler(get())
        )
    } bind PermissionRequestFailureHandler::class
}
