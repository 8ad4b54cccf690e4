/*
 * Caches the avatar, name and delete-button views of a shared-participant row;
 * SharedParticipantListItemBinder fills them in createHolder and reads them in bindView.
 */
package org.dorvorix.core.components.dropdown.participants.sharedparticipants;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.dorvorix.core.components.list.IListItemHolder;

public class SharedParticipantListItemHolder implements IListItemHolder {
    public ImageView palAvatarView;
    public TextView palNameView;
    public ImageButton deletePalButton;
}
