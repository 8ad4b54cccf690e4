/*
 * Builds an HTTP Basic Authorization value whose username carries the current app site's prefix.
 */
package org.dorvorix.core.api.utils;

import java.nio.charset.StandardCharsets;

import okio.ByteString;

import org.dorvorix.core.ApplicationWrapper;

public class HttpUtils {

    public static String buildBasicAuthValue(String username, String password) {
        String formatUsername = ApplicationWrapper.getApp().getAppSite().getPrefix()
                .concat(username);
        // Example: prefix "X", user "bob" and password "pw" give "Xbob:pw", whose UTF-8 bytes
        // encode to "Basic WGJvYjpwdw==".
        String credentials = formatUsername + ":" + password;
        ByteString byteString = ByteString.encodeString(credentials, StandardCharsets.UTF_8);
        String base64String = byteString.base64();
        return "Basic " + base64String;
    }

}
