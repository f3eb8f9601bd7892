/*
 * Supplies FilterManager objects to Dagger. With no dependencies it uses one lazily created
 * factory, and each call to get() or newInstance() constructs a new FilterManager.
 */
package fr.velnerel.template.model;

import dagger.internal.Factory;

public final class FilterManager_Factory implements Factory<FilterManager> {
  @Override
  public FilterManager get() {
    return newInstance();
  }

  public static FilterManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterManager newInstance() {
    return new FilterManager();
  }

  private static final class InstanceHolder {
    static final FilterManager_Factory INSTANCE = new FilterManager_Factory();
  }
}
