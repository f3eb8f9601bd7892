/*
 * Supplies MainBackNavigationManager objects to Dagger without dependencies. create() returns the
 * single factory held in InstanceHolder, and get() delegates to newInstance(), which builds a new
 * manager each time.
 */
package fr.velnerel.template.model;

import dagger.internal.Factory;

public final class MainBackNavigationManager_Factory implements Factory<MainBackNavigationManager> {
  @Override
  public MainBackNavigationManager get() {
    return newInstance();
  }

  public static MainBackNavigationManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainBackNavigationManager newInstance() {
    return new MainBackNavigationManager();
  }

  private static final class InstanceHolder {
    static final MainBackNavigationManager_Factory INSTANCE = new MainBackNavigationManager_Factory();
  }
}
