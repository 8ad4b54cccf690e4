package org.dorvorix.core;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "org.dorvorix.core";
  public static final String BUILD_TYPE = "schemeProd";
  public static final String FLAVOR = "eventurePay";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  // Fields from build type: schemeProd
  public static final String BASE_URL = "https://rest.example/RestServices/Wallet/root/v3/";
  public static final String RECAPTCHA_SITE_KEY = "";
}
