/*
 * Runs the sign-up flow as a sequence of fragments that share one RegistrationInfoModel. The
 * static steps map fixes the step order and the fragment class for each step. onCreate loads a
 * save point into the model and shows the first step; onStepComplete then moves from each finished
 * step to the next until the security step hands off to login. Back navigation and state restore
 * keep model.currentStep in line with the fragment on screen. Fragments call performSavePoint,
 * saveImage and registerNewClient on this activity to send data to the API, and share objects
 * through a Koin scope that lives as long as the activity.
 */
package org.dorvorix.core.activity.registration;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import org.dorvorix.advancedpermissions.AdvancedPermissionsHelper;
import org.dorvorix.advancedpermissions.PermissionRequestFailureHandler;
import org.dorvorix.advancedpermissions.PermissionRequestLifecycleObserver;
import org.dorvorix.advancedpermissions.lifecycle.AppPermissionRequestType;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixFragmentActivity;
import org.dorvorix.core.activity.registration.basic_info.RegistrationBasicInfoFragment;
import org.dorvorix.core.activity.registration.link_cards.RegistrationLinkCardsFragment;
import org.dorvorix.core.activity.registration.security.BaseRegistrationSecurityFragment;
import org.dorvorix.core.activity.registration.security.PasswordRegistrationSecurityFragment;
import org.dorvorix.core.activity.registration.security.PinRegistrationSecurityFragment;
import org.dorvorix.core.activity.registration.selfie.RegistrationSelfieFragment;
import org.dorvorix.core.activity.registration.terms_and_conditions.RegistrationTermsAndConditionsFragment;
import org.dorvorix.core.activity.registration.terms_and_conditions_agreement.RegistrationTermsAndConditionsAgreementFragment;
import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.api.entity.RegisterNewClientRequestEntity;
import org.dorvorix.core.api.entity.RegisterNewClientResponseEntity;
import org.dorvorix.core.api.entity.UploadSelfieImageRequestEntity;
import org.dorvorix.core.clean.base.di.KoinJavaUtilsKt;
import org.dorvorix.core.clean.base.extension.ApplicationWrapperKt;
import org.dorvorix.core.clean.feature.ui.language.converter.ConverterKt;
import org.dorvorix.core.clean.feature.ui.language.data.LanguageMemoryStorage;
import org.dorvorix.core.clean.feature.ui.language.model.LanguagePresentation;
import org.dorvorix.core.clean.feature.ui.login.activity.LoginContainerActivity;
import org.dorvorix.core.clean.feature.ui.login.model.Credentials;
import org.dorvorix.core.clean.feature.ui.registration.fragment.PhoneVerificationFragment;
import org.dorvorix.core.exception.DorvoRixBackgroundException;
import org.dorvorix.core.managers.RegistrationSavePointManager;
import org.dorvorix.core.model.Country;
import org.dorvorix.core.model.Language;
import org.dorvorix.core.model.RegistrationInfoModel;
import org.dorvorix.core.model.converters.RegisterNewClientDataConverter;
import org.dorvorix.core.model.enums.FaceMode;
import org.dorvorix.core.model.registration.RegistrationStep;
import org.koin.core.Koin;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;
import org.koin.java.KoinJavaComponent;

public class RegistrationActivity extends DorvoRixFragmentActivity<RegistrationStep> {

    public static final String MODEL_KEY = "model";

    /**
     * LinkedHashMap keeps insertion order, so the first key is the step shown after a fresh start
     * or when a restored model has no step.
     */
    protected static final Map<RegistrationStep, Class<? extends IRegistrationFragment>> steps = new LinkedHashMap<>();

    private RegistrationInfoModel model = new RegistrationInfoModel();
    private Scope currentScope;

    static {
        // Filled at class load, so the security fragment reflects the login type configured at
        // that moment.
        initSteps();
    }

