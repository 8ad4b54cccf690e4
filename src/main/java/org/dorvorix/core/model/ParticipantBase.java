/*
 * Holds the fields common to participants (phone, username, base64 avatar, image URLs, a
 * phone-changed flag) and turns the avatar into a cache key, a Bitmap or a Drawable. Identity is
 * the phone number: equals and hashCode look only at it and the exact runtime class. Subclasses
 * extend the parcel format by calling this class's writeToParcel and parcel constructor first and
 * then appending their own fields.
 */
package org.dorvorix.core.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.exception.DorvoRixBackgroundException;

public abstract class ParticipantBase extends ModelEntityBase implements IParticipant {

    private String base64Image;

    private String phone;

    private String username;

    private boolean phoneChanged;

    private String imageMURL;
    private String imageSURL;

    protected ParticipantBase() {
        super();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the boolean travels as a byte
     * where 1 means true.
     */
    protected ParticipantBase(Parcel in) {
        base64Image = in.readString();
        phone = in.readString();
        username = in.readString();
        phoneChanged = in.readByte() == 1;
        imageMURL = in.readString();
        imageSURL = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(base64Image);
        dest.writeString(phone);
        dest.writeString(username);
        dest.writeByte((byte) (phoneChanged ? 1 : 0));
        dest.writeString(imageMURL);
        dest.writeString(imageSURL);
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public boolean match(CharSequence pattern) {
        return false;
    }

    @Override
    public long getId() {
        return 0;
    }

    public String getBase64Image() {
        return base64Image;
    }

    public String getIconCacheId() {
        // Delegates with thumbnail size 0, so the key ends in "|0".
        return getIconCacheId(0);
    }

    public String getIconCacheId(Integer thumbnailSize) {
        // With no image, a fixed id is used, so every participant without an avatar shares one key
        // per size; for example, an empty image at size 48 gives "defaultPalIcon|48".
        String imgId = !TextUtils.isEmpty(base64Image) ? base64Image : "defaultPalIcon";
        return imgId + "|" + thumbnailSize;
    }

    public void setBase64Image(String base64Image) {
        this.base64Image = base64Image;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isPhoneChanged() {
        return phoneChanged;
    }

    public void setPhoneChanged(boolean phoneChanged) {
        this.phoneChanged = phoneChanged;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getImageMURL() {
        return imageMURL;
    }

    public void setImageMURL(String imageMURL) {
        this.imageMURL = imageMURL;
    }

    public String getImageSURL() {
        return imageSURL;
    }

    public void setImageSURL(String imageSURL) {
        this.imageSURL = imageSURL;
    }

    @Override
    public CharSequence getText() {
        return null;
    }

    @Override
    public String toString() {
        return getDisplayName();
    }

    @Override
    public Drawable getIcon(Context context) {
        // Builds a new drawable on each call from getIconBitmap, so a decoding failure there
        // propagates out of this method.
        return new BitmapDrawable(context.getResources(), getIconBitmap());
    }

    @Override
    public Bitmap getIconBitmap() {
        Bitmap sourceBmp;
        try {
            // With no stored image, the default avatar resource is decoded through the current
            // activity's resources; if that lookup fails, the failure is wrapped by the catch
            // below.
            if (TextUtils.isEmpty(base64Image)) {
                sourceBmp = BitmapFactory.decodeResource(ApplicationWrapper.getApp().getCurrentActivity().getResources(), R.drawable.ic_ava);
            } else {
                byte[] bt = Base64.decode(base64Image, Base64.DEFAULT);
                sourceBmp = BitmapFactory.decodeByteArray(bt, 0, bt.length);
            }
            return sourceBmp;
        } catch (Throwable e) {
            Log.e(getClass().getSimpleName(), "Error from base64 converting:", e);
            throw new DorvoRixBackgroundException(R.string.base64_picture_error, e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ParticipantBase that = (ParticipantBase) o;

        // True when both phones are null or both are equal strings.
        return !(phone != null ? !phone.equals(that.phone) : that.phone != null);

    }

    @Override
    public int hashCode() {
        return phone != null ? phone.hashCode() : 0;
    }

    @Override
    public String getDisplayName() {
        // Username is used when non-empty; otherwise the phone is shown, which may itself be null.
        return TextUtils.isEmpty(username) ? phone : username;
    }
}
