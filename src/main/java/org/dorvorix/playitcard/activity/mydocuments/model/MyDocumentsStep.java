/*
 * Enumerates seven document steps. Declaration order fixes each constant's ordinal() value.
 */
package org.dorvorix.playitcard.activity.mydocuments.model;

public enum MyDocumentsStep {
    DOCUMENTS_INTRO_STEP,
    DOCUMENTS_FULL_SCAN_STEP,
    DOCUMENTS_INFO_STEP,
    DOCUMENTS_SINGLE_SCAN_STEP,
    DOCUMENTS_UPDATE_STEP,
    DOCUMENTS_SKIP,
    DOCUMENTS_FINISH
}
