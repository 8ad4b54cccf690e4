/*
 * Shows an avatar with an optional title and name, inflated from a layout. Title, avatar and name
 * can come from styled attributes. At construction, any text that was empty is hidden and replaced
 * by a thin margin on the matching side of the avatar. The empty flags are only ever set to true,
 * and the margins are computed only in the constructor.
 */
package org.dorvorix.core.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dorvorix.core.R;

public class ClientPreviewView extends LinearLayout {

    private ImageView avatarView;
    private TextView nameView;
    private TextView titleView;
    private boolean nameIsEmpty;
    private boolean titleIsEmpty;
    /**
     * android.R.color.transparent is #00000000, so this evaluates to 0 and serves as the "no
     * avatar" default resource id.
     */
    private final int TRANSPARENT_COLOR = getResources().getColor(android.R.color.transparent);

    public ClientPreviewView(Context context) {
        this(context, null);
    }

    public ClientPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClientPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Views are inflated first because the setters write into them. setAvatarMargin runs last
        // because it reads the flags those setters set.
        initViews();
        applyAttributes(attrs);
        // When attrs is null no setter runs, the flags stay false, and nothing is hidden or given
        // a margin.
        setAvatarMargin(titleIsEmpty, nameIsEmpty);
    }

    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ClientPreviewView);

            setTitleText(typedArray.getString(R.styleable.ClientPreviewView_title_text));
            setAvatarImageResource(typedArray.getResourceId(R.styleable.ClientPreviewView_avatar_resource, TRANSPARENT_COLOR));
            setNameText(typedArray.getString(R.styleable.ClientPreviewView_name_text));

            typedArray.recycle();
        }
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.client_preview, this);

        titleView = view.findViewById(R.id.previewTitle);
        avatarView = view.findViewById(R.id.previewAvatar);
        nameView = view.findViewById(R.id.previewName);
    }

    /**
     * Non-empty text is shown at once. Empty text only sets the flag, so it takes effect only
     * through the constructor's setAvatarMargin; after construction an empty title changes nothing
     * on screen.
     */
    public void setTitleText(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        } else {
            titleIsEmpty = true;
        }
    }

    public void setAvatarImageResource(int resId) {
        // Skips both the default 0 and the transparent color id, leaving the avatar as it was
        // inflated.
        if (resId != android.R.color.transparent && resId != 0) {
            avatarView.setImageResource(resId);
            // Removes the view's background so that only the new image is drawn.
            avatarView.setBackground(null);
        }
    }

    public void setNameText(String name) {
        if (!TextUtils.isEmpty(name)) {
            nameView.setText(name);
            nameView.setVisibility(VISIBLE);
        } else {
            nameIsEmpty = true;
        }
    }

    /**
     * Hides each empty text view and moves its space onto the avatar. A missing title adds a top
     * margin and a missing name adds a bottom margin.
     */
    private void setAvatarMargin(boolean titleIsEmpty, boolean nameIsEmpty) {
        if(titleIsEmpty){
            titleView.setVisibility(GONE);
        }
        if(nameIsEmpty){
            nameView.setVisibility(GONE);
        }

        LayoutParams params = (LayoutParams) avatarView.getLayoutParams();
        float MARGIN_SIZE = getResources().getDimension(R.dimen.margin_thin);
        // The dimension is truncated to whole pixels; for example, 4.5 px becomes 4.
        params.setMargins(0, titleIsEmpty ? (int) MARGIN_SIZE : 0,
                0, nameIsEmpty ? (int) MARGIN_SIZE : 0);
        avatarView.setLayoutParams(params);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public Drawable getIconImage() {
        return avatarView.getDrawable();
    }

    public String getName() {
        return nameView.getText().toString();
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setAvatarBitmap(Bitmap avatar) {
        avatarView.setImageBitmap(avatar);
    }
    public void setAvatarDrawable(Drawable avatar) {
        avatarView.setImageDrawable(avatar);
    }

    public ImageView getAvatarView() {
        return avatarView;
    }
}
