/*
 * Shows one account's sharing state and lets the user change who it is shared with. onCreate reads
 * the account ID from the intent and puts that account into a ShareAccountModel. It then fetches
 * the account's current sharers and the user's pals in parallel; a zip merges them into a pickable
 * list and stores the sharers as the model's baseline selection. configureWidgets then builds the
 * UI on the main thread. On confirm, the shown list is diffed against that baseline, and any
 * change goes through secret-answer verification and an update call, after which cached data is
 * marked stale and the app returns home.
 */
package org.dorvorix.core.activity.account.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.navigation.NavDeepLinkBuilder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;

import org.dorvorix.clientengaging.sdk.domain.model.ClientEngaging;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.account.settings.model.ShareAccountModel;
import org.dorvorix.core.activity.base.BaseToolbarActivity;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.clean.base.extension.SecretAnswerVerificationKt;
import org.dorvorix.core.clean.feature.sdk.account.domain.util.AccountsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.sdk.notification.domain.util.NotificationsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.sdk.transaction.domain.util.TransactionsRepositoryKotlinHelperKt;
import org.dorvorix.core.clean.feature.ui.main.MainActivity;
import org.dorvorix.core.components.dropdown.participants.ParticipantsDropdown;
import org.dorvorix.core.components.dropdown.participants.ParticipantsDynamicList;
import org.dorvorix.core.components.dropdown.participants.sharedparticipants.SharedParticipantListItemBinder;
import org.dorvorix.core.managers.AccountManager;
import org.dorvorix.core.managers.PalsManager;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.model.IParticipant;
import org.dorvorix.core.model.Pal;
import org.dorvorix.core.model.SharedParticipant;
import org.dorvorix.core.model.enums.SharedModeType;
import org.dorvorix.core.utils.TypefaceManager;
import org.dorvorix.core.utils.ViewUtils;
import org.dorvorix.core.views.account.AccountTextView;
import org.dorvorix.core.views.popup.PopupManager;
import org.dorvorix.ui.listener.ClickListenerWrapper;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

/**
 * Edit Account Sharing screen - displays account details, list of the current Account Pals and
 * suggested Pals list. Allows to edit both lists.
 */

