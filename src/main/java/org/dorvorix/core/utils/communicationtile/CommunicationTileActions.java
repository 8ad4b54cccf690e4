/*
 * Maps the numeric request type id of a communication tile to a pair holding a drawable resource
 * id and a newly built action, and builds the one tile the client assembles itself, the update-app
 * tile. getCommunicationTileActionByTypeId switches on the id. For flows that need checks, it
 * calls private factories that nest actions, each wrapper taking the next action through its
 * constructor. The FDD helpers read the tile with id 500 from the CommunicationTileManager
 * singleton, not from state held here. The only state in the class is a static set of ids, filled
 * once when the class loads.
 */
package org.dorvorix.core.utils.communicationtile;

import android.content.Context;

import androidx.core.util.Pair;

import java.util.HashSet;
import java.util.Set;

import org.dorvorix.advancedpermissions.lifecycle.AppPermissionRequestType;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.managers.CommunicationTileManager;
import org.dorvorix.core.model.CommunicationTile;
import org.dorvorix.core.model.enums.DocumentScanType;
import org.dorvorix.core.model.mydocuments.DocumentType;
import org.dorvorix.core.utils.communicationtile.actions.ActionAcceptSupervisionRequest;
import org.dorvorix.core.utils.communicationtile.actions.ActionActivatePlasticCard;
import org.dorvorix.core.utils.communicationtile.actions.ActionChangeCardholderName;
import org.dorvorix.core.utils.communicationtile.actions.ActionChangeEmail;
import org.dorvorix.core.utils.communicationtile.actions.ActionCheckBlockingStatus;
import org.dorvorix.core.utils.communicationtile.actions.ActionCheckPermission;
import org.dorvorix.core.utils.communicationtile.actions.ActionFullRegistration;
import org.dorvorix.core.utils.communicationtile.actions.ActionLinkCard;
import org.dorvorix.core.utils.communicationtile.actions.ActionOrderPlasticCard;
import org.dorvorix.core.utils.communicationtile.actions.ActionScanDocument;
import org.dorvorix.core.utils.communicationtile.actions.ActionSetEPin;
import org.dorvorix.core.utils.communicationtile.actions.ActionShowContactList;
import org.dorvorix.core.utils.communicationtile.actions.ActionShowInfoPopup;
import org.dorvorix.core.utils.communicationtile.actions.ActionShowNotImplemented;
import org.dorvorix.core.utils.communicationtile.actions.ActionShowTermsAndConditionsPopup;
import org.dorvorix.core.utils.communicationtile.actions.ActionTopupAccount;
import org.dorvorix.core.utils.communicationtile.actions.ActionUpdateApp;
import org.dorvorix.core.utils.communicationtile.actions.ActionUpdateSelfie;
import org.dorvorix.core.utils.communicationtile.actions.ActionUpdateSelfieAndDocs;
import org.dorvorix.core.utils.communicationtile.actions.ActionVerifySecretAnswer;
import org.dorvorix.core.utils.communicationtile.actions.BaseAction;

/**
 * All members are static, so callers use the class directly, and each lookup builds new action
 * objects instead of sharing instances between tiles.
 */
public class CommunicationTileActions {

