/*
 * Variant of ActionScanDocument that opens FullRegistrationActivity instead of
 * MyDocumentsActivity, using the same extras built by putExtras. ActionAcceptSupervisionRequest
 * creates it with null document arguments, a linkId and true. The registration screen therefore
 * receives just the link id and the flag to accept the supervision request after scanning.
 */
package org.dorvorix.core.utils.communicationtile.actions;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.activity.documents.FullRegistrationActivity;
import org.dorvorix.core.model.enums.DocumentScanType;
import org.dorvorix.core.model.mydocuments.DocumentType;

public class ActionFullRegistration extends ActionScanDocument {

	public static final Parcelable.Creator<ActionFullRegistration> CREATOR = new Parcelable.Creator<ActionFullRegistration>() {
		@Override
		public ActionFullRegistration createFromParcel(Parcel source) {
			return new ActionFullRegistration(source);
		}

		@Override
		public ActionFullRegistration[] newArray(int size) {
			return new ActionFullRegistration[size];
		}
	};

	/**
	 * Reading is delegated to ActionScanDocument, so the field order matches the writeToParcel
	 * below.
	 */
	public ActionFullRegistration(Parcel parcel) {
		super(parcel);
	}

	public ActionFullRegistration(DocumentType documentType, DocumentScanType documentScanType) {
		super(documentType, documentScanType);
	}

	public ActionFullRegistration(DocumentType documentType, DocumentScanType documentScanType,  Long linkId, Boolean acceptSupervisionRequestAfterScan) {
		super(documentType, documentScanType,linkId,acceptSupervisionRequestAfterScan);
	}

	@Override
	public void run() {
		Intent intent = new Intent(ApplicationWrapper.getApp().getCurrentActivity(), FullRegistrationActivity.class);
		putExtras(intent);
		ApplicationWrapper.getApp().getCurrentActivity().startActivity(intent);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Adds no fields of its own, keeping the parcel layout identical to the superclass.
		super.writeToParcel(dest, flags);
	}
}
