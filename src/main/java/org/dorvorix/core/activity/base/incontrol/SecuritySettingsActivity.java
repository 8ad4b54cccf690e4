/*
 * Screen for viewing and editing the rules of one payment card, split across daily and monthly
 * pager pages. Loading is a chain of callbacks: after the intent extras are read, MCC categories
 * are fetched, then the account's cards, then the widgets are built and the card's rules are
 * loaded into a SecuritySettingsModel and handed to the pager adapter. Choosing another card in
 * the dropdown reruns the rule load for that card. Saving copies the pages' input into the model,
 * asks for the profile's secret answer, sends the rules, and closes the screen on success.
 */
package org.dorvorix.core.activity.base.incontrol;

import android.os.Bundle;
import android.widget.Button;

import java.util.Arrays;
import java.util.List;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.ViewPagerActivityBase;
import org.dorvorix.core.activity.base.incontrol.manager.MccCategoryManager;
import org.dorvorix.core.activity.base.incontrol.manager.SecuritySettingsManager;
import org.dorvorix.core.activity.base.incontrol.model.SecuritySettingsModel;
import org.dorvorix.core.adapter.incontrol.SecuritySettingsPagerAdapter;
import org.dorvorix.core.api.RxCallbackWrapper;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.api.entity.GetAvailableMccCategoriesResponseEntity;
import org.dorvorix.core.components.dropdown.card.CardDropdown;
import org.dorvorix.core.form.Form;
import org.dorvorix.core.managers.PaymentCardManager;
import org.dorvorix.core.managers.SecretAnswerVerificationManager;
import org.dorvorix.core.model.PaymentCard;
import org.dorvorix.core.model.enums.CardType;
import org.dorvorix.core.utils.DorvoRixUtils;
import org.dorvorix.core.utils.ViewUtils;
import org.dorvorix.core.views.popup.PopupManager;
import org.dorvorix.core.views.popup.SectionHeader;

public class SecuritySettingsActivity extends ViewPagerActivityBase<SecuritySettingsPagerAdapter> {

    private static final String KEY_ACCOUNT_ID = "accountId";
    private static final String KEY_ACCOUNT_NAME = "accountName";
    private static final String KEY_ACCOUNT_CURRENCY_SYMBOL = "accountCurrencySymbol";
    private static final String KEY_CARD_ID = "cardId";
    /**
     * Must match the two ids returned by getTabsIds, since the base class highlights tabs by index
     * up to this count.
     */
    private static final int TAB_COUNT = 2;
    private SecuritySettingsPagerAdapter adapter;
    private String accountName;
    private List<PaymentCard> cardList;
    private Long accountId;
    private Long cardId;
    private PaymentCard card;
    private CardDropdown accountDropdown;
    private SecuritySettingsModel model;
    private Button cancelButton;
    private Button saveButton;
    private String accountCurrencySymbol;

