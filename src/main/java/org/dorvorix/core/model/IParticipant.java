/*
 * A search item describing a participant: phone, names, image URLs, an icon bitmap and icon cache
 * ids.
 */
package org.dorvorix.core.model;

import android.graphics.Bitmap;

public interface IParticipant extends SearchItem
{
    String getPhone();

    String getImageMURL();

    String getImageSURL();

    String getDisplayName();

    Bitmap getIconBitmap();

    String getUsername();

    String getIconCacheId();

    /**
     * Overload of getIconCacheId that takes a target size.
     */
    String getIconCacheId(Integer targetSize);
}
