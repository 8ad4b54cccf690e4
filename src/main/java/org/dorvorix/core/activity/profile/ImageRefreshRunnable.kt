/*
 * Reloads the profile's small images, first refetching the client image type ids when the flag
 * asks for it.
 */
package org.dorvorix.core.activity.profile

import org.dorvorix.core.api.RxDefaultCallback
import org.dorvorix.core.managers.ProfileInfoManager
import org.dorvorix.core.model.ImageTypeModel

class ImageRefreshRunnable(
    private val activity: MyProfileActivity,
    private val refreshTypeIds: Boolean
): Runnable {
    override fun run() {
        if (refreshTypeIds) {
            // The images load only inside the success callback, so a failed fetch skips the
            // reload.
            ProfileInfoManager.getClientImageTypeIds(object : RxDefaultCallback<List<ImageTypeModel>>() {
                override fun success(result: List<ImageTypeModel>) {
                    activity.loadSmallImages()
                }
            })
        } else {
            activity.loadSmallImages()
        }
    }
}
