/*
 * Pairs a login suffix with its LoginType; EMPTY defaults to String.empty() and PASSWORD.
 */
package org.dorvorix.core.clean.feature.sdk.app.domain.model

import org.dorvorix.base.extension.empty
import org.dorvorix.core.model.enums.LoginType

data class Login(
    val suffix: String,
    val type: LoginType
) {
    companion object {
        val EMPTY = Login(String.empty(), LoginType.PASSWORD)
    }
}