    /**
     * Request type ids compared by value in the switch below; each must stay distinct, because two
     * constant case labels with the same value will not compile.
     */
    private static final int VERIFY_EMAIL = 100;
    private static final int SEVEN_DAY_NON_VERIFIED_EMAIL = 110;
    private static final int SV_REQUEST_SUPERVISOR = 200;
    private static final int SV_WAIT_ACCEPT_SUPERVISOR = 210;
    private static final int SV_SUPERVISOR_DECLINED_REQUEST = 220;
    private static final int SV_SUPERVISOR_NO_RELATION = 230;
    private static final int SV_SUPERVISION_DECLINED = 235;
    private static final int SV_YOU_INVITED_AS_SUPERVISOR = 240;
    private static final int SV_SUPERVISION_VERIFICATION = 270;
    private static final int SV_FULL_REGISTRATION = 280;
    private static final int SV_UNDERAGE = 290;
    private static final int SV_UNDERAGE_TOO_YOUNG = 295;
    /**
     * These ids are declared after the 270–295 group, but order of declaration has no effect; only
     * the values matter.
     */
    private static final int SV_PROOF_OF_RELATIONSHIP = 250;
    private static final int SV_RESCAN_PROOF_OF_RELATIONSHIP = 255;
    private static final int SV_YOU_INVITED_AS_SUPERVISOR_FDD = 260;
    private static final int NEW_SELFIE = 300;
    private static final int NEW_SELFIE_CHECK = 310;
    private static final int PHOTO_ID = 400;
    private static final int RESCAN_PHOTO = 405;
    private static final int PHOTO_ID_CHECK = 407;
    /**
     * 505 and 506 have cases in the switch but are not added to reqTypeIds, unlike their
     * neighbours 500 and 510.
     */
    private static final int ZMOTYWOWANI_REGISTRATION = 505;
    private static final int ZMOTYWOWANI_REGISTRATION_VERIFICATION = 506;
    private static final int FDD_REQUEST = 500;
    private static final int FDD_PHOTO_ID = 510;
    private static final int FDD_PHOTO_ID_BACK = 511;
    private static final int FDD_PROOF_OF_ADDRESS = 520;
    private static final int FDD_SECOND_ID = 530;
    private static final int FDD_RESIDENCE_VISA_TYPE_D = 540;
    private static final int FDD_RESCAN_PHOTO_ID = 515;
    private static final int FDD_RESCAN_PHOTO_ID_BACK = 516;
    private static final int FDD_RESCAN_PROOF_OF_ADDRESS = 525;
    private static final int FDD_RESCAN_SECOND_ID = 535;
    private static final int FDD_RESCAN_RESIDENCE_VISA_TYPE_D = 545;
    private static final int TC_CHANGE_WARNING = 600;
    private static final int TC_CHANGED = 610;
    private static final int TC_SENT_NEED_ACCEPT = 620;
    private static final int TC_SENT = 630;
    private static final int DOC_UPDATE_CALL = 700;
    private static final int SELFIE_UPDATE_CALL = 800;
    private static final int ACTIVATE_CARD = 900;
    private static final int CARDHOLDER_NAME = 910;
    /**
     * LINK_CARD, ORDER_PLASTIC_CARD and TOP_UP_ACCOUNT are public so other classes can use these
     * ids; the rest are visible only here.
     */
    public static final int LINK_CARD = 920;
    public static final int ORDER_PLASTIC_CARD = 850;
    /**
     * UPDATE_APP has no switch case, so passing 1000 to the lookup gives the default pair; the
     * tile from updateAppTile carries its own action instead.
     */
    private static final int UPDATE_APP = 1000;
    /**
     * A long, passed as is to setPriority in updateAppTile.
     */
    private static final long UPDATE_APP_TILE_PRIORITY = 570L;
    public static final int TOP_UP_ACCOUNT = 1100;
    private static final int TILE_TYPE_EPIN = 1200;

    /**
     * Filled only by the static block below; of the ids declared here, LINK_CARD, UPDATE_APP and
     * the two 50x registration ids are not in it.
     */
    private static final Set<Integer> reqTypeIds = new HashSet<Integer>();

