/*
 * Collects typed references to the sixteen named child views of the activity_profile layout, whose
 * root is a ScrollView. They are an avatar, a document container and header, six document scan
 * previews, a placeholder preview, a mailing address view with its checkbox, and two selfie
 * previews, each paired with a FrameLayout. Inflation goes through inflate, which hands the new
 * root to bind, and bind can also be used on a root inflated elsewhere. bind looks the children up
 * one after another in a fixed order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first ID it could not find.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.view.checkbox.MirroredCheckBox;
import org.dorvorix.core.views.CompoundAddressView;
import org.dorvorix.core.views.ProfileDocumentPreview;
import org.dorvorix.core.views.ProgressBarOverDocumentPreview;
import org.dorvorix.core.views.ProgressBarOverSelfieView;
import org.dorvorix.ui.view.imageview.MaskedImageView;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; it is not one of the looked-up children.
   */
  private final ScrollView rootView;

  public final MaskedImageView avatar;

  public final LinearLayout documentContainer;

  public final LinearLayout documentsHeader;

  /**
   * This field, secondIdScanImage and the four proof or permit previews share the
   * ProgressBarOverDocumentPreview type, so they are told apart only by the IDs bind looks them up
   * under.
   */
  public final ProgressBarOverDocumentPreview idScanImage;

  public final CompoundAddressView mailingAddressView;

  public final MirroredCheckBox profileMailingAddressCheckbox;

  public final ProgressBarOverDocumentPreview proofAddressScanImage;

  public final ProgressBarOverDocumentPreview proofPeselScanImage;

  public final ProgressBarOverDocumentPreview proofRelationshipScanImage;

  public final ProgressBarOverDocumentPreview residencePermitVisaScanImage;

  /**
   * Unlike the six scan previews, this placeholder is a ProfileDocumentPreview.
   */
  public final ProfileDocumentPreview scanDocsPlaceholder;

  public final ProgressBarOverDocumentPreview secondIdScanImage;

  /**
   * Each selfie image has a matching FrameLayout field, smilingSelfieText here and
   * straightSelfieText for the straight selfie, and each is found under its own ID.
   */
  public final ProgressBarOverSelfieView smilingSelfieImage;

  public final FrameLayout smilingSelfieText;

  public final ProgressBarOverSelfieView straightSelfieImage;

  public final FrameLayout straightSelfieText;

  /**
   * Only bind calls this private constructor, and only after every argument has been found, so
   * none of the public fields is ever null.
   */
  private ActivityProfileBinding(ScrollView rootView, MaskedImageView avatar,
      LinearLayout documentContainer, LinearLayout documentsHeader,
      ProgressBarOverDocumentPreview idScanImage, CompoundAddressView mailingAddressView,
      MirroredCheckBox profileMailingAddressCheckbox,
      ProgressBarOverDocumentPreview proofAddressScanImage,
      ProgressBarOverDocumentPreview proofPeselScanImage,
      ProgressBarOverDocumentPreview proofRelationshipScanImage,
      ProgressBarOverDocumentPreview residencePermitVisaScanImage,
      ProfileDocumentPreview scanDocsPlaceholder,
      ProgressBarOverDocumentPreview secondIdScanImage,
      ProgressBarOverSelfieView smilingSelfieImage, FrameLayout smilingSelfieText,
      ProgressBarOverSelfieView straightSelfieImage, FrameLayout straightSelfieText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.documentContainer = documentContainer;
    this.documentsHeader = documentsHeader;
    this.idScanImage = idScanImage;
    this.mailingAddressView = mailingAddressView;
    this.profileMailingAddressCheckbox = profileMailingAddressCheckbox;
    this.proofAddressScanImage = proofAddressScanImage;
    this.proofPeselScanImage = proofPeselScanImage;
    this.proofRelationshipScanImage = proofRelationshipScanImage;
    this.residencePermitVisaScanImage = residencePermitVisaScanImage;
    this.scanDocsPlaceholder = scanDocsPlaceholder;
    this.secondIdScanImage = secondIdScanImage;
    this.smilingSelfieImage = smilingSelfieImage;
    this.smilingSelfieText = smilingSelfieText;
    this.straightSelfieImage = straightSelfieImage;
    this.straightSelfieText = straightSelfieText;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root comes back detached and without parent layout
   * params.
   */
  public static ActivityProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and calling addView afterwards keeps the parent's layout params while
    // leaving attachment to this method; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in declared order from avatar to straightSelfieText, and findViewById searches
   * the root and all its descendants, so a child nested at any depth is found.
   */
  public static ActivityProfileBinding bind(View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Each failed check leaves this block with id still set to the ID just searched. For example,
    // if only proof_pesel_scan_image is absent, the seven earlier lookups succeed, id equals
    // R.id.proof_pesel_scan_image, and the seven later lookups are never tried.
    missingId: {
      id = R.id.avatar;
      MaskedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.document_container;
      LinearLayout documentContainer = rootView.findViewById(id);
      if (documentContainer == null) {
        break missingId;
      }

      id = R.id.documents_header;
      LinearLayout documentsHeader = rootView.findViewById(id);
      if (documentsHeader == null) {
        break missingId;
      }

      id = R.id.id_scan_image;
      ProgressBarOverDocumentPreview idScanImage = rootView.findViewById(id);
      if (idScanImage == null) {
        break missingId;
      }

      id = R.id.mailing_address_view;
      CompoundAddressView mailingAddressView = rootView.findViewById(id);
      if (mailingAddressView == null) {
        break missingId;
      }

      id = R.id.profile_mailing_address_checkbox;
      MirroredCheckBox profileMailingAddressCheckbox = rootView.findViewById(id);
      if (profileMailingAddressCheckbox == null) {
        break missingId;
      }

      id = R.id.proof_address_scan_image;
      ProgressBarOverDocumentPreview proofAddressScanImage = rootView.findViewById(id);
      if (proofAddressScanImage == null) {
        break missingId;
      }

      id = R.id.proof_pesel_scan_image;
      ProgressBarOverDocumentPreview proofPeselScanImage = rootView.findViewById(id);
      if (proofPeselScanImage == null) {
        break missingId;
      }

      id = R.id.proof_relationship_scan_image;
      ProgressBarOverDocumentPreview proofRelationshipScanImage = rootView.findViewById(id);
      if (proofRelationshipScanImage == null) {
        break missingId;
      }

      id = R.id.residence_permit_visa_scan_image;
      ProgressBarOverDocumentPreview residencePermitVisaScanImage = rootView.findViewById(id);
      if (residencePermitVisaScanImage == null) {
        break missingId;
      }

      id = R.id.scan_docs_placeholder;
      ProfileDocumentPreview scanDocsPlaceholder = rootView.findViewById(id);
      if (scanDocsPlaceholder == null) {
        break missingId;
      }

      id = R.id.second_id_scan_image;
      ProgressBarOverDocumentPreview secondIdScanImage = rootView.findViewById(id);
      if (secondIdScanImage == null) {
        break missingId;
      }

      id = R.id.smiling_selfie_image;
      ProgressBarOverSelfieView smilingSelfieImage = rootView.findViewById(id);
      if (smilingSelfieImage == null) {
        break missingId;
      }

      id = R.id.smiling_selfie_text;
      FrameLayout smilingSelfieText = rootView.findViewById(id);
      if (smilingSelfieText == null) {
        break missingId;
      }

      id = R.id.straight_selfie_image;
      ProgressBarOverSelfieView straightSelfieImage = rootView.findViewById(id);
      if (straightSelfieImage == null) {
        break missingId;
      }

      id = R.id.straight_selfie_text;
      FrameLayout straightSelfieText = rootView.findViewById(id);
      if (straightSelfieText == null) {
        break missingId;
      }

      // The ScrollView cast comes last, so a root of another type passes every lookup and then
      // fails with ClassCastException.
      return new ActivityProfileBinding((ScrollView) rootView, avatar, documentContainer,
          documentsHeader, idScanImage, mailingAddressView, profileMailingAddressCheckbox,
          proofAddressScanImage, proofPeselScanImage, proofRelationshipScanImage,
          residencePermitVisaScanImage, scanDocsPlaceholder, secondIdScanImage, smilingSelfieImage,
          smilingSelfieText, straightSelfieImage, straightSelfieText);
    }
    // getResourceName turns the numeric ID into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
