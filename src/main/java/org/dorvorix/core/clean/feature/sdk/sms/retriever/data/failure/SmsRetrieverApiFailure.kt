/*
 * Declares the SMS retriever failure type and its nested factory, both built on GoogleApiFailure.
 */
package org.dorvorix.core.clean.feature.sdk.sms.retriever.data.failure

import org.dorvorix.base.domain.failure.GoogleApiFailure

class SmsRetrieverApiFailure : GoogleApiFailure() {
    class Factory: GoogleApiFailure.Factory()
}