    static {
        reqTypeIds.add(VERIFY_EMAIL);
        reqTypeIds.add(SEVEN_DAY_NON_VERIFIED_EMAIL);
        reqTypeIds.add(SV_REQUEST_SUPERVISOR);
        reqTypeIds.add(SV_WAIT_ACCEPT_SUPERVISOR);
        reqTypeIds.add(SV_SUPERVISOR_DECLINED_REQUEST);
        reqTypeIds.add(SV_SUPERVISOR_NO_RELATION);
        reqTypeIds.add(SV_SUPERVISION_DECLINED);
        reqTypeIds.add(SV_YOU_INVITED_AS_SUPERVISOR);
        reqTypeIds.add(SV_PROOF_OF_RELATIONSHIP);
        reqTypeIds.add(SV_RESCAN_PROOF_OF_RELATIONSHIP);
        reqTypeIds.add(SV_YOU_INVITED_AS_SUPERVISOR_FDD);
        reqTypeIds.add(SV_SUPERVISION_VERIFICATION);
        reqTypeIds.add(SV_FULL_REGISTRATION);
        reqTypeIds.add(SV_UNDERAGE);
        reqTypeIds.add(SV_UNDERAGE_TOO_YOUNG);
        reqTypeIds.add(NEW_SELFIE);
        reqTypeIds.add(NEW_SELFIE_CHECK);
        reqTypeIds.add(PHOTO_ID);
        reqTypeIds.add(RESCAN_PHOTO);
        reqTypeIds.add(PHOTO_ID_CHECK);
        reqTypeIds.add(FDD_REQUEST);
        reqTypeIds.add(FDD_PHOTO_ID);
        reqTypeIds.add(FDD_PHOTO_ID_BACK);
        reqTypeIds.add(FDD_PROOF_OF_ADDRESS);
        reqTypeIds.add(FDD_RESCAN_PHOTO_ID);
        reqTypeIds.add(FDD_RESCAN_PHOTO_ID_BACK);
        reqTypeIds.add(FDD_RESCAN_PROOF_OF_ADDRESS);
        reqTypeIds.add(FDD_SECOND_ID);
        reqTypeIds.add(FDD_RESCAN_SECOND_ID);
        reqTypeIds.add(FDD_RESIDENCE_VISA_TYPE_D);
        reqTypeIds.add(FDD_RESCAN_RESIDENCE_VISA_TYPE_D);
        reqTypeIds.add(TC_CHANGE_WARNING);
        reqTypeIds.add(TC_CHANGED);
        reqTypeIds.add(TC_SENT_NEED_ACCEPT);
        reqTypeIds.add(TC_SENT);
        reqTypeIds.add(DOC_UPDATE_CALL);
        reqTypeIds.add(SELFIE_UPDATE_CALL);
        reqTypeIds.add(ACTIVATE_CARD);
        reqTypeIds.add(CARDHOLDER_NAME);
        reqTypeIds.add(ORDER_PLASTIC_CARD);
        reqTypeIds.add(TOP_UP_ACCOUNT);

        // TILE_TYPE_EPIN is added last, after the card and top-up ids.
        reqTypeIds.add(TILE_TYPE_EPIN);
    }

