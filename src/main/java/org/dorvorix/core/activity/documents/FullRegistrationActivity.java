/*
 * Runs document scanning for registration, either for a single document or for a server-chosen
 * list of types handled one at a time. onCreate reads the extras and, unless a rescan is asked
 * for, either opens the single-scan fragment or requests the list, sorts it and shows the intro
 * fragment. Fragments report back through onStepComplete, which advances a shared iterator over
 * documentTypes to alternate scan and info screens until the list runs out. Scanned images collect
 * in documentScansMap; on finish they are uploaded, a proof of relationship is saved separately,
 * and a thank-you popup leads back to the profile screen.
 */
package org.dorvorix.core.activity.documents;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixFragmentActivity;
import org.dorvorix.core.activity.documents.fragment.FullRegistrationIntroFragment;
import org.dorvorix.core.activity.documents.fragment.FullRegistrationScanFragment;
import org.dorvorix.core.activity.documents.fragment.MyDocumentsInfoFragment;
import org.dorvorix.core.activity.documents.fragment.MyDocumentsScanFragment;
import org.dorvorix.core.activity.documents.model.MyDocumentsStep;
import org.dorvorix.core.activity.profile.MyProfileActivity;
import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.api.entity.FullRegScanDocInfoResponseEntity;
import org.dorvorix.core.api.entity.SaveDocumentsRequestEntity;
import org.dorvorix.core.background.BackgroundManager;
import org.dorvorix.core.background.DorvoRixDefaultCallback;
import org.dorvorix.core.background.IBackgroundTask;
import org.dorvorix.core.managers.DocumentsManager;
import org.dorvorix.core.managers.ProfileInfoManager;
import org.dorvorix.core.managers.SupervisionManager;
import org.dorvorix.core.model.ImageTypeModel;
import org.dorvorix.core.model.ProfileInfoModel;
import org.dorvorix.core.model.enums.DocumentScanType;
import org.dorvorix.core.model.mydocuments.DocumentType;
import org.dorvorix.core.utils.helper.Callback;
import org.dorvorix.core.views.popup.PopupManager;

import retrofit2.Response;

public class FullRegistrationActivity extends DorvoRixFragmentActivity<MyDocumentsStep> {

