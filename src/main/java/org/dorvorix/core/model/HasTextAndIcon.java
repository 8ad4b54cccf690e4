/*
 * A Parcelable that supplies display text and an icon resolved from a Context.
 */
package org.dorvorix.core.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;

public interface HasTextAndIcon extends Parcelable
{
    public Drawable getIcon(Context context);


    public CharSequence getText();
}