    /**
     * Returns the tile's icon and the action to run for a request type id; unknown ids still get a
     * non-null pair, with the terms icon and ActionShowNotImplemented.
     */
    public static Pair<Integer, ? extends BaseAction> getCommunicationTileActionByTypeId(long reqTypeId){

        // The long is narrowed to int, so only its low 32 bits are compared; for example
        // 4294967396L (2^32 + 100) becomes 100 and matches VERIFY_EMAIL.
        switch ((int)reqTypeId){
            case VERIFY_EMAIL:
                return new Pair<>(R.drawable.ic_tile_email, new ActionChangeEmail());
            // Same action as 100, but the red email icon marks this state apart.
            case SEVEN_DAY_NON_VERIFIED_EMAIL:
                return new Pair<>(R.drawable.ic_tile_email_red, new ActionChangeEmail());
            // Five supervision states (200, 210, 220, 235, 230) share the red supervision icon and
            // the contact list action; SV_UNDERAGE (290) below does the same.
            case SV_REQUEST_SUPERVISOR:
                return new Pair<>(R.drawable.ic_tile_supervision_red, new ActionShowContactList());
            case SV_WAIT_ACCEPT_SUPERVISOR:
                return new Pair<>(R.drawable.ic_tile_supervision_red, new ActionShowContactList());
            case SV_SUPERVISOR_DECLINED_REQUEST:
                return new Pair<>(R.drawable.ic_tile_supervision_red, new ActionShowContactList());
            case SV_SUPERVISION_DECLINED:
                return new Pair<>(R.drawable.ic_tile_supervision_red, new ActionShowContactList());
            case SV_SUPERVISOR_NO_RELATION:
                return new Pair<>(R.drawable.ic_tile_supervision_red, new ActionShowContactList());
            // Both 240 and its FDD variant 260 use the plain supervision icon and the
            // accept-request action.
            case SV_YOU_INVITED_AS_SUPERVISOR:
                return new Pair<>(R.drawable.ic_tile_supervision, new ActionAcceptSupervisionRequest());
            // Scan and rescan of the proof of relationship differ only in the factory used:
            // createScanAction runs full registration with INITIAL, createRescanAction runs a
            // document scan with RESCAN.
            case SV_PROOF_OF_RELATIONSHIP:
                return new Pair<>(R.drawable.ic_tile_id, createScanAction(DocumentType.PROOF_OF_RELATIONSHIP));
            case SV_RESCAN_PROOF_OF_RELATIONSHIP:
                return new Pair<>(R.drawable.ic_tile_id, createRescanAction(DocumentType.PROOF_OF_RELATIONSHIP));
            case SV_YOU_INVITED_AS_SUPERVISOR_FDD:
                return new Pair<>(R.drawable.ic_tile_supervision, new ActionAcceptSupervisionRequest());
            case SV_SUPERVISION_VERIFICATION:
                return new Pair<>(R.drawable.ic_tile_supervision_red, new ActionShowInfoPopup());
            case SV_UNDERAGE:
                return new Pair<>(R.drawable.ic_tile_supervision_red, new ActionShowContactList());
            case SV_UNDERAGE_TOO_YOUNG:
                return new Pair<>(R.drawable.ic_tile_supervision_red, new ActionShowInfoPopup());
            // Full registration with a null document type and a null scan type, the same as
            // FDD_REQUEST (500) below; createScanAction differs only by passing a type and
            // INITIAL.
            case SV_FULL_REGISTRATION:
                return new Pair<>(R.drawable.ic_tile_id, createFullRegistrationAction(null, null));
            // 300 gets the selfie permission and secret-answer chain, while its check state 310
            // only shows an info popup.
            case NEW_SELFIE:
                return new Pair<>(R.drawable.ic_tile_selfie_red, createUpdateSelfieAction());
            case NEW_SELFIE_CHECK:
                return new Pair<>(R.drawable.ic_tile_selfie_red, new ActionShowInfoPopup());
            case PHOTO_ID:
                return new Pair<>(R.drawable.ic_tile_id_red, createScanAction(DocumentType.ID));
            case RESCAN_PHOTO:
                return new Pair<>(R.drawable.ic_tile_id_red, createRescanAction(DocumentType.ID));
            case PHOTO_ID_CHECK:
                return new Pair<>(R.drawable.ic_tile_id_red, new ActionShowInfoPopup());
            case ZMOTYWOWANI_REGISTRATION:
                return new Pair<>(R.drawable.ic_tile_id_red, createUpdateSelfiesAndDocsAction());
            case ZMOTYWOWANI_REGISTRATION_VERIFICATION:
                return new Pair<>(R.drawable.ic_tile_id_red, new ActionShowInfoPopup());
            case FDD_REQUEST:
                return new Pair<>(R.drawable.ic_tile_id, createFullRegistrationAction(null, null));
            case FDD_PHOTO_ID:
                return new Pair<>(R.drawable.ic_tile_id, createScanAction(DocumentType.ID));
            case FDD_RESCAN_PHOTO_ID:
                return new Pair<>(R.drawable.ic_tile_id, createRescanAction(DocumentType.ID));
            // The back of the photo ID is scanned as DocumentType.PESEL, not DocumentType.ID.
            case FDD_PHOTO_ID_BACK:
                return new Pair<>(R.drawable.ic_tile_id, createScanAction(DocumentType.PESEL));
            case FDD_RESCAN_PHOTO_ID_BACK:
                return new Pair<>(R.drawable.ic_tile_id, createRescanAction(DocumentType.PESEL));
            case FDD_PROOF_OF_ADDRESS:
                return new Pair<>(R.drawable.ic_tile_id, createScanAction(DocumentType.PROOF_OF_ADDRESS));
            case FDD_RESCAN_PROOF_OF_ADDRESS:
                return new Pair<>(R.drawable.ic_tile_id, createRescanAction(DocumentType.PROOF_OF_ADDRESS));
            case FDD_SECOND_ID:
                return new Pair<>(R.drawable.ic_tile_id, createScanAction(DocumentType.SECOND_ID));
            case FDD_RESCAN_SECOND_ID:
                return new Pair<>(R.drawable.ic_tile_id, createRescanAction(DocumentType.SECOND_ID));
            case FDD_RESIDENCE_VISA_TYPE_D:
                return new Pair<>(R.drawable.ic_tile_id, createScanAction(DocumentType.RESIDENCE_VISA_TYPE_D));
            case FDD_RESCAN_RESIDENCE_VISA_TYPE_D:
                return new Pair<>(R.drawable.ic_tile_id, createRescanAction(DocumentType.RESIDENCE_VISA_TYPE_D));
            // 600 uses the plain terms icon and 610 and 620 the red one; TC_SENT (630) is in
            // reqTypeIds but has no case here, so it falls to the default pair.
            case TC_CHANGE_WARNING:
                return new Pair<>(R.drawable.ic_tile_tnc, new ActionShowTermsAndConditionsPopup());
            case TC_CHANGED:
                return new Pair<>(R.drawable.ic_tile_tnc_red, new ActionShowTermsAndConditionsPopup());
            case TC_SENT_NEED_ACCEPT:
                return new Pair<>(R.drawable.ic_tile_tnc_red, new ActionShowTermsAndConditionsPopup());
            // 700 and 800 both pair the phone icon with an info popup.
            case DOC_UPDATE_CALL:
                return new Pair<>(R.drawable.ic_tile_phone, new ActionShowInfoPopup());
            case SELFIE_UPDATE_CALL:
                return new Pair<>(R.drawable.ic_tile_phone, new ActionShowInfoPopup());
            // Only 900 and 1100 are wrapped in a blocking-status check; see their factories.
            case ACTIVATE_CARD:
                return new Pair<>(R.drawable.ic_tile_card, createActivateCardAction());
            case CARDHOLDER_NAME:
                return new Pair<>(R.drawable.ic_tile_card, new ActionChangeCardholderName());
            case LINK_CARD:
                return new Pair<>(R.drawable.ic_link_card, new ActionLinkCard());
            case ORDER_PLASTIC_CARD:
                return new Pair<>(R.drawable.ic_order_card, new ActionOrderPlasticCard());
            case TOP_UP_ACCOUNT:
                return new Pair<>(R.drawable.ic_topup, createTopupAccountAction());

            case TILE_TYPE_EPIN:
                return new Pair<>(R.drawable.ic_tile_card, new ActionSetEPin());
            // Reached for any id with no case, including 630, 1000 and every id outside the
            // declared constants.
            default:
                return new Pair<>(R.drawable.ic_tile_tnc, new ActionShowNotImplemented());
        }
    }