    /**
     * Putting an existing key replaces its class without moving it, so calling this again
     * refreshes the security fragment choice while keeping the step order.
     */
    public static void initSteps() {
        steps.put(RegistrationStep.MOBILE_PHONE_NUMBER_FRAGMENT, PhoneVerificationFragment.class);
        steps.put(RegistrationStep.LINK_CARDS_FRAGMENT, RegistrationLinkCardsFragment.class);
        steps.put(RegistrationStep.BASIC_INFO_FRAGMENT, RegistrationBasicInfoFragment.class);
        steps.put(RegistrationStep.SELFIE_FRAGMENT, RegistrationSelfieFragment.class);
        steps.put(RegistrationStep.TERMS_AND_CONITIONS_FRAGMENT, RegistrationTermsAndConditionsFragment.class);
        steps.put(RegistrationStep.TERMS_AND_CONITIONS_AGREEMENT_FRAGMENT, RegistrationTermsAndConditionsAgreementFragment.class);
        steps.put(RegistrationStep.SECURITY_FRAGMENT, chooseSecurityFragmentAccordingToLoginType());
    }

    /**
     * PIN login gets the PIN fragment; every other login type falls through to the password
     * fragment.
     */
    private static Class<? extends BaseRegistrationSecurityFragment> chooseSecurityFragmentAccordingToLoginType() {
        switch (ApplicationWrapperKt.getAppConfig().getLogin().getType()) {
            case PIN:
                return PinRegistrationSecurityFragment.class;
            default:
                return PasswordRegistrationSecurityFragment.class;
        }
    }

    /**
     * Both objects are resolved from Koin when the activity is constructed, before onCreate runs.
     */
    private final PermissionRequestFailureHandler permissionRequestFailureHandler =
            KoinJavaUtilsKt.get(PermissionRequestFailureHandler.class);
    private final LanguageMemoryStorage languageMemoryStorage = KoinJavaUtilsKt.get(LanguageMemoryStorage.class);

    @Override
    protected LanguagePresentation getLanguage() {
        // A language stored for registration takes precedence; when none is stored, the base
        // activity's language is used.
        LanguagePresentation languagePresentation = languageMemoryStorage.getRegistrationLanguage();
        return languagePresentation == null ? super.getLanguage() : languagePresentation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        initKoinScope();
        // The model keeps the older Language type, so the activity language is converted and set
        // before any fragment receives the model.
        Language oldLanguageClass = ConverterKt.toOldLanguage(currentActivityLanguage);
        model.setLanguage(oldLanguageClass);
        // Only a fresh start loads the save point. After recreation, onRestoreInstanceState
        // rebuilds the model from the bundle instead.
        if (savedInstanceState == null) {
            RegistrationStep firstStep = steps.keySet().iterator().next();
            RegistrationSavePointManager.getInstance().loadSavePoint(new RxDefaultCallback<RegistrationInfoModel>() {
                @Override
                public void success(RegistrationInfoModel info) {
                    // The loaded model replaces the default one, so the language is set on it
                    // again. A failed load keeps the fresh model and still opens the first step.
                    model = info;
                    model.setLanguage(oldLanguageClass);
                    switchToFragment(firstStep, true);
                }

                @Override
                public void error(DorvoRixBackgroundException e) {
                    switchToFragment(firstStep, true);
                }
            });
        }
    }

    private void initKoinScope() {
        Koin koin = KoinJavaComponent.getKoin();
        Qualifier qualifier = QualifierKt.named("SCOPE_REGISTRATION");
        // Because the id is fixed, repeated getOrCreateScope calls with it return the same scope,
        // which lets the step fragments share scoped objects. onDestroy closes the scope.
        currentScope = koin.getOrCreateScope("SCOPE_REGISTRATION", qualifier, null);
    }

    public Scope getCurrentScope() {
        return currentScope;
    }

