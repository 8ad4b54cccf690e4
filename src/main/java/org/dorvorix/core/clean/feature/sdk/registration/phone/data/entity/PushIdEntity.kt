/*
 * Wraps one push message id string; as a plain class, instances compare by reference, not content.
 */
package org.dorvorix.core.clean.feature.sdk.registration.phone.data.entity

import org.dorvorix.base.extension.empty

class PushIdEntity(val pushMessageId: String) {

    companion object {

        /**
         * One shared instance, built from String.empty() when the companion loads.
         */
        val EMPTY = PushIdEntity(String.empty())
    }
}
