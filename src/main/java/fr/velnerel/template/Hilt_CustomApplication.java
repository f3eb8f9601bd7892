/*
 * Holds the application-wide dependency component and injects CustomApplication with it.
 * componentManager builds the component through its supplier, and generatedComponent exposes that
 * component. onCreate injects before calling Application.onCreate, so subclass code that runs
 * after super.onCreate finds its fields filled.
 */
package fr.velnerel.template;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of CustomApplication, as Hilt's processor would write it: builds the singleton component
 * and injects the application before its onCreate runs.
 */
public abstract class Hilt_CustomApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The component gets this application as its context module, so the application Context it
      // provides is this instance.
      return DaggerCustomApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_CustomApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The injected flag stops a second call from injecting again, for example when
    // hiltInternalInject has already run before onCreate.
    if (!injected) {
      injected = true;
      ((CustomApplication_GeneratedInjector) generatedComponent()).injectCustomApplication(UnsafeCasts.<CustomApplication>unsafeCast(this));
    }
  }
}
