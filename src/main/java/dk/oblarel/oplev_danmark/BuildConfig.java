package dk.oblarel.oplev_danmark;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "dk.oblarel.oplev_danmark";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "OplevDanmark";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.2";
}
