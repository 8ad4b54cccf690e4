/*
 * Registers the crash reporter singleton in Koin so that CrashReporter injections receive it.
 */
package org.dorvorix.playitcard.report

import org.dorvorix.base.domain.report.CrashReporter
import org.koin.dsl.bind
import org.koin.dsl.module

val playItCrashReporterModule = module {
    single { PlayItCardCrashReporter } bind CrashReporter::class
}