    protected void switchToFragment(RegistrationStep step, boolean addToBackStack) {
        // Delegates to the base class to show the fragment for the step's class, then hands that
        // fragment the shared model. currentStep is updated even when no fragment comes back.
        IRegistrationFragment fragment = switchToFragment(steps.get(step), addToBackStack);
        if (fragment != null) {
            fragment.setModel(model);
        }
        model.setCurrentStep(step);
    }

    @Override
    public void onStepComplete(RegistrationStep step, Map params) {
        // Each completed step leads to exactly one next step, following the order of the steps
        // map. The exception is BASIC_INFO_SKIP, which jumps to terms and conditions without the
        // selfie step.
        switch (step) {
            case MOBILE_PHONE_NUMBER_FRAGMENT: {
                switchToFragment(RegistrationStep.LINK_CARDS_FRAGMENT, true);
                break;
            }
            case LINK_CARDS_FRAGMENT: {
                switchToFragment(RegistrationStep.BASIC_INFO_FRAGMENT, true);
                break;
            }
            case BASIC_INFO_FRAGMENT: {
                // The selfie step needs a permission first. If it is granted, the selfie fragment
                // opens; if refused, the shared handler deals with it and the flow stays on basic
                // info. Without a registered SELFIE observer, nothing happens.
                PermissionRequestLifecycleObserver observer = getPermissionLifecycleObservers().get(AppPermissionRequestType.SELFIE);
                if (observer != null) {
                    AdvancedPermissionsHelper.launchPermissionRequest(this,
                            observer.getLauncher(),
                            () -> switchToFragment(RegistrationStep.SELFIE_FRAGMENT, true),
                            failure -> permissionRequestFailureHandler.handle(failure, () -> Unit.INSTANCE));
                }
                break;
            }
            case SELFIE_FRAGMENT:
            case BASIC_INFO_SKIP:
                switchToFragment(RegistrationStep.TERMS_AND_CONITIONS_FRAGMENT, true);
                break;
            case TERMS_AND_CONITIONS_FRAGMENT: {
                switchToFragment(RegistrationStep.TERMS_AND_CONITIONS_AGREEMENT_FRAGMENT, true);
                break;
            }
            case TERMS_AND_CONITIONS_AGREEMENT_FRAGMENT:
                switchToFragment(RegistrationStep.SECURITY_FRAGMENT, true);
                break;
            case SECURITY_FRAGMENT: {
                navigateToLogin();
                break;
            }
        }
    }

