/*
 * ScaResult that carries a password as a sensitive string.
 */
package org.dorvorix.core.clean.feature.ui.sca.model

import org.dorvorix.base.extension.SensitiveProperty

internal class PasswordScaResult(override val value: SensitiveProperty<String>) : ScaResult
