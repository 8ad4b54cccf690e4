/*
 * Query constants for phone contacts: the projection columns, column index constants, sort order
 * and selection strings. The index constants must stay in step with the order of PROJECTION.
 */
package org.dorvorix.core.components.dropdown.contact;

import android.net.Uri;
import android.provider.ContactsContract;

public interface ContactsQuery {
	String[] PROJECTION = new String[] {
			ContactsContract.CommonDataKinds.Phone._ID,
			ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
			ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
			ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
			ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,
			ContactsContract.CommonDataKinds.Phone.NUMBER
	};

	/**
	 * Each index is the column's position in PROJECTION; reordering the array means updating
	 * these.
	 */
	int ID = 0;
	int LOOKUP_KEY = 1;
	int DISPLAY_NAME = 2;
	int PHOTO_THUMBNAIL_DATA = 3;
	int SORT_KEY = 4;
	int DISPLAY_NUMBER = 5;

	String SORT_ORDER = ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY;

	/**
	 * Two placeholders: the first is compared with the display name and the second with the
	 * number, both lower-cased, so matching ignores case.
	 */
	String FILTER_SELECTION = "lower(" + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME +
			") LIKE lower(?) OR lower(" +
            ContactsContract.CommonDataKinds.Phone.NUMBER +
            ") LIKE lower(?)";

	String BY_PHONE_SELECTION =
			ContactsContract.CommonDataKinds.Phone.NUMBER + "=?";

	Uri CONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
	/**
	 * Same URI as CONTENT_URI; filtering relies on FILTER_SELECTION rather than a separate filter
	 * URI.
	 */
	Uri FILTER_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

	int QUERY_ID = 1;
}