    /**
     * Hands the phone and password collected in the model to the login screen, so the new account
     * can sign in directly.
     */
    private void navigateToLogin() {
        Credentials credentials = new Credentials(model.getPhone(), model.getPassword());
        Intent intent = LoginContainerActivity.Companion.callingIntent(this, credentials, null, null);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The fragment for the model's current step can handle back itself. Otherwise its input is
        // saved into the shared model, and the previous fragment becomes current before the base
        // activity pops the back stack.
        IRegistrationFragment fragment = findFragment(steps.get(model.getCurrentStep()));
        if (fragment != null) {
            if (fragment.onBackPressed()) {
                return;
            } else {
                fragment.gatherData();
                IRegistrationFragment previousFragment = (IRegistrationFragment) getPreviousFragment();
                if (previousFragment != null) {
                    previousFragment.setLastStepAsStart();
                    // currentStep is taken from the fragment being returned to, so a later save or
                    // restore points at the screen actually shown.
                    model.setCurrentStep(previousFragment.getStepId());
                    previousFragment.setModel(model);
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The model is Parcelable, so the whole registration state, including currentStep,
        // survives recreation.
        outState.putParcelable(MODEL_KEY, model);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        model = savedInstanceState.getParcelable(MODEL_KEY);
        Iterator<RegistrationStep> iterator = steps.keySet().iterator();
        RegistrationStep step;
        // The step to show is the saved current step, or the first mapped step when none was
        // saved. BASIC_INFO_FRAGMENT is used only when the map is empty.
        if (model.getCurrentStep() == null) {
            if (iterator.hasNext()) {
                step = iterator.next();
            } else {
                step = RegistrationStep.BASIC_INFO_FRAGMENT;
            }
        } else {
            step = model.getCurrentStep();
        }
        Class stepFragmentToGo = steps.get(step);
        boolean switchToFragment = true;
        if (stepFragmentToGo != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            int backStackEntryCount = fragmentManager.getBackStackEntryCount();
            int lastBackStackEntryIndex = backStackEntryCount - 1;
            if (lastBackStackEntryIndex >= 0) {
                FragmentManager.BackStackEntry lastBackStackEntry =
                        fragmentManager.getBackStackEntryAt(lastBackStackEntryIndex);
                String nameLastEntry = lastBackStackEntry.getName();
                // The fragment manager restores its back stack on its own. If the last entry
                // already carries the target fragment's simple class name, switching again would
                // push a duplicate, so the switch is skipped. With an empty back stack, the step
                // is always shown.
                switchToFragment = !Objects.equals(stepFragmentToGo.getSimpleName(), nameLastEntry);
            }
        }
        if (switchToFragment) {
            switchToFragment(step, true);
        }
    }

    @Override
    protected void onDestroy() {
        // The shared scope is closed before super.onDestroy, so scoped objects are released
        // together with the activity.
        currentScope.close();
        super.onDestroy();
    }

    @Override
    public int getActivityLabel() {
        return R.string.registration_activity_title;
    }

    @Override
    public boolean isLoginRequired() {
        // Registration is open without a signed-in session.
        return false;
    }

    /**
     * The contract country is derived from the residence country just before each save, so every
     * saved model carries it whenever residence is known.
     */
    public void performSavePoint(int savePoint, DefaultCallback<Void> defaultCallback) {
        setCountryOfContract();
        RegistrationSavePointManager.getInstance().performSavePoint(savePoint, model, defaultCallback);
    }

    public void saveImage(FaceMode faceMode, String base64Image,
                          DefaultCallback<Void> callback) {
        // Builds the upload request from the device instance id, the activity language, the face
        // mode's type id widened to long, and the image. The call is asynchronous, and its outcome
        // goes to callback.
        UploadSelfieImageRequestEntity uploadSelfieImageRequestEntity = new UploadSelfieImageRequestEntity();
        uploadSelfieImageRequestEntity.setDeviceUUID(ApplicationWrapper.getApp().getInstanceId());
        uploadSelfieImageRequestEntity.setLangId(currentActivityLanguage.getId());
        uploadSelfieImageRequestEntity.setTypeId((long) faceMode.getTypeId());
        uploadSelfieImageRequestEntity.setBase64Image(base64Image);
        Api.get().uploadSelfieImage(uploadSelfieImageRequestEntity)
                .enqueue(callback);
    }

    public void registerNewClient(DefaultCallback<RegisterNewClientResponseEntity> defaultCallback) {
        // The whole shared model is converted into the request, so the data from every step must
        // already be in it.
        RegisterNewClientRequestEntity registerNewClientRequestEntity =
                RegisterNewClientDataConverter.getInstance().fromModelToApi(model);
        Api.get().registerNewClient(registerNewClientRequestEntity)
                .enqueue(defaultCallback);
    }

    private void setCountryOfContract() {
        // If residence is missing, the contract country is left as it is. A code of "PL" in any
        // case, for example "pl", makes the residence country the contract country; any other
        // code, for example "DE", sets the GB constant.
        Country countryOfResidence = model.getCountryOfResidence();
        if (countryOfResidence == null) return;
        if ("PL".equalsIgnoreCase(countryOfResidence.getCode())) {
            model.setCountryOfLegalContract(countryOfResidence);
        } else {
            model.setCountryOfLegalContract(org.dorvorix.core.clean.feature.sdk.country.domain.model.Country.GB);
        }
    }
}
