/*
 * Maps server error codes of the form "DIP-nnnnn" to handlers that react to a failed background
 * call. The constructor fills a private map once. getHandler looks a code up and falls back to the
 * shared DEFAULT handler, which shows the message as a notification popup. Several codes share one
 * handler instance, so those handlers cannot tell which code led to them. The class is abstract
 * with a protected constructor, so it is used only through subclasses, which inherit this table
 * but cannot change it.
 */
package org.dorvorix.core.background;

import java.util.HashMap;
import java.util.Map;

import org.dorvorix.core.background.impl.AuthenticationErrorHandler;
import org.dorvorix.core.background.impl.ForbiddenCountryPhoneNumberErrorHandler;
import org.dorvorix.core.background.impl.HomeNavigationHandler;
import org.dorvorix.core.background.impl.InvalidSmsVerificationCodeHandler;
import org.dorvorix.core.background.impl.MyWalletNavigationHandler;
import org.dorvorix.core.background.impl.PlasticCardActivationHandler;

public abstract class BackgroundErrorHandlerBase{

    private static final String DIP_00014 = "DIP-00014";
    private static final String DIP_00015 = "DIP-00015";
    public static final String DIP_00027 = "DIP-00027";
    private static final String DIP_00028 = "DIP-00028";
    private static final String DIP_00050 = "DIP-00050";
    private static final String DIP_00372 = "DIP-00372";
    public static final String DIP_00423 = "DIP-00423";
    public static final String DIP_00425 = "DIP-00425";
    public static final String DIP_00436 = "DIP-00436";
    public static final String DIP_00591 = "DIP-00591";
    private static final String DIP_00672 = "DIP-00672";
    /**
     * Filled only in the constructor and read only by getHandler.
     */
    private final Map<String, IBackgroundErrorHandler> handlerMap = new HashMap<>();

    protected BackgroundErrorHandlerBase() {
        IBackgroundErrorHandler homeNavigationHandler = new HomeNavigationHandler();
        handlerMap.put(DIP_00014, homeNavigationHandler);
        handlerMap.put(DIP_00015, homeNavigationHandler);
        handlerMap.put(DIP_00028, new InvalidSmsVerificationCodeHandler());
        handlerMap.put(DIP_00672, new ForbiddenCountryPhoneNumberErrorHandler());
        handlerMap.put(DIP_00050, new PlasticCardActivationHandler());
        handlerMap.put(DIP_00372, new MyWalletNavigationHandler());
        IBackgroundErrorHandler authenticationErrorHandler = new AuthenticationErrorHandler();
        handlerMap.put(DIP_00423, authenticationErrorHandler);
        handlerMap.put(DIP_00425, authenticationErrorHandler);
        handlerMap.put(DIP_00436, authenticationErrorHandler);
        handlerMap.put(DIP_00591, authenticationErrorHandler);
    }

    /**
     * Never returns null: an unknown code, or null, which is absent as a key, yields DEFAULT.
     * Example: "DIP-00425" returns the same AuthenticationErrorHandler as DIP-00423, DIP-00436 and
     * DIP-00591.
     */
    public IBackgroundErrorHandler getHandler(String errorCode) {
        if (handlerMap.containsKey(errorCode)) {
            return handlerMap.get(errorCode);
        } else {
            return IBackgroundErrorHandler.DEFAULT;
        }
    }
}
