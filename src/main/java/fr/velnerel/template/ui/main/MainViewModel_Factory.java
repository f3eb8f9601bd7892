/*
 * Supplies MainViewModel instances to Dagger: each get() asks the stored provider for a
 * TemplateManager and passes it to the constructor, so every call yields a new view model.
 */
package fr.velnerel.template.ui.main;

import dagger.internal.Factory;
import dagger.internal.Provider;

import fr.velnerel.template.utils.TemplateManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<TemplateManager> templateManagerProvider;

  public MainViewModel_Factory(Provider<TemplateManager> templateManagerProvider) {
    this.templateManagerProvider = templateManagerProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(templateManagerProvider.get());
  }

  // Static entry point for wiring; it only wraps the provider and pulls nothing until get() runs.
  public static MainViewModel_Factory create(Provider<TemplateManager> templateManagerProvider) {
    return new MainViewModel_Factory(templateManagerProvider);
  }

  public static MainViewModel newInstance(TemplateManager templateManager) {
    return new MainViewModel(templateManager);
  }
}
