/*
 * Builds and fills participant rows. createHolder caches the name view and, if there is one, the
 * avatar view; bindView puts in the display name and loads the avatar image.
 */
package org.dorvorix.core.components.dropdown.participants;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.dorvorix.core.R;
import org.dorvorix.core.api.utils.ImageLoader;
import org.dorvorix.core.components.list.IListItemBinder;
import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.model.IParticipant;

public class ParticipantsListItemBinder implements IListItemBinder<IParticipant, IListItemHolder> {
    @Override
    public IListItemHolder createHolder(View itemView) {
        ParticipantsListItemHolder palHolder = new ParticipantsListItemHolder();

        // Found by the platform icon id, which a row layout may lack; bindView then skips the
        // image load.
        palHolder.palAvatarView = (ImageView) itemView.findViewById(android.R.id.icon);
        palHolder.palNameView = (TextView) itemView.findViewById(R.id.pal_name);

        return palHolder;
    }

    @Override
    public void bindView(
            IListItemHolder baseHolder,
            IParticipant pal,
            boolean isActivated) {

        // Holders of any other type are left untouched.
        if (baseHolder instanceof ParticipantsListItemHolder) {
            ParticipantsListItemHolder holder = (ParticipantsListItemHolder) baseHolder;

            holder.palNameView.setText(pal.getDisplayName());
            if (holder.palAvatarView != null) {
                // Loads the participant's image URL into the avatar and passes ic_ava_small as the
                // default drawable.
                ImageLoader.getInstance().loadImage(pal.getImageSURL(),
                        holder.palAvatarView,
                        R.drawable.ic_ava_small);
            }
        }
    }
}
