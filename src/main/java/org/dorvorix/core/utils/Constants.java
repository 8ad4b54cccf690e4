/*
 * String keys and values, regex fragments, date patterns, numeric limits and alpha levels shared
 * by the other utilities, including MonetaryUtils and DorvoRixUtils. Only
 * ALPHA_TRANSPARENT_INT_VALUE is computed when the class initializes. The rest are compile-time
 * constants that the compiler copies into callers.
 */
package org.dorvorix.core.utils;

public class Constants {

    public static final String MAINPHONE_KEY = "MAINPHONE_KEY";
    public static final String BACK_OFFICER_NAME_KEY = "BACK_OFFICER_NAME_KEY";
    public static final String PUSH_EVENT_ID = "eventId";
    public static final String PUSH_TYPE = "type";
    public static final String PUSH_RECEIVER_PHONE = "mainPhone";
    public static final String PUSH_TYPE_VIDEOCALL = "videocall";
    public static final String PUSH_TYPE_DIPTRANSFER = "trnconfirm";
    public static final String PUSH_TYPE_F2F_PAY = "f2fpay";
    public static final String PUSH_TYPE_F2F_GET = "f2fget";
    public static final String PUSH_TYPE_F2F = "f2fconfirm";
    public static final String PUSH_TYPE_OTHER = "MessageToShow";
    public static final String PUSH_TYPE_UPDATE_PROFILE_IMAGES = "UPDATE_PROFILE_IMAGES";
    public static final String TAG = "PushNotification";
    public static final String ANDROID_DEVICE_TYPE = "android";
    public static final String KEY_LINK_ID = "keyLinkId";
    public static final String KEY_VIDEO_CALL_APP_ACTIVE = "key.videocall.activeapp";
    public static final String KEY_MOVE_ON_HOME_SCREEN = "key.videocall.activeapp";
    public static final String KEY_NEED_ACCEPT_SUPERVISION_AFTER_FDD = "keyNeedAcceptSupervision";
    public static final String KEY_REQUEST_SUPERVISIOR_MESSAGE = "keyRequestSupervisorMessage";
    public static final String SECRET_ANSWER_KEY = "secretAnswer";
    public static final String ACTIVITY_HISTORY_NAVIGATION = "activityHistory";
    public static final int PICK_FROM_GALLERY_REQUEST_CODE = 400;
    /**
     * Derived from the gallery code, so it evaluates to 410 and stays 10 above that code if it
     * changes.
     */
    public static final int TAKE_FROM_CAMERA_REQUEST_CODE = PICK_FROM_GALLERY_REQUEST_CODE + 10;
    public static final String WEB_RTC_ENDPOINT = "webRtcEndPointLocal";
    public static final int AVATAR_MAX_WIDTH = 800;
    public static final int AVATAR_MAX_HEIGHT = 800;

    public static final String SCHEME_DEV = "schemeDev";
    public static final String SCHEME_TEST = "schemeTest";
    public static final String SCHEME_PROD = "schemeProd";

    public static final String FINGERPRINT_DIALOG_TAG = "FINGERPRINT_DIALOG";

    /**
     * Length limits counted in characters: 19 for Visa card numbers, 23 for other card numbers,
     * and a fixed 8 for card tokens.
     */
    public static final int MAX_CARD_NUMBER_LENGTH_VISA = 19;
    public static final int MAX_CARD_NUMBER_LENGTH_OTHER = 23;
    public static final int CARD_TOKEN_LENGTH = 8;

    public static final String PHONE_FIELD_NAME = "phone";

    public static final String TRANSACTION_INCOME = "+";
    public static final String TRANSACTION_OUTCOME = "-";

    /**
     * HH is the 24-hour clock, so an afternoon time prints as 14:05 rather than 2:05.
     */
    public static final String NOTIFICATIONS_TIME_FORMAT = "HH:mm";

    public static final String AUTH_ENDPOINT = "authenticateMobileApp";

