/*
 * Fills MainActivity's injected field after the activity already exists. injectMembers takes a
 * TemplateManager from the provider and passes it to the static injectTemplateManager. That method
 * writes the field directly, so the field must stay visible within the package.
 */
package fr.velnerel.template.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import fr.velnerel.template.utils.TemplateManager;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<TemplateManager> templateManagerProvider;

  public MainActivity_MembersInjector(Provider<TemplateManager> templateManagerProvider) {
    this.templateManagerProvider = templateManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<TemplateManager> templateManagerProvider) {
    return new MainActivity_MembersInjector(templateManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The provider is asked on every injection, so whether activities share one TemplateManager
    // depends on the provider's scope.
    injectTemplateManager(instance, templateManagerProvider.get());
  }

  public static void injectTemplateManager(MainActivity instance,
      TemplateManager templateManager) {
    instance.templateManager = templateManager;
  }
}
