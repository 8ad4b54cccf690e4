/*
 * Holds one contact's name, phone number, thumbnail Uri and image URLs, and turns them into icons,
 * search matches and parcel data. An icon comes from getIconBitmap, which reads the thumbnail
 * through the current activity's content resolver or falls back to a bundled default image. That
 * bitmap then passes through createResizedIconBitmap to getIcon. The isKnown flag decides whether
 * toString, and so getId, shows the name or the formatted phone number, while iconVisibility
 * decides whether any resized icon is produced.
 */
package org.dorvorix.core.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.utils.BitmapUtils;
import org.dorvorix.core.utils.ResourceUtil;
import org.dorvorix.core.utils.StringUtils;
import org.dorvorix.core.utils.validation.PhoneValidationUtils;

public class ContactData implements HasId, SearchItem
{
    /**
     * Sentinel with an empty name, Uri.EMPTY, an empty number and size 0. isEmpty compares against
     * it through equals, so any contact with an empty name and the same getPhoneNumber result also
     * counts as empty.
     */
    public static final ContactData EMPTY = new ContactData("", Uri.EMPTY, "", 0);

    /**
     * Rebuilds instances through the Parcel constructor, so that constructor's read order must
     * match writeToParcel.
     */
    public static final Parcelable.Creator<ContactData>  CREATOR = new Parcelable.Creator<ContactData>() {
        @Override
        public ContactData createFromParcel(Parcel source) {
            return new ContactData(source);
        }

        @Override
        public ContactData[] newArray(int size) {
            return new ContactData[size];
        }
    };

    private String name;
    private Uri thumbnailUri;
    /**
     * phoneNumber can change through setPhoneNumber, while originalPhoneNumber keeps the value
     * given to the constructor or read from the parcel.
     */
    private String phoneNumber, originalPhoneNumber;
    private String imageMURL, imageSURL;
    /**
     * Boxed size used whenever no explicit size is passed to getIcon, getIconCacheId or
     * createResizedIconBitmap.
     */
    private Integer defaultThumbnailSize;
    private boolean iconVisibility;
    private boolean isKnown;

