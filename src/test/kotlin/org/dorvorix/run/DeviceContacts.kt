package org.dorvorix.run

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import org.robolectric.Robolectric

/**
 * Stand-in for the device's contacts provider (Robolectric's device has none, so a query answers no cursor): the
 * phone entries of the address book in memory, [people] (name to number), answered with the columns asked for;
 * a selection with arguments keeps the entries whose name or number contains the argument's text (LIKE %x%).
 */
class DeviceContacts : ContentProvider() {

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val columns = projection ?: arrayOf(Phone.DISPLAY_NAME, Phone.PHOTO_THUMBNAIL_URI, Phone.NUMBER)
        val cursor = MatrixCursor(columns)
        val text = args?.firstOrNull()?.trim('%')?.lowercase()
        for ((name, number) in people.toSortedMap()) {
            if (text != null && !(name.lowercase().contains(text) || number.contains(text))) continue
            cursor.addRow(columns.map { when (it) { Phone.DISPLAY_NAME -> name; Phone.NUMBER -> number; else -> null } })
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        /** The address book: display name to phone number. */
        val people: MutableMap<String, String> = LinkedHashMap()

        /** Registers the provider under the contacts authority of the running app's device. */
        fun install() {
            Robolectric.setupContentProvider(DeviceContacts::class.java, "com.android.contacts")
        }
    }
}
