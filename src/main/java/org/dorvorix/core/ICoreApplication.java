package org.dorvorix.core;

import android.app.Activity;

import org.dorvorix.core.activity.base.DorvoRixBaseActivity;
import org.dorvorix.core.background.BackgroundErrorHandlerBase;
import org.dorvorix.core.clean.feature.sdk.app.data.entity.ExtendedAppConfigEntity;
import org.dorvorix.core.clean.feature.sdk.app.domain.model.AppConfig;
import org.dorvorix.core.clean.feature.sdk.session.model.ClientSession;
import org.dorvorix.core.model.ProfileInfoModel;
import org.dorvorix.core.utils.localization.AppLanguageUtil;

/**
 * Application-wide services, reached through ApplicationWrapper.getApp().
 */
public interface ICoreApplication {
    Activity getCurrentActivity();

    void logOut();

    /**
     * Session, profile and config are stored here with setters and read back by screens. For
     * example, the account sharing screen reads the phone and avatar from the profile.
     */
    void setClientSession(ClientSession clientSession);

    ClientSession getClientSession();

    void setProfileInfoModel(ProfileInfoModel profileInfoModel);

    ProfileInfoModel getProfileInfoModel();

    void setAppConfig(AppConfig appConfig);

    AppConfig getAppConfig();

    /**
     * Read and written as a pair. The flag holds whatever was last passed to
     * setIsInListViewLayout.
     */
    boolean isInListViewLayout();

    void setIsInListViewLayout(boolean isInListViewLayout);

    AppBuildConfig getAppBuildConfig();
    AppSite getAppSite();
    /**
     * Maps the extended config entity to the AppConfig type that setAppConfig and getAppConfig
     * use.
     */
    AppConfig convertToAppConfig(ExtendedAppConfigEntity appConfig);

    /**
     * Start of application to restart itself.
     */
    void restartApplication();

    BackgroundErrorHandlerBase getServerErrorHandler();

    boolean isAppActive();

    /**
     * Get instance id
     *
     * @return {@link java.lang.String}
     */
    String getInstanceId();

    /**
     * Set instance id
     *
     * @param instanceId {@link java.lang.String}
     */
    void setInstanceId(String instanceId);

    /**
     * Show server unavailable screen instead of current screen.
     */
    void showServerUnavailableScreen();

    /**
     * Gives current locale with language info.
     *
     * @return {@link AppLanguageUtil}
     */
    AppLanguageUtil getLanguageManager();

    /**
     * @param activityEnum key of the activity
     * @return activity class
     */
    Class<? extends DorvoRixBaseActivity> getActivityClass(ActivityEnum activityEnum);

    /**
     * Takes a title and message along with the logout.
     */
    void logOutOnError(String title, String message);
}
