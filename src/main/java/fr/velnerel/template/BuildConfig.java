package fr.velnerel.template;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "fr.velnerel.cheminurbainv";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "urbainv";

  public static final int VERSION_CODE = 160;

  public static final String VERSION_NAME = "2.1.5";
}
