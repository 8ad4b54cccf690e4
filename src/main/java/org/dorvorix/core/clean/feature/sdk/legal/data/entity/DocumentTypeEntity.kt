/*
 * Wire shape of one document type, in which every field may be missing.
 */
package org.dorvorix.core.clean.feature.sdk.legal.data.entity

class DocumentTypeEntity(val type: String?, val nameForClient: String?, val selected: Boolean?)
