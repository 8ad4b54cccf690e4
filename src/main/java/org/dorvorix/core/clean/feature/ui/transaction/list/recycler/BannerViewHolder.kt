/*
 * Shows a banner row: loads the banner image into the logo view, falling back to its default
 * resource, then hands the row view to the caller to wire up navigation.
 */
package org.dorvorix.core.clean.feature.ui.transaction.list.recycler

import android.view.View
import android.widget.ImageView
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.view.loadImage
import org.dorvorix.core.clean.feature.ui.transaction.list.model.BannerPresentation

class BannerViewHolder(itemView: View) : ItemViewHolder(itemView) {

    fun bind(
        banner: BannerPresentation,
        setupNavigation: (view: View, item: BannerPresentation) -> Unit
    ) {
        itemView.findViewById<ImageView>(R.id.logoImage).apply {
            loadImage(banner.imageUrl, banner.defaultImageRes)
        }
        setupNavigation(itemView, banner)
    }
}
