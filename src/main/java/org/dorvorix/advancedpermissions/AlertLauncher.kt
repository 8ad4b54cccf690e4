/*
 * Two helpers that build an Alert from a Message and suspend until it is answered. The request
 * alert offers only the negative button. The rationale alert offers both buttons and opens
 * settings through the navigation when POSITIVE is chosen.
 */
package org.dorvorix.advancedpermissions

import android.content.Context
import org.dorvorix.advancedpermissions.Alert.Action

internal suspend fun launchRequestAlert(
    context: Context,
    message: Message
): Action = Alert(context) {
    text = message.text
    negativeAction = message.negativeAction
}.launch()

internal suspend fun launchRationaleAlert(
    context: Context,
    message: Message,
    navigation: SettingsNavigation = defaultSettingsNavigation()
): Action = Alert(context) {
    text = message.text
    positiveAction = message.positiveAction
    negativeAction = message.negativeAction
}.launch()
    .also { if (it == Action.POSITIVE) navigation.navigate(context) }
