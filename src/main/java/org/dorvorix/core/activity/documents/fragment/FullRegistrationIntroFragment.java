/*
 * Shows the intro screen of the full-registration flow: the document info text from the
 * controlling activity and a scan button. Pressing scan asks for the scan-documents permission
 * through the observer that the activity registered. When the permission is granted, the activity
 * gets onStepComplete with DOCUMENTS_INTRO_STEP and null params. A refusal is handed to the
 * injected failure handler instead.
 */
package org.dorvorix.core.activity.documents.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import kotlin.Unit;

import org.dorvorix.advancedpermissions.AdvancedPermissionsHelper;
import org.dorvorix.advancedpermissions.PermissionRequestFailureHandler;
import org.dorvorix.advancedpermissions.PermissionRequestLifecycleObserver;
import org.dorvorix.advancedpermissions.lifecycle.AppPermissionRequestType;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixBaseFragment;
import org.dorvorix.core.activity.base.IDorvoRixFragment;
import org.dorvorix.core.activity.documents.FullRegistrationActivity;
import org.dorvorix.core.activity.documents.model.MyDocumentsStep;
import org.dorvorix.core.clean.base.di.KoinJavaUtilsKt;
import org.dorvorix.core.utils.StringUtils;
import org.dorvorix.ui.listener.ClickListenerWrapper;

/**
 * Fragment what shows information about documents which will be required in
 * future before full registration.
 *
 */
public class FullRegistrationIntroFragment extends DorvoRixBaseFragment implements IDorvoRixFragment<FullRegistrationActivity, MyDocumentsStep> {

    /**
     * Resolved from Koin when the fragment instance is created, not when the button is clicked.
     */
    private final PermissionRequestFailureHandler failureHandler = KoinJavaUtilsKt.get(PermissionRequestFailureHandler.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.my_documents_intro, container, false);
        initWidgets(view);
        return view;
    }

    private void initWidgets(View view) {
        TextView infoTextView = (TextView) view.findViewById(R.id.ftv_my_documents_text);
        Button scanDocumentButton = (Button) view.findViewById(R.id.my_documents_button_scan);

        // getControllerActivity casts the host to FullRegistrationActivity, so any other host
        // activity fails here with ClassCastException.
        String documentsInfo = getControllerActivity().getDocumentsInfo();

        infoTextView.setText(documentsInfo);
        // The accessibility description is the text after replaceCrs rather than the raw text
        // shown on screen.
        infoTextView.setContentDescription(StringUtils.replaceCrs(documentsInfo));

        //set onClickListener in fragment
        scanDocumentButton.setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View v) {
                PermissionRequestLifecycleObserver permissionLifecycleObserver = getControllerActivity().getPermissionLifecycleObservers().get(AppPermissionRequestType.SCAN_DOCUMENTS);
                // If the activity registered no observer for SCAN_DOCUMENTS, the click does
                // nothing and the step never completes.
                if (permissionLifecycleObserver != null) {
                    AdvancedPermissionsHelper.launchPermissionRequest(
                            FullRegistrationIntroFragment.this,
                            permissionLifecycleObserver.getLauncher(),
                            () -> getControllerActivity().onStepComplete(getStepId(), null),
                            permissions -> failureHandler.handle(permissions, () -> Unit.INSTANCE)
                    );
                }
            }
        });
    }

    @Override
    public int getStepName() {
        return R.string.my_documents_title;
    }

    @Override
    public FullRegistrationActivity getControllerActivity() {
        return (FullRegistrationActivity) getActivity();
    }

    @Override
    public MyDocumentsStep getStepId() {
        // The step id is fixed, so the activity can tell that the intro finished whatever the
        // params are.
        return MyDocumentsStep.DOCUMENTS_INTRO_STEP;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // This only delegates, because the fragment keeps no state of its own to save.
        super.onSaveInstanceState(bundle);
    }

}
