/*
 * Hosts the sending of a requested DIP transfer. onCreate reads a DipTransferModel from the intent
 * extra KEY_REQUESTED_DIP_MODEL. Every onStart asks for contacts permission through the observer
 * registered for SEND_DIP_TRANSFER. Both outcomes end in
 * SendRequestedDipTransferInfoEntryFragment: a result does so directly, and a failure does so
 * through the failure handler's callback. Step completion reports are ignored.
 */
package org.dorvorix.core.activity.sendmoney;

import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

import kotlin.Unit;

import org.dorvorix.advancedpermissions.AdvancedPermissionsHelper;
import org.dorvorix.advancedpermissions.PermissionRequestFailureHandler;
import org.dorvorix.advancedpermissions.PermissionRequestLifecycleObserver;
import org.dorvorix.advancedpermissions.lifecycle.AppPermissionRequestType;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixFragmentActivity;
import org.dorvorix.core.activity.sendmoney.fragment.SendRequestedDipTransferInfoEntryFragment;
import org.dorvorix.core.clean.base.di.KoinJavaUtilsKt;
import org.dorvorix.core.model.DipTransferModel;

public class SendRequestedDipTransferContainerActivity extends DorvoRixFragmentActivity {
    /**
     * The same key names the incoming intent extra and the argument entry given to the info entry
     * fragment.
     */
    public static final String KEY_REQUESTED_DIP_MODEL = "RequestedDipModel";

    private DipTransferModel requestedDipTransfer;
    /**
     * Looked up while the instance is being constructed, so the observer map must already contain
     * a SEND_DIP_TRANSFER entry at that point. onDestroy clears it to null.
     */
    private PermissionRequestLifecycleObserver dipTransferPermissionObserver =
            getPermissionLifecycleObservers()
                    .get(AppPermissionRequestType.SEND_DIP_TRANSFER);

    private final PermissionRequestFailureHandler permissionRequestFailureHandler = KoinJavaUtilsKt.get(PermissionRequestFailureHandler.class);

    @Override
    public int getActivityLabel() {
        return R.string.dip_transfer;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);

        readExtras(getIntent());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so each return to the activity launches the request again. The
        // failure branch hands the handler a Kotlin lambda, which must return Unit.INSTANCE after
        // switching fragments.
        AdvancedPermissionsHelper.launchContactsPermissionRequest(
                this,
                dipTransferPermissionObserver.getLauncher(),
                result -> switchToDipTransferInfoEntry(),
                exception ->
                        permissionRequestFailureHandler.handle(
                                exception,
                                () -> {
                                    switchToDipTransferInfoEntry();
                                    return Unit.INSTANCE;
                                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dipTransferPermissionObserver = null;
    }

    private void switchToDipTransferInfoEntry() {
        SendRequestedDipTransferInfoEntryFragment infoEntryFragment =
                new SendRequestedDipTransferInfoEntryFragment();
        Bundle infoEntryFragmentArguments = new Bundle();
        // The model placed in the arguments may be null if the intent carried no extra.
        infoEntryFragmentArguments.putParcelable(KEY_REQUESTED_DIP_MODEL, getRequestedDipTransfer());
        infoEntryFragment.setArguments(infoEntryFragmentArguments);
        switchToFragment(infoEntryFragment.getClass(), true);
    }

    @Override
    public void onStepComplete(Enum step, Map data) {}

    private void readExtras(Intent intent) {
        // The field is set only when the extras exist and hold a non-null value under the key.
        // Otherwise it stays null.
        if (intent.getExtras() != null && intent.getExtras().get(KEY_REQUESTED_DIP_MODEL) != null) {
            requestedDipTransfer = (DipTransferModel) intent.getExtras().get(KEY_REQUESTED_DIP_MODEL);
        }
    }

    public DipTransferModel getRequestedDipTransfer() {
        return requestedDipTransfer;
    }
}
