/*
 * Static holder for the ICoreApplication; getApp returns null until initApp has stored one.
 */
package org.dorvorix.core;

public class ApplicationWrapper {

    private ApplicationWrapper() {}

    private static ICoreApplication app;

    public static ICoreApplication getApp() {
        return app;
    }

    public static void initApp(ICoreApplication app) {
        ApplicationWrapper.app = app;
    }
}