    /**
     * DorvoRixUtils.setViewHintMessage shows build details on the click that brings its counter to
     * this value, which is the tenth click.
     */
    public static final int VERSION_INFO_CLICK_LIMIT = 10;

    /**
     * Float alpha levels on the 0 to 1 scale. The *_INT_VALUE constants further down express the
     * same levels on the 0 to 255 scale.
     */
    public static final float ALPHA_OPAQUE = 1f;
    public static final float ALPHA_TRANSPARENT = 0.25f;

    public static final String PROFILE_IMAGES_UPDATE_TYPES = "UPDATE_PROFILE_IMAGES";

    public static final int USER_MIN_PASSWORD_LENGTH = 6;

    public static final String GMT_TIMEZONE = "GMT";
    /**
     * The Z letter parses and prints a numeric zone offset such as +0000. The plain pattern below
     * carries no zone, so its meaning depends on the formatter's time zone.
     */
    public static final String NOTIFICATION_DATE_FORMAT_ISO = "yyyy-MM-dd'T'HH:mm:ssZ";
    public static final String NOTIFICATION_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String BACCA_AGREEMENT_DATE_FORMAT = "yyyy-MM-dd";

    public static final String DATE_PATTERN = "HH:mm - dd MMM yyyy";
    /**
     * LLLL is the stand-alone full month name, which differs from MMMM in languages that decline
     * month names.
     */
    public static final String DATE_PATTERN_MY_STATEMENTS = "LLLL, yyyy";
    public static final String DATE_PATTERN_DASHBOARD_ACCOUNTS = "dd MMM yyyy";

    public static final int NOTIFICATION_TYPE_TRANSACTION = 10;
    public static final int NOTIFICATION_TYPE_ACCOUNT_SHARING = 20;
    /**
     * Each action value is a short list of letter tokens separated by semicolons.
     */
    public static final String NOTIFICATION_ACTION_R = "R;";
    public static final String NOTIFICATION_ACTION_D = "D;";
    public static final String NOTIFICATION_ACTION_A_D = "A;D;";
    public static final String NOTIFICATION_ACTION_R_A = "R;A;";
    public static final String NOTIFICATION_ACTION_R_AR = "R;AR;";

    public static final String NOTIFICATION_ACTION_R_AWC = "R;AWC;";
    public static final String NOTIFICATION_ACTION_CA_AWC = "CA;AWC";
    public static final String NOTIFICATION_ACTION_R_CA_AWC = "R;CA;AWC;";

    /**
     * Regex fragments written as character classes. MonetaryUtils embeds DECIMALS inside larger
     * classes, so changing its form changes those filters too.
     */
    public static final String SPACE_SYMBOLS = "[\\s]";

    public static final String NON_ALPHANUMERIC = "[^A-Za-z0-9]";
    public static final String NON_DECIMALS = "[^\\d]";
    public static final String DECIMALS = "[\\d]";
    public static final String DECIMAL_GROUP = "[\\d]+";

    /**
     * The typographic right single quote, paired with its plain ASCII counterpart on the next
     * line.
     */
    public static final String UNSUPPORTED_APOSTROPHES = "’";
    public static final String APOSTROPHE = "'";
    public static final int ECARD_NOTE_FIELD_MAX_SYMBOLS = 30;

    public static final int NOTIFICATION_TYPE_CROWD_INVITATION = 30;

    public static final int USER_PIN_LENGTH = 6;

    /**
     * 255 * 0.25 = 63.75, which Math.round turns into 64.
     */
    public static final int ALPHA_TRANSPARENT_INT_VALUE = Math.round(255 * ALPHA_TRANSPARENT);
    public static final int ALPHA_OPAQUE_INT_VALUE = 255;

    /**
     * Distinct plain int codes 1 to 5. Keep them unique if more are added, since nothing here ties
     * them to an enum.
     */
    public static final int LOCAL_PLN = 1;
    public static final int SEPA = 2;
    public static final int SWIFT = 3;
    public static final int LOCAL_GBP = 4;
    public static final int HUF = 5;
}
