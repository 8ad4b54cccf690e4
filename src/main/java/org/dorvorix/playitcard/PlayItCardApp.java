/*
 * Boots the application process and keeps app-wide state in memory. onCreate applies the theme,
 * turns on strict mode in debug non-prod builds, starts the Koin container with the feature
 * modules, installs an RxJava error handler and starts the locale controller. Activity lifecycle
 * callbacks track the foreground activity, set up analytics on the first created activity, and
 * redirect screens that need login. The session, profile, app config and current activity are
 * shared by the logout, restart and server-unavailable flows, which reset them and navigate to the
 * login or launch screen.
 */
package org.dorvorix.playitcard;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.StrictMode;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDexApplication;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Reflection;

import org.dorvorix.analytics.AmplitudeAnalyticsDecorator;
import org.dorvorix.analytics.api.Analytics;
import org.dorvorix.base.domain.report.CrashReporter;
import org.dorvorix.core.ActivityEnum;
import org.dorvorix.core.AppBuildConfig;
import org.dorvorix.core.AppSite;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.ICoreApplication;
import org.dorvorix.core.activity.base.DorvoRixBaseActivity;
import org.dorvorix.core.activity.failure.ServerMaintenanceActivity;
import org.dorvorix.core.activity.home.theme.NightMode;
import org.dorvorix.core.activity.home.theme.ThemeKt;
import org.dorvorix.core.activity.registration.RegistrationActivity;
import org.dorvorix.core.api.InMemoryCookieJar;
import org.dorvorix.core.app.AppKt;
import org.dorvorix.core.background.BackgroundErrorHandlerBase;
import org.dorvorix.core.clean.base.di.CoreModulesKt;
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsModuleKt;
import org.dorvorix.core.clean.feature.sdk.app.data.entity.ExtendedAppConfigEntity;
import org.dorvorix.core.clean.feature.sdk.app.domain.converter.AppConverterKt;
import org.dorvorix.core.clean.feature.sdk.app.domain.model.AppConfig;
import org.dorvorix.core.clean.feature.sdk.session.model.ClientSession;
import org.dorvorix.core.clean.feature.ui.application.ApplicationKt;
import org.dorvorix.core.clean.feature.ui.application.ApplicationViewModel;
import org.dorvorix.core.clean.feature.ui.language.controller.LocaleController;
import org.dorvorix.core.clean.feature.ui.login.activity.LoginContainerActivity;
import org.dorvorix.core.clean.feature.ui.splash.SplashActivity;
import org.dorvorix.core.gcm.DorvoRixBroadcastReceiver;
import org.dorvorix.core.managers.SecretAnswerVerificationManager;
import org.dorvorix.core.managers.SessionManager;
import org.dorvorix.core.model.ProfileInfoModel;
import org.dorvorix.core.utils.ExceptionHandler;
import org.dorvorix.core.utils.PreferenceUtil;
import org.dorvorix.core.utils.TypefaceManager;
import org.dorvorix.core.utils.localization.AppLanguageUtil;
import org.dorvorix.core.videocall.KurentoManager;
import org.dorvorix.playitcard.activity.start.PlayItCardStartScreenActivity;
import org.dorvorix.playitcard.analytics.PlayItAnalyticsApiKeyFactory;
import org.dorvorix.playitcard.background.DorvoRixBackgroundErrorHandler;
import org.dorvorix.playitcard.config.AppConfigKt;
import org.dorvorix.playitcard.report.PlayItCrashReporterModuleKt;
import org.dorvorix.playitcard.sdk.banner.di.PlayitBannerModuleKt;
import org.dorvorix.playitcard.sdk.pls.domain.di.PlsModuleKt;
import org.dorvorix.playitcard.ui.main.di.MainModuleKt;
import org.dorvorix.playitcard.ui.pls.di.PlsUIModuleKt;
import org.dorvorix.playitcard.ui.splash.di.SplashModuleKt;
import org.dorvorix.playitcard.ui.transaction.di.PlayItAccountTransactionsModuleKt;
import org.dorvorix.playitcard.verification.PlayItUserVerificationModuleKt;
import org.dorvorix.ui.di.UiModuleKt;
import org.koin.android.java.KoinAndroidApplication;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.java.KoinJavaComponent;

public class PlayItCardApp extends MultiDexApplication implements ICoreApplication {

    /**
     * Filled once in the static block with START and REGISTRATION only, so getActivityClass
     * returns null for any other ActivityEnum.
     */
    private static Map<ActivityEnum, Class<? extends DorvoRixBaseActivity>> activityClassMap = new HashMap<>();

