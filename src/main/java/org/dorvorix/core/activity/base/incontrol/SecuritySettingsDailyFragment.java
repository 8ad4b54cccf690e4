/*
 * Shows and edits a card's daily purchase and cash limits, its payment channel switches and its
 * allowed countries and restricted categories. onCreateView binds the views, loads the country and
 * category lists into the dropdowns and makes everything read-only when the hosting
 * SecuritySettingsActivity reports a child user. That activity then pushes a SecuritySettingsModel
 * in through fillData, registers the limit fields for validation through initForm and writes edits
 * back through gatherData. Each switch shows the inverse of the model's block flag: checked means
 * allowed. The contactless and cash switches are handled only for plastic cards.
 */
package org.dorvorix.core.activity.base.incontrol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixBaseFragment;
import org.dorvorix.core.activity.base.incontrol.manager.MccCategoryManager;
import org.dorvorix.core.activity.base.incontrol.model.Category;
import org.dorvorix.core.activity.base.incontrol.model.SecuritySettingsModel;
import org.dorvorix.core.form.Form;
import org.dorvorix.core.form.validator.impl.LimitValidator;
import org.dorvorix.core.managers.CountryManager;
import org.dorvorix.core.model.Country;
import org.dorvorix.core.model.Limit;
import org.dorvorix.core.model.enums.CardType;
import org.dorvorix.core.utils.ViewUtils;
import org.dorvorix.core.views.RoundSwitchWithTitle;
import org.dorvorix.core.views.currencydisplayboard.LimitDisplayBoard;
import org.dorvorix.core.views.incontrol.AllowedCountriesView;
import org.dorvorix.core.views.incontrol.RestrictedCategoryView;

public class SecuritySettingsDailyFragment extends DorvoRixBaseFragment {
    private LimitDisplayBoard purchaseLimitBoard;
    private LimitDisplayBoard cashLimitBoard;

    private AllowedCountriesView allowedCountriesView;
    private RestrictedCategoryView restrictedCategoryView;

    private RoundSwitchWithTitle onlineShoppingSwitch;
    private RoundSwitchWithTitle contactlessSwitch;
    private RoundSwitchWithTitle posSwitch;
    private RoundSwitchWithTitle cashSwitch;

