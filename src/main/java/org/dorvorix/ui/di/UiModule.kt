/*
 * Groups the UI library's Koin modules, here only viewBlockingModule.
 */
package org.dorvorix.ui.di

import org.dorvorix.ui.extension.view.viewBlockingModule

val uiModules = listOf(viewBlockingModule)