    /**
     * Outermost first: the SELFIE permission check wraps the secret-answer step, which wraps the
     * selfie update.
     */
    private static BaseAction createUpdateSelfieAction() {
        return new ActionCheckPermission(AppPermissionRequestType.SELFIE, new ActionVerifySecretAnswer(new ActionUpdateSelfie()));
    }

    /**
     * Same chain as createUpdateSelfieAction, ending in ActionUpdateSelfieAndDocs instead of
     * ActionUpdateSelfie.
     */
    private static BaseAction createUpdateSelfiesAndDocsAction() {
        return new ActionCheckPermission(AppPermissionRequestType.SELFIE, new ActionVerifySecretAnswer(new ActionUpdateSelfieAndDocs()));
    }

    /**
     * A first scan goes through the full registration chain with the given type and
     * DocumentScanType.INITIAL; only the null case (280 and 500) skips the type.
     */
    private static BaseAction createScanAction(DocumentType documentType) {
        return createFullRegistrationAction(documentType, DocumentScanType.INITIAL);
    }

    /**
     * Either argument may be null, as cases 280 and 500 pass null for both; the chain is
     * scan-document permission, then secret answer, then registration.
     */
    private static BaseAction createFullRegistrationAction(DocumentType documentType, DocumentScanType documentScanType) {
        return createCheckScanPermission(new ActionVerifySecretAnswer(new ActionFullRegistration(documentType, documentScanType)));
    }

