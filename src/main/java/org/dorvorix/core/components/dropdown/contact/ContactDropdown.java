/*
 * A payee dropdown listing pals and, when contacts permission is granted, device phone contacts; a
 * typed valid phone number can become an unknown contact. Loading first asks for contacts
 * permission through the current activity's observer for permissionRequestType and emits the
 * result. getRxContacts then fetches pals on the io scheduler and merges them with a cursor-backed
 * contacts list. createFilter builds a ContactsFilter only for that MergeList.
 * setPermissionRequestType must be called before a load, or the load fails; the contacts cursor is
 * closed when the selected item changes.
 */
package org.dorvorix.core.components.dropdown.contact;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;

import org.dorvorix.advancedpermissions.AdvancedPermissionsHelper;
import org.dorvorix.advancedpermissions.PermissionRequestFailureHandler;
import org.dorvorix.advancedpermissions.PermissionRequestLifecycleObserver;
import org.dorvorix.advancedpermissions.lifecycle.AppPermissionRequestType;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixBaseActivity;
import org.dorvorix.core.clean.base.di.KoinJavaUtilsKt;
import org.dorvorix.core.components.dropdown.DropdownItemsRxBackgroundLoaderBase;
import org.dorvorix.core.components.dropdown.DropdownWithCustomItem;
import org.dorvorix.core.components.dropdown.IDropdownItemCreator;
import org.dorvorix.core.components.dropdown.PublishedResultsCallbackFilter;
import org.dorvorix.core.components.list.CursorList;
import org.dorvorix.core.components.list.MergeList;
import org.dorvorix.core.managers.ContactManager;
import org.dorvorix.core.managers.PalsManager;
import org.dorvorix.core.model.ContactData;
import org.dorvorix.core.model.Pal;
import org.dorvorix.core.model.PalContactData;
import org.dorvorix.core.utils.validation.PhoneValidationUtils;

public class ContactDropdown extends DropdownWithCustomItem<ContactData> {

    /**
     * Cursor behind the device-contacts list; it is assigned during a load with permission granted
     * and closed by the selection-change listener.
     */
    private Cursor contactCursor;
    /**
     * Key into the activity's permission observers; if it is null, the load ends in onError with a
     * NullPointerException.
     */
    private AppPermissionRequestType permissionRequestType;
    /**
     * Resolved through Koin when the dropdown is constructed.
     */
    private final PermissionRequestFailureHandler failureHandler = KoinJavaUtilsKt.get(PermissionRequestFailureHandler.class);

    public ContactDropdown(Context context) {
        this(context, null);
    }

    public ContactDropdown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactDropdown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setListItemLayoutId(R.layout.contact_list_item);

        setListItemBinder(new ContactListItemBinder());
        setSelectedItemBinder(new ContactSelectedItemBinder());
        setCustomItemFactory(new ContactDataFactory());
        setCaption(R.string.payee);
        setIsRememberSearchValue(true);

        setItemsRxBackgroundLoader(new DropdownItemsRxBackgroundLoaderBase<ContactData>() {
            @Override
            public Single<List<ContactData>> getRxLoadDropdownItems() {
                // Emits whether contacts may be read; the permission callback and the failure
                // handler each emit once, and a missing observer emits false without asking.
                return Single.<Boolean>create((emitter) -> {
                    // Expects the current activity to be a DorvoRixBaseActivity. Any exception
                    // thrown inside create reaches subscribers through onError.
                    DorvoRixBaseActivity activity = (DorvoRixBaseActivity) ApplicationWrapper.getApp().getCurrentActivity();

                    if (permissionRequestType == null) {
                        throw new NullPointerException("Field permissionRequestType must not be null");
                    }

                    PermissionRequestLifecycleObserver permissionLifecycleObserver = (PermissionRequestLifecycleObserver) activity.getPermissionLifecycleObservers().get(permissionRequestType);

                    if (permissionLifecycleObserver == null) {
                        // No observer is registered for this request type, so the load goes on
                        // with pals only.
                        emitter.onSuccess(false);
                        return;
                    }

                    // The grant result is emitted as is; on a failed request the handler's
                    // callback emits false, so the chain still continues with pals only. The
                    // callback returns Unit.INSTANCE because it is a Kotlin function type.
                    AdvancedPermissionsHelper.launchContactsPermissionRequest(activity, permissionLifecycleObserver.getLauncher(), emitter::onSuccess,
                            (request) -> failureHandler.handle(request, () -> {
                                emitter.onSuccess(false);
                                return Unit.INSTANCE;
                            }));
                }).flatMap((isContactsGranted) -> getRxContacts(isContactsGranted));
            }
        });

        addOnSelectedItemChangedListener(
                (item) -> {
                    // Any selection change closes the cursor; the field keeps the closed cursor
                    // until a later granted load assigns a new one.
                    if (contactCursor != null) {
                        contactCursor.close();
                    }
                });
    }

    public void setPermissionRequestType(AppPermissionRequestType permissionRequestType) {
        this.permissionRequestType = permissionRequestType;
    }

    /**
     * The pals list is mapped into a MergeList with pals first, then device contacts, so pals come
     * before device contacts in the merged list.
     */
    private Single<MergeList<ContactData>> getRxContacts(boolean isContactsGranted) {
        return PalsManager.getInstance().getRxPalsList().map((pals) -> {
            final int photoThumbnailSize = getResources().getDimensionPixelSize(R.dimen.size_item_icon);
            // When permission is denied, contacts is null; the assignment inside the constructor
            // call also stores the cursor in the field for later closing.
            final CursorList<ContactData> contacts = isContactsGranted ? new CursorList<>(
                    contactCursor = ContactManager.getInstance().getAllContactsCursor(),
                    ContactManager.getInstance().getDefaultContactFactory(photoThumbnailSize),
                    20
            ) : null;

            List<PalContactData> palContacts = new LinkedList<PalContactData>();

            for (Pal pal : pals) {
                palContacts.add(new PalContactData(pal, photoThumbnailSize));
            }

            // The array holds two lists when permission is granted and only pals otherwise, so the
            // null contacts list never enters the merge; it is a raw array because a generic array
            // cannot be created.
            final List[] contactsLists = isContactsGranted ? new List[]{palContacts, contacts} : new List[]{palContacts};

            return new MergeList<ContactData>(contactsLists);
        }).subscribeOn(Schedulers.io());
    }

    @Override
    protected String extractSearchValue(ContactData item) {
        // Contacts marked known give an empty search value; only an unknown one, such as a typed
        // number, returns its phone number.
        return item.isKnown() ? "" : item.getPhoneNumber();
    }

    @Override
    protected PublishedResultsCallbackFilter<ContactData> createFilter(List<ContactData> items) {
        // Any list other than a MergeList gets a null filter.
        if (items instanceof MergeList) {
            return new ContactsFilter((MergeList<ContactData>) items);
        }
        return null;
    }

    /**
     * Turns typed search text into an unknown contact with no icon, but only when the text is a
     * valid phone number; for any other text it returns null. The typed text is passed in both the
     * first and third constructor arguments.
     */
    private class ContactDataFactory implements IDropdownItemCreator<ContactData> {
        @Override
        public ContactData createItem(String searchValue) {
            if (PhoneValidationUtils.isPhoneValid(searchValue)) {
                final int photoThumbnailSize = getResources().getDimensionPixelSize(R.dimen.size_item_icon);
                final ContactData item = new ContactData(searchValue, null, searchValue, photoThumbnailSize);
                item.setIsContactKnown(false);
                item.setIconVisibility(false);

                return item;
            }

            return null;
        }
    }
}
