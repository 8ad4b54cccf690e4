/*
 * Marker for String parameters that name a verification action.
 */
package org.dorvorix.core.clean.feature.sdk.recaptcha.domain.model

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class Action