    /**
     * Same wrappers as createFullRegistrationAction, but the innermost action is
     * ActionScanDocument with DocumentScanType.RESCAN rather than a registration flow.
     */
    private static BaseAction createRescanAction(DocumentType documentType) {
        return createCheckScanPermission(new ActionVerifySecretAnswer(new ActionScanDocument(documentType, DocumentScanType.RESCAN)));
    }

    /**
     * Shared outer wrapper for all scan and rescan chains, using the SCAN_DOCUMENTS permission
     * type.
     */
    private static BaseAction createCheckScanPermission(BaseAction action) {
        return new ActionCheckPermission(AppPermissionRequestType.SCAN_DOCUMENTS, action);
    }

    /**
     * Four levels, outermost first: blocking-status check, QR permission check, secret answer
     * built with false (the only call here using that two-argument form), then plastic card
     * activation.
     */
    private static BaseAction createActivateCardAction() {
        return new ActionCheckBlockingStatus(new ActionCheckPermission(AppPermissionRequestType.QR, new ActionVerifySecretAnswer(new ActionActivatePlasticCard(), false)));
    }

    /**
     * Only the blocking-status wrapper here, with no permission check or secret-answer step before
     * the top-up action.
     */
    private static BaseAction createTopupAccountAction() {
        return new ActionCheckBlockingStatus(new ActionTopupAccount());
    }

    /**
     * True when the manager holds a tile with id FDD_REQUEST (500); no other tile types are
     * consulted.
     */
    public static boolean isHasFddRequestTile() {
        return CommunicationTileManager.getInstance().getCommunicationTileByReqTypeId(FDD_REQUEST) != null;
    }

    /**
     * Looks up the 500 tile once to test for it and again to read its message; returns an empty
     * string when there is no such tile.
     */
    public static String getFddTileMessage(){
        return isHasFddRequestTile() ? CommunicationTileManager.getInstance().getCommunicationTileByReqTypeId(FDD_REQUEST).getMessage() : "";
    }

    /**
     * Builds a new update-app tile on each call, with id 1000, priority 570, the tile_update_app
     * image and both texts taken from string resources.
     */
    public static CommunicationTile updateAppTile() {
        final CommunicationTile tile = new CommunicationTile();

        // The current activity is the context used to resolve both strings, so this needs an
        // activity to be present when it is called.
        final Context context = ApplicationWrapper.getApp().getCurrentActivity();
        final String message = context.getString(R.string.update_pop_up_soft);

        tile.setReqTypeId(UPDATE_APP);
        tile.setMessage(message);
        tile.setImageRes(R.drawable.tile_update_app);
        tile.setPriority(UPDATE_APP_TILE_PRIORITY);
        tile.setShortName(context.getString(R.string.updates_available));
        final BaseAction action = new ActionUpdateApp();
        // The action gets the same message as the tile, so the text shown by the action matches
        // the tile's text.
        action.setMessage(message);
        tile.setAction(action);

        return tile;
    }
}
