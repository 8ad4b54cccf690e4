/*
 * Opens MyDocumentsActivity for a chosen document type and scan type, optionally tied to a
 * supervision link. The fields travel two ways. Through parcels, they follow the order that
 * writeToParcel writes and the parcel constructor reads. Into the launched intent, putExtras adds
 * them as extras, and subclasses such as ActionFullRegistration reuse it.
 */
package org.dorvorix.core.utils.communicationtile.actions;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.activity.documents.MyDocumentsActivity;
import org.dorvorix.core.model.enums.DocumentScanType;
import org.dorvorix.core.model.mydocuments.DocumentType;

public class ActionScanDocument extends BaseAction {

	public static final Parcelable.Creator<ActionScanDocument> CREATOR = new Parcelable.Creator<ActionScanDocument>() {
		@Override
		public ActionScanDocument createFromParcel(Parcel source) {
			return new ActionScanDocument(source);
		}

		@Override
		public ActionScanDocument[] newArray(int size) {
			return new ActionScanDocument[size];
		}
	};


	protected DocumentType documentType;

	protected DocumentScanType documentScanType;

	/**
	 * Nullable: null leaves the intent extra out entirely, while false still adds it with value
	 * false.
	 */
	protected Boolean acceptInvitationAfterScan;

	public ActionScanDocument(Parcel parcel) {
		super(parcel);
		documentType = parcel.readParcelable(DocumentType.class.getClassLoader());
		documentScanType = parcel.readParcelable(DocumentScanType.class.getClassLoader());
		// A null flag was written as 0, so it comes back as false, and after a round trip
		// putExtras always adds keyNeedAcceptSupervision.
		acceptInvitationAfterScan = parcel.readByte()!= 0;
	}

	public ActionScanDocument(DocumentType documentType, DocumentScanType documentScanType) {
		// The two-argument form leaves linkId and the acceptance flag null, so neither of those
		// extras is added.
		this(documentType, documentScanType, null, null);
	}

	public ActionScanDocument(DocumentType documentType, DocumentScanType documentScanType, Long linkId, Boolean acceptSupervisionRequestAfterScan) {
		this.documentType = documentType;
		this.documentScanType = documentScanType;
		this.linkId = linkId;
		this.acceptInvitationAfterScan = acceptSupervisionRequestAfterScan;
	}

	@Override
	public void run() {
		Intent intent = new Intent(ApplicationWrapper.getApp().getCurrentActivity(), MyDocumentsActivity.class);
		putExtras(intent);
		ApplicationWrapper.getApp().getCurrentActivity().startActivity(intent);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(documentType, flags);
		dest.writeParcelable(documentScanType, flags);
		// A single byte holds the flag: 1 only when it is non-null and true, otherwise 0.
		dest.writeByte(acceptInvitationAfterScan != null && acceptInvitationAfterScan ?(byte)1:(byte)0);
	}

	protected void putExtras(Intent intent){
		if (documentType != null) {
			// Both values travel as toString text keyed by the simple class name, for example
			// under the key DocumentType, so the receiver must parse that text back.
			intent.putExtra(DocumentType.class.getSimpleName(), documentType.toString());
		}
		if (documentScanType != null) {
			intent.putExtra(DocumentScanType.class.getSimpleName(), documentScanType.toString());
		}
		if (linkId != null) {
			intent.putExtra("keyLinkId", linkId);
		}
		if(acceptInvitationAfterScan !=null){
			intent.putExtra("keyNeedAcceptSupervision", acceptInvitationAfterScan);
		}
	}
}
