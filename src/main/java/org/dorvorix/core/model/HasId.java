/*
 * Marks a Parcelable that exposes a numeric id.
 */
package org.dorvorix.core.model;

import android.os.Parcelable;

public interface HasId extends Parcelable
{
    long getId();
}
