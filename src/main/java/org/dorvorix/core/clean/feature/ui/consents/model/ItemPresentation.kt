package org.dorvorix.core.clean.feature.ui.consents.model

interface ItemPresentation {

    /**
     * A resource id that tells consent rows and navigation rows apart.
     */
    val viewType: Int

    /**
     * Checks if two items and information they contains represent the same item.
     */
    fun isTheSameAs(item: ItemPresentation?): Boolean

    /**
     * Checks if the dataset if two items are the same or not
     * @return True if the contents of the items are the same or false if they are different.
     */
    fun areContentsTheSameWith(item: ItemPresentation): Boolean

}
