/*
 * Supplies LangInterceptor objects to Dagger. The interceptor takes no dependencies, so one shared
 * factory instance serves every caller, and each get() builds a new interceptor.
 */
package fr.velnerel.template.data.rest;

import dagger.internal.Factory;

public final class LangInterceptor_Factory implements Factory<LangInterceptor> {
  @Override
  public LangInterceptor get() {
    return newInstance();
  }

  public static LangInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LangInterceptor newInstance() {
    return new LangInterceptor();
  }

  private static final class InstanceHolder {
    static final LangInterceptor_Factory INSTANCE = new LangInterceptor_Factory();
  }
}