    /**
     * Starts as the NONE session and is set back to NONE by restartApplication; logOut does
     * nothing while this session reports not logged in.
     */
    private ClientSession clientSession = ClientSession.Companion.getNONE();
    /**
     * A non-null value is what isLoggedIn treats as logged in; getProfileInfoModel calls logOut
     * when it finds this null.
     */
    private ProfileInfoModel profileInfoModel;

    private AppConfig appConfig;

    /**
     * Fixed build metadata; its debug and prod flags decide in onCreate whether the crash handler
     * and strict mode are installed.
     */
    private AppBuildConfig appBuildConfig = new AppBuildConfig("1.7.0", 121, "7936-3d2de24", "schemeProd", false);
    private boolean isInListViewLayout = false;
    private AppLanguageUtil languageManager;

    private Activity currentActivity;
    private String instanceId;

    /**
     * True between an activity's resume and its pause, so it reads false while the app is in the
     * background or switching screens.
     */
    private boolean isAppActive;
    /**
     * Cleared after the first activity is created, so the analytics decorator, which needs an
     * Activity, is built only once per process.
     */
    private boolean isAmplitudeNotInitialized = true;

    @Override
    public boolean isAppActive() {
        return isAppActive;
    }

    @Override
    public void onCreate() {
        // Theme is applied before super.onCreate; the returned mode is kept and reported to
        // analytics only after Koin has started.
        NightMode currentNightMode = AppKt.initTheme(this);

        profileInfoModel = null;
        // Only debug builds that are not prod install the logging exception handler and strict
        // mode, and this happens before super.onCreate so startup failures are covered too.
        if (getAppBuildConfig().getDebug() && !getAppBuildConfig().isProd()) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler());
            enableStrictMode();
        }
        super.onCreate();
        ApplicationWrapper.initApp(this);
        languageManager = new AppLanguageUtil();
        TypefaceManager.initialize(this, R.xml.fonts);

        registerActivityLifecycleCallbacks(createActivityStateHandler());
        // Must run before initRxJava2 and initLocaleController, which resolve CrashReporter and
        // LocaleController from the global Koin context.
        startKoin();
        ThemeKt.identifyUserAnalyticsCohortTheme(currentNightMode);
        initRxJava2();
        initLocaleController();
    }

    private void initLocaleController() {
        KoinJavaComponent.<LocaleController>get(LocaleController.class).init(this);
    }

    @Override
    public AppBuildConfig getAppBuildConfig() {
        return appBuildConfig;
    }

    static {
        // START opens the PlayIt start screen; REGISTRATION uses the shared registration screen.
        activityClassMap.put(ActivityEnum.START, PlayItCardStartScreenActivity.class);
        activityClassMap.put(ActivityEnum.REGISTRATION, RegistrationActivity.class);
    }

    @Override
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    private ActivityLifecycleCallbacks createActivityStateHandler() {
        return new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
                // The first created activity also triggers the one-time analytics setup.
                tryUpdateCurrentActivity(activity);
                initAmplitudeAnalytics(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                tryUpdateCurrentActivity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                tryUpdateCurrentActivity(activity);

                // A resumed base activity that requires login while no profile is loaded restarts
                // the app from its launch screen and closes itself.
                if (activity instanceof DorvoRixBaseActivity) {
                    activity.setTitle(((DorvoRixBaseActivity) activity).getActivityLabel());

                    if (((DorvoRixBaseActivity) activity).isLoginRequired() && !isLoggedIn()) {
                        restartApplication();
                        activity.finish();
                    }
                }

                // The receiver is registered on each resume and unregistered on pause, so these
                // three local broadcasts reach it only while an activity is in the foreground.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("event.videocall.request");
                intentFilter.addAction("event.transaction_notification.request");
                intentFilter.addAction("event.f2f.request");

                LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(activity.getBaseContext());
                lbm.registerReceiver(messageReceiver, intentFilter);
                isAppActive = true;

                // A pending video call from the background service is shown once the app is in the foreground
                if (!(activity instanceof SplashActivity) && PreferenceUtil.getBoolean("isLaunchedFromService", false)) {
                    // The flag is cleared before the popup is shown so later resumes do not show
                    // it again; on the splash screen it stays set until the next activity resumes.
                    // The fallback strings are used when the stored endpoint or name is missing.
                    PreferenceUtil.putBoolean("isLaunchedFromService", false);
                    String webRtcEndPoint = PreferenceUtil.getString("webRtcEndPointLocal", "no endpoint");
                    String backOfficerName = PreferenceUtil.getString("BACK_OFFICER_NAME_KEY", "unknown user");
                    KurentoManager.getInstance().showCallAcceptPopup(webRtcEndPoint, backOfficerName);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(activity.getBaseContext());
                lbm.unregisterReceiver(messageReceiver);

                // Stores the class name of the screen being left without blocking the main thread.
                PreferenceUtil.putStringAsync("lastActivity", activity.getClass().getName());

                isAppActive = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

        };
    }

    /**
     * Adopts the activity only when no top component is known or the top component's class name
     * equals the activity's canonical name. For example, a late callback from an activity that is
     * no longer on top leaves currentActivity unchanged, and a repeat call for the same activity
     * returns early.
     */
    private void tryUpdateCurrentActivity(Activity activity) {
        if (activity == currentActivity) {
            return;
        }
        ComponentName topComponentName = AppKt.getTopComponentName(this);
        if (topComponentName == null) {
            currentActivity = activity;
        } else {
            if (topComponentName.getClassName().equals(activity.getClass().getCanonicalName())) {
                currentActivity = activity;
            }
        }
    }

    @Override
    public void restartApplication() {
        // Drops the session, profile and auth cookies before relaunching, so the launch screen
        // starts logged out. The current activity's extras, or an empty Bundle, are carried into
        // the launch intent, and CLEAR_TOP removes the activities above it.
        clientSession = ClientSession.Companion.getNONE();
        profileInfoModel = null;
        InMemoryCookieJar.INSTANCE.clearAuthCookies();
        Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());

        i.putExtras(getCurrentActivity() != null && getCurrentActivity().getIntent().getExtras() != null ? getCurrentActivity().getIntent().getExtras() : new Bundle());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Does nothing while the session is not logged in. The session is invalidated and the login
     * screen opened only when the current screen needs login or an error message or code is given.
     * For example, logOut() from a screen that does not need login only clears the view model
     * cache, while logOutOnError("msg", null) invalidates the session and opens login with that
     * message.
     */
    private void logOut(String errorMessage, String errorCode) {
        if (!clientSession.isLoggedIn()) {
            return;
        }

        Activity activity = getCurrentActivity();
        boolean mustLoadLoginScreen = false;
        if (activity instanceof DorvoRixBaseActivity) {
            // The view model cache is cleared for any base activity, even when the session is
            // kept.
            mustLoadLoginScreen = ((DorvoRixBaseActivity) activity).isLoginRequired();
            ((ApplicationViewModel) ApplicationKt.getViewModel(this, Reflection.getOrCreateKotlinClass(ApplicationViewModel.class))).clearCache();
        }

        if (mustLoadLoginScreen || errorMessage != null || errorCode != null) {
            clientSession.invalidate();
            profileInfoModel = null;
            SecretAnswerVerificationManager.resetSecretAnswer();
            SessionManager.getInstance().stopTimer();
            Intent loginIntent = LoginContainerActivity.Companion.callingIntent(this, null, errorCode, errorMessage);
            // Extras of the screen being left are passed on to the login screen.
            loginIntent.putExtras(activity.getIntent().getExtras() != null ? activity.getIntent().getExtras() : new Bundle());
            activity.startActivity(loginIntent);
        }
    }

    @Override
    public void logOut() {
        // Plain logout with no error, so it reaches the login screen only from a screen that needs
        // login.
        logOut(null, null);
    }

    @Override
    public void logOutOnError(String errorMessage, String errorCode) {
        logOut(errorMessage, errorCode);
    }

    @Override
    public AppSite getAppSite() {
        return AppSite.PLAYIT;
    }

    private void enableStrictMode() {
        // Every detected violation is logged; thread policy violations also flash the screen.
        StrictMode.ThreadPolicy.Builder threadPolicyBuilder = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog();
        StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder().detectAll().penaltyLog();
        threadPolicyBuilder.penaltyFlashScreen();
        StrictMode.setThreadPolicy(threadPolicyBuilder.build());
        StrictMode.setVmPolicy(vmPolicyBuilder.build());
    }

    @Override
    public ClientSession getClientSession() {
        return clientSession;
    }

    @Override
    public void setClientSession(ClientSession clientSession) {
        this.clientSession = clientSession;
    }

    @Override
    public ProfileInfoModel getProfileInfoModel() {
        // A missing profile starts a logout and returns an empty model, so callers receive a
        // non-null object either way.
        if (profileInfoModel == null) {
            logOut();
            return new ProfileInfoModel();
        }
        return profileInfoModel;
    }

    /**
     * Based on the profile rather than the client session, which the resume check and logOut each
     * use separately.
     */
    public boolean isLoggedIn() {
        return profileInfoModel != null;
    }

    @Override
    public void setProfileInfoModel(ProfileInfoModel profileInfoModel) {
        this.profileInfoModel = profileInfoModel;
    }

    @Override
    public boolean isInListViewLayout() {
        return isInListViewLayout;
    }

    @Override
    public void setIsInListViewLayout(boolean isInListViewLayout) {
        this.isInListViewLayout = isInListViewLayout;
    }

    @Override
    public void showServerUnavailableScreen() {
        // Logs out first, then opens the maintenance screen on top of the current activity.
        logOut();
        currentActivity.startActivity(new Intent(currentActivity, ServerMaintenanceActivity.class));
    }

    /**
     * One receiver instance is shared by all activities, so the same object is registered on
     * resume and unregistered on pause.
     */
    private final BroadcastReceiver messageReceiver = new DorvoRixBroadcastReceiver();

    @Override
    public Class<? extends DorvoRixBaseActivity> getActivityClass(ActivityEnum activityEnum) {
        return activityClassMap.get(activityEnum);
    }

    @Override
    public BackgroundErrorHandlerBase getServerErrorHandler() {
        return DorvoRixBackgroundErrorHandler.getInstance();
    }

    @Override
    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public AppConfig getAppConfig() {
        // A missing config restarts the app and hands back the EMPTY config so the caller still
        // gets a value.
        if (appConfig == null) {
            restartApplication();
            return AppConfigKt.getEMPTY();
        }
        return appConfig;
    }

    @Override
    public AppLanguageUtil getLanguageManager() {
        return languageManager;
    }


    @Override
    public AppConfig convertToAppConfig(ExtendedAppConfigEntity response) {
        // Converts the server response with a callback that returns false and this site's prefix.
        return AppConverterKt.toAppConfig(response, () -> false, getAppSite().getPrefix());
    }

    @Override
    public String getInstanceId() {
        // Prefers the in-memory id and falls back to the value persisted under firebaseInstanceId,
        // or the given default when none was stored.
        return instanceId != null ? instanceId : PreferenceUtil.getString("firebaseInstanceId", "");
    }

    @Override
    public void setInstanceId(String instanceId) {
        // Kept in memory and persisted, so getInstanceId still finds it in a later process.
        this.instanceId = instanceId;
        PreferenceUtil.putString("firebaseInstanceId", instanceId);
    }

    private void initAmplitudeAnalytics(Activity activity) {
        if (isAmplitudeNotInitialized) {
            // Wraps the Koin-provided Analytics in the Amplitude decorator with the activity and
            // the PlayIt key factory, then installs the wrapper through updateAnalytics.
            Analytics analytics = KoinJavaComponent.get(Analytics.class);
            PlayItAnalyticsApiKeyFactory analyticsApiKeyFactory = PlayItAnalyticsApiKeyFactory.INSTANCE;
            AnalyticsModuleKt.updateAnalytics(new AmplitudeAnalyticsDecorator(activity, analyticsApiKeyFactory, analytics));
            isAmplitudeNotInitialized = false;
        }
    }

    private void startKoin() {
        // Collects the UI, core and PlayIt feature modules into one Koin application before making
        // it the global context that KoinJavaComponent.get reads.
        KoinApplication application = KoinAndroidApplication.create(this);
        application.modules(UiModuleKt.getUiModules());
        application.modules(CoreModulesKt.getCoreModules());
        application.modules(SplashModuleKt.getSplashModule());
        application.modules(MainModuleKt.getPlayItMainNavigationModule());
        application.modules(MainModuleKt.getDrawerInitializerModule());
        application.modules(PlayitBannerModuleKt.getPlayItBannerModule());
        application.modules(PlayItAccountTransactionsModuleKt.getPlayItBannerUiModule());
        application.modules(PlsModuleKt.getPlsModule());
        application.modules(PlsUIModuleKt.getPlsUIModule());
        application.modules(PlayItCrashReporterModuleKt.getPlayItCrashReporterModule());
        application.modules(PlayItUserVerificationModuleKt.getPlayItUserVerificationModule());
        GlobalContextExtKt.startKoin(GlobalContext.INSTANCE, application);
    }

    private void initRxJava2() {
        // Errors that RxJava cannot deliver are sent to the crash reporter instead of the thread's
        // uncaught exception handler.
        RxJavaPlugins.setErrorHandler(((CrashReporter) KoinJavaComponent.get(CrashReporter.class))::reportException);
    }
}
