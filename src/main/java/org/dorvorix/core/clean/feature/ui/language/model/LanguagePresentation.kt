/*
 * Holds a language for the UI layer, parcelable so it can travel in Bundles.
 */
package org.dorvorix.core.clean.feature.ui.language.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
public data class LanguagePresentation(
    val id: Long,
    val name: String,
    val code: String
) : Parcelable
