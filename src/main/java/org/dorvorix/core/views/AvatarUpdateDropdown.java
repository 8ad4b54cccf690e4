/*
 * Offers a two-item dropdown for changing the avatar: pick from the gallery or take a new picture.
 * Choosing an item runs that item's Runnable and then clears the selection, so the same choice can
 * be made again. Each action first requests a permission through AdvancedPermissionsHelper, using
 * a launcher obtained from a caller-supplied Supplier. On success the gallery path opens a
 * GetContent picker whose Uri goes to the caller's Consumer, and the camera path starts
 * UpdateAvatarActivity for a result. Failures go to a PermissionRequestFailureHandler resolved
 * from Koin. The permission suppliers and the gallery launcher are set only by the four-argument
 * constructor.
 */
package org.dorvorix.core.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.util.Consumer;
import androidx.core.util.Supplier;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.dorvorix.advancedpermissions.AdvancedPermissionsHelper;
import org.dorvorix.advancedpermissions.PermissionRequestFailureHandler;
import org.dorvorix.advancedpermissions.PermissionRequestLauncher;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.profile.UpdateAvatarActivity;
import org.dorvorix.core.clean.base.di.KoinJavaUtilsKt;
import org.dorvorix.core.components.dropdown.DropdownBase;
import org.dorvorix.either.Either;

public class AvatarUpdateDropdown extends DropdownBase<AvatarUpdateDropdown.AvatarUpdateMethod> {

    private ActivityResultLauncher<String> pickFromGalleryRequestLauncher;
    private Consumer<Uri> onAvatarPickedFromGallery;
    private Supplier<Either<Throwable, PermissionRequestLauncher>> storagePermissionRequestLauncher;
    private Supplier<Either<Throwable, PermissionRequestLauncher>> cameraPermissionRequestLauncher;
    /**
     * Resolved through Koin once per view, when the field initialiser runs during construction.
     */
    private final PermissionRequestFailureHandler failureHandler = KoinJavaUtilsKt.get(PermissionRequestFailureHandler.class);

    public AvatarUpdateDropdown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setCaption(R.string.avatar_update_caption);
        setItemList(createUpdateMethodList());

        // Resetting the selection to null after each run lets the user pick the same item twice in
        // a row.
        addOnSelectedItemChangedListener(item -> {
            item.runAction();
            setSelectedItem(null);
        });
    }

    public AvatarUpdateDropdown(Context context, Supplier<Either<Throwable, PermissionRequestLauncher>> cameraPermissionRequestLauncher, Supplier<Either<Throwable, PermissionRequestLauncher>> storagePermissionRequestLauncher, Consumer<Uri> onAvatarPickedFromGallery) {
        // Delegates through the attrs constructor, so the caption, the items and the selection
        // listener are in place before the launchers are stored.
        this(context, null);
        this.cameraPermissionRequestLauncher = cameraPermissionRequestLauncher;
        this.storagePermissionRequestLauncher = storagePermissionRequestLauncher;
        this.onAvatarPickedFromGallery = onAvatarPickedFromGallery;
        // The context must be a ComponentActivity. AndroidX only allows registerForActivityResult
        // before the activity reaches STARTED, so this constructor has to run early in the
        // activity's lifecycle.
        this.pickFromGalleryRequestLauncher = ((ComponentActivity) getContext()).registerForActivityResult(new ActivityResultContracts.GetContent(), onAvatarPickedFromGallery::accept);
    }

    public AvatarUpdateDropdown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private List<AvatarUpdateMethod> createUpdateMethodList() {
        List<AvatarUpdateMethod> itemsList = new ArrayList<>();

        // List order sets menu order: gallery first, camera second.
        itemsList.add(new AvatarUpdateMethod(R.string.avatar_gallery, this::pickPictureFromGallery));
        itemsList.add(new AvatarUpdateMethod(R.string.avatar_camera, this::takePicture));

        return itemsList;
    }

    private void pickPictureFromGallery() {
        // The Supplier is queried on every selection, so a fresh Either is built each time. The
        // failure callback passes a no-op Kotlin function that returns Unit.INSTANCE.
        AdvancedPermissionsHelper.launchPermissionRequest((ComponentActivity) getContext(), storagePermissionRequestLauncher.get(), this::pickFromGalleryIntent, e -> failureHandler.handle(e, () -> Unit.INSTANCE));
    }

    private void pickFromGalleryIntent() {
        // Limits the picker to image MIME types. The chosen Uri, or null when the picker is
        // cancelled, is passed to onAvatarPickedFromGallery.
        pickFromGalleryRequestLauncher.launch("image/*");
    }

    private void takePicture() {
        AdvancedPermissionsHelper.launchPermissionRequest((ComponentActivity) getContext(), cameraPermissionRequestLauncher.get(), this::startTakePictureIntent, e -> failureHandler.handle(e, () -> Unit.INSTANCE));
    }

    private void startTakePictureIntent() {
        // Uses the application's current activity rather than the view's context, so the result
        // with code 410 arrives in that activity's onActivityResult.
        Activity activity = ApplicationWrapper.getApp().getCurrentActivity();
        Intent takePicture = new Intent(activity, UpdateAvatarActivity.class);
        int REQUEST_CHANGE_AVATAR_CODE = 410;
        activity.startActivityForResult(takePicture, REQUEST_CHANGE_AVATAR_CODE);
    }

    /**
     * Pairs a string resource id with the action to run when the item is chosen.
     */
    public static class AvatarUpdateMethod {
        private int menuItemName;
        private Runnable action;

        public AvatarUpdateMethod(int menuItemName, Runnable action) {
            this.menuItemName = menuItemName;
            this.action = action;
        }

        @Override
        public String toString() {
            // The label is looked up through the current activity each time toString is called.
            return ApplicationWrapper.getApp().getCurrentActivity().getString(menuItemName);
        }

        public void runAction() {
            // An item without an action is selectable but does nothing.
            if (action != null) {
                action.run();
            }
        }
    }
}