public class SharingAccountInfoEntryActivity extends BaseToolbarActivity {
    /**
     * At this many listed pals, a click on the dropdown cancels its popup and shows a notification
     * instead.
     */
    private static final int PALS_LIMIT = 5;
    private static final String KEY_ACCOUNT_ID = "accountId";
    private AccountTextView accountView;
    private View palsDropdownHolder;
    private ParticipantsDropdown participantsDropdown;
    private ParticipantsDynamicList<SharedParticipant> participantsList;
    private FloatingLabelEditText invitationEditText;
    private Button confirmButton;
    private ShareAccountModel model;
    private View headerSeparatorView;
    /**
     * Subscription to the load started in onCreate, disposed in onDestroy so the result is not
     * delivered to a destroyed activity.
     */
    private Disposable loadDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharing_account_info_entry_list);
        model = new ShareAccountModel();
        // The model must hold the account before the load starts, since the sharing-details
        // request and every configure step read it.
        model.setAccount(AccountManager.getInstance().getModelObjectById(getExtrasAccountId()));
        initWidgets();
        loadSharedAccountDetails();
    }

    @Override
    protected void onDestroy() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }

    private Long getExtrasAccountId() {
        Intent intent = getIntent();
        // Falls back to 0 when there is no intent or the extras lack accountId.
        return intent != null ? intent.getExtras().getLong(KEY_ACCOUNT_ID, 0) : 0L;
    }

    @Override
    public int getActivityLabel() {
        return R.string.share_account;
    }

    private void initWidgets() {
        headerSeparatorView = findViewById(R.id.header_separator_view);
        accountView = findViewById(R.id.sharing_account_view);
        palsDropdownHolder = findViewById(R.id.sharing_account_pals_dropdown_holder);
        participantsDropdown = findViewById(R.id.sharing_account_pals_dropdown);
        participantsList = findViewById(R.id.sharing_account_pals_list);
        invitationEditText = findViewById(R.id.sharing_account_invitation);
        confirmButton = findViewById(R.id.button2);
    }

    private void loadSharedAccountDetails() {
        // Both requests run on the io scheduler; zip waits for both, emits once, and the callback
        // receives the merged pal list on the main thread.
        Single.zip(
                                AccountManager.getInstance().getAccountSharingDetailsObservable(model.getAccount())
                                        .subscribeOn(Schedulers.io()),
                                PalsManager.getInstance().getRxPalsList()
                                        .subscribeOn(Schedulers.io()),
                                (accountSharedPals, pals) -> {
                                    List<SharedParticipant> list = new LinkedList<>();
                                    // Each pal becomes a fresh SharedParticipant for the
                                    // dropdown's options, copying name, phone and image fields.
                                    for (Pal pal : pals) {
                                        SharedParticipant p = new SharedParticipant();
                                        p.setUsername(pal.getPalName());
                                        p.setPhone(pal.getPhone());
                                        p.setBase64Image(pal.getBase64Image());
                                        p.setImageMURL(pal.getImageMURL());
                                        p.setImageSURL(pal.getImageSURL());
                                        list.add(p);

                                        // Enriches the existing sharers on every pass: a sharer
                                        // whose phone matches this pal gets the pal's images, and
                                        // a sharer with the signed-in user's phone gets the
                                        // profile avatar as small image; 3 pals and 2 sharers make
                                        // 6 checks.
                                        for (SharedParticipant accountSharedParticipant : accountSharedPals) {
                                            if (accountSharedParticipant.getPhone().equals(pal.getPhone())) {
                                                accountSharedParticipant.setImageSURL(pal.getImageSURL());
                                                accountSharedParticipant.setImageMURL(pal.getImageMURL());
                                            } else if (accountSharedParticipant.getPhone()
                                                    .equals(ApplicationWrapper.getApp().getProfileInfoModel().getPhone())) {
                                                accountSharedParticipant.setImageSURL(ApplicationWrapper.getApp().getProfileInfoModel().getAvatar().getImageUrl());
                                            }
                                        }
                                    }
                                    // Stores the server's sharer list as the baseline that
                                    // getChangedSharedPals diffs against; this happens inside the
                                    // zip, before configureWidgets runs.
                                    model.setSelectedPals(accountSharedPals);
                                    return list;
                                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> loadDisposable = d)
                .subscribe(RxDefaultCallback.create(this::configureWidgets));
    }

    /**
     * The list must be filled before configureHeaderVisibility reads it. The last two calls
     * override the visibility set in configurePalsDropdown, so the invitation field and dropdown
     * end up shown only for own accounts.
     */
    private void configureWidgets(List<SharedParticipant> pals) {
        configureAccountView();
        configurePalsDropdown(pals);
        configurePalsList();
        configureConfirmButton();
        configureHeaderVisibility();
        setInvitationFieldVisibility(getModel().getAccount().isOwn());
        setPalsDropdownVisibility(getModel().getAccount().isOwn());
    }

    private void configureAccountView() {
        Account account = model.getAccount();
        accountView.setAccount(account);
        TypefaceManager typefaceManager = TypefaceManager.getInstance();
        // The default account's label gets the caption typeface, every other account the regular
        // one.
        accountView.setLabelTypeface(typefaceManager.getTypeface(account.isDefault() ? "AvenirNextLTProCaption" : "AvenirNextLTPro"));
    }

    @SuppressWarnings("unchecked")
    private void configurePalsDropdown(List<SharedParticipant> pals) {
        // Only own accounts get a filled dropdown; for other accounts it stays empty and hidden.
        if (getModel().getAccount().isOwn()) {
            participantsDropdown.setListItemLayoutId(R.layout.share_pal_list_item);
            // Cast through a raw List because Java generics are invariant, so a List of
            // SharedParticipant cannot be passed as a List of IParticipant directly.
            participantsDropdown.setItemList((List<IParticipant>) (List) pals);
            participantsDropdown.setSelectedItems((List<IParticipant>) (List) model.getSelectedPals());
            participantsDropdown.setOnClickListener(v -> {
                // Checked on click before the popup opens: a full list is tested first, then
                // supervision.
                if (participantsList.getItemCount() >= PALS_LIMIT) {
                    participantsDropdown.cancelPopupOpening();
                    PopupManager.showNotificationPopup(R.string.impossible_share_account_with_more_pals_notification);
                } else if (isSupervised()) {
                    participantsDropdown.cancelPopupOpening();
                    PopupManager.showNotificationPopup(R.string.can_not_share);
                }
            });
        }
        setPalsDropdownVisibility(!getModel().getAccount().isOwn());
    }

    private boolean isSupervised() {
        // Supervised here means an own account whose shared mode is SUPERVISED; an account that is
        // not own never counts.
        return model.getAccount().isOwn() && SharedModeType.SUPERVISED.equals(model.getAccount().getSharedModeType());
    }

    private void configurePalsList() {
        participantsList.setListItemLayoutId(R.layout.pal_with_delete_button);
        // The binder gets the user's own phone for an account that is not own, and null for an own
        // account.
        participantsList.setListItemBinder(new SharedParticipantListItemBinder(getModel().getAccount().isOwn() ? null : ApplicationWrapper.getApp().getProfileInfoModel().getPhone()));
        participantsList.setItems(new ArrayList<>(getModel().getSelectedPals()));
        // Removing a pal marks it as a cancelled share invitation; for a supervised account it
        // also shows the supervisor_off notice with the owner's name.
        participantsList.addRemoveItemListener(item -> {
            if (model.getAccount().isSupervised()) {
                PopupManager.showNotificationPopup(getString(R.string.supervisor_off, getModel().getAccount().getOwnerName()));
            }
            item.setCancelledShareInvitation(true);
        });
        // Rechecks the header separator after each list interaction, so it hides once the last pal
        // is removed.
        participantsList.setInteractionListener(this::configureHeaderVisibility);
    }

    public void configureConfirmButton() {
        getConfirmButton().setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View v) {
                gatherData();
                // An empty diff means nothing changed, so the screen closes without a server call.
                List<SharedParticipant> changedSharedPals = getChangedSharedPals();
                if (changedSharedPals.size() > 0) {
                    manageToDoUpdateSharingAccountDetails(changedSharedPals);
                } else {
                    finish();
                }
            }
        });
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public ShareAccountModel getModel() {
        return model;
    }

    public void gatherData() {
        // Captures the invitation text before the diff, so the update request sends what is
        // currently typed.
        model.setInvitation(invitationEditText.getValue().toString());
    }

    public void setInvitationFieldVisibility(boolean visibility) {
        ViewUtils.setViewVisibility(invitationEditText, visibility);
    }

    public void setPalsDropdownVisibility(boolean visibility) {
        ViewUtils.setViewVisibility(palsDropdownHolder, visibility);
    }

    private void manageToDoUpdateSharingAccountDetails(List<SharedParticipant> changedSharedPals) {
        // The update request is sent only from the verification callback; the callback returns
        // Unit because it is a Kotlin function type.
        SecretAnswerVerificationKt.defaultVerifySecretAnswer(answer -> {
            AccountManager.getInstance().updateAccountSharingDetails(DefaultCallback.create(result -> {
                // After success, a first share shows the success popup, a supervised account shows
                // the supervision-cancelled popup, and otherwise caches refresh at once; both
                // popups pass updateAccounts as their callback.
                if (isShared())
                    notifySuccessfullyShared();
                else if (model.getAccount().isSupervised())
                    notifySupervisionCancelled();
                else
                    updateAccounts();
            }), changedSharedPals, model.getAccount().getId(), model.getInvitation());
            return Unit.INSTANCE;
        });
    }

    private void notifySupervisionCancelled() {
        PopupManager.showNotificationPopup(R.string.supervision_cancel, this::updateAccounts);
    }

    private void notifySuccessfullyShared() {
        PopupManager.showNotificationPopup(getString(R.string.successfully_share_account, getModel().getAccount().getName()), this::updateAccounts);
    }

    private boolean isShared() {
        // True only when the account was not shared before and the diff adds at least one pal.
        return !(getModel().getAccount().isShared()) && getNewSharedPals().size() > 0;
    }

    private void updateAccounts() {
        Account account = getModel().getAccount();
        // With no account, all accounts and transactions are marked stale; an own account is
        // marked stale by ID, while any other account is removed from the cache.
        if (account == null) {
            AccountsRepositoryKotlinHelperKt.markAccountsAsIrrelevant();
            TransactionsRepositoryKotlinHelperKt.markTransactionsAsIrrelevant();
        } else {
            if (account.isOwn()) {
                AccountsRepositoryKotlinHelperKt.markAccountAsIrrelevant(account.getId());
            } else {
                AccountsRepositoryKotlinHelperKt.removeAccountFromCache(account.getId());
            }

            TransactionsRepositoryKotlinHelperKt.markTransactionsAsIrrelevant(account.getId());
        }

        NotificationsRepositoryKotlinHelperKt.markNotificationsAsIrrelevant();
        ClientEngaging.submitUserAction();
        finish();

        // After finishing, rebuilds the task through a deep link so MainActivity opens at
        // homeFragment.
        new NavDeepLinkBuilder(this)
                .setComponentName(MainActivity.class)
                .setGraph(R.navigation.navigation_main)
                .setDestination(R.id.homeFragment)
                .createTaskStackBuilder()
                .startActivities();
    }

    private void configureHeaderVisibility() {
        List<SharedParticipant> palsList = participantsList.getItems();
        ViewUtils.setViewVisibility(headerSeparatorView, palsList.size() > 0);
    }

    /**
     * Symmetric difference by equals. For example, with list {A,B,C} and baseline {B,D}, same is
     * {B}, all is {A,B,C,B,D}, and removeAll drops every B, giving {A,C,D}: A and C are added and
     * D is removed.
     */
    protected List<SharedParticipant> getChangedSharedPals() {
        //noinspection unchecked
        List<SharedParticipant> listPals = new LinkedList<>(participantsList.getItems());
        List<SharedParticipant> accountPals = getModel().getSelectedPals();
        List<SharedParticipant> sameParticipants = new LinkedList<>(listPals);
        sameParticipants.retainAll(accountPals);
        List<SharedParticipant> allParticipants = new LinkedList<>(listPals);
        allParticipants.addAll(accountPals);
        allParticipants = new LinkedList<>(allParticipants);
        allParticipants.removeAll(sameParticipants);
        return allParticipants;
    }

    /**
     * Keeps only additions: in the example above, {A,C,D} minus baseline {B,D} leaves {A,C}.
     */
    protected List<SharedParticipant> getNewSharedPals() {
        List<SharedParticipant> changedSharedPals = getChangedSharedPals();
        changedSharedPals.removeAll(getModel().getSelectedPals());
        return changedSharedPals;
    }
}