    private boolean isUserChild;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By this point super.onCreate has already built the pager and adapter from the overrides
        // below.
        getExtras();
        loadMccCategories();
    }

    private void initForm() {
        Form form = getForm();
        form.addSubmitButton(saveButton, this::saveChanges);
        form.addCancelButton(cancelButton, this::finish);
    }

    private void loadMccCategories() {
        MccCategoryManager.getInstance().getMccCategoriesSingle(new RxCallbackWrapper<GetAvailableMccCategoriesResponseEntity>() {
            @Override
            public void success(GetAvailableMccCategoriesResponseEntity getAvailableMccCategoriesResponseEntity) {
                // The card load is started only from this success callback.
                loadCardsForAccount();
            }
        });
    }

    private void loadCardsForAccount() {
        PaymentCardManager.getInstance().getCardsForAccount(accountId, new RxCallbackWrapper<List<PaymentCard>>() {
            @Override
            public void success(List<PaymentCard> cards) {
                cardList = cards;
                for (PaymentCard paymentCard : cardList) {
                    // Picks the card whose id equals the cardId extra. With no match, the first
                    // InControl-enrolled card of the account is used, which expects that list to
                    // be non-empty.
                    if (cardId.equals(paymentCard.getId())) {
                        card = paymentCard;
                        break;
                    }
                }

                if (card == null)
                    card = PaymentCardManager.getInstance().findInControlEnrolledCards(cardList).get(0);

                initWidgets();
            }
        });
    }

    private void getExtras() {
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // Missing keys default to 0. isUserChild is true when the profile's birth date falls
            // in the utility's 14-to-18 range.
            accountId = extra.getLong(KEY_ACCOUNT_ID, 0l);
            accountName = extra.getString(KEY_ACCOUNT_NAME);
            accountCurrencySymbol = extra.getString(KEY_ACCOUNT_CURRENCY_SYMBOL);
            cardId = extra.getLong(KEY_CARD_ID, 0L);
            isUserChild = DorvoRixUtils.isUserBetweenAges(ApplicationWrapper.getApp().getProfileInfoModel().getBirthDate(), 14, 18);
        } else {
            finish();
        }
    }

    private void fetchData() {
        // A new model for the current card is created on each call when its id is non-zero, so
        // switching cards replaces the previous model before its rules are loaded.
        initModel();
        loadAllCardRules(new RxDefaultCallback<SecuritySettingsModel>() {
            @Override
            public void success(SecuritySettingsModel newModel) {
                // The pages are gone if the screen was destroyed while the rules were loading.
                if (isDestroyed()) return;
                // fillData and adapter.initForm read the model field, not the callback argument.
                fillData();
                adapter.initForm(getForm());
            }
        });
    }

    private void fillData() {
        adapter.fillData(model);
    }

    private void gatherData() {
        adapter.gatherData(model);
    }

    private void initModel() {
        long cardId = card.getId();
        // A card id of 0 shows an error popup that finishes the activity, and the previous model
        // is left in place.
        if (cardId != 0) {
            model = new SecuritySettingsModel(cardId, card.getAccountId());
        } else {
            PopupManager.showNotificationPopup(R.string.other_error_type, this::finish);
        }
    }

    private void loadAllCardRules(RxDefaultCallback<SecuritySettingsModel> onSuccess) {
        SecuritySettingsManager.getInstance().getAllCardRules(model, onSuccess);
    }

    private void initWidgets() {
        accountDropdown = findViewById(R.id.dropdown_accounts);
        cancelButton = (Button) findViewById(R.id.button_cancel);
        saveButton = (Button) findViewById(R.id.button_save);
        // Users the age check marks as children see neither button.
        ViewUtils.setViewVisibility(!isUserChild(), cancelButton, saveButton);

        SectionHeader accountNameTitle = findViewById(R.id.header_account_name);
        accountNameTitle.setTitleText(accountName);

        // Order matters here. initForm needs the buttons found above, configureWidgets needs
        // cardList and card from the card load, and fetchData needs the adapter created in
        // super.onCreate.
        initForm();
        configureWidgets();
        fetchData();
    }

    private void configureWidgets() {
        List<PaymentCard> paymentCards = PaymentCardManager.getInstance().findInControlEnrolledCards(cardList);
        accountDropdown.setItemList(paymentCards);
        accountDropdown.setSelectedItem(card);
        // The lambda parameter is the newly selected PaymentCard. It replaces card, and the rules
        // are reloaded for it.
        accountDropdown.addOnSelectedItemChangedListener(cardNumber -> {
            card = cardNumber;
            fetchData();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.incontrol_settings;
    }

    @Override
    public List<Integer> getTabsIds() {
        return Arrays.asList(R.id.limits_daily_tab, R.id.limits_monthly_tab);
    }

    @Override
    public int getViewPagerId() {
        return R.id.vp_periods;
    }

    @Override
    public int getTabCount() {
        return TAB_COUNT;
    }

    @Override
    public SecuritySettingsPagerAdapter createPagerAdapter() {
        adapter = new SecuritySettingsPagerAdapter(getSupportFragmentManager());
        return adapter;
    }

    @Override
    public int getActivityLabel() {
        return R.string.security_settings;
    }

    public SecuritySettingsModel getModel() {
        return model;
    }

    public CardType getCardType() {
        return card.getType();
    }

    public void showNoFDDPopup() {
        PopupManager.showNoFddPopup(R.string.sdd_incontrol);
    }

    private void saveChanges() {
        // The pages' values are copied into the model before verification, so the rules sent are
        // the ones shown when save was pressed.
        gatherData();

        new SecretAnswerVerificationManager(ApplicationWrapper.getApp().getProfileInfoModel().getSecretQuestion())
                .startSecretAnswerVerification(answer -> {
                    // setAllCardRules runs only after secret answer verification hands back an
                    // answer, and the activity finishes only when the save succeeds.
                    SecuritySettingsManager.getInstance().setAllCardRules(model, new RxDefaultCallback<Object>() {
                        @Override
                        public void success(Object response) {
                            finish();
                        }
                    });
        });
    }

    public String getAccountCurrencySymbol() {
        return accountCurrencySymbol;
    }

    public PaymentCard getCardModel() {
        return card;
    }

    public boolean isUserChild() {
        return isUserChild;
    }
}
