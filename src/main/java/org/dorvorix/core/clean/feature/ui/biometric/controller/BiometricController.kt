/*
 * Contract for a fragment's biometric flow: call setup with a UIController, check isAvailable,
 * then authenticate with prompt info and data.
 */
package org.dorvorix.core.clean.feature.ui.biometric.controller

import org.dorvorix.core.clean.base.presentation.UIController
import org.dorvorix.core.clean.feature.ui.biometric.model.Info

interface BiometricController {

    fun setup(uiController: UIController)

    fun authenticate(info: Info, data: String)

    val isAvailable: Boolean

    fun cancelAuthentication()

}
