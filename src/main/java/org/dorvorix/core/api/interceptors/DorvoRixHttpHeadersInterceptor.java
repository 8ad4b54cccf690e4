/*
 * Adds three headers to every outgoing OkHttp request: the app site's enum name under "SITE", the
 * app instance id under "deviceUUID", and the user agent string. intercept copies the request into
 * a builder, has each helper append one header, then sends the rebuilt request down the chain and
 * returns its response.
 */
package org.dorvorix.core.api.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.api.extension.UserAgentKt;

public class DorvoRixHttpHeadersInterceptor implements Interceptor {

    private static final String HTTP_HEADER_SITE = "SITE";
    private static final String HTTP_HEADER_DEVICE_UUID = "deviceUUID";
    private static final String HTTP_HEADER_USER_AGENT = "user-agent";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // newBuilder works on a copy, so the headers go onto the new request and the incoming
        // Request object is left as it was.
        Request.Builder requestBuilder = chain.request().newBuilder();

        addAppSiteHeader(requestBuilder);
        addDeviceUuidHeader(requestBuilder);
        addUserAgentHeader(requestBuilder);

        return chain.proceed(requestBuilder.build());
    }

    private void addUserAgentHeader(Request.Builder requestBuilder) {
        // addHeader appends instead of replacing, so a user-agent already on the request stays and
        // a second value is added beside it.
        requestBuilder.addHeader(HTTP_HEADER_USER_AGENT, UserAgentKt.getUserAgent());
    }

    private void addDeviceUuidHeader(Request.Builder requestBuilder) {
        requestBuilder.addHeader(HTTP_HEADER_DEVICE_UUID, ApplicationWrapper.getApp().getInstanceId());
    }

    private void addAppSiteHeader(Request.Builder requestBuilder) {
        requestBuilder.addHeader(HTTP_HEADER_SITE, ApplicationWrapper.getApp().getAppSite().name());
    }

}
