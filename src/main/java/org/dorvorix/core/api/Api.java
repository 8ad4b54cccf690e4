/*
 * Builds the BaseApiFacade from the Retrofit instance that Koin provides on the first get call,
 * caches it in a static field and returns that instance on every later call.
 */
package org.dorvorix.core.api;

import org.dorvorix.core.api.facade.BaseApiFacade;
import org.dorvorix.core.clean.base.di.KoinJavaUtilsKt;

import retrofit2.Retrofit;

public class Api {
    private static BaseApiFacade service;

    private Api() {
    }

    private static BaseApiFacade init() {
        return KoinJavaUtilsKt.get(Retrofit.class).create(BaseApiFacade.class);
    }

    public static BaseApiFacade get() {
        if (service == null) {
            service = init();
        }
        return service;
    }
}
