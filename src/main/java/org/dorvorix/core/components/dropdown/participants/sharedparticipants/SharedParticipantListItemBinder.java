/*
 * Binds shared-participant rows. Each row shows the display name in bold and at half opacity until
 * the participant has accepted the share invitation, and an avatar is loaded from the image URL.
 * When a client phone is given, the delete button is shown only on the row whose phone equals that
 * phone.
 */
package org.dorvorix.core.components.dropdown.participants.sharedparticipants;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.dorvorix.core.R;
import org.dorvorix.core.api.utils.ImageLoader;
import org.dorvorix.core.components.list.IListItemBinder;
import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.model.SharedParticipant;
import org.dorvorix.core.utils.TypefaceManager;
import org.dorvorix.core.utils.ViewUtils;

public class SharedParticipantListItemBinder implements
        IListItemBinder<SharedParticipant, IListItemHolder> {

    /**
     * Compared with each row's phone to decide whether its delete button shows. When it is null
     * (as the no-arg constructor passes) or empty, bindView leaves the button's visibility as the
     * layout or a previous bind set it.
     */
    private String clientPhone;

    public SharedParticipantListItemBinder() {
        this(null);
    }

    public SharedParticipantListItemBinder(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    @Override
    public IListItemHolder createHolder(View itemView) {
        SharedParticipantListItemHolder palHolder = new SharedParticipantListItemHolder();

        palHolder.palAvatarView = (ImageView) itemView.findViewById(R.id.pal_icon);
        palHolder.palNameView = (TextView) itemView.findViewById(R.id.pal_name);
        palHolder.deletePalButton = (ImageButton) itemView.findViewById(R.id.buttonDelete);

        return palHolder;
    }

    @Override
    public void bindView(
            IListItemHolder baseHolder,
            SharedParticipant sharedPal,
            boolean isSelected) {

        if (baseHolder instanceof SharedParticipantListItemHolder) {
            SharedParticipantListItemHolder holder = (SharedParticipantListItemHolder) baseHolder;

            holder.palNameView.setText(sharedPal.getDisplayName());
            // Applied on every bind, so recycled rows stay bold.
            TypefaceManager.getInstance().setTextStyle(holder.palNameView, Typeface.BOLD);

            // An accepted invitation gives full opacity 1.0 and a pending one gives 0.5.
            float transparency = (sharedPal.isAcceptedShareInvitation()) ? 1.0f : 0.5f;
            holder.palNameView.setAlpha(transparency);

            if (!TextUtils.isEmpty(clientPhone)) {
                // Calls equals on the participant's phone, so that phone must be non-null here.
                // For example, if clientPhone is "123", the button shows only on rows whose phone
                // is exactly "123".
                ViewUtils.setViewVisibility(holder.deletePalButton, sharedPal.getPhone().equals(clientPhone));
            }

            if (holder.palAvatarView != null) {
                ImageLoader.getInstance().loadImage(sharedPal.getImageSURL(),
                        holder.palAvatarView,
                        R.drawable.ic_ava);
            }
        }
    }
}
