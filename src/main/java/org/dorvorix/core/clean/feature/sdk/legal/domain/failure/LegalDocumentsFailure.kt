package org.dorvorix.core.clean.feature.sdk.legal.domain.failure

import org.dorvorix.base.domain.failure.Failure

/**
 * These failures carry no data; the subclass alone gives the cause.
 */
sealed class LegalDocumentsFailure : Failure.FeatureFailure<Unit>(Unit) {
    /**
     * The request documents failure.
     * Indicates that no documents were selected.
     */
    class AnyDocumentSelected : LegalDocumentsFailure()

    /**
     * The request documents failure.
     * Indicates that the client has not verified email.
     */
    class UnverifiedEmail : LegalDocumentsFailure()
}
