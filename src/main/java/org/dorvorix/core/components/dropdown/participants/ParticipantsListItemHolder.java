/*
 * A plain holder that caches a participant row's avatar and name views for
 * ParticipantsListItemBinder.
 */
package org.dorvorix.core.components.dropdown.participants;

import android.widget.ImageView;
import android.widget.TextView;

import org.dorvorix.core.components.list.IListItemHolder;

public class ParticipantsListItemHolder implements IListItemHolder {
    public ImageView palAvatarView;
    public TextView palNameView;
}