    private List<Country> countries;
    private List<Category> categories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_security_settings_daily, container, false);

        initViews(view);
        setData();
        // Runs after initViews because it changes the widgets found there.
        setReadOnly(getControllerActivity().isUserChild());

        return view;
    }


    /**
     * Needs the controller's model to hold both daily limits, since their maximum amounts become
     * the validator bounds.
     */
    public void initForm(Form form) {
        // Removing the fields first keeps repeated calls from registering them twice.
        form.removeField(purchaseLimitBoard.getLimitEditField());
        form.removeField(cashLimitBoard.getLimitEditField());

        SecuritySettingsModel model = getControllerActivity().getModel();

        // limits are mandatory and validated against their maximum amount
        form.addMandatoryField(purchaseLimitBoard.getLimitEditField());
        form.addMandatoryField(cashLimitBoard.getLimitEditField());

        // Drops the validators already on the field so the only one added here is bound to the
        // current maximum amount.
        form.findFormField(purchaseLimitBoard.getLimitEditField()).clearValidatorList();
        form.findFormField(purchaseLimitBoard.getLimitEditField()).addValidators(new LimitValidator(model.getPurchaseDailyLimit().getMaxAmount()));

        form.findFormField(cashLimitBoard.getLimitEditField()).clearValidatorList();
        form.findFormField(cashLimitBoard.getLimitEditField()).addValidators(new LimitValidator(model.getCashDailyLimit().getMaxAmount()));
    }

    private void initViews(View view) {
        // Limits
        purchaseLimitBoard = view.findViewById(R.id.limit_board_purchase);
        cashLimitBoard = view.findViewById(R.id.limit_board_atm);

        // Countries and Categories
        allowedCountriesView = view.findViewById(R.id.view_allowed_countries);
        restrictedCategoryView = view.findViewById(R.id.view_restricted_categories);

        // Toggles
        contactlessSwitch = view.findViewById(R.id.switch_contactless);
        onlineShoppingSwitch = view.findViewById(R.id.switch_online_shopping);
        posSwitch = view.findViewById(R.id.switch_pos);
        cashSwitch = view.findViewById(R.id.switch_cash);
    }

    private void setData() {
        // Both lists come from the managers' singletons and fill the dropdowns that fillData later
        // selects items in.
        countries = CountryManager.getInstance().getAllModelObjects();
        allowedCountriesView.setDropdownDataSet(countries);
        categories = MccCategoryManager.getInstance().getAllModelObjects();
        restrictedCategoryView.setDropdownDataSet(categories);
    }

    private SecuritySettingsActivity getControllerActivity() {
        // Valid only while attached to a SecuritySettingsActivity; once detached getActivity
        // returns null and any use of the result throws.
        return (SecuritySettingsActivity) getActivity();
    }

    public void fillData(SecuritySettingsModel model) {
        Limit purchaseLimit = model.getPurchaseDailyLimit();
        Limit cashLimit = model.getCashDailyLimit();
        purchaseLimitBoard.setAvailableValue(purchaseLimit.getCurrency(), purchaseLimit.getAvailableLimit());
        purchaseLimitBoard.setMaximumValue(purchaseLimit.getCurrency(), purchaseLimit.getMaxAmount());
        purchaseLimitBoard.setCurrentValue(purchaseLimit.getCurrency(), purchaseLimit.getLimitAmount());
        cashLimitBoard.setAvailableValue(cashLimit.getCurrency(), cashLimit.getAvailableLimit());
        cashLimitBoard.setMaximumValue(cashLimit.getCurrency(), cashLimit.getMaxAmount());
        cashLimitBoard.setCurrentValue(cashLimit.getCurrency(), cashLimit.getLimitAmount());

        // Contactless and cash switches are shown only for plastic cards; for other types they are
        // hidden and left unset.
        boolean isPlasticCard = getControllerActivity().getCardModel().getType() == CardType.CARD_TYPE_PLASTIC;
        ViewUtils.setViewVisibility(isPlasticCard, contactlessSwitch, cashSwitch);

        // A block flag of false shows the switch checked, while true or null shows it unchecked.
        onlineShoppingSwitch.setChecked(model.getBlockOnline() != null && ! model.getBlockOnline());
        posSwitch.setChecked(model.getBlockPos() != null && ! model.getBlockPos());

        if (isPlasticCard) {
            contactlessSwitch.setChecked(model.getBlockPayPass() != null && ! model.getBlockPayPass());
            cashSwitch.setChecked(model.getBlockCash() != null && ! model.getBlockCash());
        }

        allowedCountriesView.setSelectedItems(model.getPermittedCountries());
        restrictedCategoryView.setSelectedItems(model.getRestrictedCategories());
    }

    private void setReadOnly(boolean readOnly) {
        // Limits
        purchaseLimitBoard.setReadOnly(readOnly, true);
        cashLimitBoard.setReadOnly(readOnly, true);

        // Countries and Categories
        allowedCountriesView.setDropdownReadOnly(readOnly);
        restrictedCategoryView.setDropdownReadOnly(readOnly);

        // Toggles
        onlineShoppingSwitch.setEnabled(!readOnly);
        contactlessSwitch.setEnabled(!readOnly);
        cashSwitch.setEnabled(!readOnly);
        posSwitch.setEnabled(!readOnly);

    }

    public void gatherData(SecuritySettingsModel model) {
        // The purchase limit is a new Limit that receives only these three board values, whereas
        // the cash Limit below is the model's own object updated in place, so its other values
        // stay.
        Limit purchaseLimit = new Limit();
        purchaseLimit.setAvailableLimit(purchaseLimitBoard.getAvailableLimit());
        purchaseLimit.setLimitAmount(purchaseLimitBoard.getCurrentLimit());
        purchaseLimit.setMaxAmount(purchaseLimitBoard.getMaximumLimit());
        model.setPurchaseDailyLimit(purchaseLimit);

        Limit cashLimit = model.getCashDailyLimit();
        cashLimit.setAvailableLimit(cashLimitBoard.getAvailableLimit());
        cashLimit.setLimitAmount(cashLimitBoard.getCurrentLimit());
        cashLimit.setMaxAmount(cashLimitBoard.getMaximumLimit());
        model.setCashDailyLimit(cashLimit);

        boolean isPlasticCard = getControllerActivity().getCardModel().getType() == CardType.CARD_TYPE_PLASTIC;

        // Mirrors fillData in reverse: an unchecked switch becomes a block of true, so a null flag
        // read in fillData comes back as true.
        model.setBlockOnline(! onlineShoppingSwitch.isChecked());
        model.setBlockPos(! posSwitch.isChecked());

        // For non-plastic cards the contactless and cash block flags keep whatever the model
        // already held.
        if (isPlasticCard) {
            model.setBlockPayPass(! contactlessSwitch.isChecked());
            model.setBlockCash(! cashSwitch.isChecked());
        }

        model.setPermittedCountries(allowedCountriesView.getSelectedItems());
        model.setRestrictedCategories(restrictedCategoryView.getSelectedItems());
    }
}