    /**
     * Both flags start true, so a new contact shows its name and its icon until told otherwise.
     */
    public ContactData(String name, Uri thumbnailUri, String phoneNumber, Integer defaultThumbnailSize)
    {
        this.name = name;
        this.thumbnailUri = thumbnailUri;
        this.phoneNumber = phoneNumber;
        originalPhoneNumber = phoneNumber;
        this.defaultThumbnailSize = defaultThumbnailSize;
        iconVisibility = true;
        isKnown = true;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; originalPhoneNumber comes after
     * the two flag bytes, not next to phoneNumber.
     */
    public ContactData(Parcel source) {
        name = source.readString();
        thumbnailUri = source.readParcelable(Uri.class.getClassLoader());
        phoneNumber = source.readString();
        defaultThumbnailSize = source.readInt();
        iconVisibility = (source.readByte() != 0);
        isKnown = (source.readByte() != 0);
        originalPhoneNumber = source.readString();
        imageMURL = source.readString();
        imageSURL = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(thumbnailUri, 0);
        dest.writeString(phoneNumber);
        dest.writeInt(defaultThumbnailSize);
        dest.writeByte((byte) (iconVisibility ? 1 : 0));
        dest.writeByte((byte) (isKnown ? 1 : 0));
        // Falls back to phoneNumber when originalPhoneNumber is null, so a restored copy has an
        // original number whenever it had a current one.
        dest.writeString(originalPhoneNumber != null ? originalPhoneNumber : phoneNumber);
        dest.writeString(imageMURL);
        dest.writeString(imageSURL);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getThumbnailUri() {
        return thumbnailUri;
    }

    public void setThumbnailUri(Uri thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    public String getPhoneNumber() {
        // Filtered on every read because the constructor stores the number unfiltered, while the
        // setter filters it.
        return phoneNumber != null ? StringUtils.removeNonDecimals(phoneNumber) : null;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber != null ? StringUtils.removeNonDecimals(phoneNumber) : null;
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

    public String getOriginalPhoneNumber() {
        return originalPhoneNumber;
    }

    @Override
    public long getId() {
        // Derived from toString, so the id follows the name for known contacts and the formatted
        // number for unknown ones, and it changes when isKnown, the name or the number changes.
        return toString().hashCode();
    }

    public Integer getDefaultThumbnailSize() {
        return defaultThumbnailSize;
    }

    public String getIconCacheId() {
        return getIconCacheId(defaultThumbnailSize);
    }

    public String getIconCacheId(Integer thumbnailSize) {
        // The key is the Uri text, or "defaultUri" when there is none, joined to the size; for
        // example, a null Uri with size 48 gives "defaultUri|48".
        return (thumbnailUri != null ? thumbnailUri.toString() : "defaultUri") + "|" + thumbnailSize;
    }

    public Drawable getIcon(Context context, Integer thumbnailSize) {
        // The drawable is still built when createResizedIconBitmap returns null for a hidden icon
        // or a missing bitmap.
        return new BitmapDrawable(context.getResources(), createResizedIconBitmap(thumbnailSize));
    }

    @Override
    public Drawable getIcon(Context context) {
        return getIcon(context, defaultThumbnailSize);
    }

    /**
     * Needs ApplicationWrapper to have a current activity, both for the content resolver and for
     * the default image. Any exception while opening or decoding falls back to the default bitmap,
     * but if decodeStream returns null without throwing, null is returned.
     */
    public Bitmap getIconBitmap() {
        Bitmap imageBitmap = null;
        if (thumbnailUri == null) {
            imageBitmap = createDefaultBitmap();
        }
        else {
            InputStream stream = null;
            try {
                Activity activity = ApplicationWrapper.getApp().getCurrentActivity();
                stream = activity.getContentResolver().openInputStream(thumbnailUri);
                imageBitmap = BitmapFactory.decodeStream(stream);
            }
            catch (Exception exception)
            {
                Log.e(getClass().getSimpleName(), "", exception);
                imageBitmap = createDefaultBitmap();
            }
            finally {
                // Close failures are ignored because the bitmap is already decoded or replaced by
                // then.
                if (stream != null) {
                    try {
                        stream.close();
                    }
                    catch (IOException e) {}
                }

            }
        }
        return imageBitmap;
    }

    public Bitmap createResizedIconBitmap() {
        return createResizedIconBitmap(defaultThumbnailSize);
    }

    public Bitmap createResizedIconBitmap(Integer thumbnailSize) {
        // Decodes the full image on every call; callers that cache the result can key it with
        // getIconCacheId.
        Bitmap iconBitmap = getIconBitmap();
        return createResizedIconBitmap(iconBitmap, thumbnailSize);
    }

    private Bitmap createResizedIconBitmap(Bitmap iconBitmap, Integer thumbnailSize) {
        // Gives null when the icon is hidden or no bitmap exists; otherwise BitmapUtils scales it
        // to thumbnailSize.
        return iconVisibility && iconBitmap != null
                ? BitmapUtils.getInstance().resizeBitmap(iconBitmap, thumbnailSize) : null;
    }

    private Bitmap createDefaultBitmap()
    {
        return ResourceUtil.getBitmap(ApplicationWrapper.getApp().getCurrentActivity(), R.drawable.ic_ava);
    }

    @Override
    public String getText()
    {
        return name;
    }

    @Override
    public String toString()
    {
        // Unknown contacts show their formatted number; this uses the raw phoneNumber field, not
        // getPhoneNumber.
        return isKnown ? name : PhoneValidationUtils.formattedPhoneNumber(phoneNumber);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ContactData))
        {
            return false;
        }
        if (o == this)
        {
            return true;
        }

        ContactData newContact = (ContactData) o;
        // Only the name and the filtered phone number count; isKnown, the Uri and the image URLs
        // take no part.
        return newContact.getName().equals(this.getName()) && newContact.getPhoneNumber().equals(this.getPhoneNumber());
    }

    @Override
    public int hashCode() {
        // Adds the name length to the filtered number length, so equal contacts hash alike; for
        // example, "Ann" with "5551234" gives 3 + 7 = 10.
        return getText().length() + getPhoneNumber().length();
    }

    @Override
    public boolean match(CharSequence keyword) {
        // Both the name and the keyword pass through removeDecimals and are lowercased, and the
        // name must start with the keyword; for example, "AN" matches "Ann".
        String contactName = StringUtils.removeDecimals(getText()).toLowerCase();
        String key = StringUtils.removeDecimals(keyword).toLowerCase();
        return contactName.startsWith(key);
    }

    public void setIconVisibility(boolean iconVisibility) {
        this.iconVisibility = iconVisibility;
    }

    public void setIsContactKnown(boolean isKnown) {
        this.isKnown = isKnown;
    }

    public boolean isKnown() {
        return isKnown;
    }

    public boolean isLocal() {
        // Since isPal returns false here, this equals isKnown unless a subclass overrides isPal.
        return !isPal() && isKnown();
    }

    public boolean isPal() {
        return false;
    }

    public boolean isEmpty() {
        return this.equals(EMPTY);
    }

}
