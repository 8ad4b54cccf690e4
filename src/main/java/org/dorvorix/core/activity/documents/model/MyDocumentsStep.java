/*
 * Steps of the document flow, which fragments report to their activity through onStepComplete.
 */
package org.dorvorix.core.activity.documents.model;

public enum MyDocumentsStep {
    DOCUMENTS_INTRO_STEP,
    DOCUMENTS_FULL_SCAN_STEP,
    DOCUMENTS_INFO_STEP,
    DOCUMENTS_SINGLE_SCAN_STEP,
    DOCUMENTS_UPDATE_STEP,
    DOCUMENTS_SKIP,
    DOCUMENTS_FINISH
}
