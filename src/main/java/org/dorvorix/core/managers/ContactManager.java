package org.dorvorix.core.managers;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.components.dropdown.contact.ContactsQuery;
import org.dorvorix.core.components.list.CursorList;
import org.dorvorix.core.model.ContactData;

/**
 * Reads the phone entries of the device contacts with the ContactsQuery of the contact dropdown.
 * The caller must hold the contacts permission and close the cursors it gets.
 */
public class ContactManager {

    private static ContactManager instance = new ContactManager();

    private ContactManager() {
    }

    public static ContactManager getInstance() {
        return instance;
    }

    /**
     * Every phone entry, ordered by the contacts' sort key.
     */
    public Cursor getAllContactsCursor() {
        return getContentResolver().query(ContactsQuery.CONTENT_URI, ContactsQuery.PROJECTION,
                null, null, ContactsQuery.SORT_ORDER);
    }

    /**
     * Phone entries whose name or number contains the text, ignoring letter case. Empty text gives
     * every entry.
     */
    public Cursor getFilteredContactsCursor(CharSequence constraint) {
        if (TextUtils.isEmpty(constraint)) {
            return getAllContactsCursor();
        }
        String pattern = "%" + constraint + "%";
        return getContentResolver().query(ContactsQuery.FILTER_URI, ContactsQuery.PROJECTION,
                ContactsQuery.FILTER_SELECTION, new String[]{pattern, pattern}, ContactsQuery.SORT_ORDER);
    }

    /**
     * The contact whose stored number equals the given text, or null.
     */
    public ContactData getContactByPhone(String phone) {
        Cursor cursor = getContentResolver().query(ContactsQuery.CONTENT_URI, ContactsQuery.PROJECTION,
                ContactsQuery.BY_PHONE_SELECTION, new String[]{phone}, ContactsQuery.SORT_ORDER);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? createContact(cursor, 0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Builds a ContactData from the current row of a cursor of this manager.
     */
    public CursorList.ICursorFactory<ContactData> getDefaultContactFactory(int photoThumbnailSize) {
        return cursor -> createContact(cursor, photoThumbnailSize);
    }

    private ContactData createContact(Cursor cursor, int photoThumbnailSize) {
        String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
        String photo = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI));
        String number = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
        return new ContactData(name, photo == null ? null : Uri.parse(photo), number, photoThumbnailSize);
    }

    private ContentResolver getContentResolver() {
        return ((Application) ApplicationWrapper.getApp()).getContentResolver();
    }
}