	/**
	 * Scanned image per document type; attachDocumentsToRequest and saveProofOfRelationship read
	 * it, and getDocumentImagesMap exposes it.
	 */
	protected final Map<DocumentType, String> documentScansMap = new HashMap<>();
	/**
	 * From the keyLinkId extra, null when absent or not positive; it goes with saved images and is
	 * used for the proof of relationship and the supervision acceptance.
	 */
	protected Long linkId;
	private String documentsInfo;
	/**
	 * Keeps insertion order and drops duplicates, so iteration follows the sort applied in
	 * scanDocumentsList.
	 */
	private Set<DocumentType> documentTypes = new LinkedHashSet<>();
	/**
	 * Starts over the still-empty set; DOCUMENTS_INTRO_STEP replaces it once the set is filled,
	 * since a LinkedHashSet iterator taken before an add throws on next().
	 */
	private Iterator<DocumentType> documentTypeIterator = documentTypes.iterator();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_empty);

		boolean isRestartedActivity = savedInstanceState != null;

		DocumentType documentType = getPassedDocumentType();
		DocumentScanType documentScanType = getPassedDocumentScanType();
		linkId = getPassedLinkId();

		// Rescans start no fragment and fetch nothing here.
		if (isNotInitial(documentScanType)) {
			return;
		}

		scan(isRestartedActivity, documentType, documentScanType);
	}

	private boolean isNotInitial(DocumentScanType documentScanType) {
		return documentScanType == DocumentScanType.RESCAN ||
			documentScanType == DocumentScanType.RESCAN_FROM_PROFILE;
	}

	/**
	 * Type ids for which byTypeId returns null are dropped.
	 */
	private List<DocumentType> getImageTypesAsEnumList(List<Long> imageTypes) {
		List<DocumentType> enumList = new ArrayList<>();

		for (Long type : imageTypes) {
			final DocumentType documentType = DocumentType.byTypeId(type.intValue());
			if (documentType != null) {
				enumList.add(documentType);
			}
		}

		return enumList;
	}

	protected DocumentType getPassedDocumentType() {
		if (getIntent().getExtras() == null) {
			return null;
		}
		String stringType = getIntent().getExtras().getString(DocumentType.class.getSimpleName());
		// valueOf throws IllegalArgumentException for a name that is not one of the constants.
		return stringType != null ? DocumentType.valueOf(stringType) : null;
	}

	protected DocumentScanType getPassedDocumentScanType() {
		if (getIntent().getExtras() == null) {
			return null;
		}

		String stringType = getIntent().getExtras()
				.getString(DocumentScanType.class.getSimpleName());
		return stringType != null ? DocumentScanType.valueOf(stringType) : null;
	}

	protected Long getPassedLinkId() {
		if (getIntent().getExtras() == null) {
			return null;
		}
		// getLong returns 0 when the key is absent, so both 0 and negative values give null.
		long linkId = getIntent().getExtras().getLong("keyLinkId");
		return linkId > 0 ? linkId : null;
	}

	private boolean getPassedNeedAcceptSupervisionAfterScan() {
		if (getIntent().getExtras() == null) {
			return false;
		}
		return getIntent().getExtras().getBoolean("keyNeedAcceptSupervision");
	}

	@Override
	public void onStepComplete(MyDocumentsStep stepId, Map data) {
		DocumentType extractedType = null;

		if (data != null) {
			// Fragments pass the document type in the map, keyed by the DocumentType class.
			extractedType = (DocumentType) data.get(DocumentType.class);
		}

		switch (stepId) {
			case DOCUMENTS_INTRO_STEP:
				// The set is filled by now, so a fresh iterator is taken and its first type is
				// scanned right away.
				documentTypeIterator = documentTypes.iterator();
				if (documentTypeIterator.hasNext()) {
					scanDocument(documentTypeIterator.next());
				}
				break;
			case DOCUMENTS_FULL_SCAN_STEP:
			case DOCUMENTS_SKIP:
				// Advances the shared iterator: with the queue A, B, C and A just scanned,
				// getNextDocument(A) returns B. After C, or for a type not in the set, null
				// reaches the info screen.
				proceedToNextDocument(getNextDocument(extractedType));
				break;
			case DOCUMENTS_INFO_STEP:
				scanDocument(extractedType);
				break;
			case DOCUMENTS_SINGLE_SCAN_STEP:
				loadClientImageTypeIds();
				break;
			case DOCUMENTS_FINISH:
				// Order: upload first; then, if the extras ask for it and linkId is set, accept
				// the supervision invitation without waiting; then reload image type ids before
				// the thank-you popup.
				uploadScannedImages(new DefaultCallback<Void>() {
					@Override
					public void success(Response<Void> response) {
						if (getPassedNeedAcceptSupervisionAfterScan()) {
							if (linkId != null) {
								SupervisionManager.getInstance()
										.acceptInvitationRequest(linkId, new DefaultCallback<>());
							}
						}
						ProfileInfoManager
								.getClientImageTypeIds(new RxDefaultCallback<List<ImageTypeModel>>() {
									@Override
									public void success(List<ImageTypeModel> imageTypeModels) {
										PopupManager.showNotificationPopup(R.string.thanks_for_scanning, getSuccessPopupCallback());
									}
								});
					}
				});
				break;
			default:
				// should not be triggered
		}
	}


	/**
	 * Runs updateProfileInfoDDStatus as a UI-blocking background task. Only after it succeeds does
	 * the activity finish and open the profile, where CLEAR_TOP removes any activities above an
	 * existing profile screen.
	 */
	protected Callback getSuccessPopupCallback() {
		return () -> {
			IBackgroundTask task = () -> {
				ProfileInfoManager.updateProfileInfoDDStatus();
				return null;
			};

			BackgroundManager.getInstance().doUiBlockingBackgroundTask(task,
					new DorvoRixDefaultCallback<Void>() {
						@Override
						public void doOnSuccess(Void response) {
							FullRegistrationActivity.this.finish();
							startActivity(new Intent(FullRegistrationActivity.this,
									MyProfileActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
						}
					});
		};
	}

	/**
	 * Single-scan flow: refreshes the image type ids, then closes the activity from the popup's
	 * callback.
	 */
	private void loadClientImageTypeIds() {
		ProfileInfoManager.getClientImageTypeIds(new RxDefaultCallback<List<ImageTypeModel>>() {
			@Override
			public void success(List<ImageTypeModel> profileModel) {
				PopupManager.showNotificationPopup(R.string.thanks_for_scanning, () -> {
					FullRegistrationActivity.this.finish();
				});
			}
		});
	}

	/**
	 * The proof of relationship is not part of this request; it is saved after saveDocuments
	 * succeeds, and the callback runs only after both. A null callback is allowed.
	 */
	private void uploadScannedImages(DefaultCallback<Void> callback) {
		SaveDocumentsRequestEntity saveDocumentsRequestEntity = new SaveDocumentsRequestEntity();

		attachDocumentsToRequest(saveDocumentsRequestEntity);

		Api.get().saveDocuments(saveDocumentsRequestEntity).enqueue(new DefaultCallback<Void>() {
			@Override
			public void success(Response<Void> response) {
				if (documentScansMap.containsKey(DocumentType.PROOF_OF_RELATIONSHIP)) {
					saveProofOfRelationship(callback);
				} else if (callback != null) {
					callback.success(response);
				}
			}
		});
	}

	private void saveProofOfRelationship(DefaultCallback<Void> callback) {
		SupervisionManager.getInstance().saveProofOfRelationshipInBackground(linkId,
				documentScansMap.get(DocumentType.PROOF_OF_RELATIONSHIP), new DefaultCallback<Void>() {
					@Override
					public void success(Response<Void> response) {
						if (callback != null) {
							callback.success(response);
						}
					}
				});
	}

	/**
	 * Only ID, PESEL and PROOF_OF_ADDRESS are copied, with PESEL going into the photo ID back
	 * field; other types in the map are skipped here.
	 */
	private void attachDocumentsToRequest(SaveDocumentsRequestEntity saveDocumentsRequestEntity) {
		Set<Map.Entry<DocumentType, String>> typeEntries = documentScansMap.entrySet();

		for (Map.Entry<DocumentType, String> entry : typeEntries) {
			switch (entry.getKey()) {
				case ID:
					saveDocumentsRequestEntity.setPhotoID(entry.getValue());
					break;
				case PESEL:
					saveDocumentsRequestEntity.setPhotoIDBack(entry.getValue());
					break;
				case PROOF_OF_ADDRESS:
					saveDocumentsRequestEntity.setProofOfAddress(entry.getValue());
					break;
			}
		}
	}

	private void scan(boolean isRestartedActivity, DocumentType documentType,
					  DocumentScanType documentScanType) {
		if (isScanSingleDocument(documentType, documentScanType)) {
			scanSingleDocument(documentType);
		} else {
			scanDocumentsList(isRestartedActivity);
		}
	}

	private void scanDocumentsList(boolean isRestartedActivity) {
		// Only a fresh start asks the server; after a restart, documentTypes is not refilled here.
		if (!isRestartedActivity) {
			Api.get().getFullRegScanDocInfo()
					.enqueue(new DefaultCallback<FullRegScanDocInfoResponseEntity>() {
						@Override
						public void success(
								Response<FullRegScanDocInfoResponseEntity> fullRegScanResponseEntity) {
							if (fullRegScanResponseEntity != null) {

								documentsInfo = fullRegScanResponseEntity.body().getMessage();

								final List<DocumentType> documents = getImageTypesAsEnumList(
										fullRegScanResponseEntity.body()
												.getImageTypes());
								// Sorted before being added, so the set's order is the scan order;
								// an empty result closes the activity.
								Collections.sort(documents, new DocumentScanOrderComparator());
								documentTypes.addAll(documents);

								if (documentTypes.size() > 0) {
									switchToFragment(FullRegistrationIntroFragment.class, true);
								} else {
									finish();
								}
							}
						}
					});
		}
	}

	/**
	 * Shows the info screen for the next type, tagged DOCUMENTS_INFO_STEP so that its completion
	 * comes back as that step.
	 */
	private void proceedToNextDocument(DocumentType documentType) {
		MyDocumentsInfoFragment infoFragment = switchToFragment(MyDocumentsInfoFragment.class, true);
		infoFragment.setDocumentType(documentType);
		infoFragment.setStepId(MyDocumentsStep.DOCUMENTS_INFO_STEP);
	}

	protected void scanDocument(DocumentType documentType) {
		FullRegistrationScanFragment scanFragment = switchToFragment(FullRegistrationScanFragment.class,
				true);
		scanFragment.setDocumentType(documentType);
	}

	protected void scanSingleDocument(DocumentType documentType) {
		MyDocumentsScanFragment scanFragment = switchToFragment(MyDocumentsScanFragment.class, false);
		scanFragment.setDocumentType(documentType);
	}

	public ProfileInfoModel getProfileInfoModel() {
		return ApplicationWrapper.getApp().getProfileInfoModel();
	}

	public void saveImage(DocumentType documentType, String image,
						  DefaultCallback<Void> imageCallback) {
		DocumentsManager.saveImageInitialDocument(documentType, image, imageCallback, linkId);
	}

	@Override
	public int getActivityLabel() {
		return R.string.my_documents_title;
	}

	public Map<DocumentType, String> getDocumentImagesMap() {
		return documentScansMap;
	}

	public String getDocumentsInfo() {
		return documentsInfo;
	}

	/**
	 * True only when the type is in the set and the iterator has a further type; the answer does
	 * not depend on where the type sits in the queue.
	 */
	public boolean isDocumentInQueue(DocumentType documentType) {
		return documentTypes.contains(documentType) && documentTypeIterator.hasNext();
	}

	/**
	 * Returns the type after the iterator's current position, not after the given type, and
	 * advances the shared iterator.
	 */
	public DocumentType getNextDocument(DocumentType documentType) {
		return isDocumentInQueue(documentType) ? documentTypeIterator.next() : null;
	}

	private boolean isScanSingleDocument(DocumentType documentType,
										 DocumentScanType documentScanType) {
		// Both extras must be present; if either is missing, onCreate takes the list flow.
		return documentType != null && documentScanType != null;
	}

	@Override
	protected boolean isRestrictedScreen() {
		return false;
	}

	/**
	 * Sorts by typeId times 10, except typeId 5, which uses 5 times 5 = 25. Ids 1, 2, 3 and 5 give
	 * keys 10, 20, 30 and 25, so the order is 1, 2, 5, 3.
	 */
	private class DocumentScanOrderComparator implements Comparator<DocumentType> {

		private static final int DEFAULT_ORDER_STEP = 10;
		private static final int SPECIAL_ORDER_STEP = 5;

		@Override
		public int compare(DocumentType documentType1, DocumentType documentType2) {
			return Integer.valueOf(
					(documentType1.getTypeId() == 5 ? SPECIAL_ORDER_STEP : DEFAULT_ORDER_STEP)
							* documentType1.getTypeId())
					.compareTo(Integer.valueOf(
							(documentType2.getTypeId() == 5 ? SPECIAL_ORDER_STEP
									: DEFAULT_ORDER_STEP)
									* documentType2.getTypeId()));
		}
	}
}
