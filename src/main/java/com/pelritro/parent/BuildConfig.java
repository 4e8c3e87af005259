package com.pelritro.parent;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.busminderexpress.ventura";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "regional";

  public static final int VERSION_CODE = 90;

  public static final String VERSION_NAME = "2.4.0";

  public static final String APP_DATE = "Dec 4 2024";

  public static final String APP_NAME = "Regional Tracker";

  public static final String ENDPOINT = "https://api.transit.example/2.0/";

  public static final boolean GUEST_ENABLED = true;

  public static final boolean IS_PELRITRO = false;
}
