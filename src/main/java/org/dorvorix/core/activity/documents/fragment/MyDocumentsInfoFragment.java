/*
 * Shows what the current document needs and offers scan and skip buttons. The host must call
 * setDocumentType, setDocumentScanType and setStepId before the view is created. initWidgets reads
 * the document type to fill in the texts and hides skip for both rescan types. Scan reports the
 * configured step id with a params map keyed by DocumentType.class and DocumentScanType.class.
 * Skip first drops this document's entries from the activity's image map, then reports
 * DOCUMENTS_SKIP while the activity still has this document queued, or DOCUMENTS_FINISH otherwise.
 */
package org.dorvorix.core.activity.documents.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixBaseFragment;
import org.dorvorix.core.activity.base.IDorvoRixFragment;
import org.dorvorix.core.activity.documents.FullRegistrationActivity;
import org.dorvorix.core.activity.documents.model.MyDocumentsStep;
import org.dorvorix.core.model.enums.DocumentScanType;
import org.dorvorix.core.model.mydocuments.DocumentType;
import org.dorvorix.core.utils.StringUtils;
import org.dorvorix.ui.listener.ClickListenerWrapper;

/**
 * Fragment what show information about document what current need to be scanned
 *
 */
public class MyDocumentsInfoFragment<T extends FullRegistrationActivity> extends DorvoRixBaseFragment implements IDorvoRixFragment<T, MyDocumentsStep> {

    private TextView infoTextView;
    private Button scanDocumentButton;
    private Button skipButton;

    /**
     * This is the step that the scan button reports, and the host chooses it. For example,
     * MyDocumentsActivity passes DOCUMENTS_UPDATE_STEP for a profile rescan.
     */
    private MyDocumentsStep stepId;

    private DocumentType documentType;
    private DocumentScanType documentScanType;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.my_documents_info, container, false);
        initWidgets(view);
        initListeners();
        return view;
    }

    protected void initListeners() {
        // The map is built once, when the view is created, so it holds the type and scan type set
        // at that moment. Setter calls made after onCreateView do not change what the buttons
        // send.
        final Map<Class, Object> params = new HashMap<>();

        params.put(DocumentType.class, documentType);
        params.put(DocumentScanType.class, documentScanType);

        scanDocumentButton.setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View v) {
                getControllerActivity().onStepComplete(getStepId(), params);
            }
        });

        skipButton.setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View v) {
                removeCurrentDocumentFromMapIfExists();
                removeDocumentScanTypeFromMapIfExists();
                MyDocumentsStep nextStep;
                //skip to the next document if this one is queued, otherwise finish
                if (getControllerActivity().isDocumentInQueue(documentType)) {
                    nextStep = MyDocumentsStep.DOCUMENTS_SKIP;
                } else {
                    nextStep = MyDocumentsStep.DOCUMENTS_FINISH;
                }
                getControllerActivity().onStepComplete(nextStep, params);
            }
        });
    }

    /**
     * Drops any image stored under this document type in the activity's map, so a skipped document
     * keeps no image entry.
     */
    protected void removeCurrentDocumentFromMapIfExists() {
        if (getControllerActivity().getDocumentImagesMap().containsKey(this.documentType)) {
            getControllerActivity().getDocumentImagesMap().remove(this.documentType);
        }
    }

    /**
     * Removes an entry keyed by the scan type from the same map, if one is present.
     */
    protected void removeDocumentScanTypeFromMapIfExists() {
        if (getControllerActivity().getDocumentImagesMap().containsKey(documentScanType)) {
            getControllerActivity().getDocumentImagesMap().remove(documentScanType);
        }

    }

    private void initWidgets(View view) {
        infoTextView = (TextView) view.findViewById(R.id._my_documents_info);
        scanDocumentButton = (Button) view.findViewById(R.id.my_documents_button_scan);
        skipButton = (Button) view.findViewById(R.id.my_documents_info_button_skip);

        // Skip is hidden for both rescan types, so in a rescan the only button that completes the
        // step is scan.
        if(documentScanType == DocumentScanType.RESCAN || documentScanType == DocumentScanType.RESCAN_FROM_PROFILE) {
            skipButton.setVisibility(View.GONE);
        }

        // documentType must be set before the view is built. A null type fails here with
        // NullPointerException.
        String info = getString(this.documentType.getInfoString());

        infoTextView.setText(info);
        infoTextView.setContentDescription(StringUtils.replaceCrs(info));

        // The button label is the custom scan string, formatted with the current document's name
        // string as its argument.
        scanDocumentButton.setText(getString(R.string.my_documents_scan_custom_document, getString(this.documentType.getName())));
    }

    @Override
    public int getStepName() {
        return R.string.my_documents_title;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getControllerActivity() {
        // The cast erases to a cast to FullRegistrationActivity, so a host of the wrong subtype
        // only fails where the caller uses it as T.
        return (T) getActivity();
    }

    @Override
    public MyDocumentsStep getStepId() {
        return stepId;
    }

    public void setDocumentType(DocumentType documentType) {
        this.documentType = documentType;
    }

    public void setDocumentScanType(DocumentScanType documentScanType){
        this.documentScanType = documentScanType;
    }

    public void setStepId(MyDocumentsStep stepId) {
        this.stepId = stepId;
    }

}
