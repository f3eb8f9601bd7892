/*
 * Supplies TopAppBarIconManager objects to Dagger. create() shares one factory instance, and get()
 * builds a new manager through newInstance().
 */
package fr.velnerel.template.model;

import dagger.internal.Factory;

public final class TopAppBarIconManager_Factory implements Factory<TopAppBarIconManager> {
  @Override
  public TopAppBarIconManager get() {
    return newInstance();
  }

  public static TopAppBarIconManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TopAppBarIconManager newInstance() {
    return new TopAppBarIconManager();
  }

  /**
   * The JVM initializes this holder class once, on the first call to create().
   */
  private static final class InstanceHolder {
    static final TopAppBarIconManager_Factory INSTANCE = new TopAppBarIconManager_Factory();
  }
}
